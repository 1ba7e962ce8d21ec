/*
 * Pre-broadcast screen for an enterprise live stream, built on LivePrepareFragment: it uploads a
 * chosen banner image, opens the info editor, and on the start button re-fetches the broadcast,
 * hands it to the hosting activity and decides whether to start pushing. The hosting activity,
 * reached through act and iPushMainWorker, owns the Broadcast; this fragment reads it, sets its
 * banner id and sends changes back with synchronizeBroadcast. Start decisions depend on the
 * fetched live status, the platform reported as live, and the inherited isCanPush switch.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.dao.QuickBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePrepareFragmentContract;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.liveinfo.ui.EditLiveInfoActivity;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushPrepareWorker;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class EnterpriseLivePrepareFragment extends LivePrepareFragment implements View.OnClickListener,
        LivePrepareFragmentContract.View, IPushPrepareWorker{

    /**
     * Holds the in-flight broadcast status query from the start button so it can be cancelled on a
     * repeat press or in onDestroy; null until the first press.
     */
    private Subscription querySubscription;

    /**
     * Returns a fresh instance with the start time text and slot time stored as arguments under
     * ARG_BEGIN_MILLIS and ARG_SLOT_TIME.
     */
    public static BaseFragment newInstance(String startTimeStr, long time) {
        BaseFragment fragment = new EnterpriseLivePrepareFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BEGIN_MILLIS", startTimeStr);
        args.putLong("ARG_SLOT_TIME", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.sl_mpush_fragment_live_prepare_enterprise, container, false);
    }

    @Override
    public void onBannerSelectedResult(Intent intent) {
        // Takes the cropped image path from the picker result, shows the upload progress bar, and
        // passes the activity's current broadcast with that path to the presenter; the outcome
        // arrives in uploadBannerSuccess or uploadBannerFail.
        String imgPath = PhotoPickerManger.getCropResultFromActivityResult(intent).getCropPath();
        pbUploadBanner.setVisibility(View.VISIBLE);
        Broadcast broadcast = ((IPushMainWorker)act).getBroadcast();
        presenter.uploadBanner(broadcast, imgPath);
    }

    @Override
    public void uploadBannerAndExit(String uploadResultPath) {

    }

    @Override
    public void uploadBannerAndStartLivePush(String uploadResultPath) {

    }

    @Override
    public void uploadBannerSuccess(String result) {
        pbUploadBanner.setVisibility(View.GONE);
        RemindUtils.instance.showMessage(act, R.string.sl_update_live_info_banner_success);
        // result is the uploaded banner's id; it is turned into a download URL for the preview and
        // then stored on the broadcast.
        ImageLoader.getInstance().displayImage(CsManager.getDownCsUrlByRangeDen(result), ivEditBanner);
        if(act instanceof IPushMainWorker){
            Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
            // Writing the new banner id onto the broadcast and syncing it keeps the activity's
            // copy in step, so a later start or edit sees the new banner.
            broadcast.setBanner_id(result);
            ((IPushMainWorker) act).synchronizeBroadcast(broadcast);
        }
    }

    @Override
    public void uploadBannerFail() {
        // Hides the progress bar again so a failed upload does not leave it showing.
        pbUploadBanner.setVisibility(View.GONE);
        RemindUtils.instance.showMessage(act, R.string.sl_update_live_info_banner_fail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending status query so its callbacks do not run against a destroyed fragment.
        if (querySubscription != null){
            querySubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {//退出
            // Calls the three main-worker methods in this order; with no worker attached the press
            // does nothing.
            if (iPushMainWorker != null){
                iPushMainWorker.iInteractionCallMainTakeOverPush();
                iPushMainWorker.iOnlyFinishActivity();
                iPushMainWorker.iDisplayCallPushIsEnd();
            }
        } else if (i == R.id.iv_edit_info) {
            if(act instanceof IPushMainWorker){
                Broadcast broadcast = ((IPushMainWorker)act).getBroadcast();
                // 10236 is the request code the activity's result handler has to match to receive
                // the edited info.
                EditLiveInfoActivity.startThisActivityForResult(act, broadcast, 10236);
            }

        } else if (i == R.id.btn_start_live) {//开始直播
            // The analytics event is sent before the activity check, so it is recorded even when
            // no start follows.
            VLCEventDao.onEvent("vlpc_live_living", "开始直播");

            if (!(act instanceof IPushMainWorker)){
                return;
            }
            Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
            Observable<Broadcast> observable = null;
            // Quick broadcasts (ifQuick 1) are fetched with QuickBroadcastDao; others are fetched
            // by bid, e.g. bid 42 becomes the query argument "42".
            if (broadcast.getIfQuick() == 1){
                observable = new QuickBroadcastDao().getObservable(null);
            }else {
                observable = new GetBroadcastInfoDao(String.valueOf(broadcast.getBid())).getObservable(null);
            }

            // Every press drops any earlier query before starting a new one, and stores the
            // latest subscription for onDestroy.
            if (querySubscription != null){
                querySubscription.unsubscribe();
            }
            querySubscription = observable.flatMap(queryLiveStateObservable())
                    .subscribe(new Action1<Broadcast>() {
                        @Override
                        public void call(Broadcast broadcast) {
                            // The fresh broadcast is synced to the activity before any decision,
                            // so the activity's copy is updated even when nothing starts.
                            iPushMainWorker.synchronizeBroadcast(broadcast);
                            // Status 1 means a live session already exists; the action then
                            // follows plat: PC or iOS asks to force-open, Android starts directly,
                            // platform takeover only shows a toast, and any other plat value does
                            // nothing.
                            if (broadcast.getBroadcast_status() == 1){
                                if (broadcast.getPlat() == 0){//PC在直播
                                    showForceOpenDialog("PC");
                                } else if (broadcast.getPlat() == 1){//IOS在直播
                                    showForceOpenDialog("IOS");
                                } else if (broadcast.getPlat() == 2){//Android
                                    if (!isCanPush){//遵循使能开关规则
                                        return;
                                    }
                                    if (iPushMainWorker != null) {
                                        // Starts with argument 0, while the force-open
                                        // confirmation passes 1.
                                        iPushMainWorker.iPrepareCallMainStartLive(0);
                                    }
                                } else if (broadcast.getPlat() == 3) {//平台接管中
                                    Toast.makeText(act,
                                            R.string.sl_push_takeover_by_plat_manage,
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {//直播未进行
                                // With no live session the start still respects isCanPush; when it
                                // is false the press ends silently.
                                if (!isCanPush){//遵循使能开关规则
                                    return;
                                }

                                if (iPushMainWorker != null) {
                                    iPushMainWorker.iPrepareCallMainStartLive(0);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // The error is logged and its message shown; nothing starts.
                            Logger.e("EnterpriseLivePrepareFragment", "btn_start_live onClick error:" + throwable.getMessage());
                            Toast.makeText(act, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            super.onClick(v);
        }
    }

    private void showForceOpenDialog(String pushDevice) {
        // The device label, "PC" or "IOS", is inserted into the localized confirmation text.
        String content = String.format(getResources().getString(R.string.sl_push_force_open_push),
                pushDevice);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(act)
                .negativeColorRes(R.color.color14)
                .positiveColorRes(R.color.color14);

        builder.content(content)
                .negativeText(R.string.live_push_common_cancel)
                .positiveText(R.string.live_push_common_sure)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //遵循使能开关规则
                        if (!isCanPush){
                            return;
                        }

                        if (iPushMainWorker != null){
                            iPushMainWorker.iPrepareCallMainStartLive(1);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                });
        MaterialDialog dialog = builder.build();
        // setCancelable(false) blocks back presses and outside taps, so only the two buttons close
        // the dialog.
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

}
