/*
 * Keeps one running snapshot of GPS data in collectorGpsInfo, merging the latest location fix,
 * satellite counts and the DOP and fix-quality values parsed from NMEA sentences. The three public
 * methods share that object and can be called in any order. recordLocationInfo overwrites every
 * position field on each fix, while the satellite and NMEA handlers write a field only when the
 * new value is positive, so earlier values stay until a usable one arrives. Null or empty input is
 * logged and ignored.
 */
package com.sankuai.meituan.location.collector.provider;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.LocationUtils;

/**
 * 负责记录GPS位置信息
 */
public class GpsReportInfoCache {
    final String logPrefix = "CollectorGpsReportInfoCache ";
    static final double MIN_DOP = 0.5;
    static final double MAX_DOP = 99.9;
    Location lastLocation;
    /**
     * Shared accumulator written by all three public methods; each writes only its own fields.
     */
    CollectorGpsInfo collectorGpsInfo = new CollectorGpsInfo();

    public GpsReportInfoCache() {
    }

    public void recordLocationInfo(Location location) {
        if (location == null) {
            LogUtils.d(logPrefix + "recordLocationInfo location null");
            return;
        }

        // lastLocation is set before the collectorGpsInfo null check, so it is kept even when the
        // snapshot cannot be updated.
        lastLocation = location;

        if (collectorGpsInfo == null) {
            LogUtils.d(logPrefix + "recordLocationInfo collectorGpsInfo null");
            return;
        }

        collectorGpsInfo.accuracy = location.getAccuracy();
        collectorGpsInfo.altitude = location.getAltitude();
        collectorGpsInfo.bearing = location.getBearing();
        collectorGpsInfo.speed = location.getSpeed();
        collectorGpsInfo.time = location.getTime();
        collectorGpsInfo.latitude = location.getLatitude();
        collectorGpsInfo.longitude = location.getLongitude();

        collectorGpsInfo.locationInfo = LocationUtils.getLocationInfo(LocationCollector.getMyContext(), location);
        // Uptime when the fix was recorded, kept apart from location.getTime(), which is the fix's
        // own wall-clock time.
        collectorGpsInfo.elapsedRealtime = SystemClock.elapsedRealtime();
        // Falls back to 0 when there are no extras or the extras have no "gpsGotTime".
        collectorGpsInfo.gpsGotTime = location.getExtras() != null ? location.getExtras().getLong("gpsGotTime",0) : 0;
    }


    /**
     * 把可见卫星数和参与定位的卫星数记录到collectorGpsInfo中
     */
    public void dealGpsSatellites(GpsInfo gpsSatellites) {
        if (gpsSatellites == null) {
            LogUtils.d(logPrefix + "dealGpsSatellites gpsSatellites null");
            return;
        }

        if (collectorGpsInfo == null) {
            LogUtils.d(logPrefix + "dealGpsSatellites collectorGpsInfo null");
            return;
        }

        // Zero or negative counts are skipped, so a report without satellite data keeps the
        // previous counts; e.g. view=0, available=5 updates only usedInFixNum.
        if (gpsSatellites.view > 0) {
            collectorGpsInfo.satelliteNum = gpsSatellites.view;
        }

        if (gpsSatellites.available > 0) {
            collectorGpsInfo.usedInFixNum = gpsSatellites.available;
        }
        LogUtils.d(logPrefix + "collectorGpsInfo.satenum " + collectorGpsInfo.satelliteNum + " collectorGpsInfo.usedinfixnum "
                + collectorGpsInfo.usedInFixNum + " gpsSatellites.view " + gpsSatellites.view + " gpsSatellites.available "
                + gpsSatellites.available);
    }

