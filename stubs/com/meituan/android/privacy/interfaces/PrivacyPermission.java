// Stand-in for the privacy SDK's PrivacyPermission annotation (missing from the tree): names the privacy permission ids a guarded API needs.
package com.meituan.android.privacy.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PrivacyPermission {
    String[] value() default {};

    String[] allOf() default {};

    String[] partOf() default {};
}
