/*
 * Scores each GNSS fix as a product of three factors, where a lower result means a better fix and
 * 10000 is the ceiling. The status methods turn a satellite snapshot into a factor of at most 10
 * and record its time. addLocation multiplies three factors: a penalty for implausible fix fields,
 * a running average of the gap between fixes, and the last status factor when it is recent enough.
 * All of this lives in instance fields, so a status update only affects later fixes passed to the
 * same object.
 */
package com.meituan.android.common.locate.posquality;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

/**
 * 弱GPS信号强度 单GNSS Status质量评估类
 *
 */
public class GnssSigQuality {
    /**
     * Reset by each gnssBasicEvaluate call and read in addLocation; false forces that fix's score
     * to 10000.
     */
    private boolean isValid = true;
    /**
     * 前一次的GNSS Status的更新时间
     */
    private long mLastGnssStatusTime = 0;
    /**
     * 前一次的GNSS位置的更新时间
     */
    private long mLastGnssLocationTime = 0;
    /**
     * GSV最优评分参考
     */
    private double MAX_GSV_SCALE_FACTOR = 10;
    /**
     * 单次Gnss location 的评分
     */
    private double mLastGnssLocationScaleFactor = 1.0;
    /**
     * GSV评分
     */
    private double mLastGnssStatusScaleFactor = 10;
    /**
     * 连续的GNSS定位评估得分
     */
    private double mLastGnssContinuityScaleFactor = 1000;
    /**
     * Gnss的总评分
     */
    private double mLastGnssTotalScaleFactor = 10000;

    /**
     * 根据卫星几何分布、可用卫星数和平均信噪比计算GSV评分
     */
    private double calcGnssStatusScaleFactor(int usedSvCount, int svSumCount, double avgSnr, double ratioX, double ratioY) {
        // ratioX and ratioY are the SNR-weighted mean of horizontal unit vectors toward used
        // satellites, so geo is near 0 when they surround the receiver and near 1 when they sit
        // low on one side; geoScale is 0.994 at geo 0, 0.75 at 0.5 and 0.146 at 1.
        double geo = Math.sqrt(ratioX * ratioX + ratioY * ratioY);
        double geoScale = 1 - getSigmoidValue(geo, 0, 1, 1, 5, 0.5, 0.5);

        // Both curves rise from 1 toward 2, so after subtracting 1 each lies between 0 and 1: 5
        // used satellites give 0.333 and none give 0.125, while an average SNR of 15 gives 0.644.
        double numScale = getSigmoidValue(usedSvCount, 1, 2, 2, 0.25, 5, 1) - 1;
        double snrScale = getSigmoidValue(avgSnr, 1, 2, 2, 0.25, 15, 2.5) - 1;
        double numWholeScale = geoScale * numScale * snrScale;

        // A larger product gives a smaller factor: geo 0, 5 satellites and SNR 15 give 0.994 ×
        // 0.333 × 0.644 ≈ 0.213, and 10 × exp(−0.213 / 0.43) ≈ 6.09; with no used satellites the
        // result is about 9.5.
        return MAX_GSV_SCALE_FACTOR * Math.exp(-1 * numWholeScale / 0.43);
    }

    /**
     * { f(x) = a + (b - a) / [1 + h * exp(-kx + k * x0)] ^ (1 / q)}
     */
    private double getSigmoidValue(double x, double a, double b, double h, double k, double x0, double q) {
        // Generalised logistic curve that moves from a toward b as x grows; k sets the steepness
        // and x0 shifts the midpoint.
        double y = a + (b - a) / Math.pow(1 + h * Math.exp(-1 * k * x + k * x0), 1.0 / q);
        return y;
    }

    private double gnssBasicEvaluate(Location loc) {
        double gnssBasicScore = 0;
        // Penalties sum to between 0 and −3: −1 for a non-positive or backwards timestamp, −1 for
        // latitude and longitude both within 1E-7 of zero, another −0.5 if speed is also zero, and
        // −0.5 for non-positive accuracy; only the first two mark the fix invalid.
        isValid = true;
        if (loc.getTime() <= 0 || loc.getTime() < mLastGnssLocationTime
                || loc.getTime() < mLastGnssLocationTime) {
            gnssBasicScore -= 1;
            isValid = false;
        }
        if (Math.abs(loc.getLatitude()) < 1E-7 && Math.abs(loc.getLongitude()) < 1E-7) {
            gnssBasicScore -= 1;
            isValid = false;
        }
        if (Math.abs(loc.getLatitude()) < 1E-7 && Math.abs(loc.getSpeed()) < 1E-7
                && Math.abs(loc.getLongitude()) < 1E-7) {
            gnssBasicScore -= 0.5;
        }

        if (loc.getAccuracy() <= 0) {
            gnssBasicScore -= 0.5;
        }
        return gnssBasicScore;
    }

    private double gnssContinuityEvaluate(Location loc) {
        double ablePeriod = 1000;
        // Gaps over 5 s, including the first fix since the last time starts at 0, count as a
        // broken track. Otherwise the gap is in seconds (2500 ms gives 2.5), and a repeated or
        // earlier timestamp keeps the current average.
        if (loc.getTime() - mLastGnssLocationTime > 5 * ablePeriod) {
            ablePeriod = 1000;
        } else {
            if (loc.getTime() <= mLastGnssLocationTime) {
                ablePeriod = mLastGnssContinuityScaleFactor;
            } else {
                ablePeriod = (double) (loc.getTime() - mLastGnssLocationTime) / ablePeriod;
            }
        }
        return ablePeriod;
    }

