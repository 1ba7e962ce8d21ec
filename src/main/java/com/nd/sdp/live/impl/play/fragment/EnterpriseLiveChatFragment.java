/*
 * Adapts the shared chat fragment to the enterprise live screen: it handles the reward and
 * red-packet buttons and runs the apply-to-connect flow through an EnterpriseLivePresenter that is
 * created on first use and released in onFinish. The connect state lives in mStatus, and
 * setBottomStatus copies it to the bottom bar and the host activity. When the user raises a hand,
 * a 60-second timer starts that lowers it again. An invite arrives as a 30-second countdown dialog
 * whose buttons report back to the presenter. Meeting user info is fetched on demand, turned into
 * a JSON string and cached per uid.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.dao.LiveNdMeetUserDao;
import com.nd.sdp.live.core.play.dao.resp.LiveNdMeetUserResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.presenter.EnterpriseLivePresenter;
import com.nd.sdp.live.impl.play.widget.remindview.CountDownDialog;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.appfactory.component.ICallBackListener;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class EnterpriseLiveChatFragment extends SmartLiveChatFragment implements EnterpriseLivePresenter.IView, IMeetInterface {

    /**
     * Built on first use by getLivePresenter and set back to null in onFinish, so the next access
     * after a finish builds a new presenter.
     */
    private EnterpriseLivePresenter mLivePresenter;

    /**
     * Set by showInviteDialog; any status change in setConnectStatus dismisses it and clears it.
     */
    private Dialog mCountdownDialog;
    private ProgressDialog mProgressDialog;
    private MaterialDialog mConnectEndDialog;


    /**
     * Maps a uid to the JSON string of its meeting-user response. Only non-empty strings are
     * stored, so a failed conversion is fetched again on the next call.
     */
    private HashMap<String, String> userMap = new HashMap<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is cast without a check, so this fragment must live in an
        // EnterpriseLivePlayActivity. It restores the status the activity holds, which
        // setBottomStatus keeps in step with mStatus.
        final APPLAY_CONNECT_STATUS status = ((EnterpriseLivePlayActivity)getActivity()).getApplayConnectstatus();
        if(status != null) {
            setConnectStatus(status);
        }

        // Only when the org config product type is 5 is this fragment registered as the meeting
        // interface; getLivePresenter makes the same check for the presenter.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 5) {
            setMeetInterface(this);
        }
    }

    private EnterpriseLivePresenter getLivePresenter() {
        if (mLivePresenter == null) {
            mLivePresenter = new EnterpriseLivePresenter(getActivity(), this);
            // Init reads the conversation from mChatPresenter, so the presenter must not be
            // requested before the chat presenter exists.
            mLivePresenter.init(mChatPresenter.getConversation());
            if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 5) {
                mLivePresenter.setMeetingInterface(this);
            }
        }
        return mLivePresenter;
    }

    @Override
    public void onFinish() {
        // Drops any pending hands-up timeout so it cannot run after the fragment is torn down.
        mLl_bottom.removeCallbacks(mHandUpTimeOutRunable);

        if (mLivePresenter != null) {
            // A hand that is still raised is lowered before release, and only if the presenter was
            // ever created.
            if (mStatus == APPLAY_CONNECT_STATUS.HANDS_UP) {
                mLivePresenter.handsUp(false, false);
            }
            mLivePresenter.release();
            mLivePresenter = null;
        }

        super.onFinish();
    }

    @Override
    protected void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify srv) {
        // Member changes are forwarded only when the host is EnterpriseLivePlayActivity; otherwise
        // they are dropped.
        if (getActivity() instanceof EnterpriseLivePlayActivity) {
            ((EnterpriseLivePlayActivity) getActivity()).chatMemberChange(srv);
        }
    }

    @Override
    public MODE getLayoutMode() {
        return MODE.FULL_MODE;
    }

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {

        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(android.R.color.transparent)
                .serverStatusTextColorRes(R.color.color4)
                .emptyLayoutBgRes(R.drawable.ndl_live_play_background)
                .emptyLayoutIconRes(R.drawable.ndl_details_icon_welcome)
                .emptyLayoutTipColorRes(R.color.hawking_live_chat_empty_tip_text)
                .listNameTextColorRes(R.color.color3)
                .listMsgTextColorRes(android.R.color.black)
                .listMsgSecondTextColorRes(R.color.color13)
                .nickNamePrefix(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix())
                .build();
    }

    @Override
    public void setChatTopNewsVisibility(int visibility) {
        super.setChatTopNewsVisibility(visibility);
        // Reapplies background variant 1 after every visibility change, once the superclass has
        // updated the view.
        setTvChatTopNewsBG(1);
    }

    @Override
    public void onExtraClick(View view) {

        // Each guard returns early. A host without the callback, or a missing LivePlayMsg, exits
        // silently. Being offline, or the current user being the one whose id matches getZhuboId,
        // exits with a toast.
        if (!(getActivity() instanceof ILiveMsgCallback)) {
            return;
        }

        LivePlayMsg livePlayMsg = ((ILiveMsgCallback) getActivity()).getLivePlayMsg();
        if (livePlayMsg == null) {
            return;
        }

        if (!new NetworkChecker(view.getContext()).isOnline(view.getContext())) {
            RemindUtils.instance.showMessage(view.getContext(), R.string.live_reward_no_connect);
            return;
        }

       // The numeric user id is compared as a string; for example, id 123 becomes "123" and must
       // equal getZhuboId exactly.
       if (String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()).equals(livePlayMsg.getZhuboId())) {
            RemindUtils.instance.showMessage(view.getContext(), R.string.live_reward_no_support_current);
            return;
       }

        VLCEventDao.onEvent("vlc_live_reward", "打赏");
        // The reward target is built as objectId + ":" + convid, so an objectId "a1" and convid
        // "c9" give "a1:c9". The listener returns request code 100 for the result.
        SmartLiveSDPManager.startReward(livePlayMsg.getRewardType(), "", livePlayMsg.getZhuboId(), livePlayMsg.getZhuboName(),
                "", "", livePlayMsg.getObjectId() + ":" + livePlayMsg.getConvid(),
                "直播", "", new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return act;
                    }
                    @Override
                    public int getRequestCode() {
                        return 100;
                    }
                });

    }

    @Override
    public void onRedpacketClick(View view) {

        if (!(getActivity() instanceof ILiveMsgCallback)) {
            return;
        }

        if (!new NetworkChecker(view.getContext()).isOnline(view.getContext())) {
            RemindUtils.instance.showMessage(view.getContext(), R.string.live_redpacket_no_connect);
            return;
        }

        ILiveMsgCallback liveMsgCallback = (ILiveMsgCallback) getActivity();
        // The member count is clamped to at least 1, so 0 or -1 both become 1 before being passed
        // as a string.
        int count = liveMsgCallback.getChatRoomMemberNum();

        if (count <= 1) {
            count = 1;
        }

        SmartLiveSDPManager.sendRedpacket(view.getContext(), getConvId(), getRoomId(), count + "");
    }

    @Override
    public void onApplayConnectClick(boolean toConnect) {
        // This is the only handsUp call that passes true as the second argument; the timeout and
        // onFinish pass false.
        getLivePresenter().handsUp(toConnect, true);
    }

    @Override
    public void enableConnect(boolean enable) {
        getLivePresenter().allowConnect(enable);
    }

    public void streamChange(boolean streaming) {
        getLivePresenter().streamChange(streaming);
    }
    @Override
    public boolean getEnable() {
        // Connecting is allowed only when the presenter reports both that connecting is permitted
        // and that the stream has started.
        return getLivePresenter().getAllowConnect() && getLivePresenter().getStreamStarted();
    }
    public void joinChannel(String uid,String channel,String rtcToken) {
        getLivePresenter().joinChannel(uid,channel,rtcToken);
    }

    @Override
    public APPLAY_CONNECT_STATUS getConnectStatus() {
        return mStatus;
    }

    @Override
    public void setConnectStatus(final APPLAY_CONNECT_STATUS status) {
        // A null status is ignored and leaves the current state unchanged.
        if (status == null) {
            return;
        }

        // Routing the update through Observable.just on the main thread lets any thread call this
        // while the dialog and view work still runs on the UI thread. The empty error action keeps
        // RxJava from raising an unhandled-error exception.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Any status change closes an open invite countdown dialog.
                        if (mCountdownDialog != null) {
                            mCountdownDialog.dismiss();
                            mCountdownDialog = null;
                        }

                        setBottomStatus(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


    }

    /**
     * Posted by setBottomStatus 60 seconds after HANDS_UP is set. If the status is still HANDS_UP
     * when it runs, it lowers the hand and moves back to ENABLE.
     */
    private Runnable mHandUpTimeOutRunable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) return;

            if (mStatus == APPLAY_CONNECT_STATUS.HANDS_UP) {
                mLivePresenter.handsUp(false, false);
                setBottomStatus(APPLAY_CONNECT_STATUS.ENABLE);
            }
        }
    };

    /**
     * This is the single place the connect state changes. It stores mStatus, allows connecting
     * only in ENABLE, and updates the bottom bar and the activity. Removing the callback first
     * keeps at most one timeout pending, and each new HANDS_UP restarts the full delay.
     */
    private void setBottomStatus(APPLAY_CONNECT_STATUS status) {
        this.mStatus = status;
        enableConnect(mStatus == APPLAY_CONNECT_STATUS.ENABLE);
        mLl_bottom.setApplayConnectStatus(status);
        ((EnterpriseLivePlayActivity)getActivity()).setApplayConnectstatus(status);
        mLl_bottom.removeCallbacks(mHandUpTimeOutRunable);
        if (mStatus == APPLAY_CONNECT_STATUS.HANDS_UP) {
            // The delay is 60 * 1000 ms, which is 60 seconds.
            mLl_bottom.postDelayed(mHandUpTimeOutRunable, 60 * 1000);
        }
    }

    @Override
    public LivePlayMsg getLiveInfo() {
        // Unlike onExtraClick, there is no instanceof check here, so the host must implement
        // ILiveMsgCallback.
        return ((ILiveMsgCallback) getActivity()).getLivePlayMsg();
    }

    @Override
    public void showProgressDialog(String message) {

        // Calls made after detach are ignored.
        if (isDetached()) return;
        try {
            // A dialog that is already showing is dismissed first, so this fragment never has two
            // progress dialogs open at once.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = new ProgressDialog(getContext());

            mProgressDialog.setMessage(message);
            // Not cancelable, so the back key cannot close it; it stays until
            // dismissProgressDialog runs or a new call replaces it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgressDialog() {

        if (isDetached()) return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showConnectEndDialog() {
        // The dialog cannot be cancelled, and its positive callback is empty, so pressing the
        // button has no effect beyond the dialog's own handling.
        mConnectEndDialog = new MaterialDialog.Builder(getContext())
                .content(R.string.live_rtc_disconnect)
                .positiveText(R.string.live_rtc_disconnect_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build();
        mConnectEndDialog.setCancelable(false);
        mConnectEndDialog.show();
    }

    public void showInviteDialog(final boolean isRandom, final String bid) {
        // A connect-end dialog that is still showing is closed so the invite takes its place.
        if (mConnectEndDialog != null && mConnectEndDialog.isShowing()) {
            mConnectEndDialog.dismiss();
        }
        // isRandom only picks which tip text the invite shows.
        int contentId = isRandom ? R.string.live_join_channel_invite_random_tips : R.string.live_join_channel_invite_tips;
        // The countdown runs for 30 seconds. On timeout it shows an info dialog and tells the
        // presenter; the positive button sends agreement with bid, and the negative button sends
        // refusal.
        mCountdownDialog = new CountDownDialog.Builder(getContext())
                .countDown(30)
                .timer(new CountDownDialog.ITimer() {
                    @Override
                    public void onUpdate(int leftSecond, int totalSecond) {

                    }

                    @Override
                    public void onTimeout() {
                        Dialog dialog = new MaterialDialog.Builder(getActivity())
                                .negativeText(R.string.live_join_channel_btn_i_see)
                                .title(R.string.live_force_exit_dialog_title)
                                .content(R.string.live_join_channel_timeout_tips)
                                .build();
                        dialog.show();
                        getLivePresenter().postTimeout();
                    }
                })
                .title(R.string.live_force_exit_dialog_title)
                .content(contentId)
                .positiveText(R.string.live_join_channel_btn_connect)
                .negativeText(R.string.live_join_channel_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getLivePresenter().postAgreeConnect(bid);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getLivePresenter().postDisagreeConnect();
                    }
                })
                .negativeText(R.string.live_join_channel_btn_cancel)
                .build();
        mCountdownDialog.show();
    }
    @Override
    public Observable<String> getMeetUserInfo(final String uid) {
        // A cached non-empty value is returned at once. A missing key or empty value falls through
        // to a network fetch.
        if (userMap.containsKey(uid)) {
            String value = userMap.get(uid);
            if (!TextUtils.isEmpty(value)) {
                return Observable.just(value);
            }
        }
        return new LiveNdMeetUserDao(uid).getUserInfo()
                .map(new Func1<LiveNdMeetUserResp, String>() {
                    @Override
                    public String call(LiveNdMeetUserResp liveNdMeetUserResp) {
                        // The response is converted to JSON with Jackson and cached only when
                        // non-empty. On JsonProcessingException the error is logged, null is
                        // emitted downstream, and nothing is cached.
                        String str = null;
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            str = mapper.writeValueAsString(liveNdMeetUserResp);
                            if (!TextUtils.isEmpty(str)) {
                                EnterpriseLiveChatFragment.this.userMap.put(uid, str);
                            }
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                            String msg = e.getMessage();
                            Logger.w(EnterpriseLiveChatFragment.class, "getMeetUserInfo obj to json error:" + msg);
                        }
                        return str;
                    }
                });
    }
}
