/*
 * Alarm page for a running live stream, with cancel and confirm buttons. setContentView shows the
 * formatted text and loads the banner from the content service, falling back to a default picture.
 * Confirm opens the live detail page for the alarm's bid. Both buttons then call closeAlarm, which
 * drops the alarm from the dialog and event registries, finishes it asynchronously and removes its
 * bid from LiveRemindViewProvider.bidSet.
 */
package com.nd.sdp.live.host.core.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.plugin.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/***
 *    +-------------+
 *    |             |
 *    |    运行时   |
 *    |             |
 *    |             |
 *    |             |
 *    |   [取消 ] [跳转]
 *    +-------------+
 */
public class LiveRemind_RunningView extends BaseLiveRemindView implements View.OnClickListener {

    private LiveAlarmBody bodyData = null;

    private ImageView ivBanner;
    private TextView tvTitle, tvContent;
    private DisplayImageOptions mDisplayOptions;


    public LiveRemind_RunningView(Context context) {
        super(context);
    }

    @Override
    protected void setContentView(String content, LiveAlarmBody bodyData) {
        tvContent.setText(content);

        String banner_src = bodyData.getBanner_src();
        banner_src = TextUtils.isEmpty(banner_src) ? "" : banner_src.replace("dentry://", "");
        String csUrl = CsManager.getDownCsUrlByRangeDen(banner_src);
        ImageLoader.getInstance().displayImage(csUrl, ivBanner, mDisplayOptions);

    }

    @Override
    protected void initView() {
        super.initView();

        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        // The default picture covers loading, an empty URI and failure, and images are cached both
        // in memory and on disk.
        mDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.live_host_picture_default)
                .showImageForEmptyUri(R.drawable.live_host_picture_default)
                .showImageOnFail(R.drawable.live_host_picture_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    protected int getLayoutId() {
        return R.layout.live_host_layout_remind_running;
    }

    @Override
    public void onClick(View v) {
        // Confirm closes the alarm even when no body was parsed; it just skips navigation.
        if (v.getId() == R.id.btn_close) {
            closeAlarm();
        } else if (v.getId() == R.id.btn_confirm) {
            if (getBodyData() != null) {
                // 跳转直播页面
                String goUrl = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + getBodyData().getBid();
                goUrl += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                AppFactory.instance().getIApfPage().goPage(getContext(), goUrl);
            }
            closeAlarm();
        }

    }

    /**
     * mAlarm comes from the base class. Removing and unregistering happen on every close, while
     * finishing and bid cleanup happen only for running alarms.
     */
    public void closeAlarm() {
        AlarmDialogManager.INSTANCE.removeAlarm(mAlarm);
        AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(), mAlarm);

        // finish runs on an io thread, and both its result and any error are ignored.
        if (mAlarm != null && mAlarm instanceof IRecvRunningAlarm) {
            ((IRecvRunningAlarm) mAlarm).finish()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            }
                    );
            if (mAlarm instanceof ReceiveRunningAlarm) {
                ReceiveRunningAlarm runningAlarm = (ReceiveRunningAlarm) mAlarm;
                // The bid is read by parsing the alarm's first content text again. Malformed JSON
                // leaves bidSet unchanged.
                if (runningAlarm != null && runningAlarm.getContentText() != null && runningAlarm.getContentText().size() > 0) {
                    String bodyStr = runningAlarm.getContentText().get(0).getContent();
                    LiveAlarmBody body;
                    if (!TextUtils.isEmpty(bodyStr)) {
                        try {
                            Gson gson = new Gson();
                            body = gson.fromJson(bodyStr, new TypeToken<LiveAlarmBody>() {
                            }.getType());
                            // bidSet is static state shared through LiveRemindViewProvider. When
                            // it is null, nothing is removed.
                            if (body != null && LiveRemindViewProvider.bidSet != null) {
                                LiveRemindViewProvider.bidSet.remove(body.getBid());
                            }
                        } catch (JsonParseException e) {
                        }
                    }
                }
            }
        }
    }
}
