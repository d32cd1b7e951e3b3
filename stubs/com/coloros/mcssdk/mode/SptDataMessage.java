// Stand-in for the OPPO push SDK's SptDataMessage (com.coloros.mcssdk.mode, not served): a pass-through data message's content.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
