/*
 * Plain holder for one function tile: a name, an image resource id, optional data and flags, and a
 * target Activity class. hasBottom, setBid and setClasz return this, so they can be chained after
 * a constructor. hasTop and isNewTag have no setters and are assigned through the public fields.
 */
package cn.quavedex.dxs.bean;

import android.app.Activity;

public class FunctionModel {
    public String functionName;
    public int functionPic;
    public String functionData;
    public boolean hasTop;
    public boolean hasBottom;
    public boolean isNewTag;
    public String bid;
    public Class<? extends Activity> clasz;

    public FunctionModel() {
    }

    public FunctionModel(String functionName, int functionPic) {
        this.functionName = functionName;
        this.functionPic = functionPic;
    }

    public FunctionModel hasBottom() {
        hasBottom = true;
        return this;
    }

    public FunctionModel setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public FunctionModel setClasz(Class<? extends Activity> clasz) {
        this.clasz = clasz;
        return this;
    }
}
