/*
 * Converts between org.json arrays and Java arrays in both directions. The parse methods read a
 * JSONArray element by element with the lenient opt getters, so mistyped elements become defaults
 * instead of errors, and a null array gives null. The toJsonArray overloads always return a new
 * JSONArray, which is empty for null or empty input. Object arrays are parsed through the nested
 * JsonMapper, which supplies both the typed array and the conversion of each element.
 */
package com.dianping.titansmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrays {

    public static boolean[] parseBooleans(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        boolean[] values = new boolean[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            // optBoolean gives false for a value it cannot read as a boolean, e.g. [true, 3]
            // becomes {true, false}.
            values[i] = jsonArray.optBoolean(i);
        }
        return values;
    }

    public static double[] parseDoubles(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        double[] values = new double[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            // optDouble gives NaN for an element that is not numeric, so the result can hold NaN.
            values[i] = jsonArray.optDouble(i);
        }
        return values;
    }

    public static int[] parseInts(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int[] values = new int[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            // optInt gives 0 for a non-numeric element and truncates fractional ones, e.g. 2.9
            // becomes 2.
            values[i] = jsonArray.optInt(i);
        }
        return values;
    }

    public static long[] parseLongs(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        long[] values = new long[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = jsonArray.optLong(i);
        }
        return values;
    }

    public static String[] parseStrings(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        String[] values = new String[jsonArray.length()];
        for (int i = 0; i < values.length; i++) {
            // optString turns non-string elements into their text, e.g. 5 becomes "5".
            values[i] = jsonArray.optString(i);
        }
        return values;
    }

    public static <T> T[] parseObjects(JSONArray jsonArray, JsonMapper<T> mapper) {
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        // The mapper creates the typed array, since a generic T[] cannot be created directly.
        T[] objects = mapper.newArray(length);
        for (int i = 0; i < length; i++) {
            // optJSONObject gives null for an element that is not an object, so fromJson can
            // receive null.
            objects[i] = mapper.fromJson(jsonArray.optJSONObject(i));
        }
        return objects;
    }

    public static JSONArray toJsonArray(boolean[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (boolean p : jsonSerializables) {
                jsonArray.put(p);
            }
        }
        return jsonArray;
    }

    public static JSONArray toJsonArray(String[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (String p : jsonSerializables) {
                jsonArray.put(p);
            }
        }
        return jsonArray;
    }

    /**
     * Declares JSONException because putting a double throws on NaN or infinite values, such as
     * the NaN that parseDoubles can produce.
     */
    public static JSONArray toJsonArray(double[] jsonSerializables) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (double p : jsonSerializables) {
                jsonArray.put(p);
            }
        }
        return jsonArray;
    }

    public static JSONArray toJsonArray(int[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (int p : jsonSerializables) {
                jsonArray.put(p);
            }
        }
        return jsonArray;
    }

    public static JSONArray toJsonArray(long[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (long p : jsonSerializables) {
                jsonArray.put(p);
            }
        }
        return jsonArray;
    }

    /**
     * Null elements are skipped, so the output can be shorter than the input: {a, null, b} gives
     * two entries.
     */
    public static JSONArray toJsonArray(JsonSerializable[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (JsonSerializable p : jsonSerializables) {
                if (p != null) {
                    jsonArray.put(p.toJson());
                }
            }
        }
        return jsonArray;
    }

    /**
     * Chosen only when no narrower overload matches the static type; a PhotoInfo[] argument picks
     * the JsonSerializable[] version instead.
     */
    public static JSONArray toJsonArray(Object[] jsonSerializables) {
        JSONArray jsonArray = new JSONArray();
        if (jsonSerializables != null && jsonSerializables.length > 0) {
            for (Object p : jsonSerializables) {
                if (p != null) {
                    jsonArray.put(p);
                }
            }
        }
        return jsonArray;
    }

    /**
     * Supplies the conversion of each element and the array creation for parseObjects.
     */
    public interface JsonMapper<T> {
        T fromJson(JSONObject jsonObject);

        T[] newArray(int size);
    }

}
