// Stand-in for the snare SDK's Report (not served): extra key/value data a handler attaches to a crash.
package com.meituan.snare;

import java.util.HashMap;
import java.util.Map;

public class Report {
    public final Map<String, String> extras = new HashMap<>();
}
