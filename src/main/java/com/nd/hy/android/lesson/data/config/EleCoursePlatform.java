/*
 * Chooses the server addresses for the course data layer, with one enum constant per environment,
 * each answering isMock and six URL getters. MOCK alone reports isMock true, which makes
 * EleCourseDataModule hand out local mock APIs instead of building Retrofit clients, so its URLs
 * are not read there. The other constants differ only in getBaseUrl. For every constant, the
 * progress, attendance gateway, offline course, service and exam getters return an empty string.
 */
package com.nd.hy.android.lesson.data.config;

/**
 * <p>
 *      平台选择 URL
 * </p>
 */
public enum EleCoursePlatform  implements CoursePlatform {
    /**
     * Every URL getter here returns an empty string, so callers check isMock before using a URL,
     * as each provider in EleCourseDataModule does.
     */
    MOCK {
        @Override
        public boolean isMock() {
            return true;
        }

        @Override
        public String getBaseUrl() {
            return "";
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },
    DEV {
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            // In EleCourseDataModule only ClientApi is built from getBaseUrl, so this value
            // becomes the ClientApi endpoint when DEV is chosen.
            return DEV_BASE_URL;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },
    /**
     * Differs from DEV only in the base URL field it reads.
     */
    TEST {
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },PRE_FORMAL {
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getBaseUrl() {
            // PRE_FORMAL has no field of its own and shares FORMAL_BASE_URL.
            return FORMAL_BASE_URL;
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },RELEASE {
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },AWS{
        // The only constant that reads AWS_BASE_URL.
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            return AWS_BASE_URL;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    },DYEJIA{
        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getProgressUrl() {
            return "";
        }

        @Override
        public String getBaseUrl() {
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getAttendenceGatewayUrl() {return "";}

        @Override
        public String getOfflineCourseUrl() {
            return "";
        }

        @Override
        public String getServiceUrl() {
            return "";
        }

        @Override
        public String getExameUrl() {
            return "";
        }
    };

    /**
     * These fields are declared after the constants but are read only inside method bodies, which
     * run after class initialization has set them.
     */
    private static final String DEV_BASE_URL = "http://gateway.dev.example";
    private static final String TEST_BASE_URL = "http://gateway.debug.example";
    private static final String FORMAL_BASE_URL = "http://gateway.beta.example";
    private static final String RELEASE_BASE_URL = "http://gateway.edu.example";
    /**
     * Holds the same string as RELEASE_BASE_URL; DYEJIA reads this field and RELEASE reads the
     * other.
     */
    private static final String DYEJIA_BASE_URL = "http://gateway.edu.example";
    private static final String AWS_BASE_URL = "http://gateway.aws.example";
}
