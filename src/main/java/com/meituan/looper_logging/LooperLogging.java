/*
 * Non-instantiable final class with no members; the private constructor blocks creating instances.
 */
package com.meituan.looper_logging;

public final class LooperLogging {
    private LooperLogging() {
    }
}
