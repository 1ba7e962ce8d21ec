package com.nd.android.sdp.im_plugin.chat_activity_skin.provider;

import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItemList;
import com.nd.android.sdp.im_plugin.chat_activity_skin.b.BackgroundConfigDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 从服务端取皮肤配置（同步请求，不能在主线程调用）
 */
public final class DefaultSkinProvider {

    private DefaultSkinProvider() {
    }

    /**
     * @param count 最多取几个
     */
    public static SkinItemList getDefaults(int count) throws DaoException {
        return new BackgroundConfigDao().fetchConfigs(count);
    }
}
