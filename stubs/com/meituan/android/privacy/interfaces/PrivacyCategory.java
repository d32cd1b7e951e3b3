// Stand-in for the privacy SDK's PrivacyCategory annotation (missing from the tree): the privacy category a guarded API belongs to.
package com.meituan.android.privacy.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PrivacyCategory {
    String value();
}
