// Stand-in for the uuid SDK's shrunk listener o (missing from the tree): told the uuid once it is known.
package com.meituan.uuid;

import android.content.Context;

public interface o {
    void notify(Context context, String uuid);
}
