// Stand-in for the OPPO push SDK's shrunk message class mode.g (com.coloros.mcssdk, not served): a message's content.
package com.coloros.mcssdk.mode;

public class g {
    private final String content;

    public g(String content) {
        this.content = content;
    }

    public String f() {
        return content;
    }
}
