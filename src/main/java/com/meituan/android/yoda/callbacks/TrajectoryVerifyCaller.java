/*
 * Submits a trajectory answer and supplies a builder for its JSON payload. verify sends the stored
 * behavior string to NetworkClient.verify with TAG7, 71, requestId and the request code.
 * TrajectoryBuilder keeps environment values in env and turns a queue of point lists into an array
 * of segment maps; build joins both with org.json.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public final class TrajectoryVerifyCaller extends BaseCaller {

    private static final String TAG7 = "k";

    private String behavior;
    private String requestId;

    public TrajectoryVerifyCaller(FragmentActivity activity, ResponseListener<YodaResult> listener, String behavior, String requestId) {
        super(activity, listener);
        this.behavior = behavior;
        this.requestId = requestId;
    }

    @Override
    public void verify(String request_code) {
        HashMap<String, String> qp = new HashMap<>();
        qp.put("behavior", behavior);
        NetworkClient.getInstance().verify(TAG7, 71, requestId, request_code, "0", qp, listener);
    }

    public static class TrajectoryBuilder {
        private Map<String, Object> env = new HashMap<>();
        /**
         * Stays null until addTrajectory gets a non-empty queue, and then build writes that null
         * under "trajectory".
         */
        private HashMap<String, Object>[] trajectory;

        private Map<String, Object> container = new HashMap<>();

        private int index = 0;

        public TrajectoryBuilder addClient(float x1, float y1) {
            float[] client = {x1, y1};
            env.put("client", client);
            return this;
        }

        public TrajectoryBuilder addZone(float x1, float y1) {
            float[] zone = {x1, y1};
            env.put("zone", zone);
            return this;
        }

        public TrajectoryBuilder addTimestamp(long t1, long t2) {
            long[] timestamp = new long[]{t1, t2};
            env.put("Timestamp", timestamp);
            return this;
        }

        public TrajectoryBuilder addTimeout(int timeout) {
            env.put("timeout", timeout);
            return this;
        }

        public TrajectoryBuilder addCount(int count) {
            env.put("count", count);
            return this;
        }

        public TrajectoryBuilder addTrajectory(Queue<List<float[]>> outs) {
            if (outs != null && outs.size() != 0) {

                // Sized to the queue, but empty lists are skipped, so with three lists whose
                // second is empty, slots 0 and 1 are filled and slot 2 stays null.
                trajectory = new HashMap[outs.size()];
                index = 0;
                for (List<float[]> outsList : outs) {
                    float[][] out;
                    int num = outsList.size();
                    if (num > 0) {
                        // Each source array must have at least four entries, or the inner loop
                        // throws ArrayIndexOutOfBoundsException.
                        out = new float[num][4];
                        // values are truncated to three decimal places
                        for (int i = 0; i < num; ++i) {
                            for (int j = 0; j < 4; ++j) {
                                // The int cast cuts toward zero: 1.23456 becomes 1234.56, then
                                // 1234, then 1.234, and -1.23456 becomes -1.234.
                                out[i][j] = (int) (outsList.get(i)[j] * 1000);
                                out[i][j] /= 1000;
                            }

                        }
                        trajectory[index] = new HashMap<>();
                        trajectory[index].put("point", out);
                        // Every segment gets orientation "h", and index advances only after a
                        // filled slot.
                        trajectory[index++].put("orientation", "h");
                    }
                }

            }
            return this;
        }

        public String build() {
            container.put("env", env);
            // A second build writes the current env and trajectory into the same container again.
            container.put("trajectory", trajectory);

            return new JSONObject(container).toString();
        }
    }
}
