/*
 * Single-method contract for setup code that receives an Android Context.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;

public interface Initializer {
    void init(Context context);
}
