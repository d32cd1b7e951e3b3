// Stand-in for the snare SDK's crash uploader (not served): the crash server can't be had; crash files stay on the device, flush has nothing to send.
package com.meituan.snare;

class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    static Reporter getInstance() {
        return INSTANCE;
    }

    void flush() {
    }
}