    /**
     * @param status GNSS API 23之前的 GNSS status数据格式
     */
    private double gnssStatusEvaluate(GpsStatus status) {
        double scaleFactor = 10;
        int capability = status.getMaxSatellites();
        int usedSatelliteCount = 0;

        double ratioX = 0.0d;
        double ratioY = 0.0d;
        double sumCX = 0.0d;
        double sumCY = 0.0d;
        double sumSnr = 0.0d;
        for (GpsSatellite item : status.getSatellites()) {
            float ele = item.getElevation();
            float snr = item.getSnr();

            if (item.usedInFix()) {
                usedSatelliteCount++;
                double az = (item.getAzimuth() * Math.PI / 180);
                double cosEle = Math.cos(item.getElevation() * Math.PI / 180);
                sumSnr += item.getSnr();

                sumCX += cosEle * item.getSnr() * Math.cos(az);
                sumCY += cosEle * item.getSnr() * Math.sin(az);
            }
        }

        // With no used satellites both sums are zero, so the ratios and the average SNR become 0
        // instead of dividing by zero.
        ratioX = (sumSnr == 0) ? 0 : sumCX / sumSnr;
        ratioY = (sumSnr == 0) ? 0 : sumCY / sumSnr;
        double avgSnr = (usedSatelliteCount == 0) ? 0 : sumSnr / usedSatelliteCount;
        scaleFactor = calcGnssStatusScaleFactor(usedSatelliteCount,
                usedSatelliteCount, avgSnr, ratioX, ratioY);
        return scaleFactor;
    }

    /**
     * 添加Gnss 状态信息
     */
    public void addGnssStatusData(GnssStatus status, long time) {
        mLastGnssStatusScaleFactor = gnssStatusEvaluate(status);
        mLastGnssStatusTime = time;
    }

    /**
     * 添加Gps 状态信息
     */
    public void addGpsStatusData(GpsStatus status, long time) {
        mLastGnssStatusScaleFactor = gnssStatusEvaluate(status);
        mLastGnssStatusTime = time;
    }

    /**
     * 添加当前时刻的GNSS Location，并对其评分
     */
    public double addLocation(Location loc) {
        double locScore = 0;
        // Both evaluations measure against the previous fix's time, so they have to run before
        // mLastGnssLocationTime is overwritten below.
        double gnssBasicScore = gnssBasicEvaluate(loc);
        double gnssContinuityScore = gnssContinuityEvaluate(loc);
        // Turns the 0 to −3 penalty into a multiplier from 1 to about 20.1.
        mLastGnssLocationScaleFactor = Math.exp(Math.abs(gnssBasicScore));
        // A value of 1000 marks a broken track and resets the average; otherwise the average
        // halves toward the new gap, so 1 s fixes after a reset give 500.5, 250.75, 125.9 and so
        // on.
        if (gnssContinuityScore >= 1000) {
            mLastGnssContinuityScaleFactor = 1000;
        } else {
            mLastGnssContinuityScaleFactor = (mLastGnssContinuityScaleFactor + gnssContinuityScore) / 2;
        }
        mLastGnssLocationTime = loc.getTime();

        // The stored status factor is used only when the status is newer than the fix or less than
        // 2000 ms older; otherwise the ceiling 10 applies.
        double gsvScore = (loc.getTime() < mLastGnssStatusTime
                || loc.getTime() - mLastGnssStatusTime < 2000) ? mLastGnssStatusScaleFactor : 10;

        mLastGnssTotalScaleFactor = mLastGnssLocationScaleFactor
                * gsvScore * mLastGnssContinuityScaleFactor;
        // A valid fix with no penalties, status factor 6.09 and 1 s continuity scores 1 × 6.09 × 1
        // = 6.09; products above 10000 and any invalid fix are clamped to 10000.
        if (mLastGnssTotalScaleFactor > 10000 || (!isValid)) {
            locScore = 10000;
        } else {
            locScore = mLastGnssTotalScaleFactor;
        }

        return locScore;
    }

    /**
     * 计算Google定义的GNSS Status质量评分
     *
     * @param status :Google的GNSS Status 格式
     */
    private double gnssStatusEvaluate(GnssStatus status) {
        double scaleFactor = 10;
        // GnssStatus exists only from API 24, so older devices get the ceiling 10; otherwise the
        // weighting matches the GpsStatus overload, using C/N0 in dB-Hz as the SNR.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return scaleFactor;
        }

        int satSum = status.getSatelliteCount();
        int usedSatelliteCount = 0;

        double ratioX = 0.0d;
        double ratioY = 0.0d;
        double sumCX = 0.0d;
        double sumCY = 0.0d;
        double sumSnr = 0.0d;
        for (int i = 0; i < satSum; i++) {
            float ele = status.getElevationDegrees(i);
            float snr = status.getCn0DbHz(i);

            if (status.usedInFix(i)) {
                usedSatelliteCount++;
                double az = (status.getAzimuthDegrees(i) * Math.PI / 180);
                double cosEle = Math.cos(status.getElevationDegrees(i) * Math.PI / 180);
                sumSnr += status.getCn0DbHz(i);

                sumCX += cosEle * status.getCn0DbHz(i) * Math.cos(az);
                sumCY += cosEle * status.getCn0DbHz(i) * Math.sin(az);
            }
        }

        ratioX = (sumSnr == 0) ? 0 : sumCX / sumSnr;
        ratioY = (sumSnr == 0) ? 0 : sumCY / sumSnr;
        double avgSnr = (usedSatelliteCount == 0) ? 0 : sumSnr / usedSatelliteCount;
        scaleFactor = calcGnssStatusScaleFactor(usedSatelliteCount,
                usedSatelliteCount, avgSnr, ratioX, ratioY);
        return scaleFactor;
    }

}
