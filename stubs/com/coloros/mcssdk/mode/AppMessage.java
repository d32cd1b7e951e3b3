// Stand-in for the OPPO push SDK's shrunk message class mode.a (com.coloros.mcssdk, not served): a message's content.
package com.coloros.mcssdk.mode;

public class a {
    private final String content;

    public a(String content) {
        this.content = content;
    }

    public String f() {
        return content;
    }
}
