/*
 * Keeps one lazily created censor delegate that the text-editor censor framework uses for this
 * module's checks. INSTANCE() creates the holder on its first call and getDefault() builds the
 * anonymous delegate on its first call, and both return the cached object afterwards.
 */
package com.nd.sdp.android.appraise.censor;

import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor_censor_plugin.sdk.NewMultipleCensorActionDelegate;
import com.nd.sdp.android.appraise.R;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 全局的加/异步审核框架锁使用的代理类. 需要保持唯一实例.
 *
 */
public class GlobalCensorDelegate {

    /**
     * 配置审核时, 使用的关键字.
     */
    public static final String KEY_SENSITIVE_SCOPE_CODE = "KEY_SENSITIVE_SCOPE_CODE";

    /**
     * 告诉审核组件, 使用我们已配置的审核策略.
     */
    public static final String COMPONENT_NAME = "教育-辅助-评价（新）";

    /**
     * Created by the first INSTANCE() call without locking, then returned by every later call.
     */
    private static GlobalCensorDelegate sInstance;

    private NewMultipleCensorActionDelegate mDefault;

    private GlobalCensorDelegate() {

    }

    public static final GlobalCensorDelegate INSTANCE() {
        if (sInstance == null) {
            sInstance = new GlobalCensorDelegate();
        }
        return sInstance;
    }

    public MultipleCensorActionDelegate getDefault() {
        if (mDefault == null) {
            // Built only once and cached in mDefault, so all callers share the same delegate and
            // its settings.
            mDefault = new NewMultipleCensorActionDelegate() {
                String scopeCode = "";

                @Override
                public String getErrorToastMessage() {
                    return AppContextUtils.getContext().getString(R.string.apc_censor_check_error);
                }

                @Override
                public String getScopeCode() {
                    // Returns the component name rather than a per-call scope, so the censor
                    // service applies the policy configured under that name.
                    return COMPONENT_NAME;
                }

                @Override
                public int getReplaceStrategy() {
                    return 18;
                }

                @Override
                public String getHighlightTag() {
                    return "HL";
                }

                @Override
                public boolean isAutoShowErrorToast() {
                    // Returning false leaves error display to the caller, which can use the text
                    // from getErrorToastMessage.
                    return false;
                }
            };
        }
        return mDefault;
    }
}
