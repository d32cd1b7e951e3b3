// Stand-in for the Sniffer SDK's Constants (not served): limits of the page track.
package com.meituan.android.common.sniffer.bean;

public class Constants {
    public static final int FULL_PAGE_TRACK_COUNT = 20;
}
