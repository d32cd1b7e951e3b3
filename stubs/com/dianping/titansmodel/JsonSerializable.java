// Stand-in for the Titans model interface of results written as JSON (JsonSerializable), which the tree lacks.
package com.dianping.titansmodel;

import org.json.JSONObject;

public interface JsonSerializable {
    void writeTo(JSONObject json);

    JSONObject toJson();
}
