// Stand-in for the OPPO push SDK's AppMessage (com.coloros.mcssdk.mode, not served): an app message's content.
package com.coloros.mcssdk.mode;

public class AppMessage {
    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
