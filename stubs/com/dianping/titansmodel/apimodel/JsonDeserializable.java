// Stand-in for the Titans model interface of params read from JSON (JsonDeserializable), which the tree lacks.
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

public interface JsonDeserializable {
    void readFrom(JSONObject input);
}
