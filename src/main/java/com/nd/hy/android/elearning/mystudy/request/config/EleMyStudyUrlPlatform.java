/*
 * Lists the server environments the module can target. Each constant supplies base addresses for
 * four back ends (the main portal, the service back end, enrollment and tasks) and says whether
 * the environment is a mock. Callers pick one constant and read its getters, so switching
 * environments means switching the constant, not editing addresses. The addresses live in private
 * constants declared after the enum values. The constant bodies may name them because the getters
 * only run once the class is initialized. Only MOCK answers true to isMock.
 */
package com.nd.hy.android.elearning.mystudy.request.config;

public enum EleMyStudyUrlPlatform implements BaseUrlPlatform {

    /**
     * Returns the same portal, service and enrollment addresses as DEV, written out as literals,
     * and reuses DEV's task address, so only isMock tells the two apart.
     */
    MOCK {
        @Override public String getBaseUrl() {
            return "https://portal.dev.example/";
        }

        @Override public String getBaseServiceUrl() {
            return
                    "https://backend.dev.example/";
        }

        @Override public String getBaseEnrollUrl() {
            return "https://signup.dev.example/";
        }

        @Override
        public String getBaseTaskUrl() {
            return DEV_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return true;
        }
    },


    /**
     * Each getter returns its DEV_ constant; MOCK also borrows DEV_BASE_URL_TASK.
     */
    DEV {
        @Override
        public String getBaseUrl() {
            return
                    DEV_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return DEV_BASE_URL_SERVICE;
        }

        @Override public String getBaseEnrollUrl() {
            return DEV_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return DEV_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },


    /**
     * TEST's portal and task constants use plain http, while its service and enrollment constants
     * use https.
     */
    TEST {
        @Override
        public String getBaseUrl() {
            return
                    TEST_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return TEST_BASE_URL_SERVICE;
        }

        @Override public String getBaseEnrollUrl() {
            return TEST_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return TEST_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },


    /**
     * Reads the FORMAL_ constants for all four addresses.
     */
    PRE_FORMAL {
        @Override public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override public String getBaseServiceUrl() {
            return FORMAL_BASE_URL_SERVICE;
        }

        @Override public String getBaseEnrollUrl() {
            return FORMAL_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return FORMAL_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },


    /**
     * Reads the RELEASE_ constants; DYEJIA's portal getter resolves to the same address as this
     * one.
     */
    RELEASE {
        @Override public String getBaseUrl() {
            return
                    RELEASE_BASE_URL;
        }

        @Override public String getBaseServiceUrl() {
            return RELEASE_BASE_URL_SERVICE;
        }

        @Override public String getBaseEnrollUrl() {
            return RELEASE_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return RELEASE_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },


    AWS {
        @Override public String getBaseUrl() {
            return
                    AWS_BASE_URL;
        }

        @Override public String getBaseServiceUrl() {
            // AWS_BASE_URL_SERVICE is defined as AWS_BASE_URL, so the portal and the service back
            // end share one address in this environment.
            return AWS_BASE_URL_SERVICE;
        }

        @Override public String getBaseEnrollUrl() {
            return AWS_BASE_URL_ENROLL;
        }

        @Override
        public String getBaseTaskUrl() {
            return AWS_BASE_URL_TASK;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Only the portal address is set here. The other three getters return null, so a caller that
     * builds a service, enrollment or task client from this constant gets no base URL.
     */
    DYEJIA {
        @Override
        public String getBaseUrl() {
            // DYEJIA_BASE_URL holds the same value as RELEASE_BASE_URL.
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getBaseServiceUrl() {
            return null;
        }

        @Override
        public String getBaseEnrollUrl() {
            return null;
        }

        @Override
        public String getBaseTaskUrl() {
            return null;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    };

    /**
     * Base addresses per environment, grouped by back end. Every getter above returns one of
     * these, except MOCK's literals.
     */
    private static final String DEV_BASE_URL = "https://portal.dev.example/";

    private static final String DEV_BASE_URL_SERVICE =
            "https://backend.dev.example/";

    private static final String DEV_BASE_URL_ENROLL = "https://signup.dev.example/";

    private static final String TEST_BASE_URL = "http://portal.test.example/";

    private static final String TEST_BASE_URL_SERVICE = "https://backend.test.example/";

    private static final String TEST_BASE_URL_ENROLL = "https://signup.test.example/";

    private static final String FORMAL_BASE_URL = "https://portal.beta.example/";

    private static final String FORMAL_BASE_URL_SERVICE = "https://backend.beta.example/";

    private static final String FORMAL_BASE_URL_ENROLL = "https://signup.beta.example/";


    private static final String RELEASE_BASE_URL =
            "https://portal.prod.example/";

    private static final String RELEASE_BASE_URL_SERVICE = "https://backend.prod.example/";

    private static final String RELEASE_BASE_URL_ENROLL = "https://signup.prod.example/";

    private static final String AWS_BASE_URL = "https://portal.cloud.example/";
    private static final String AWSCA_BASE_URL = "https://backend.cloudca.example/";
    private static final String AWS_BASE_URL_SERVICE = AWS_BASE_URL;
    private static final String AWS_BASE_URL_ENROLL = "https://signup.cloud.example/";

    /**
     * Task back-end addresses, one per environment except DYEJIA, which has none.
     */
    private static final String DEV_BASE_URL_TASK = "https://jobs.dev.example/";
    private static final String TEST_BASE_URL_TASK = "http://jobs.test.example/";
    private static final String RELEASE_BASE_URL_TASK = "https://jobs.prod.example/";
    private static final String FORMAL_BASE_URL_TASK = "https://jobs.beta.example/";
    private static final String AWS_BASE_URL_TASK = "https://jobs.cloud.example/";

    private static final String DYEJIA_BASE_URL = "https://portal.prod.example/";
}
