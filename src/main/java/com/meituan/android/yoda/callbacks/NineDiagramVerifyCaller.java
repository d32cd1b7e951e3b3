/*
 * Submits a nine-grid answer and supplies a builder for its JSON payload. verify sends the stored
 * behavior string with the id and request code to NetworkClient.verify. TrajectoryBuilder keeps
 * single environment values in env and appends point and orientation entries to an ordered JSON
 * array; build joins both into one JSON string with org.json.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.network.NetworkClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NineDiagramVerifyCaller extends BaseCaller {

    private static final String TAG5 = "NineDiagramVerifyCaller";
    private String behavior;
    private String requestId;

    public NineDiagramVerifyCaller(FragmentActivity activity, ResponseListener<YodaResult> listener, String behavior, String requestId) {
        super(activity, listener);
        this.behavior = behavior;
        this.requestId = requestId;
    }

    @Override
    public void verify(String request_code) {
        HashMap<String, String> qp = new HashMap<>();
        qp.put("behavior", behavior);
        qp.put("id", "103");
        qp.put("request_code", request_code);
        // 103 goes out both as the "id" query string and as the numeric argument.
        NetworkClient.getInstance().verify(TAG5, 103, requestId, request_code, "0", qp, listener);
    }

    public static class TrajectoryBuilder {
        private Map<String, Object> env = new HashMap<>();
        /**
         * Reused by every addPoints call: each call overwrites "point" and then copies the map
         * into a new JSONObject, so the entries already appended keep their own points.
         */
        private Map<String, Object> point = new HashMap<>();
        /**
         * Entries appear in call order, so interleaving addPoints and addOrientation sets the
         * order the payload shows, for example a point entry followed by its orientation.
         */
        private JSONArray trajectory = new JSONArray();

        private Map<String, Object> container = new HashMap<>();

        private int index = 0;

        public TrajectoryBuilder addClient(float x1, float y1) {
            // Stores one x,y pair; a later call replaces it, and the same holds for the other env
            // setters.
            float[] client = {x1, y1};
            env.put("client", client);
            return this;
        }

        public TrajectoryBuilder addDialogClient(float x1, float y1) {
            float[] dialogClient = {x1, y1};
            env.put("dialogClient", dialogClient);
            return this;
        }

        public TrajectoryBuilder addDialogZone(float x1, float y1) {
            float[] dialogZone = {x1, y1};
            env.put("dialogZone", dialogZone);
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

        public TrajectoryBuilder addPoints(float[][] points) {
            point.put("point", points);
            trajectory.put(new JSONObject(point));
            return this;
        }

        public TrajectoryBuilder addOrientation(String orientation) {
            try {
                // Adds a separate one-field entry rather than tagging the last point entry.
                trajectory.put(new JSONObject().put("orientation", orientation));
            } catch (JSONException e) {
                // On failure the entry is left out and the chain goes on.
                e.printStackTrace();
            }
            return this;
        }

        public String build() {


            container.put("env", env);
            container.put("trajectory", trajectory);
            // An empty trajectory serializes as an empty array, and env keys never set are absent.
            return new JSONObject(container).toString();
        }
    }
}
