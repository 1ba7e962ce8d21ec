/*
 * Gives, for each deployment environment, fixed base URLs for the six backend services described
 * by IPlatform. Each of the seven constants overrides all six getters and returns a literal string
 * or null. A null value means that environment has no URL for that service. The enum is marked
 * deprecated, and its name is spelled as it stands.
 */
package com.nd.sdp.android.module.mutual.manager.api;

@Deprecated
public enum MutualPlatfrom implements IPlatform {
    /**
     * DEV, TEST, PRE_FORMAL and FORMAL return URLs of the same shape, differing only in the
     * environment part of the host, and all four supply every URL except the community one.
     */
    DEV {

        @Override
        public String getBaseUrl() {
            return "https://gateway.dev.example";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.dev.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            // The recommend URL in every environment that has one ends with a slash, while the
            // other hosts in the same environment do not; code that appends paths to these values
            // has to allow for both forms.
            return "https://recommend.dev.example/";
        }

        @Override
        public String getTagBaseUrl() {
            return "https://tag.dev.example";
        }

        @Override
        public String getErecommendBaseUrl() {
            return "https://recommend-gateway.dev.example";
        }

        @Override
        public String getCommunityBaseUrl() {
            // Every constant in this enum returns null for the community URL.
            return null;
        }
    },
    TEST {
        @Override
        public String getBaseUrl() {
            return "https://gateway.test.example";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.test.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return "https://recommend.test.example/";
        }

        @Override
        public String getTagBaseUrl() {
            return "https://tag.test.example";
        }

        @Override
        public String getErecommendBaseUrl() {
            return "https://recommend-gateway.test.example";
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    },
    PRE_FORMAL {
        @Override
        public String getBaseUrl() {
            return "https://gateway.beta.example";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.beta.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return "https://recommend.beta.example/";
        }

        @Override
        public String getTagBaseUrl() {
            return "https://tag.beta.example";
        }

        @Override
        public String getErecommendBaseUrl() {
            return "https://recommend-gateway.beta.example";
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    },
    FORMAL {
        @Override
        public String getBaseUrl() {
            return "https://gateway.prod.example";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.prod.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return "https://recommend.prod.example/";
        }

        @Override
        public String getTagBaseUrl() {
            return "https://tag.prod.example";
        }

        @Override
        public String getErecommendBaseUrl() {
            return "https://recommend-gateway.prod.example";
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    },
    /**
     * AWS is the only constant with a trailing slash on its base URL, and it has no recommendation
     * gateway URL.
     */
    AWS {
        @Override
        public String getBaseUrl() {
            return "https://gateway.aws.example/";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.aws.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return "https://recommend.aws.example/";
        }

        @Override
        public String getTagBaseUrl() {
            // The tag host does not follow the host pattern of the other AWS URLs.
            return "https://tag.awsca.example";
        }

        @Override
        public String getErecommendBaseUrl() {
            return null;
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    },

    /**
     * PARTY_HOME gives only the base and old URLs, and its base URL carries a path segment after
     * the host.
     */
    PARTY_HOME {
        @Override
        public String getBaseUrl() {
            return "https://gateway.party.example/gateapi";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.party.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return null;
        }

        @Override
        public String getTagBaseUrl() {
            return null;
        }

        @Override
        public String getErecommendBaseUrl() {
            return null;
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    },

    /**
     * TEST100 also gives only the base and old URLs, with null for the other four services.
     */
    TEST100 {
        @Override
        public String getBaseUrl() {
            return "https://gateway.test100.example";
        }

        @Override
        public String getOldBaseUrl() {
            return "https://api.test100.example";
        }

        @Override
        public String getRecommendBaseUrl() {
            return null;
        }

        @Override
        public String getTagBaseUrl() {
            return null;
        }

        @Override
        public String getErecommendBaseUrl() {
            return null;
        }

        @Override
        public String getCommunityBaseUrl() {
            return null;
        }
    }
}
