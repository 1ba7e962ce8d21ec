/*
 * Alarm page for the background state. It inflates its own layout, binds the banner, title and
 * content views in initView, and shows the formatted text under a fixed default picture and title.
 */
package com.nd.sdp.live.host.core.alarm.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;
import com.nd.sdp.live.plugin.R;

public class LiveRemind_BackgroundView extends BaseLiveRemindView {

    private ImageView ivBanner;
    private TextView tvTitle, tvContent;

    public LiveRemind_BackgroundView(Context context) {
        super(context);
    }

    /**
     * Relies on initView having bound the three views before setData calls this.
     */
    @Override
    protected void setContentView(String content, LiveAlarmBody bodyData) {

        tvContent.setText(content);
        ivBanner.setImageResource(R.drawable.live_host_picture_default);
        tvTitle.setText(R.string.live_host_remind_title);
    }

    @Override
    protected void initView() {
        super.initView();

        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    protected int getLayoutId() {
        return R.layout.live_host_layout_remind_background;
    }

}
