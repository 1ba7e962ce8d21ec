/*
 * Supplies the send-message button, whose style and click depend on a chat-permission code for
 * userId and on the shared "blocked by other" flag. getString rebinds a key-value observer to the
 * current userId and also reads the code in the background; both paths store it in mCanSendMsg and
 * refresh the page. When the code is 0, the guidance setting is on and a preference flag is still
 * set, the friend guidance activity opens once and the flag is cleared.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;
import android.content.Intent;

import com.nd.android.skin.log.Logger;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.PblFriendsGuidanceActivity;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * [发消息]按钮 provider
 */
public class OtpSendMsgBtnProvider extends OtpBtnBaseProvider {

    private static OtpSendMsgBtnProvider sInstance;
    /**
     * Looked up once when the singleton is built; may be null, which every use checks.
     */
    private IKvDataProvider mMsgAbleProvider = AppFactory.instance().getIApfData().getDataCenter()
            .getKvProvider("com.elnerel.im.queryP2PChatState");
    /**
     * Chat-permission code: 1 allows chatting, 0 asks to add a friend first; any other value gives
     * style "3" and a click that does nothing.
     */
    private int mCanSendMsg = 0;

    /**
     * Receives pushed changes for the watched key; a non-numeric value throws inside the try, is
     * logged, and leaves mCanSendMsg unchanged.
     */
    private IKvDataObserver mMsgAbleObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase dataProvider, String key, String value) {
            try {
                // Ignores keys for any user other than the current userId.
                if (String.valueOf(userId).equals(key)) {
                    mCanSendMsg = Integer.valueOf(value);
                    refreshOtherPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w(OtpSendMsgBtnProvider.class, e.getMessage());
            }
        }
    };

    public static OtpSendMsgBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpSendMsgBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpSendMsgBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    @Override
    protected void getString(MapScriptable params) {
        getSendMsgAbleData();
    }

    private void getSendMsgAbleData() {
        if (mMsgAbleProvider != null) {
            // The observer is removed before being re-added under the current userId's key, so it
            // follows the user now being shown.
            mMsgAbleProvider.removeObserver(mMsgAbleObserver);
            mMsgAbleProvider.addObserver(String.valueOf(userId), mMsgAbleObserver);
        }
        StarCommandHelper.doCommand(
                new StarRequest<Integer>() {
                    @Override
                    public Integer execute() throws Exception {
                        // Reset before reading, so if parsing throws (for example on a null
                        // string) the code stays 0 and onFail only logs.
                        mCanSendMsg = 0;
                        return mMsgAbleProvider != null ?
                                Integer.valueOf(mMsgAbleProvider.getString(String.valueOf(userId))) : 0;
                    }
                },
                new StarCallBack<Integer>() {
                    @Override
                    public void onSuccess(final Integer canSendMsg) {
                        mCanSendMsg = canSendMsg;
                        refreshOtherPage();

                        // Guidance needs all three: code 0, the config on (default true), and
                        // "newer" still true (default true); writing false afterwards shows it
                        // only once per preferences file.
                        if (mCanSendMsg == 0 && checkGuidanceConfig()) {
                            SharedPreferencesUtil sharePreferUtil = new SharedPreferencesUtil(
                                    getContext(), OtpSendMsgBtnProvider.class.getSimpleName());
                            if (sharePreferUtil.getBoolean("newer", true)) {
                                Intent intent = new Intent(getContext(), PblFriendsGuidanceActivity.class);
                                // Required because the stored context may not be an Activity, and
                                // starting an activity from such a context needs a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                                sharePreferUtil.applyPutBoolean("newer", false);
                            }
                        }
                    }

                    @Override
                    public void onFail(final Exception ex) {
                        String msg = ex.getMessage();
                        Logger.w(OtpSendMsgBtnProvider.class, "provider com.elnerel.im.queryP2PChatState getInt failed :"+ msg);
                    }
                }
        );

    }

    /**
     * 获取好友申请引导生效配置
     */
    private boolean checkGuidanceConfig() {
        // Reads the property with a null first argument and defaults to true when it is absent.
        return LifeComponent.instance().getPropertyBool(null, "friend_message_greenhand_guidance", true);
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(R.string.starapp_life_other_home_send_message);
    }

    @Override
    protected String getButtonStyle() {
        // Blocked by the other user, or any code other than 1, gives style "3"; for example code 2
        // gives "3", code 1 gives "2".
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            return "3";
        }
        if (mCanSendMsg != 1) {
            return "3";
        }
        return "2";
    }

    @Override
    protected void onButtonClick(MapScriptable params) {
        dataAnalytics.sendButtonClickEvent("发消息","send_message");
        // The toast is the blacklist prefix string followed by this button's own text.
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            ToastUtil.show(
                    getContext().getResources().getString(R.string.starapp_life_other_home_blacklist_toast_left)
                            +  getButtonText()
            );
        } else {
            // Codes other than 0 and 1 match no case, so the click shows nothing.
            switch (mCanSendMsg) {
                case 0:
                    ToastUtil.show(R.string.starapp_life_home_add_friend_first);
                    return;
                case 1:
                    URLParam.goPage(getContext(), "cmp://com.nd.social.im/chat?id=" + userId);
                    return;
            }
        }
    }

    @Override
    protected String getButtonPropertyName() {
        return "send_msg";
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:msg";
    }
}
