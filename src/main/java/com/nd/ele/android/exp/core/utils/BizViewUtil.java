/*
 * Answers whether a business feature (cert, favorites, rank, FAQ, AI, AI tip) is switched on in a
 * business-view configuration. Two shapes are accepted: a raw nested map keyed by feature type,
 * where the "status" entry is read as an Integer or Long, and the typed BizViewConfig whose
 * parameter exposes an int status. In both, a feature is on only when its status equals OPEN (1);
 * a missing config, feature, or status reads as off.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.BizViewConfig;

import java.util.Map;

public class BizViewUtil {

    private final static String PARAM_SIZE = "size";
    private final static String PARAM_STATUS = "status";
    private final static String PARAM_BIZ_PARAM = "biz_param";
    private final static String TYPE_FAQ = "faq";
    private final static String TYPE_RANK = "rank";
    private final static String TYPE_CERT = "cert";
    private final static String TYPE_COLLECTION = "fav";
    private final static String TYPE_AI = "AI";
    private final static String TYPE_AI_TIP = "AI_TIP";

    /**
     * The only status value treated as enabled; any other number, including 2, means off.
     */
    private static final int OPEN = 1;

    public static boolean certEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_CERT);
    }

    /**
     * Same rule as the map-based overload, but reading the typed config; only cert and favorites
     * have a typed variant.
     */
    public static boolean certEnabled(BizViewConfig config) {
        boolean isOpen = false;
        if (config != null) {
            Map<String, BizViewConfig.BizViewParam> bizViewConfig = config.getBizViewConfig();
            if (bizViewConfig != null) {
                BizViewConfig.BizViewParam param = bizViewConfig.get(TYPE_CERT);
                if (param != null) {
                    int status = param.getStatus();
                    if (status == OPEN) {
                        isOpen = true;
                    }
                }
            }
        }
        return isOpen;
    }

    public static boolean collectEnabled(BizViewConfig config) {
        boolean isOpen = false;
        if (config != null) {
            Map<String, BizViewConfig.BizViewParam> bizViewConfig = config.getBizViewConfig();
            if (bizViewConfig != null) {
                BizViewConfig.BizViewParam param = bizViewConfig.get(TYPE_COLLECTION);
                if (param != null) {
                    int status = param.getStatus();
                    if (status == OPEN) {
                        isOpen = true;
                    }
                }
            }
        }
        return isOpen;
    }

    public static boolean rankEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_RANK);
    }

    public static boolean fqaEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_FAQ);
    }

    public static boolean aiCharacterEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_AI);
    }

    public static boolean aiTipEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_AI_TIP);
    }

    /**
     * Example: {"rank": {"status": 1L}} gives true for TYPE_RANK, while a missing "rank" entry
     * passes null to getStatus and yields false.
     */
    private static boolean enabled(Map<String, Map> bizViewConfig, String rankTypeRank) {
        if (bizViewConfig != null) {
            Map careerMap = bizViewConfig.get(rankTypeRank);
            int status = getStatus(careerMap);
            if (status == OPEN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parsed maps may hold the number as Integer or Long, so both are unwrapped; any other type
     * (such as a Double or String) returns 0 and the feature counts as disabled.
     */
    private static int getStatus(Map bizViewParams) {
        if (bizViewParams != null) {
            Object o = bizViewParams.get(PARAM_STATUS);
            if (o instanceof Integer) {
                return (int) o;
            } else if (o instanceof Long) {
                return (int) (long) o;
            }
        }
        return 0;
    }

}
