package com.nd.sdp.uc.nduc.mld;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 用于 NdUcBaseMvvmActivity 内的 V 变化的响应
 */
public abstract class MldHandler {

    private static final String TAG = MldHandler.class.getSimpleName();

    /**
     * NdUcBaseMvvmActivity (V) 变化的响应
     *
     * @param activity NdUcBaseMvvmActivity
     */
    public void onChanged(NdUcBaseMvvmActivity activity) {
        // A null activity is logged and skipped, so every subclass's execute receives a non-null
        // activity.
        if (activity == null) {
            Logger.w(TAG, "activity is null or is finishing!");
            return;
        }
        execute(activity);
    }

    /**
     * 执行对应的动作
     *
     * @param activity NdUcBaseMvvmActivity
     */
    protected abstract void execute(NdUcBaseMvvmActivity activity);
}