    public void dealGpsNmea(GpsInfo nema) {
        if (collectorGpsInfo == null) {
            LogUtils.d(logPrefix + "dealGpsSatellites dealGpsNmea null");
            return;
        }

        if (nema == null) {
            LogUtils.d(logPrefix + "dealGpsNmea nema null");
            return;
        }

        if (TextUtils.isEmpty(nema.nmea)) {
            LogUtils.d(logPrefix + "dealGpsNmea nema.nmea null");
            return;
        }
        // -1 marks "not found"; only positive results are written below, so a sentence lacking a
        // field leaves the cached value untouched.
        double hdop = -1.0;
        double pdop = -1.0;
        double vdop = -1.0;
        int gpsstatus = -1;
        try {
            // For GGA, comma field 6 is fix quality and field 8 is HDOP; e.g.
            // "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,..." gives tmp[6]="1" and
            // tmp[8]="0.9".
            if (nema.nmea.contains("GGA")) {
                String[] tmp = nema.nmea.split(",");
                if (tmp.length < 9) {
                    LogUtils.d(logPrefix + "dealGpsNmea $GPGGA have not HDOP");
                    return;
                }
                LogUtils.d(logPrefix + "tmp[8] " + tmp[8] + " " + "tmp[6] " + tmp[6]);
                hdop = parseNmeaValue(tmp[8]);
                gpsstatus = Integer.parseInt(tmp[6]);
            }

            // For GSA, fields 15, 16 and 17 hold PDOP, HDOP and VDOP after twelve satellite slots;
            // e.g. "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39" gives 2.5, 1.3 and "2.1*39",
            // whose checksum parseNmeaValue strips.
            if (nema.nmea.contains("GSA")) {
                String[] tmp = nema.nmea.split(",");
                if (tmp.length < 17) {
                    LogUtils.d(logPrefix + "dealGpsNmea $GPGGA have not HDOP");
                    return;
                }
                LogUtils.d(logPrefix + "tmp[15] " + tmp[15] + " " + "tmp[16] " + tmp[16] + " " + "tmp[17] " + tmp[17]);
                hdop = parseNmeaValue(tmp[16]);
                vdop = parseNmeaValue(tmp[17]);
                pdop = parseNmeaValue(tmp[15]);
            }
        } catch (Throwable e) {
            // 解析失败时保留已经解析出的值
        }

        if (hdop > 0) {
            collectorGpsInfo.hdop = hdop;
        }

        if (pdop > 0) {
            collectorGpsInfo.pdop = pdop;
        }

        if (vdop > 0) {
            collectorGpsInfo.vdop = vdop;
        }

        // A fix quality of 0 is not stored, so a GGA reporting no fix keeps the previous status.
        if (gpsstatus > 0) {
            collectorGpsInfo.gpsStatus = gpsstatus;
        }

        LogUtils.d(logPrefix + "collectorGpsInfo.hdop " + collectorGpsInfo.hdop + " collectorGpsInfo.pdop "
                + collectorGpsInfo.pdop + " collectorGpsInfo.vdop " + collectorGpsInfo.vdop + " collectorGpsInfo.gpsstatus "
                + collectorGpsInfo.gpsStatus);
    }

    /**
     * 解析NMEA中的DOP字段；带"*"时只取"*"前面的部分，结果限制在0.5到99.9之间
     */
    private double parseNmeaValue(String str) {
        // Null or empty input returns 0 without parsing.
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                LogUtils.d("str after trim is empty");
                return 0;
            }
            // A DOP field may carry the "*hh" checksum. Then only the part before "*" is used,
            // e.g. "1.2*3A" gives 1.2, and "*3A" alone gives 0.
            String[] fields = str.split("\\*");
            if (fields.length > 1) {
                double preValue = 1.0;
                try {
                    if(fields[0].length()!=0) {
                        // preValue starts at 1.0, so a part before "*" that does not parse yields
                        // 1.0 through the catch; e.g. "abc*3A" gives 1.0.
                        preValue = preValue * Double.parseDouble(fields[0]);
                    } else {
                        return 0;
                    }
                } catch (Throwable e) {
                    // If parsing fails, the value so far is clamped and returned.
                    return clampDop(preValue);
                }
                return clampDop(preValue);

            } else {
                // A field without "*" that is not a number throws here, and the exception reaches
                // the catch in dealGpsNmea.
                double preValue = Double.parseDouble(str);
                return clampDop(preValue);
            }
        } else {
            return 0;
        }
    }

    /**
     * 如果值大于最大值，则取99.9；如果小于最小值，取0.5
     */
    private double clampDop(double dopValue) {
        // E.g. 150.0 becomes 99.9 and 0.2 becomes 0.5, while 1.3 passes unchanged.
        double preValue = dopValue;
        // The result always lies in 0.5..99.9. So parseNmeaValue returns 0 only for empty or blank
        // fields, and any parsed field passes the callers' "> 0" checks.
        if (preValue > MAX_DOP) {
            preValue = MAX_DOP;
        }
        if (preValue < MIN_DOP) {
            preValue = MIN_DOP;
        }
        return preValue;
    }
}
