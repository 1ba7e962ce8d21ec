/*
 * Enumerates share targets, each storing a keyword string that toString returns and that
 * convertToEmun matches to turn strings back into constants. Constants override getReqCode,
 * isSupportAuthorization and isCustomPlatform where they differ from the defaults at the end of
 * the enum. SocializeConfig uses getReqCode as the key for SSO handlers, so a constant's request
 * code decides which registered handler it reaches.
 */
package com.nd.android.socialshare.sdk.bean;

import android.text.TextUtils;

public enum SHARE_MEDIA {
    GOOGLEPLUS("google+"),
    GENERIC("generic"),
    SMS("sms") {
        @Override
        public int getReqCode() {
            return 0x276b;
        }
    },
    EMAIL("email") {
        @Override
        public int getReqCode() {
            return 0x276c;
        }
    },
    SINA("sina") {
        @Override
        public int getReqCode() {
            return 0x1624;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }

        @Override
        public boolean isCustomPlatform() {
            return false;
        }
    },
    QZONE("qzone") {
        @Override
        public int getReqCode() {
            return 0x1619;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }
    },
    QQ("qq") {
        @Override
        public int getReqCode() {
            return 0x161a;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }
    },
    WEIXIN("weixin") {
        @Override
        public int getReqCode() {
            return 0x2766;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }
    },
    WEIXIN_CIRCLE("weixin_circle") {
        @Override
        public int getReqCode() {
            return 0x2765;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }
    },
    TENCENT("tencent") {
        @Override
        public int getReqCode() {
            return 0x1625;
        }

        @Override
        public boolean isSupportAuthorization() {
            return true;
        }

        @Override
        public boolean isCustomPlatform() {
            return false;
        }
    },
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    // facebook messenger
    MESSENGER("MESSENGER"),
    WHATSAPP("whatsapp"){
        @Override
        public int getReqCode() {
            return 0x2774;
        }
    },
    LINE("line"){
        @Override
        public int getReqCode() {
            return 0x2775;
        }
    };

    /**
     * Null or empty input gives null; "wxtimeline" and "wxsession" are aliases for WEIXIN_CIRCLE
     * and WEIXIN; otherwise the trimmed keyword must equal the input exactly and case-sensitively,
     * so "qq" gives QQ while "QQ" or an unknown string gives null.
     */
    public static SHARE_MEDIA convertToEmun(String platform) {
        if(TextUtils.isEmpty(platform)) {
            return null;
        }
        if(platform.equals("wxtimeline")) {
            return WEIXIN_CIRCLE;
        }
        if(platform.equals("wxsession")) {
            return WEIXIN;
        }
        for (SHARE_MEDIA p : SHARE_MEDIA.values()) {
            if (p.toString().trim().equals(platform)) {
                return p;
            }
        }
        return null;
    }

    private String mKeyword = "";

    /**
     * The keyword set here is the only state of a constant and is what toString returns and
     * convertToEmun compares against.
     */
    SHARE_MEDIA(String keyword) {
        this.mKeyword = keyword;
    }

    public String toString() {
        return mKeyword;
    }

    /**
     * 获取默认分享的平台，按照固定的顺序排列
     */
    public static SHARE_MEDIA[] getDefaultPlatform() {
        // A new array is built on each call, so a caller may reorder or edit it without affecting
        // other callers; the order is fixed by this literal.
        return new SHARE_MEDIA[] {
                SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.WEIXIN
        };
    }

    /**
     * Default for constants without an override, so every such constant reports the same code 0.
     */
    public int getReqCode() {
        return 0;
    }

    /**
     * Only SINA and TENCENT override this to return false; every other constant counts as custom.
     */
    public boolean isCustomPlatform() {
        return true;
    }

    /**
     * Returns true only for the overrides in SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE and TENCENT.
     */
    public boolean isSupportAuthorization() {
        return false;
    }
}
