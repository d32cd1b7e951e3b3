/*
 * A mutable holder that pairs an enabled flag with a long timestamp, which starts at 0.
 */
package com.dianping.titansadapter.bean;

public final class SwitchState {
    public boolean enabled = true; // 默认为可用状态
    public long timestamp;
}
