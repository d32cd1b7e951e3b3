// Stand-in for the privacy SDK's FakeActivity (missing from the tree): an Activity wrapped around a context, only so ActivityCompat can ask whether to show a rationale.
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.content.Context;

public class FakeActivity extends Activity {
    public FakeActivity(Context context) {
        attachBaseContext(context);
    }
}
