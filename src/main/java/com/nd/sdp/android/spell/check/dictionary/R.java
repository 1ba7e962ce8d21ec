package com.nd.sdp.android.spell.check.dictionary;

public final class R {
    private R() {}

    /**
     * 字符串资源
     */
    public static final class string {
        public static final int app_name = 0x7f100169;

        private string() {}
    }
}
