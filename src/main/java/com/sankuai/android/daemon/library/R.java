package com.sankuai.android.daemon.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755065;

        private string() {
        }
    }
}
