/*
 * Response holding a list of menu item lists inside a private wrapper. Both setters create the
 * wrapper on demand, and getMenuList never returns null.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.FunctionMenuItem;

import java.util.ArrayList;
import java.util.List;

public class FunctionMenuResponse extends BaseResponse {
    private FunctionMenuListParent data;


    /**
     * Returns a new empty list when data or its list is missing. Adding items to that result
     * therefore stores nothing in the response.
     */
    public List<List<FunctionMenuItem>> getMenuList() {
        if (data == null || data.list == null)
            return new ArrayList<>();
        return data.list;
    }

    public void setData(List<List<FunctionMenuItem>> list) {
        if (data == null)
            data = new FunctionMenuListParent();
        data.list = list;
    }

    /**
     * Its single field, list, is the one that both setData and setFunctionMenuList write.
     */
    class FunctionMenuListParent {
        List<List<FunctionMenuItem>> list;
    }

    /**
     * Has the same effect as setData: it creates the wrapper if needed, then replaces its list.
     */
    public void setFunctionMenuList(List<List<FunctionMenuItem>> functionMenuList) {
        if (data == null)
            data = new FunctionMenuListParent();
        data.list = functionMenuList;
    }
}
