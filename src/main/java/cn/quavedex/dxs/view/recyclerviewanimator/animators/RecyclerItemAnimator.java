package cn.quavedex.dxs.view.recyclerviewanimator.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表条目的增删动画 (人员解绑列表用): 移除的条目淡出, 其余条目移动补位。
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {
}
