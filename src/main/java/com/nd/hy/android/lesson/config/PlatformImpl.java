/*
 * Maps each deployment environment to the address where video playback errors are uploaded: every
 * constant overrides getVideoErrorUploadUrl to return one of the private addresses declared after
 * the constants. Several environments share an address: TEST and AWS return the same one, as do
 * RELEASE and DYEJIA, while PRE_FORMAL returns the FORMAL one.
 */
package com.nd.hy.android.lesson.config;

/**
 * Platform
 */
public enum PlatformImpl implements Platform {

    DEV {
        @Override
        public String getVideoErrorUploadUrl() {
            return DEV_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    TEST {
        @Override
        public String getVideoErrorUploadUrl() {
            return TEST_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    PRE_FORMAL {
        @Override
        public String getVideoErrorUploadUrl() {
            return FORMAL_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    RELEASE {
        @Override
        public String getVideoErrorUploadUrl() {
            return RELEASE_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    AWS {
        @Override
        public String getVideoErrorUploadUrl() {
            return AWS_VIDEO_ERROR_UPLOAD_URL;
        }
    },
    DYEJIA {
        @Override
        public String getVideoErrorUploadUrl() {
            return DYEJIA_VIDEO_ERROR_UPLOAD_URL;
        }
    };

    /**
     * Constant bodies may read these statics because their methods only run after the enum class
     * has been initialized.
     */
    private static final String DEV_VIDEO_ERROR_UPLOAD_URL = "http://log-dev.example/v1/log/play/error";
    private static final String TEST_VIDEO_ERROR_UPLOAD_URL = "http://log-debug.example/v1/log/play/error";
    private static final String FORMAL_VIDEO_ERROR_UPLOAD_URL = "http://log-beta.example/v1/log/play/error";
    private static final String RELEASE_VIDEO_ERROR_UPLOAD_URL = "http://log-release.example/v1/log/play/error";
    private static final String AWS_VIDEO_ERROR_UPLOAD_URL = "http://log-debug.example/v1/log/play/error";
    private static final String DYEJIA_VIDEO_ERROR_UPLOAD_URL = "http://log-release.example/v1/log/play/error";

}
