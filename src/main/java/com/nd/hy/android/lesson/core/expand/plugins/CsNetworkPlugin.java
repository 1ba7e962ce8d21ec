/*
 * Holds back opening or downloading a resource on a mobile network and shows the plugin's prompt
 * instead. onBeforeResourceAction vetoes the action by returning false and stores the resource and
 * action. onClick then replays the stored action through the event bus if the user continues, and
 * hides the prompt in either case. The checkbox state is written into the shared configuration
 * only when continue is pressed.
 */
package com.nd.hy.android.lesson.core.expand.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;

/**
 * 网络提示插件
 * 
 */
public class CsNetworkPlugin extends AbsCsPlugin implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Set when the user presses continue, so later actions pass without a prompt until
	 * onAppDestroy clears it.
	 */
	private boolean mAllowNonWifi = false;
	/**
	 * Mirrors the checkbox; it is copied into the configuration only on continue, so cancel
	 * discards it.
	 */
	private boolean mAllowNonWifiAlways = false;

	/**
	 * Stored by a vetoed action so that onClick can replay it.
	 */
	private PlatformResource mPlatformResource;
	private OnResourceListener.Action mAction;

	private CheckBox mCbAllowMobileNetwork;
	private Button mBtnContinue;
	private Button mBtnCancel;

	public CsNetworkPlugin(PluginContext pluginContext, PluginEntry entry) {
		super(pluginContext, entry);
	}

	@Override
	public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
		{
			// With no context the network cannot be checked, so the action is allowed.
			if(getContext() == null){
				return true;
			}
		}
		// Example: DOWNLOAD on mobile data, with non-Wi-Fi study off, no earlier continue and no
		// completed task, shows the prompt and returns false; on Wi-Fi, or for CLOSE, it returns
		// true.
		NetworkType networkStatus = NetworkUtil.getConnectivityStatus(getContext());
		// 只在打开时判断,关闭不做处理
		if (action != Action.CLOSE
				&& networkStatus == NetworkType.TypeMobile
				&& !getConfiguration().isEnableStudyOnNonWifi()
				&& !mAllowNonWifi
	            && !isResourceDownloaded(resource)) {
			this.mPlatformResource = resource;
			this.mAction = action;
			show(true);
			return false;
		}
		return true;
	}

    /**
	 * 判断当前资源是否已经下载成功
     * @param resource
     * @return
     */
	private boolean isResourceDownloaded(PlatformResource resource) {
        DownloadTask downloadTask =
                DownloadHelper.getDownloadTask(resource.getType().toString(), resource.getUuid());
	    // A task that exists but is not completed counts as not downloaded, so the prompt still
	    // appears.
	    return downloadTask != null && downloadTask.isCompleted();
    }

	@Override
	public void onCreated() {
		super.onCreated();
		mCbAllowMobileNetwork = findViewById(R.id.cb_allowed_mobile);
		mBtnContinue = findViewById(R.id.btn_confirm);
		mBtnCancel = findViewById(R.id.btn_cancel);

		// findViewById reads the view stored by onBindView; if no view is held, getView returns
		// null.
		mCbAllowMobileNetwork.setOnCheckedChangeListener(this);
		mBtnContinue.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		this.mAllowNonWifiAlways = isChecked;
	}

	@Override
	public void onClick(View view) {
		if (view == mBtnContinue) {
			mAllowNonWifi = true;
			// Checked makes later isEnableStudyOnNonWifi checks pass; unchecked writes false.
			getConfiguration().setEnableStudyOnNonWifi(mAllowNonWifiAlways);
			if (mAction == Action.OPEN) {
				openPlatformResource(this.mPlatformResource);
			}
			else if (mAction == Action.DOWNLOAD) {
				downloadPlatformResource(this.mPlatformResource);
			}
		}
		// Cancel also reaches here and hides the prompt without replaying the action.
		hide();
	}

	@Override
	public void onAppDestroy() {
		// Clears only the session permission; the configuration flag keeps its value.
		mAllowNonWifi = false;
		mAction = null;
		super.onAppDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back only dismisses the prompt instead of finishing the course as the base method does.
		hide();
	}
}
