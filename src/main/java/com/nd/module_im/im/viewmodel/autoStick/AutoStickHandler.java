/*
 * Pins a configured set of one-to-one conversations once, tracked by a persisted flag.
 * getAutoStickConversation lazily reads that flag into mIsAutoStickProcessed. On the first
 * unprocessed call, it marks the flag in memory and in shared preferences before doing the work,
 * so later calls return an empty list. The uids come from the im_auto_stick property of the
 * chat_list page config, and getAutoStickUids filters them to users the org manager can look up.
 * The shared instance is obtained through Instance.get.
 */
package com.nd.module_im.im.viewmodel.autoStick;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 自动置顶处理
 * 根据chat_list page的配置项，自动创建并置顶会话。
 */
public class AutoStickHandler implements Removable {
    private static final String TAG = "AutoStickHandler";
    private static final String AUTO_STICK_KEY = "im_auto_stick";
    private static final int PROCESSED = 1;

    /**
     * null means the preference has not been read yet, so the read happens only once per instance.
     */
    private Boolean mIsAutoStickProcessed = null;   //是否处理完置顶

    private AutoStickHandler() {
    }

    public static AutoStickHandler getInstance() {
        return Instance.get(AutoStickHandler.class);
    }

    /**
     * 获取自动置顶的会话，置顶时间为当前时间，子模块需要处理
     * 只有第一次调用时会返回自动置顶的会话，以后都返回空列表
     */
    public List<IConversation> getAutoStickConversation() {
        if (mIsAutoStickProcessed == null) {
            // Any stored value other than 1, including the default 0 when absent, counts as not
            // processed.
            mIsAutoStickProcessed = IMSharedPreferenceUtils.getInt(AUTO_STICK_KEY, 0) == PROCESSED;
        }

        if (mIsAutoStickProcessed) {
            return new ArrayList<>();
        }

        Log.d(TAG, "getAutoStickConversation: not processed");
        // The flag is set before the conversations are handled, so if this work fails partway it
        // is not retried on a later call.
        mIsAutoStickProcessed = true;
        IMSharedPreferenceUtils.saveInt(AUTO_STICK_KEY, PROCESSED);

        List<String> stickUidList = getAutoStickUids();
        List<IConversation> stickList = new ArrayList<>();

        for (String uid : stickUidList) {
            // A P2P conversation is fetched by uid; uids with no conversation or no up extension
            // are skipped.
            IConversation conversation = _IMManager.instance.getConversation(uid, EntityGroupType.P2P);
            if (conversation != null) {
                IConversationExt_Up upExt = conversation.getExtraInfo(IConversationExt_Up.class);
                if (upExt != null) {
                    stickList.add(conversation);
                    // An up extension that is already valid keeps its existing up time; only an
                    // invalid one is stamped with the current time and saved.
                    if (!upExt.isValid()) {
                        upExt.setUpTime(System.currentTimeMillis());
                        conversation.saveOrUpdateExtraInfo(upExt);
                    }

                    // A conversation with no message time gets a unique server-based time, written
                    // directly onto the underlying bean.
                    if (conversation.getLastMsgTime() == 0) {
                        ((ConversationImpl)conversation).getBean().setLastMsgTime(IMServerTimeUtil.getInstance().computeUniqueTime());
                    }
                }
            }
        }

        return stickList;
    }

    /**
     * 获取自动置顶的用户id列表
     */
    private List<String> getAutoStickUids() {
        // Returns an empty list when the page config is missing or the property is empty.
        IConfigBean config = AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.social.im/chat_list");
        if (config != null) {
            String stick = config.getProperty(AUTO_STICK_KEY, "");
            Log.d(TAG, "getAutoStickUids: " + stick);
            if (!TextUtils.isEmpty(stick)) {
                // split drops trailing empty strings, so an input such as ",," yields a
                // zero-length array and falls through to the empty list.
                String uids[] = stick.split(",");
                if (uids.length > 0) {
                    List<String> stickUids = new ArrayList<>();
                    for (String uid : Arrays.asList(uids)) {
                        // The uid is parsed only for the lookup; the original string is what gets
                        // kept.
                        long lUid = StringUtils.getLong(uid);
                        try {
                            // A uid is kept only when getUserInfoDegrade returns non-null; on an
                            // exception the error is logged and uploaded through ErrorUtils, and
                            // the uid is dropped.
                            if (NdUc.getIOrgManager().getUserInfoDegrade(lUid, null) != null) {
                                stickUids.add(uid);
                            }
                        } catch (NdUcSdkException e) {
                            e.printStackTrace();
                            String msg = "get user error:" + uid + ":" + e.getMessage();
                            Log.e(TAG, "getAutoStickUids: " + msg);
                            ErrorUtils.uploadError(AUTO_STICK_KEY, 0, msg, e);
                        }
                    }

                    return stickUids;
                }
            }
        }

        return new ArrayList<>();
    }
}
