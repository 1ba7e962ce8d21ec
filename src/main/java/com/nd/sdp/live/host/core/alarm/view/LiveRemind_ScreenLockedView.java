/*
 * Alarm page shown on the lock screen. It inflates its own layout, binds the banner, title and
 * content views in initView, and displays the formatted text under a fixed default picture and
 * title.
 */
package com.nd.sdp.live.host.core.alarm.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;
import com.nd.sdp.live.plugin.R;

/**
 +-------------------+
 |                   |
 |        锁屏画面   |
 |                   |
 |                   |
 |                   |
 |                   |
 +-------------------+
 */
public class LiveRemind_ScreenLockedView extends BaseLiveRemindView {

    private ImageView ivBanner;
    private TextView tvTitle, tvContent;

    public LiveRemind_ScreenLockedView(Context context) {
        super(context);
    }

    /**
     * The views are bound only in initView, so initView must run before setData reaches this
     * method. The banner here never comes from the alarm body.
     */
    @Override
    protected void setContentView(String content, LiveAlarmBody bodyData) {
        ivBanner.setImageResource(R.drawable.live_host_picture_default);
        tvTitle.setText(R.string.live_host_remind_title);
        tvContent.setText(content);

    }

    @Override
    protected void initView() {
        super.initView();

        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    protected int getLayoutId() {
        return R.layout.live_host_layout_remind_screenlocked;
    }

}
