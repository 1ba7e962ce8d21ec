package com.nd.sdp.android.ele.banner.image.loader;

public final class R {
    private R() {
    }

    /**
     * 字符串
     */
    public static final class string {
        public static final int app_name=2131755369;

        private string() {
        }
    }
}
