package cn.quavedex.dxs.minterface;

import android.view.View;

import cn.quavedex.dxs.library.imagepicker.callback.DebouncedClickListener;

/**
 * 防连点: 间隔内的重复点击被忽略, 其余点击交给 onNoDoubleClick。
 */
public abstract class NoDoubleClickListener extends DebouncedClickListener {

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
