/*
 * Drives the screen where an anchor edits a live session's title, category and banner before going
 * live. It works through an inner presenter that loads the page data, exposes a current and an
 * initial broadcast, and reports whether data changed, and through the inherited presenter, which
 * uploads the banner. onViewCreated reads the bid and requests page data, and initPageInfoSuccess
 * fills the views and then signals that init is done. Each click copies the edited title and
 * chosen category into the current broadcast, then decides whether to save, ask before exiting, or
 * start. Upload callbacks unlock the layout and write the banner id into the host activity's
 * broadcast.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveEntertainmentPrepareContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveEntertainmentPreparePresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.liveinfo.ui.ChooseLiveCategoryActivity;
import com.nd.sdp.livepush.imp.liveinfo.ui.EntertainmentEditLiveInfoActivity;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 直播间准备界面
 */
public class EntertainmentLivePrepareFragment extends LivePrepareFragment implements LiveEntertainmentPrepareContract.View,
        View.OnClickListener {

    /**
     * Request code for the category chooser, which onActivityResult matches to read the picked
     * category. The edit-info screen uses the separate literal 10236.
     */
    private final static int REQUEST_CATEGORY = 5555;

    /**
     * Page-specific presenter, created in onViewCreated. It is separate from the inherited
     * presenter field, which performs the banner uploads.
     */
    LiveEntertainmentPrepareContract.Presenter innerPresenter;

    ImageView ivSave;
    TextView tvLiveCategory;
    EditText etTitle;
    TextView tvTitleNum;
    /**
     * Category picked in the chooser, null until a pick arrives. While it is null, clicks leave
     * the broadcast's catalog id unchanged.
     */
    LiveCategory currentCategory = null;

    String bid;
    /**
     * Local path of the cropped banner, set by onBannerSelectedResult and passed to every upload
     * call and to isDataChange; it stays null if no banner was picked.
     */
    String bannerPath;

    /**
     * Pending live-state query from the start button, kept so a later tap or onDestroy can
     * unsubscribe it.
     */
    private Subscription querySubscription;

    /**
     * Only ARG_BID is read back in this class. putLong unboxes slotTime, so a null value throws
     * NullPointerException.
     */
    public static BaseFragment newInstance(String bid, String beginMillis, Long slotTime) {
        BaseFragment instance = new EntertainmentLivePrepareFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_BEGIN_MILLIS", beginMillis);
        args.putLong("ARG_SLOT_TIME", slotTime);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.sl_mpush_fragment_live_prepare_entertainment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bid = getArguments().getString("ARG_BID");

        tvLiveCategory = (TextView) view.findViewById(R.id.tv_live_category);
        tvLiveCategory.setOnClickListener(this);

        tvTitleNum = (TextView) view.findViewById(R.id.tv_title_num);

        etTitle = (EditText) view.findViewById(R.id.et_title);
        etTitle.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of the 256 title characters remain, using the text captured in
                // beforeTextChanged.
                tvTitleNum.setText(
                        (256 - temp.length())  + "");
            }
        });

        ivSave = (ImageView) view.findViewById(R.id.iv_save);
        ivSave.setOnClickListener(this);

        // The presenter is built after every view is bound, because its results arrive in
        // initPageInfoSuccess, which writes into etTitle and tvLiveCategory.
        innerPresenter = new LiveEntertainmentPreparePresenter(this);
        innerPresenter.requestPageData(String.valueOf(bid));
    }

    @Override
    public void initPageInfoSuccess(Broadcast broadcast, List<LiveCategory> liveCategory) {
        // A null broadcast or an empty name yields an empty title.
        etTitle.setText(broadcast == null || TextUtils.isEmpty(broadcast.getName()) ? "" : broadcast.getName());
        // Remaining-character counter; for example, a 10-character name shows 246.
        tvTitleNum.setText((256 - etTitle.getText().toString().length()) + "");
        // Each category whose catalog id equals the broadcast's rewrites the label, so with
        // duplicate ids the last match wins. With no match, the label keeps its layout text.
        for (LiveCategory category : liveCategory) {
            if (broadcast != null && category.getCatalog_id() == broadcast.getCatalog_id()) {
                tvLiveCategory.setText(getString(R.string.sl_push_click_category) + category.getName());
            }
        }

        // With no presenter name on the broadcast, the current user's name is fetched and written
        // into both the current and the initial broadcast. A failed lookup is ignored and leaves
        // the name empty.
        if (broadcast != null && TextUtils.isEmpty(broadcast.getPresenter())) {
            NameCache.instance.getUserNameObservable(String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String presenter) {
                            innerPresenter.getCurrentBroadcast().setPresenter(presenter);
                            innerPresenter.getInitBroadcast().setPresenter(presenter);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

        // Runs at once, without waiting for the name lookup.
        notifyPushInitSuccess();
    }

    @Override
    public void initPageInfoFail(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Back: the edits go into the current broadcast first so isDataChange can see them. A
        // change brings up the save prompt; otherwise the activity finishes.
        if (i == R.id.iv_back) {
            String title = etTitle.getText().toString();
            // An empty title is not written, so clearing the field keeps the old name.
            if (!TextUtils.isEmpty(title)) {
                innerPresenter.getCurrentBroadcast().setName(title);
            }
            if (currentCategory != null) {
                innerPresenter.getCurrentBroadcast().setCatalog_id(currentCategory.getCatalog_id());
            }
            if (innerPresenter.isDataChange(bannerPath)) {
                askExit();
            } else {
                exitActivity();
            }

        } else if (i == R.id.tv_live_category) {
            // The chosen category comes back through onActivityResult under REQUEST_CATEGORY.
            ChooseLiveCategoryActivity.startThisActivityForResult(act, innerPresenter.getLiveCategoryRspEntity(),
                    REQUEST_CATEGORY);

        } else if (i == R.id.iv_save) {
            // Save: the layout stays locked and the progress bar visible until uploadBannerSuccess
            // or uploadBannerFail runs. Title and category go into both copies, so after saving
            // the two agree.
            enableLayout(false);
            pbUploadBanner.setVisibility(View.VISIBLE);
            String title = etTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                innerPresenter.getCurrentBroadcast().setName(title);
                innerPresenter.getInitBroadcast().setName(title);
            }
            if (currentCategory != null) {
                innerPresenter.getCurrentBroadcast().setCatalog_id(currentCategory.getCatalog_id());
                innerPresenter.getInitBroadcast().setCatalog_id(currentCategory.getCatalog_id());
            }
            presenter.uploadBanner(innerPresenter.getCurrentBroadcast(), bannerPath);//上传banner并保存修改

        } else if (i == R.id.iv_edit_info) {
            if (act instanceof IPushMainWorker) {
                Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
                // 10236 is the request code that onActivityResult checks for the edited broadcast.
                EntertainmentEditLiveInfoActivity.startThisActivityForResult(act, broadcast, 10236);
            }

        } else if (i == R.id.btn_start_live) {
            String title = etTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                innerPresenter.getCurrentBroadcast().setName(title);
            }
            if (currentCategory != null) {
                innerPresenter.getCurrentBroadcast().setCatalog_id(currentCategory.getCatalog_id());
            }
            //前端没有改动，不用再去上传。
            if (innerPresenter.getCurrentBroadcast().getBroadcast_status() == 5L ||
                    innerPresenter.isDataChange(bannerPath)) {
                // An upload is made when the status is 5 or the data changed.
                // uploadBannerAndStartLivePush then starts the push once the upload completes.
                enableLayout(false);
                presenter.uploadBannerAndStartLivePush(innerPresenter.getCurrentBroadcast(), bannerPath);
            } else {
                if (iPushMainWorker != null) {
                    // The host activity's broadcast supplies the bid. The server's copy is fetched
                    // and passed through queryLiveStateObservable before the decision is made.
                    Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
                    GetBroadcastInfoDao getBroadcastInfoDao = new GetBroadcastInfoDao(String.valueOf(broadcast.getBid()));
                    // The subscription is kept so onDestroy can unsubscribe, and an earlier query
                    // is dropped first. If the query fails, the error message is shown and nothing
                    // starts.
                    if (querySubscription != null) {
                        querySubscription.unsubscribe();
                    }
                    querySubscription = getBroadcastInfoDao.getObservable(null)
                            .flatMap(queryLiveStateObservable()).subscribe(
                                    new Action1<Broadcast>() {
                                        @Override
                                        public void call(Broadcast broadcastCallback) {
                                            // For status 1, plat 0 and 1 prompt a forced start
                                            // naming PC or IOS, plat 2 starts directly with 0,
                                            // plat 3 only shows a toast, and any other plat does
                                            // nothing. Any other status starts directly.
                                            if (broadcastCallback.getBroadcast_status() == 1L) {// 后台返回状态直播中
                                                if (broadcastCallback.getPlat() == 0L) {
                                                    showForceOpenDialog("PC");
                                                } else if (broadcastCallback.getPlat() == 1L) {
                                                    showForceOpenDialog("IOS");
                                                } else if (broadcastCallback.getPlat() == 2L) {
                                                    // isCanPush gates both direct start branches in this
                                                    // callback; when it is false, the tap does nothing.
                                                    if (!isCanPush) return;
                                                    if (iPushMainWorker != null) {
                                                        iPushMainWorker.iPrepareCallMainStartLive(0);
                                                    }
                                                } else if (broadcastCallback.getPlat() == 3L) {
                                                    Toast.makeText(act, R.string.sl_push_takeover_by_plat_manage, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                if (!isCanPush) return;
                                                if (iPushMainWorker != null) {
                                                    iPushMainWorker.iPrepareCallMainStartLive(0);
                                                }
                                            }
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Toast.makeText(act, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                }
            }
        } else {
            super.onClick(v);
        }
    }


    /**
     * 后端返回状态直播中，弹出强制开播页面
     */
    private void showForceOpenDialog(String platStr)
    {
        // platStr fills the format placeholder in the string resource.
        String str = String.format(getResources().getString(R.string.sl_push_force_open_push), platStr);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(act).negativeColorRes(R.color.color14).positiveColorRes(R.color.color14);
        MaterialDialog dialog
                = builder.content(str)
                .negativeText(R.string.live_push_common_cancel)
                .positiveText(R.string.live_push_common_sure)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (!isCanPush) return;
                        if (iPushMainWorker != null) {
                            // Passes 1, unlike the 0 passed by the direct start paths.
                            iPushMainWorker.iPrepareCallMainStartLive(1);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build();

        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        // If show throws, the exception is swallowed and no dialog appears.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void uploadBannerSuccess(String bannerId) {
        enableLayout(true);
        pbUploadBanner.setVisibility(View.GONE);

        // The banner is loaded from its content-service URL. Its id is written into the host's
        // broadcast and synchronized before this screen finishes.
        ImageLoader.getInstance().displayImage(CsManager.getDownCsUrlByRangeDen(bannerId), ivEditBanner);
        if (act instanceof IPushMainWorker) {
            Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
            broadcast.setBanner_id(bannerId);
            ((IPushMainWorker) act).synchronizeBroadcast(broadcast);
        }

        RemindUtils.instance.showMessage(act, R.string.sl_update_live_session_info_success);//修改成功
        exitActivity();
    }

    @Override
    public void uploadBannerFail() {
        // The layout is unlocked and the screen stays open, so the user can try again.
        enableLayout(true);
        pbUploadBanner.setVisibility(View.GONE);
        RemindUtils.instance.showMessage(act, R.string.sl_update_live_info_fail);//修改失败
    }


    @Override
    public void uploadBannerAndStartLivePush(String bannerId) {
        // The banner is synced to the host as after saving, but the host is then told to start
        // with 0 instead of the screen exiting.
        enableLayout(true);
        pbUploadBanner.setVisibility(View.GONE);

        ImageLoader.getInstance().displayImage(CsManager.getDownCsUrlByRangeDen(bannerId), ivEditBanner);
        if (act instanceof IPushMainWorker) {
            Broadcast broadcast = ((IPushMainWorker) act).getBroadcast();
            broadcast.setBanner_id(bannerId);
            ((IPushMainWorker) act).synchronizeBroadcast(broadcast);
        }

        // 主界面开始开播
        if (iPushMainWorker != null) {
            iPushMainWorker.iPrepareCallMainStartLive(0);
        }
    }

    @Override
    public void uploadBannerAndExit(String bannerId) {
        // Reached from the save button of askExit; the banner id is not applied here.
        exitActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent is ignored for every request code, including codes the base
        // class would handle.
        if (data == null) return;

        if (requestCode == REQUEST_CATEGORY) {
            LiveCategory result = ChooseLiveCategoryActivity.getLiveCategory(data);
            if (result != null) {
                currentCategory = result;
                tvLiveCategory.setText(getString(R.string.sl_push_click_category) + currentCategory.getName());
            }

        } else if (requestCode == 10236) {
            //编辑成功
            if (data.hasExtra("INTENT_KEY_BROADCAST")) {
                // Only the video and guest flags are copied from the edited broadcast into the
                // current one.
                Broadcast broadcast = (Broadcast) data.getSerializableExtra("INTENT_KEY_BROADCAST");
                innerPresenter.getCurrentBroadcast().setIf_video(broadcast.getIf_video());
                innerPresenter.getCurrentBroadcast().setIf_guest(broadcast.getIf_guest());
            }
        } else {
            // Other request codes go to the base class, and then the progress bar is hidden.
            super.onActivityResult(requestCode, resultCode, data);

            pbUploadBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerSelectedResult(Intent data) {
        bannerPath = PhotoPickerManger.getCropResultFromActivityResult(data).getCropPath();
        pbUploadBanner.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage("file://" + bannerPath, ivEditBanner);
    }

    /**
     * Locks or unlocks all interactive views together, so no second action can begin while an
     * upload runs. Several of these views come from the base fragment.
     */
    private void enableLayout(boolean enable) {
        setViewEnable(ivEditBanner, enable);
        setViewEnable(tvLiveCategory, enable);
        setViewEnable(etTitle, enable);
        setViewEnable(ivSave, enable);
        setViewEnable(btnStartLive, enable);
        setViewEnable(ivBack, enable);
        setViewEnable(ivSwitchCamera, enable);
        setViewEnable(ivEditInfo, enable);
    }

    private MaterialDialog saveAskDialog;

    public void dismissSaveAskDialog() {
        if (saveAskDialog != null
                && saveAskDialog.isShowing()) {
            saveAskDialog.dismiss();
        }
    }

    public void askExit() {
        // A prompt that is still showing is dismissed before a new one is built, so at most one is
        // open.
        if (saveAskDialog != null
                && saveAskDialog.isShowing()) {
            saveAskDialog.dismiss();
        }
        MaterialDialog.Builder builder = PushMainDialogBuilder.getDefaultBuild(getActivity());
        saveAskDialog = builder.title(R.string.sl_push_dialog_exit_without_save)
                .negativeColorRes(R.color.color14)
                .negativeText(R.string.live_push_common_cancel)
                .positiveColorRes(R.color.color14)
                .positiveText(R.string.live_push_common_save)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Save: title and category are copied into the current broadcast and
                        // uploaded, and uploadBannerAndExit then finishes the activity.
                        pbUploadBanner.setVisibility(View.VISIBLE);

                        String title = etTitle.getText().toString();
                        if (!TextUtils.isEmpty(title)) {
                            innerPresenter.getCurrentBroadcast().setName(title);
                        }
                        if (currentCategory != null) {
                            innerPresenter.getCurrentBroadcast().setCatalog_id(currentCategory.getCatalog_id());
                        }
                        presenter.uploadBannerAndExit(innerPresenter.getCurrentBroadcast(), bannerPath);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Discard: the dialog closes and the activity finishes without saving.
                        super.onNegative(dialog);
                        dialog.dismiss();
                        exitActivity();
                    }
                }).build();

        saveAskDialog.show();
    }

    private void exitActivity() {
        // getActivity() returns null once the fragment is detached, so late callbacks finish
        // nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing keeps a pending live-state query from reaching this fragment after
        // destroy, and the inner presenter gets its own cleanup.
        super.onDestroy();
        if (querySubscription != null) {
            querySubscription.unsubscribe();
        }
        if (innerPresenter != null) {
            innerPresenter.destroy();
        }
    }

}
