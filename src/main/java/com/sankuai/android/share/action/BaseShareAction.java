/*
 * Base for share actions: keeps the Context that subclasses use for system services, activities
 * and messages.
 */
package com.sankuai.android.share.action;

import android.content.Context;

import com.sankuai.android.share.interfaces.IShareBase;

/**
 * 分享操作类的基类
 */
public abstract class BaseShareAction implements IShareBase {

    Context context;

    public BaseShareAction(Context context) {
        this.context = context;
    }
}
