/*
 * Shows an update prompt over an activity for a newer version, with a title and description taken
 * from the version info, and drives the dialog's views through each update state. Button clicks go
 * to a presenter (IPresenterImp) built in initData with this dialog as its view. State and
 * progress reports come back through updateUIState, updateProgress and update3GTip, which toggle
 * the retry, non-force, progress and tip views. The constructor's call order matters: initData
 * supplies the presenter and activity, initView needs the inflated layout, and custom styling
 * needs both. onStop drops the view references and calls the presenter's onDestroy; later state
 * updates are then ignored by the null guard in updateUIStateOnUiThread.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.Constant.UpdateState;
import com.nd.apf.update.R;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

class UpdateDialog extends Dialog implements View.OnClickListener, IUIObserver, IView {
    private static final String TAG = UpdateDialog.class.getSimpleName();
    /**
     * Set as the progress bar's maximum in initView; the percentage text in updateProgress is
     * capped at the literal 100, not at this constant.
     */
    public static final int PROGRESS_MAX_COUNT = 100;
    /**
     * Width in dp, converted to pixels by setWidth after the layout is set.
     */
    private static int UPDATE_DIALOG_WIDTH_DP = 305;
    private Activity mActivity;
    private View mUnforceUpdateLayout;
    private View mRetryLayout;
    private Button mBtnRetry;
    private Button mBtnUpdate;
    private Button mBtnCancel;
    private Button mBtnForceCancel;
    private TextView mTVContent;
    private TextView mTVTitle;
    private DownloadProgressBar mProgressBar;
    private TextView mTVProgress;
    private IPresenter mPresenter;
    /**
     * Not used by the dialog itself; it is passed unchanged to the presenter's cancel when the
     * user declines.
     */
    private int mDontRemindUpdateInterval;
    /**
     * Passed unchanged to the presenter's beginUpdate on each update or retry click.
     */
    private boolean mDownInNotWifi;
    private IVersionInfo mVersionInfo;
    private TextView mTV3GTip;
    private TextView mTVDownloadFailedTip;
    private TextView mTVDownloadingTip;
    private LinearLayout mLlBg;
    private View mTipDevider;

    public UpdateDialog(Activity activity, IVersionInfo versionInfo, int dontRemindUpdateInterval, boolean downInNotWifi) {
        super(activity);
        // Must run first: initPresenter, setCustomUI and setWidth all read mPresenter or
        // mActivity, which are set here.
        initData(activity, versionInfo, dontRemindUpdateInterval, downInNotWifi);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_common_update_download_dialog);
        setCanceledOnTouchOutside(false);
        // findViewById only works after setContentView has inflated the layout, so view lookup
        // comes after it.
        initView();
        initPresenter();
        // Builder styling runs after the views are found. The setTitle and setContent calls below
        // then overwrite any builder title and content text.
        setCustomUI();
        setWidth();
        // Falls back to a title without the version name; when a non-empty version name exists, it
        // is formatted into the other string resource.
        String contentTitle = mActivity.getString(R.string.new_common_update_download_content_without_name);
        if (mVersionInfo != null && !TextUtils.isEmpty(mVersionInfo.getVersionName())) {
            contentTitle = mActivity.getString(R.string.new_common_update_download_content,
                    mVersionInfo.getVersionName());
        }
        String content = "";
        if (mVersionInfo != null && !TextUtils.isEmpty(mVersionInfo.getVersionDescribe())) {
            content = mVersionInfo.getVersionDescribe();
        }
        setTitle(contentTitle);
        setContent(content);

        // The initial state chooses the layout: force mode shows the retry layout relabelled
        // "update now", and non-force mode shows the update and cancel buttons.
        if (mVersionInfo.isForceUpdate()) {
            updateUIStatus(UpdateState.CHECK_UPDATE_FORCE_UPDATE);
        } else {
            updateUIStatus(UpdateState.CHECK_UPDATE_UNFORCE_UPDATE);
        }
        // Records the offered version code under ".LATEST_VERSION_CODE" in the private
        // "sp_apf_update" preferences each time the dialog is built; apply() writes
        // asynchronously.
        SharedPreferences preferences = mActivity.getSharedPreferences("sp_apf_update",
                Context.MODE_PRIVATE);
        if (null != preferences) {
            preferences.edit().putString(".LATEST_VERSION_CODE", mVersionInfo.getVersionCode()).apply();
        }
    }

    /**
     * Only the width is changed; the window keeps its other layout attributes. Nothing happens
     * when the dialog has no window.
     */
    private void setWidth() {
        if (null != getWindow()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = CommonTools.dipToPx(mActivity, UPDATE_DIALOG_WIDTH_DP);
            getWindow().setAttributes(attributes);
        }
    }


    @Override
    protected void onStop() {
        // Clearing the movement method before dropping the reference detaches the scrolling
        // behaviour from the view.
        if (mTVContent != null) {
            mTVContent.setMovementMethod(null);
            mTVContent = null;
        }
        mUnforceUpdateLayout = null;
        mRetryLayout = null;
        mBtnRetry = null;
        mProgressBar = null;
        mTVTitle = null;
        mTVDownloadFailedTip = null;
        mTVDownloadingTip = null;
        mTV3GTip = null;
        mTipDevider = null;
        mTVProgress = null;
        mLlBg = null;
        mBtnUpdate = null;
        mBtnCancel = null;
        mBtnForceCancel = null;
        // The presenter is destroyed before mVersionInfo is cleared, so it still runs while the
        // dialog's data is intact.
        mPresenter.onDestroy(mActivity);
        mVersionInfo = null;
        super.onStop();
    }

    private void initData(Activity activity, IVersionInfo versionInfo, int dontRemindUpdateInterval, boolean downInNotWifi) {
        mActivity = activity;
        mVersionInfo = versionInfo;
        mDontRemindUpdateInterval = dontRemindUpdateInterval;
        mDownInNotWifi = downInNotWifi;
        // The presenter gets the same version info and this dialog as its view, and is then reused
        // for every button action.
        mPresenter = new IPresenterImp(versionInfo, this);
    }


    private void initView() {
        mLlBg = (LinearLayout) findViewById(R.id.ll_bg);
        mUnforceUpdateLayout = findViewById(R.id.unforce_func_layout);
        mRetryLayout = findViewById(R.id.retry_layout);
        mProgressBar = (DownloadProgressBar) findViewById(R.id.update_progress);
        mProgressBar.setMaxCount(PROGRESS_MAX_COUNT);
        mTVTitle = (TextView) findViewById(R.id.txt_title);
        mTVContent = ((TextView) findViewById(R.id.txt_content));
        // Lets a long version description scroll inside its TextView instead of growing the
        // dialog.
        mTVContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTVProgress = ((TextView) findViewById(R.id.txt_progress));
        mTV3GTip = ((TextView) findViewById(R.id.txt_3g_network_tip));
        mTipDevider = findViewById(R.id.tip_devider);
        mTVDownloadFailedTip = (TextView) findViewById(R.id.txt_download_failed_tip);
        mTVDownloadingTip = (TextView) findViewById(R.id.txt_downloading_tip);
        mBtnRetry = (Button) findViewById(R.id.btn_retry);
        mBtnUpdate = (Button) findViewById(R.id.btn_update);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnForceCancel = (Button) findViewById(R.id.btn_force_cancel);
        // All four buttons share the onClick below, which dispatches on the view id.
        mBtnUpdate.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
        mBtnForceCancel.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * Passes the activity and this dialog to the presenter, then asks it to refresh the
     * paid-network tip. The dialog's own update3GTip sets that tip's text and visibility.
     */
    private void initPresenter() {
        if (mPresenter != null) {
            mPresenter.initBroadCast(mActivity, this);
            mPresenter.update3GTip(mActivity);
        }

    }

    /**
     * A null builder leaves the layout's defaults. Each helper below skips its own "unset" value,
     * so the builder can override only some attributes.
     */
    private void setCustomUI() {
        IUpdateDlgCustomBuilt builder = mPresenter.getUpdateDlgCustomBuilt();
        if (builder == null) {
            return;
        }
        setBg(mLlBg, builder.getDlgBgDrawableResId());
        setBg(mBtnCancel, builder.getBtnCancleBg());
        setTextColor(mBtnCancel, builder.getBtnCancleTextColor());
        setTextSize(mBtnCancel, builder.getBtnCancleTextSize());
        setBg(mBtnForceCancel, builder.getBtnExitBg());
        setTextColor(mBtnForceCancel, builder.getBtnExitTextColor());
        setTextSize(mBtnForceCancel, builder.getBtnExitTextSize());
        setBg(mBtnRetry, builder.getBtnRetryBgDrawableResId());
        setTextColor(mBtnRetry, builder.getBtnRetryTextColor());
        setTextSize(mBtnRetry, builder.getBtnRetryTextSize());
        setBg(mBtnUpdate, builder.getBtnUpdateBgDrawableResId());
        setTextColor(mBtnUpdate, builder.getBtnUpdateTextColor());
        setTextSize(mBtnUpdate, builder.getBtnUpdateTextSize());
        setText(mTVContent, builder.getContentText());
        setTextColor(mTVContent, builder.getContentTextColor());
        setTextSize(mTVContent, builder.getContentTextSize());
        setText(mTVDownloadFailedTip, builder.getDownFailTipText());
        setTextColor(mTVDownloadFailedTip, builder.getDownFailTextColor());
        setTextSize(mTVDownloadFailedTip, builder.getDownFailTextSize());
        setText(mTVDownloadingTip, builder.getDownloadingTipText());
        setTextColor(mTVDownloadingTip, builder.getDownloadingTextColor());
        setTextSize(mTVDownloadingTip, builder.getDownloadingTextSize());
        setText(mTV3GTip, builder.getPaidNetworkTipText());
        setTextSize(mTV3GTip, builder.getPaidNetworkTipTextSize());
        setTextColor(mTV3GTip, builder.getPaidNetworkTipTextColor());
        setText(mTVTitle, builder.getTitleText());
        setTextColor(mTVTitle, builder.getTitleTextColor());
        setTextSize(mTVTitle, builder.getTitleTextSize());
    }

    /**
     * Sizes of zero or less count as unset and leave the layout size.
     */
    private void setTextSize(TextView view, float textSize) {
        if (view != null && textSize > 0) {
            view.setTextSize(textSize);
        }
    }

    /**
     * A null text leaves the current text unchanged; an empty string would still replace it.
     */
    public void setText(TextView view, CharSequence text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    /**
     * Integer.MAX_VALUE is the only value treated as unset. Any other int is applied, including 0
     * (transparent) and opaque ARGB colors such as 0xFF000000, which are negative ints.
     */
    private void setTextColor(TextView view, int textColor) {
        if (view != null && textColor < Integer.MAX_VALUE) {
            view.setTextColor(textColor);
        }
    }

    /**
     * Resource ids of zero or less are skipped.
     */
    private void setBg(View view, int resId) {
        if (view != null && resId > 0) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * An empty tip keeps the existing text, but the visibility is always applied. The divider is
     * recomputed because it depends on this tip.
     */
    @Override
    public void update3GTip(String tip, int visibility) {
        if (!TextUtils.isEmpty(tip)) {
            setText(mTV3GTip, tip);
        }
        mTV3GTip.setVisibility(visibility);
        tipDeviderUpdate();
    }


    private void setTitle(String title) {
        mTVTitle.setText(title);
    }

    /**
     * An empty description hides the view (GONE), so it takes no space instead of leaving a blank
     * area.
     */
    private void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            mTVContent.setVisibility(View.GONE);
        } else {
            mTVContent.setVisibility(View.VISIBLE);
            mTVContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update) {
            beginUpdate(false);
        } else if (id == R.id.btn_retry) {
            // The retry button is also the "update now" button in force mode, so a forced update
            // starts here with forceUpdate true.
            beginUpdate(true);
        } else if (id == R.id.btn_cancel) {
            cancelUpdate();
        } else if (id == R.id.btn_force_cancel) {
            exitApplication();
        }
    }

    /**
     * Removes the interrupt-page data before the presenter cancels, passing the don't-remind
     * interval.
     */
    private void cancelUpdate() {
        UpdateControl.instance().removeInterruptPageData(mActivity);
        mPresenter.cancel(mActivity, mDontRemindUpdateInterval);
    }

    private void beginUpdate(boolean forceUpdate) {
        UpdateControl.instance().removeInterruptPageData(mActivity);
        // The patch flag is read from UpdateControl at click time, not when the dialog was built,
        // and logged with the other flags.
        boolean isPatchUpdate = UpdateControl.instance().isPatchUpdate();
        Logger.i(TAG, "beginUpdate : forceUpdate = " + forceUpdate + ", mDownInNotWifi = " + mDownInNotWifi + ", isPatchUpdate = " + isPatchUpdate);
        mPresenter.beginUpdate(mActivity, forceUpdate, mDownInNotWifi, isPatchUpdate);
    }


    private void exitApplication() {
        mPresenter.exitApplication(mActivity);
    }

    /**
     * Only force mode shows progress; in non-force mode the dialog was already dismissed at
     * DOWNLOAD_BEGIN. Each call runs resetView and then shows the progress views again.
     */
    @Override
    public void updateProgress(int progress) {
        if (mVersionInfo.isForceUpdate()) {
            resetView();
            if (mProgressBar != null && mTVProgress != null) {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (mTVProgress.getVisibility() != View.VISIBLE) {
                    mTVProgress.setVisibility(View.VISIBLE);
                }
                mProgressBar.setCurrentCount(progress);
                // The bar gets the raw value, but the text is capped: a progress of 130 displays
                // "100%". Values below zero are not capped.
                int localProgress = progress > 100 ? 100 : progress;
                mTVProgress.setText(String.valueOf(localProgress) + "%");
            }
            // When resetView ran, it has just hidden this tip, so the tip is shown again and its
            // text is reset on every call.
            if (mTVDownloadingTip.getVisibility() != View.VISIBLE) {
                mTVDownloadingTip.setVisibility(View.VISIBLE);
                mTVDownloadingTip.setText(mActivity.getString(R.string.new_common_update_downloading));
            }
        }
    }

    /**
     * Presenter callbacks may arrive off the main thread. They run inline when already on the UI
     * thread and are posted otherwise, because views may only be touched on the UI thread.
     */
    @Override
    public void updateUIState(final UpdateState state, final Map<String, Object> extras) {
        if (CommonTools.isOnUiThread()) {
            updateUIStateOnUiThread(state, extras);
        } else {
            CommonTools.runOnUiThread(new Runnable() {
                public void run() {
                    updateUIStateOnUiThread(state, extras);
                }
            });
        }
    }

    private void updateUIStateOnUiThread(UpdateState state, Map<String, Object> extras) {
        // Once onStop has nulled these fields, late callbacks return here instead of touching
        // views.
        if (mRetryLayout == null || mProgressBar == null || mTVProgress == null || mVersionInfo == null) {
            return;
        }
        // In non-force mode, starting the download closes the dialog and finishes the hosting
        // activity. Dismissing leads to onStop, so later states hit the guard above.
        if (!mVersionInfo.isForceUpdate() && state == UpdateState.DOWNLOAD_BEGIN) {
            Logger.i(TAG, "DownStatus -- DOWNLOADING ,default update , should finish DownloadActivity");
            dismiss();
            mActivity.finish();
            return;
        }
        switch (state) {
            case CHECK_UPDATE_FORCE_UPDATE:
                resetView();
                // The force layout reuses the retry layout, with its button relabelled "update
                // now".
                mRetryLayout.setVisibility(View.VISIBLE);
                mBtnRetry.setText(mActivity.getString(R.string.new_common_update_update_now));
                break;
            case CHECK_UPDATE_UNFORCE_UPDATE:
                resetView();
                mUnforceUpdateLayout.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD_BEGIN:
                if (mVersionInfo.isForceUpdate()) {
                    resetView();
                    mTVProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTVDownloadingTip.setVisibility(View.VISIBLE);
                    mTVDownloadingTip.setText(mActivity.getString(R.string.new_common_update_downloading));
                }
                break;
            case DOWNLOADING:
                if (mVersionInfo.isForceUpdate()) {
                    if (mTVDownloadingTip.getVisibility() != View.VISIBLE) {
                        mTVDownloadingTip.setVisibility(View.VISIBLE);
                        mTVDownloadingTip.setText(mActivity.getString(R.string.new_common_update_downloading));
                    }
                }
                break;
            case DOWNLOAD_AUTO_PAUSE:
                // Unlike the failure cases, there is no resetView here, so the progress views stay
                // visible next to the retry button.
                mRetryLayout.setVisibility(View.VISIBLE);
                mBtnRetry.setText(mActivity.getString(R.string.new_common_update_retry));
                break;
            case DOWNLOAD_FAILED:
                resetView();
                mRetryLayout.setVisibility(View.VISIBLE);
                mTVDownloadFailedTip.setVisibility(View.VISIBLE);
                // The flag is read through toString and Boolean.valueOf, so both a Boolean and a
                // string work, and "TRUE" also counts as true. A missing key or any other value
                // gives false.
                String isPatchUpdateStr = extras.get(".KEY_IS_PATCH") != null ? extras.get(".KEY_IS_PATCH").toString() : "false";
                boolean isPatchUpdate = Boolean.valueOf(isPatchUpdateStr);
                if (isPatchUpdate) {
                    mTVDownloadFailedTip.setText(mActivity.getString(R.string.new_common_update_download_patch_failed));
                } else {
                    mTVDownloadFailedTip.setText(mActivity.getString(R.string.new_common_update_download_apk_failed));
                }
                mBtnRetry.setText(mActivity.getString(R.string.new_common_update_retry));
                break;
            case DOWNLOAD_DESTROY:
                dismiss();
                mActivity.finish();
                break;
            case DOWNLOAD_FINISH:
                // Only a Boolean flag is checked. A finished full download in force mode returns
                // to the force layout; a finished patch waits for PATCH_SUCCESS or PATCH_FAIL.
                if (extras.get(".KEY_IS_PATCH") instanceof Boolean) {
                    boolean isPatch = (boolean) extras.get(".KEY_IS_PATCH");
                    if (!isPatch) {
                        if (mVersionInfo.isForceUpdate()) {
                            // This call reaches updateUIState on the UI thread, so it runs at
                            // once, inside the current switch.
                            updateUIStatus(UpdateState.CHECK_UPDATE_FORCE_UPDATE);
                        }
                    }
                }
                break;
            case PATCH_SUCCESS:
                if (mVersionInfo.isForceUpdate()) {
                    updateUIStatus(UpdateState.CHECK_UPDATE_FORCE_UPDATE);
                }
                break;
            case PATCH_FAIL:
                Logger.w(TAG, "合并增量包失败");
                // A failed patch merge reuses the failure layout with its own tip text and a retry
                // button.
                resetView();
                mRetryLayout.setVisibility(View.VISIBLE);
                mTVDownloadFailedTip.setVisibility(View.VISIBLE);
                mTVDownloadFailedTip.setText(mActivity.getString(R.string.new_common_update_merge_patch_failed));
                mBtnRetry.setText(mActivity.getString(R.string.new_common_update_retry));
                break;
            default:
                break;
        }
    }

    /**
     * Passes null extras, so states that read extras are only reached through updateUIState with a
     * map.
     */
    @Override
    public void updateUIStatus(UpdateState status) {
        updateUIState(status, null);
    }

    /**
     * Hides every state-specific view except the paid-network tip, which keeps its own visibility.
     * The guard covers only three views; the others are assumed to be still set.
     */
    private void resetView() {
        if (mRetryLayout == null || mProgressBar == null || mTVProgress == null) {
            return;
        }
        if (mRetryLayout.getVisibility() == View.VISIBLE) {
            mRetryLayout.setVisibility(View.GONE);
        }

        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mTVProgress.getVisibility() == View.VISIBLE) {
            mTVProgress.setVisibility(View.GONE);
        }

        if (mUnforceUpdateLayout.getVisibility() == View.VISIBLE) {
            mUnforceUpdateLayout.setVisibility(View.GONE);
        }

        if (mTVDownloadFailedTip.getVisibility() == View.VISIBLE) {
            mTVDownloadFailedTip.setVisibility(View.GONE);
        }

        if (mTVDownloadingTip.getVisibility() == View.VISIBLE) {
            mTVDownloadingTip.setVisibility(View.GONE);
        }
        tipDeviderUpdate();

    }

    /**
     * The divider is shown only while at least one tip is visible (the paid-network tip or the
     * failure tip), and hidden otherwise.
     */
    private void tipDeviderUpdate() {
        if (mTV3GTip.getVisibility() == View.VISIBLE || mTVDownloadFailedTip.getVisibility() == View.VISIBLE) {
            mTipDevider.setVisibility(View.VISIBLE);
        } else {
            mTipDevider.setVisibility(View.GONE);
        }
    }
}
