/*
 * Per-event switches that the monitor listeners read to pick output targets.
 */
package com.meituan.android.privacy.impl.monitor;

/**
 * logging flags
 */
class LogFlags {
    public boolean logAll;
    public boolean logToNetwork;
    public boolean logToConsole;
}
