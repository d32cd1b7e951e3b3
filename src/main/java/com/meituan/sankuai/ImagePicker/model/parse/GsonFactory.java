/*
 * Creates Gson instances that convert android Uri values to and from plain JSON strings; each
 * registers one direction only, so use the matching one.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {
    public static Gson deserializingGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
    }

    public static Gson serializingGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
    }

}
