/*
 * Process-wide holder for the feedback switch as a raw string, created once through double-checked
 * locking.
 */
package nd.sdp.elearning.feedback.config;

/**
 * 开关数据
 */

public class ConfigData {

    public static final String FEEDBACK_VIABLE_ON = "1";
    public static final String FEEDBACK_VIABLE_OFF = "0";
    public static final String KEY_FEEDBACK_VIABLE = "feedback_viable";

    private static ConfigData mInstance;
    private String mFeedbackViable;

    private ConfigData() {
    }

    public static ConfigData getInstance() {
        if (mInstance == null) {
            synchronized (ConfigData.class) {
                if (mInstance == null) {
                    mInstance = new ConfigData();
                }
            }
        }

        return mInstance;
    }

    public String getFeedbackViable() {
        return mFeedbackViable;
    }

    public void setFeedbackViable(String viable) {
        mFeedbackViable = viable;
    }

    /**
     * Anything except exactly "0" counts as enabled: null, "1" or "yes" give true, while "0" gives
     * false.
     */
    public boolean isFeedbackViable() {
        return !FEEDBACK_VIABLE_OFF.equals(mFeedbackViable);
    }
}
