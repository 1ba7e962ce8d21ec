package com.nd.sdp.live.core.base.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.torsavio.chatroom.core.base.RemindUtils;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.replugin.appfactory.PluginAppFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;

/**
 * A single-constant enum gives one shared instance. Instance methods are reached through
 * SmartLiveSDPManager.instance, and static ones through the type.
 */
public enum SmartLiveSDPManager {

    instance;

    private static final String COMPONENT_KEY_IM = "com.nd.social.im";

    private static final String COMPONENT_KEY_LIVE_PUSH = "com.nd.sdp.component.videolivepush";

    public final long PAGE_SIZE = 10;

    private SmartLiveSDPManager() {

    }

    public long getCurrentUserID() {
        return UCManager.getInstance().getCurrentUser().getUserId();
    }

    /**
     * Tries the user's organization first, then the organization from the user info. Returns 0
     * when neither exists or when the lookup throws DaoException or AccountException.
     */
    public long getOrgID() {
        try {
            Organization organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
            if (organization == null) {
                organization = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            }
            return organization == null ? 0 : organization.getOrgId();
        } catch (DaoException | AccountException e) {
            return 0;
        }
    }

    /**
     * Uses the same two-step lookup as getOrgID, but falls back to an empty string instead of 0.
     */
    public String getOrgName() {
        try {
            Organization organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
            if (organization == null) {
                organization = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            }
            return organization == null ? "" : organization.getOrgName();
        } catch (DaoException | AccountException e) {
            return "";
        }
    }

