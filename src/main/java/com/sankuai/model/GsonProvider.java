/*
 * Supplies a Gson instance on demand.
 */
package com.sankuai.model;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson get();
}
