/*
 * Submits an image-selection answer and supplies a builder for its JSON payload. verify sends
 * businessVersion as "bv", together with the id and request code, to NetworkClient.verify.
 * TrajectoryBuilder gathers environment values into env and tap points into trajectory; build
 * wraps both in one object and serializes it with Gson.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;
import com.meituan.android.yoda.widget.tool.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewImgSelectionVerifyCaller extends BaseCaller {

    private static final String TAG4 = "NewImgSelectionVerifyCaller";
    private String businessVersion;
    private String requestId;

    public NewImgSelectionVerifyCaller(FragmentActivity activity, ResponseListener<YodaResult> listener, String businessVersion, String requestId) {
        super(activity, listener);
        this.businessVersion = businessVersion;
        this.requestId = requestId;
    }

    @Override
    public void verify(String request_code) {
        HashMap<String, String> qp = new HashMap<>();
        qp.put("bv", businessVersion);
        qp.put("id", "130");
        qp.put("request_code", request_code);
        // 130 goes out twice, as the "id" query string and as the numeric argument, and
        // request_code also appears both in the query map and as an argument.
        NetworkClient.getInstance().verify(TAG4, 130, requestId, request_code, "0", qp, listener);
    }

    /**
     * Every add method writes a fixed key, so calling it again replaces the earlier value. Methods
     * may be called in any order before build. build reuses the same container, so a second call
     * serializes the current state again.
     */
    public static class TrajectoryBuilder {
        private Map<String, Object> env = new HashMap<>();
        private Gson gson = new Gson();
        private Map<String, Object> trajectory = new HashMap<>();
        private Map<String, Object> container = new HashMap<>();

        public TrajectoryBuilder addZone(float x1, float y1, float x2, float y2) {
            // Stores the two corners as a pair of pairs: addZone(0, 0, 300, 200) gives
            // [[0,0],[300,200]].
            float[][] zone = new float[][]{{x1, y1}, {x2, y2}};
            env.put("zone", zone);
            return this;
        }

        /**
         * 点击过程中点的信息
         */
        public TrajectoryBuilder addPoint2(List<Point> points) {
            // Each point becomes the array from Point.toArray, in list order; an empty list still
            // writes "point2" as an empty array, and a null list throws.
            List<float[]> point2Params = new ArrayList<>();
            for (Point point : points) {
                float[] point2Param = point.toArray();
                point2Params.add(point2Param);
            }
            trajectory.put("point2", point2Params);
            return this;
        }


        public TrajectoryBuilder addClient(int[] x1, int[] y1) {
            // The two arrays become the two rows, so client[0] holds every x value and client[1]
            // every y value, not one pair per point.
            int[][] client = new int[][]{x1, y1};
            env.put("client", client);
            return this;
        }

        public TrajectoryBuilder addTimestamp(long t1, long t2, long t3) {
            long[] timestamp = new long[]{t1, t2, t3};
            env.put("Timestamp", timestamp);
            return this;
        }

        public TrajectoryBuilder addCount(int count) {
            env.put("count", count);
            return this;
        }

        public TrajectoryBuilder addOrientation(String orientation) {
            // The orientation is nested one level down, under env.vector.orientation.
            Map<String, Object> vector = new HashMap<>();
            vector.put("orientation", orientation);
            env.put("vector", vector);
            return this;
        }


        /**
         * 点击过程中点的信息
         */
        public TrajectoryBuilder addPoint1(List<Point> points) {
            // Same conversion as addPoint2, stored under "point1"; the two lists are kept apart.
            List<float[]> point1Params = new ArrayList<>();
            for (Point point : points) {
                float[] point1Param = point.toArray();
                point1Params.add(point1Param);
            }
            trajectory.put("point1", point1Params);
            return this;
        }

        /**
         * Returns {"env":{...},"trajectory":{...}}; keys never added are simply absent from the
         * output.
         */
        public String build() {
            container.put("env", env);
            container.put("trajectory", trajectory);
            return gson.toJson(container);
        }
    }
}
