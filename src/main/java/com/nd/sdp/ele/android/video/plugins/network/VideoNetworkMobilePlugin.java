package com.nd.sdp.ele.android.video.plugins.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.config.ExtraConfig;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;

/**
 * 在移动网络下开始播放、或切到移动网络时暂停在线视频并提示: 继续播放(之后不再提示)或退出.
 * 网络变化由系统的连接广播得知.
 */
public class VideoNetworkMobilePlugin extends VideoPlugin implements View.OnClickListener {

    private Button mBtnCancel;
    private Button mBtnContinue;
    private NetworkType mNetworkType;
    private boolean mContinued;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkType networkType = NetworkUtil.getConnectivityStatus(context);
            // The sticky broadcast on register repeats the current state; only a real change
            // counts.
            if (networkType != mNetworkType) {
                mNetworkType = networkType;
                onChange(networkType);
            }
        }
    };

    public VideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCancel = (Button) findViewById(R.id.btn_cancel_play);
        mBtnContinue = (Button) findViewById(R.id.btn_continue_play);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }
        if (mBtnContinue != null) {
            mBtnContinue.setOnClickListener(this);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        mNetworkType = NetworkUtil.getConnectivityStatus(getContext());
        getContext().registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        try {
            getContext().unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册
        }
    }

    /**
     * 移动网络下开始播放(还没选过继续播放)时同网络变到移动网络
     */
    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        if (!mContinued && mNetworkType == NetworkType.TypeMobile) {
            onChange(mNetworkType);
        }
    }

    /**
     * 网络变化: 移动网络下播放在线视频时暂停并提示, 其他网络收起提示
     */
    public void onChange(NetworkType networkType) {
        if (networkType == NetworkType.TypeMobile) {
            if (mContinued || getVideo() == null || getVideo().isLocal() || !ExtraConfig.get(getAppId()).isMobileNetTip()) {
                return;
            }
            pause();
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onClick(View view) {
        hide();
        if (view == mBtnCancel) {
            if (isFullScreen()) {
                setFullScreen(false);
            }
            getVideoPlayer().finish();
        } else {
            mContinued = true;
            play();
        }
    }
}
