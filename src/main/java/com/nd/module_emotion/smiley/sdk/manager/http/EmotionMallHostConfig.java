/*
 * Supplies the emotion mall service base address from one shared instance. getBaseUrl fills
 * mBaseUrl on first use from the app factory config for the emotion panel component, reading the
 * EMOTIONMALL_ENVKEY property. A debug setter can instead set a fixed address per environment
 * type. Because getBaseUrl consults the config only while mBaseUrl is null or empty, the first
 * non-empty value set sticks.
 */
package com.nd.module_emotion.smiley.sdk.manager.http;

import android.text.TextUtils;

import com.nd.module_emotion.smiley.sdk.manager.http.constants.EmotionMallHost;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class EmotionMallHostConfig implements EmotionMallHost {
    private static final String EMOTIONMALL_ENVKEY = "EMOTIONMALL_ENVKEY";
    private static final String EMOTION_LIBRARY_COMPONENT_ID = "com.nd.sdp.component.ui-emotion-panel";

    private static EmotionMallHostConfig sInstance;

    private String mBaseUrl;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static EmotionMallHostConfig INSTANCE() {
        if (sInstance == null) {
            sInstance = new EmotionMallHostConfig();
        }
        return sInstance;
    }

    /**
     * When the config gives no usable value, mBaseUrl stays null, null is returned, and every
     * later call tries the config again.
     */
    public String getBaseUrl() {
        if (TextUtils.isEmpty(mBaseUrl)) {
            initHostUrl();
        }
        return mBaseUrl;
    }


    /**
     * Leaves mBaseUrl unchanged when the config manager, the component bean or a non-empty
     * property is missing. A property that is not a String makes the cast throw
     * ClassCastException.
     */
    public void initHostUrl() {

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean iConfigBean = configManager.getServiceBean(EMOTION_LIBRARY_COMPONENT_ID);
            if (iConfigBean != null) {
                Object object = iConfigBean.getProperty(EMOTIONMALL_ENVKEY, null);
                if (!TextUtils.isEmpty((String) object)) {
                    mBaseUrl = (String) object;
                }

            }
        }
    }

    /**
     * Sets a fixed address for each listed environment type; any other type leaves mBaseUrl as it
     * was, and a null type makes the switch throw. After this call, getBaseUrl no longer reads the
     * config unless initHostUrl is called directly.
     */
    public void setBaseUrlByEnvForDebugOnly(ProtocolConstant.ENV_TYPE envType) {
        switch (envType) {
            case DEV:
                mBaseUrl = "http://service-dev.example/v0.3";
                break;
            case TEST:
                mBaseUrl = "http://service-test.example/v0.3";
                break;
            case PRE_FORMAL:
                mBaseUrl = "https://service-beta.example/v0.3";
                break;
            case FORMAL:
                mBaseUrl = "https://service.example/v0.3";
                break;
            case AWS:
                mBaseUrl = "http://service-aws.example/v0.3";
                break;
            case PARTY_HOME:
                mBaseUrl = "http://service-party.example/v0.3";
                break;
            default:

                break;
        }
    }
}
