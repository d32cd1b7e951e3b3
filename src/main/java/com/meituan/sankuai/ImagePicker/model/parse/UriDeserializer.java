/*
 * Gson adapter that reads a JSON element's string value and parses it into an android Uri; an
 * element that is not a primitive makes getAsString throw.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {

    @Override
    public Uri deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return Uri.parse(json.getAsString());
    }
}
