/*
 * Data-less footer entry that only passes VIEW_FOOTER to its superclass.
 */
package cn.quavedex.dxs.bean.operate;

public class OperateShareFootBean  extends OperateShareBaseBean{

    public OperateShareFootBean() {
        super(ItemType.VIEW_FOOTER);
    }
}