    /**
     * 查詢聯絡人。
     */
    public void queryUser(String title, long selUids, long limitNum, ICallBackListener callBackListener) {
        // The positional indices put title, selUids and limitNum into title, showVOrg and
        // focusOnSearch, in that order. The chosen contact comes back through callBackListener.
        String url = String
                .format("cmp://com.nd.social.im/contact_choose?title=%1$s&showVOrg=%2$d&focusOnSearch=%3$d",
                        title, selUids, limitNum);
        PageUri pageUri = new PageUri(url);
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callBackListener);
    }

    public void queryUsers(String title, String selUids, String limitNum, String emptyTip, String checkelUids,
                           ICallBackListener callback) {
        // The five strings fill title, selUids, limitSize, showVOrg and checkUids in argument
        // order and are inserted as given.
        String url = String.format("cmp://com.nd.social.im/contact_choose_multi?title=%s&" +
                        "selUids=%s&limitSize=%s&showVOrg=%s&checkUids=%s",
                title, selUids, limitNum, emptyTip, checkelUids);
        PageUri pageUri = new PageUri(url);
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callback);
    }

    //组织结构选择器
    public void queryOrgs(String title, String selNodeIds, String limitNum, ICallBackListener callback) {
        // title, selNodeIds and limitNum fill the title, selNodeIds and limitSize query parameters
        // in that order. The selection is returned to callback.
        String url = String.format("cmp://com.nd.social.im/orgnode_choose_multi?title=%s&selNodeIds=%s&limitSize=%s", title, selNodeIds, limitNum);
        PageUri pageUri = new PageUri(url);
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callback);
    }

    /**
     * 跳转到余额支付页面
     */
    public void goWalletHomePage(Context context) {
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.wallet/wallet_home_page");
    }

    /**
     * 跳转到充值页面
     */
    public void goWalletRechargePage(Context context) {
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.wallet/recharge?RECHARGE_CODE=CHANNEL_EMONEY");
    }

    public void goVipOpen(ICallBackListener callback) {
        PageUri pageUri = new PageUri("cmp://com.nd.pbl.vip-component/vipopen");
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callback);
    }

    public void goVipGrade(ICallBackListener callback) {
        PageUri pageUri = new PageUri("cmp://com.nd.pbl.vip-component/vipupgrade");
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callback);
    }

    public void startPhotoPicker(Activity context, int mCurrentPicCount, ArrayList<String> images, int requestCode) {
        // mCurrentPicCount becomes the picker's maximum selection and images are shown as already
        // chosen. The camera is offered, video is excluded and original-size images are requested.
        // requestCode goes to the launch so the caller can match the result.
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(mCurrentPicCount)
                .setChooseImages(images)
                .setNeedOriginal(true)
                .setSelectImagesOriginal(true)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.live_common_confirm)
                .build();
        PhotoPickerManger.startPhotoPicker(context, requestCode, config);
    }

    public String getLocalDisplayPath(String path) {
        return "file://" + path;
    }

    public void startEditLive(Context context, String bid) {
        // PRODUCT_TYPE 2 opens the push start page, and any other value opens the edit-info page.
        // Both append sdp-biz-type only when SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE is non-empty.
        // For example, bid "42" with an empty value gives "...live_push_editinfo?bid=42".
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2) {
            String url = "cmp://com.nd.sdp.component.videolivepush/live_push_start?bid=" + bid
                    + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
            AppFactory.instance().getIApfPage().goPage(context, url);
        } else {
            String url = "cmp://com.nd.sdp.component.videolivepush/live_push_editinfo?bid=" + bid
                    + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);

            AppFactory.instance().getIApfPage().goPage(context, url);
        }
    }

    public static boolean checkIM() {
        // True only when AppFactory has a component registered under the IM key.
        return AppFactory.instance().getComponent(COMPONENT_KEY_IM) != null;
    }

    /**
     * Logs each share field, then packs all five into a MapScriptable with share_auto_add_appid
     * set to false. It fires the social-share present-menu event with that map.
     */
    public static void sendSocialTriggerEvent(Context context, String shareTitle, String shareContent, String shareImgURL, String shareJumpWebURL, String shareJumpCmpURL) {
        AppDebugUtils.logd("SmartLiveSDPManager", "shareTitle=" + shareTitle);
        AppDebugUtils.logd("SmartLiveSDPManager", "shareContent=" + shareContent);
        AppDebugUtils.logd("SmartLiveSDPManager", "shareImgURL=" + shareImgURL);
        AppDebugUtils.logd("SmartLiveSDPManager", "shareJumpWebURL=" + shareJumpWebURL);
        AppDebugUtils.logd("SmartLiveSDPManager", "shareJumpCmpURL=" + shareJumpCmpURL);

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("shareTitle", shareTitle);
        mapScriptable.put("shareContent", shareContent);
        mapScriptable.put("shareImgURL", shareImgURL);
        mapScriptable.put("shareJumpWebURL", shareJumpWebURL);
        mapScriptable.put("shareJumpCmpURL", shareJumpCmpURL);
        mapScriptable.put("share_auto_add_appid", false);
        AppFactory.instance().getIApfEvent().triggerEvent(context, "event_socialshare_present_menu", mapScriptable);
    }

    public static void displayImage(ImageView imgView, String url, int defaultResId) {
        // A null or empty url is passed as "" so loading fails and defaultResId is shown. The
        // listener callbacks are all empty, so load results and progress are ignored.
        Monet.with(imgView.getContext())
                .load(StringUtils.isEmpty(url) ? "" : url)
                .listener(new LoadListener() {
                    @Override
                    public void onFinish(LoadResult result) {

                    }

                    @Override
                    public void onException(LoadException e) {

                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                })
                .error(defaultResId)
                .into(imgView);
    }

    /**
     * reward_biz_type is always "BROADCAST"; the rewardBizType argument goes into
     * reward_biz_type_desc instead. Each optional parameter is appended only when non-empty. The
     * receiver name and summary are URL-encoded; other values are appended as given.
     */
    public static void startReward(String rewardType,
                                   String rewardBizType,
                                   String rewardRecvUserId,
                                   String rewardRecvUserName,
                                   String rewardSuccessIcon,
                                   String rewardSuccessHlong,
                                   String rewardId,
                                   String rewardSummary,
                                   String rewardIsshowUserInfo,
                                   ICallBackListener callback) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("cmp://com.nd.social.playingreward/rewardPanel");
        // rewardType is appended unconditionally; a null value would append the text "null". With
        // rewardType "GIFT", receiver name "A B" and every other optional value empty, the URI is
        // "...rewardPanel?reward_type=GIFT&reward_biz_type=BROADCAST&reward_recv_user_name=A%20B".
        buffer.append("?reward_type=").append(rewardType);
        buffer.append("&reward_biz_type=").append("BROADCAST");
        if (!TextUtils.isEmpty(rewardBizType)) {
            buffer.append("&reward_biz_type_desc=").append(rewardBizType);
        }
        if (!TextUtils.isEmpty(rewardRecvUserId)) {
            buffer.append("&reward_recv_user_id=").append(rewardRecvUserId);
        }
        if (!TextUtils.isEmpty(rewardRecvUserName)) {
            buffer.append("&reward_recv_user_name=").append(Uri.encode(rewardRecvUserName));
        }
        if (!TextUtils.isEmpty(rewardSuccessIcon)) {
            buffer.append("&reward_success_icon=").append(rewardSuccessIcon);
        }
        if (!TextUtils.isEmpty(rewardSuccessHlong)) {
            buffer.append("&reward_success_hlong=").append(rewardSuccessHlong);
        }
        if (!TextUtils.isEmpty(rewardId)) {
            buffer.append("&reward_id=").append(rewardId);
        }
        if (!TextUtils.isEmpty(rewardSummary)) {
            buffer.append("&reward_summary=").append(Uri.encode(rewardSummary));
        }
        if (!TextUtils.isEmpty(rewardIsshowUserInfo)) {
            buffer.append("&reward_isShow_userInfo=").append(rewardIsshowUserInfo);
        }
        // Logs the full URI at verbose level before opening the panel for a result.
        Log.v("cmp--->", buffer.toString());
        PageUri pageUri = new PageUri(buffer.toString());
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, callback);
    }

    public static void sendRedpacket(Context context, String rewardConvId, String rewardBizType, String rewardRecvUserId) {
        // All three arguments are appended without emptiness checks or encoding, under convId,
        // roomId and count in argument order.
        StringBuffer buffer = new StringBuffer();
        buffer.append("cmp://com.nd.social.redenvelope/redenvelope_room_page?");
        buffer.append("convId=").append(rewardConvId);
        buffer.append("&roomId=").append(rewardBizType);
        buffer.append("&count=").append(rewardRecvUserId);
        AppFactory.instance().getIApfPage().goPage(context, buffer.toString());
    }

    public static void goLive(Context context, String bid) {
        // Any exception from starting playback is printed and swallowed, so the caller gets no
        // failure signal.
        try {
            SmartLivePlayActivity.startLivePlay(context, bid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goReplay(Context context, String rid) {
        // Unlike goLive, exceptions here are dropped without even a stack trace.
        try {
            SmartLivePlayActivity.startLiveReplay(context, rid);
        } catch (Exception e) {
        }
    }

    public static void goWebview(Context context, String url) {
        // The url is passed to the page service unchanged, so its scheme decides which component
        // handles it.
        AppFactory.instance().getIApfPage().goPage(context, url);
    }

    public static Context getAppContext() {
        return AppContextUtils.getContext();
    }

    public static void goPersonCenter(Context context) {
        LightAppFactory factory = LightAppFactory.getInstance();
        // If the light component list has no item for the live component with argument 1, the
        // method shows the live_react_update message and returns without navigating.
        if (factory.getLightComponentList().getItem("com.nd.sdp.component.videolive", 1) == null) {
            RemindUtils.instance.showMessage(context, R.string.live_react_update);
            return;
        }
        String url = "react://com.nd.sdp.component.videolive/index" + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "?sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        // The incoming context is swapped for the host context from PluginAppFactory before the
        // react page is opened.
        context = PluginAppFactory.INSTANCE.fetchHostContext(context);
        AppFactory.instance().getIApfPage().goPage(context, url);
    }


}
