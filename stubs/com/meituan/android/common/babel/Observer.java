// Stand-in for the Babel SDK's Observer (not served): receives the logs of the type it was attached for.
package com.meituan.android.common.babel;

import java.util.Map;

public interface Observer {
    void notify(Map<String, Object> log);
}
