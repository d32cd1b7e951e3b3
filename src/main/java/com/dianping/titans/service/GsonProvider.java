/*
 * Lazily builds one Gson under the class lock and then reuses it; the Gson reads and writes only
 * fields marked with the Expose annotation.
 */
package com.dianping.titans.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class GsonProvider {
	private static Gson gson;

	static synchronized Gson getGson() {
		if(gson == null) {
			gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		}
		return gson;
	}
}
