package com.nd.sdp.crashmonitor;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755369;
        public static final int apm_crash_notification_channel = 2131755360;
        public static final int apm_crash_notification_desc = 2131755361;
        public static final int apm_crash_upload = 2131755362;

        private string() {
        }
    }

    public static final class drawable {
        public static final int apm_crash_icon = 2131230920;

        private drawable() {
        }
    }

}
