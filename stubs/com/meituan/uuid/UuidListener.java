// Stand-in for the uuid SDK's uuid listener (missing from the tree): told the uuid once it is known.
package com.meituan.uuid;

import android.content.Context;

public interface UuidListener {
    void notify(Context context, String uuid);
}
