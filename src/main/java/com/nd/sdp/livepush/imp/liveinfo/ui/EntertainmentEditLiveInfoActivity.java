/*
 * A screen that shows one live broadcast's settings, opened either with a broadcast id or with a
 * serialized Broadcast. An EditLiveDataPresenter built from either one loads the data.
 * initComponent shows a non-cancelable progress dialog and calls refreshUiData. The presenter
 * answers through refreshPageData, which fills the fields and closes the dialog, or through
 * refreshPageDataError, which shows a message and leaves. The screen asks for camera, audio and
 * storage permissions and finishes if any is refused. Pressing home writes the two switches and
 * the speaker back into the Broadcast and returns it as RESULT_OK, but only when the screen was
 * opened with a Broadcast.
 */
package com.nd.sdp.livepush.imp.liveinfo.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.liveinfo.presenter.IEditLiveDataContract;
import com.nd.sdp.livepush.core.liveinfo.presenter.imp.EditLiveDataPresenter;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.PermissionCheckActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class EntertainmentEditLiveInfoActivity extends PermissionCheckActivity implements IEditLiveDataContract.View, View.OnClickListener {

    public final static String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    public static final String INTENT_KEY_FLAG = "INTENT_KEY_FLAG";
    public static final String INTENT_KEY_BID = "INTENT_KEY_BID";

    /**
     * Stays null when the intent has neither extra; onDestroy and initComponent check for that.
     */
    private IEditLiveDataContract.Presenter presenter;

    private EditText etLiveTitle;
    private EditText etLiveSpeaker;
    private EditText etLiveIntroduction;
    private ImageView ivLiveBanner;
    private TextView tvLiveCategory;
    private SwitchCompat scIsPrivate;
    private SwitchCompat scIsReplay;
    private TextView tvMaximumNumber;
    private LinearLayout llMaximumNumber;
    /**
     * Set only on the broadcast path; opened by bid it stays null, and home then finishes without
     * setting a result.
     */
    private Broadcast broadcast;
    /**
     * Created by showUploadDialog and cleared by dismissUploadDialog.
     */
    private ProgressDialog loadingDialog;

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // A bid extra takes precedence over a broadcast extra. If neither is present, presenter
        // stays null, and initComponent closes the screen.
        if (getIntent().hasExtra(EntertainmentEditLiveInfoActivity.INTENT_KEY_BID)){
            // getExtras() cannot be null here because hasExtra just returned true.
            String bid = getIntent().getExtras().getString(EntertainmentEditLiveInfoActivity.INTENT_KEY_BID);
            presenter = new EditLiveDataPresenter(bid, this);
        } else if (getIntent().hasExtra(EntertainmentEditLiveInfoActivity.INTENT_KEY_BROADCAST)) {
            broadcast = (Broadcast) getIntent().getExtras().getSerializable(EntertainmentEditLiveInfoActivity.INTENT_KEY_BROADCAST);
            presenter = new EditLiveDataPresenter(broadcast, this);
        }

        return super.initDataUponLoadXML(savedInstanceState);
    }
    @Override
    public String[] registerPermission() {
        return new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void onPermissionsResult(boolean granted, String permission) {
        if (!granted) {
            if (permission != null) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        // Closing the progress dialog before the window goes away keeps it from outliving the
        // activity, for example after refreshPageDataError leaves while the dialog is still up.
        dismissUploadDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // For example, with the private switch on and replay off, if_guest becomes 1 and
            // if_video 0, and a speaker typed as " host " is stored as "host".
            if (broadcast != null) {
                Intent intent = new Intent();
                broadcast.setIf_guest(scIsPrivate.isChecked() ? 1L : 0L);
                broadcast.setIf_video(scIsReplay.isChecked() ? 1L : 0L);
                broadcast.setPresenter(etLiveSpeaker.getText().toString().trim());
                intent.putExtra(INTENT_KEY_BROADCAST, broadcast);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        // Still delegates after finish, and returns the base class's answer for every item, home
        // included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public int getLayoutResID() {

        return R.layout.sl_mpush_activity_edit_live_info_entertainment;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.sl_my_zone_live_info_edit_setting_more);
        etLiveTitle = (EditText)findViewById(R.id.et_live_title);
        etLiveSpeaker = (EditText)findViewById(R.id.tv_live_speaker);
        etLiveIntroduction = (EditText)findViewById(R.id.et_live_introduction);
        ivLiveBanner = (ImageView)findViewById(R.id.iv_live_banner);
        ivLiveBanner.setOnClickListener(this);
        tvLiveCategory = (TextView)findViewById(R.id.tv_live_category);
        tvLiveCategory.setOnClickListener(this);
        scIsPrivate = (SwitchCompat) findViewById(R.id.sc_is_private);
        scIsReplay = (SwitchCompat) findViewById(R.id.sc_is_replay);
        tvMaximumNumber = (TextView)findViewById(R.id.tv_maximum_number);
        llMaximumNumber = (LinearLayout)findViewById(R.id.ll_maximum_number);
        // The views are looked up first. Without a presenter the screen closes before any dialog
        // is shown or any load starts.
        if (presenter == null) {
            finish();
            return;
        }
        // The dialog must be up before the load because refreshPageData closes it; the error path
        // leaves it to onDestroy.
        showUploadDialog(this);
        presenter.refreshUiData();
    }

    @Override
    public String getThisActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    @Override
    public void refreshPageData(String title, String speaker, String introduction, String bannerUrl, boolean isViewLive, String category, String tvMaximumNumberStr, boolean isScIsPrivateChecked, boolean isScIsPrivateFocusable, boolean isScIsReplayChecked, boolean isScIsreplayFocusable, boolean isUIEditable, long liveId, long tvMaximumNumberVisibility, long ll_maximum_number) {
        etLiveTitle.setText(title);
        etLiveIntroduction.setText(introduction);
        // An empty or null speaker is filled in later with the current user's name from the name
        // cache. A failed lookup is ignored and leaves the field empty.
        if (TextUtils.isEmpty(speaker)) {
            NameCache.instance.getUserNameObservable(String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID())).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    etLiveSpeaker.setText(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        } else {
            etLiveSpeaker.setText(speaker);
        }
        tvLiveCategory.setText(category);
        // With no banner URL nothing is loaded, and the ImageView keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(bannerUrl)) {
            ImageLoader.getInstance().displayImage(bannerUrl,ivLiveBanner,SmartLivePushComConfig.getDefaultLiveOptions(ivLiveBanner.getContext()));
        }
        // A liveId of -1 hides the maximum-number row. Otherwise the string "-1" shows a hint text
        // in place of a number, and any other value is shown as it is.
        if (liveId == -1) {
            llMaximumNumber.setVisibility(View.GONE);
        } else {
            llMaximumNumber.setVisibility(View.VISIBLE);
            if (tvMaximumNumberStr.equals("-1")) {
                tvMaximumNumber.setText(R.string.sl_update_live_info_maximum_number_hint);
            } else {
                tvMaximumNumber.setText(tvMaximumNumberStr);
            }

        }
        // The loaded state is set before the listener is attached, so on the first fill this
        // setChecked cannot open the confirmation dialog.
        scIsPrivate.setChecked(isScIsPrivateChecked);
        scIsPrivate.setFocusable(isScIsPrivateFocusable);
        scIsPrivate.setEnabled(isScIsPrivateFocusable);
        scIsPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked2) {
                // Only switching private viewing on asks for confirmation, and the dialog cannot
                // be dismissed without a choice. Cancel sets the switch back to off, which calls
                // this listener with false and so shows nothing. Confirm sets it to the state it
                // already has, which does not trigger the listener again.
                if (isChecked2) {
                    MaterialDialog confirmationDialog = new MaterialDialog.Builder(buttonView.getContext())
                            .content(R.string.sl_push_if_guest_watch)
                            .positiveText(R.string.live_push_common_sure)
                            .negativeText(R.string.live_push_common_cancel)
                            .positiveColorRes(R.color.color14)
                            .negativeColorRes(R.color.color14)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    scIsPrivate.setChecked(!isChecked2);
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    scIsPrivate.setChecked(isChecked2);
                                }
                            })
                            .build();
                    confirmationDialog.setCancelable(false);
                    confirmationDialog.show();
                }
            }
        });
        scIsReplay.setChecked(isScIsReplayChecked);
        scIsReplay.setFocusable(isScIsreplayFocusable);
        scIsReplay.setEnabled(isScIsreplayFocusable);
        // Runs after the per-switch values above, so a non-editable result disables both switches
        // whatever those values were.
        setUIEditable(isUIEditable);
        dismissUploadDialog();
    }

    @Override
    public void refreshPageDataError(Throwable throwable) {
        RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_edit_load_error);
        // Leaves the screen; the progress dialog still open here is closed in onDestroy.
        onBackPressed();
    }

    @Override
    public void askExit() {

    }

    @Override
    public void directExit() {

    }

    /**
     * Only disables the two switches and shows a notice; the text fields stay editable. A value of
     * true changes nothing, so the switch states from refreshPageData stand.
     */
    private void setUIEditable(boolean isUIEditable) {
        if (!isUIEditable) {
            RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_un_editable);
            scIsPrivate.setFocusable(false);
            scIsPrivate.setEnabled(false);
            scIsReplay.setFocusable(false);
            scIsReplay.setEnabled(false);
        }
    }

    @Override
    public void updateInfoSuccess(Broadcast broadcast, boolean isOimType) {


    }

    @Override
    public void updateInfoFail() {
    }

    public static void startThisActivityForResult(Activity from,Broadcast broadcast, int requestCode) {
        Intent intent = new Intent(from, EntertainmentEditLiveInfoActivity.class);
        // With a null broadcast the intent carries neither a Broadcast nor a bid, so the new
        // screen finishes as soon as it opens.
        if (broadcast != null)
            intent.putExtra(EntertainmentEditLiveInfoActivity.INTENT_KEY_BROADCAST, broadcast);
        // The request code also travels as an extra under INTENT_KEY_FLAG.
        intent.putExtra(INTENT_KEY_FLAG, requestCode);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void remindErrorPassword() {

    }

    @Override
    public void remindNoTitle() {

    }

    @Override
    public void remindNoPresenter() {

    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    public void showUploadDialog(Context activity) {
        // A previous dialog is dismissed only if it is showing; one that is not showing is simply
        // replaced by the new one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle(R.string.sl_live_info_dialog_submitting);
        loadingDialog.show();
    }

    public void dismissUploadDialog() {
        // The field is cleared only when the dialog was showing, so a second call after a
        // dismissal finds null and does nothing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }
}
