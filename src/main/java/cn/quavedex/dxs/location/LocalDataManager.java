/*
 * Keeps the current city id, city name and latitude/longitude in a private SharedPreferences file
 * named after TAG, through one lazily created shared instance. Every save method goes through
 * putValue. putValue picks the typed editor call from the value's runtime type, removes the key
 * for null, and commits at once. The getters read the same keys back, with defaults of 0 or null.
 */
package cn.quavedex.dxs.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import cn.quavedex.dxs.DxsApplication;

import java.util.Set;

public class LocalDataManager {
    private static LocalDataManager instance;
    String cityIdKey = "city_id";
    String cityNameKey = "city_name";
    String latitudeKey = "lat";
    String longitudeKey = "lng";
    private final String TAG = "LocalDataManager";
    SharedPreferences prefs;
    /**
     * One editor is reused for every write, and each putValue commits whatever it has staged.
     */
    SharedPreferences.Editor editor;

    private LocalDataManager() {
        prefs = DxsApplication.getInstance().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized LocalDataManager getInstance(){
        if (instance==null)
            instance = new LocalDataManager();
        return instance;
    }

    public void saveCityId(long cityId) {
        Log.i(TAG, "saveCityId : " + cityId);
        // Negative ids are stored as 0, the same value getCityId returns when nothing is saved;
        // for example, -5 is saved as 0.
        putValue(cityIdKey, cityId < 0 ? 0 : cityId);
    }

    public void saveCityName(String cityName) {
        Log.i(TAG, "saveCityName : " + cityName);
        putValue(cityNameKey, cityName);
    }

    public void saveLocation(Location location) {
        Log.i(TAG, "saveLocation : " + location);
        // A null location clears both coordinates rather than storing the text "null".
        putValue(latitudeKey, location == null ? null : String.valueOf(location.getLatitude()));
        putValue(longitudeKey, location == null ? null : String.valueOf(location.getLongitude()));
    }

    public <T> void putValue(String key, T value) {
        if (value==null){
            editor.remove(key).commit();
            return;
        }
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Set){
            Set set = (Set) value;
            // Only a non-empty set whose first element is a String is stored, and the other
            // elements are not checked; an empty set removes the key.
            if (!set.isEmpty()&&set.iterator().next() instanceof String)
                editor.putStringSet(key, set);
            else
                editor.remove(key);
        }else{
            // Types not listed above are not stored, and any existing value under the key is
            // removed.
            if (prefs.contains(key))
                editor.remove(key);
        }
        editor.commit();
    }

    public Pair<String, String> getLatLng(){
        return new Pair<String, String>(
                prefs.getString(latitudeKey, null),
                prefs.getString(longitudeKey, null));
    }

    public long getCityId() {
        return prefs.getLong(cityIdKey, 0);
    }

    public String getCityName() {
        return prefs.getString(cityNameKey, null);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
     * assigns the result.
     */
    public <T> T getValue(String key){
        return (T) prefs.getAll().get(key);
    }

}
