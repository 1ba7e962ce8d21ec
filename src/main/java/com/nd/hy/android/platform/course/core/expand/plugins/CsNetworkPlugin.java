/*
 * Holds back opening or downloading a course resource on a mobile connection until the user
 * answers a prompt. The action goes through at once if configuration already allows non-Wi-Fi
 * study, the user continued earlier in this app session, or the resource is already downloaded.
 * Otherwise onBeforeResourceAction saves the action and resource and shows the plugin view.
 * onClick then replays the saved action through the event bus and hides the view. onCreated must
 * run before any tap, since it binds the checkbox and button listeners.
 */
package com.nd.hy.android.platform.course.core.expand.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;

public class CsNetworkPlugin extends AbsCsPlugin implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private CheckBox                    mCbAllowMobileNetwork;
    private Button                      mBtnContinue;
    private Button                      mBtnCancel;

    private OnResourceListener.Action   mAction;
    private PlatformResource            mPlatformResource;
    /**
     * Set once the user taps continue, which stops further prompts until onAppDestroy clears it.
     */
    private boolean                     mAllowNonWifi        = false;
    /**
     * Mirrors the checkbox and is copied into the configuration only on continue, so cancelling
     * leaves the configuration unchanged.
     */
    private boolean                     mAllowNonWifiAlways  = false;

    public CsNetworkPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        // Without a context the network cannot be checked, so the action is let through.
        if (getContext() == null) {
            return true;
        }

        NetworkType ntwType = NetworkUtil.getConnectivityStatus(getContext());
        // CLOSE is never held back. Example: OPEN on mobile, with no configuration permission, no
        // earlier continue and no completed download, saves the action and returns false instead
        // of true.
        if (action != Action.CLOSE && ntwType == NetworkType.TypeMobile &&
                !getConfiguration().isEnableStudyOnNonWifi() && !mAllowNonWifi && !isResourceDownloaded(resource)) {
            mPlatformResource = resource;
            mAction = action;
            show(true);
            return false;
        }
        return true;
    }

    private boolean isResourceDownloaded(PlatformResource resource) {
        // Looks the download up by type and uuid; a task that exists but has not completed counts
        // as not downloaded.
        DownloadTask task = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
        return task != null && task.isCompleted();

    }

    @Override
    public void onCreated() {
        super.onCreated();
        mCbAllowMobileNetwork = findViewById(R.id.cb_allowed_mobile);
        mBtnContinue = findViewById(R.id.btn_confirm);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mCbAllowMobileNetwork.setOnCheckedChangeListener(this);
        mBtnContinue.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mAllowNonWifiAlways = b;
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnContinue) {
            mAllowNonWifi = true;
            // The checkbox choice is written even when unchecked, so continuing with it cleared
            // sets non-Wi-Fi study to false in the configuration.
            getConfiguration().setEnableStudyOnNonWifi(mAllowNonWifiAlways);
            // Saved actions other than OPEN and DOWNLOAD are not replayed; continuing only marks
            // the session as allowed.
            if (mAction == Action.OPEN) {
                openPlatformResource(mPlatformResource);
            } else if (mAction == Action.DOWNLOAD) {
                downloadPlatformResource(mPlatformResource);
            }
        }
        // Runs for both buttons, so cancel just hides the view and the saved action is never
        // replayed.
        hide();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Clearing the session flag means the next app session prompts again unless the
        // configuration allows non-Wi-Fi study.
        mAllowNonWifi = false;
        mAction = null;
    }

    @Override
    public void onBackPressed() {
        // Replaces the base behaviour, which would also finish the expander; here back only hides
        // the prompt.
        hide();
    }

}
