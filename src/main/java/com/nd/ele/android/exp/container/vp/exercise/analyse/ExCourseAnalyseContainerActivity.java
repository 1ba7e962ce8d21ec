/*
 * Opens the course exercise analysis screen: launch packs a serializable config into the intent,
 * and the activity hosts one ExCourseAnalyseContainerFragment built from that config. On creation
 * it sends a view-right-answer analytics call for the session. It turns the hardware back key into
 * a bus event, and the fragment answers that event by finishing the activity.
 */
package com.nd.ele.android.exp.container.vp.exercise.analyse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseSingleActivity;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

public class ExCourseAnalyseContainerActivity extends ContainerBaseSingleActivity<ExCourseAnalyseContainerFragment> {

    private static final String CONTAINER_CONFIG = "container_config";

    @Restore(CONTAINER_CONFIG)
    private ExCourseAnalyseContainerConfig mContainerConfig;

    /**
     * 启动容器
     *
     * @param context 容器内容
     * @param config  容器配置
     * @see ExCourseAnalyseContainerConfig
     */
    public static void launch(final Context context, final ExCourseAnalyseContainerConfig config) {
        // A null config starts nothing and throws nothing; only an error log is written.
        if (config == null) {
            ExpLog.e("ExpResponseContainerActivity#launch()", "responseContainerConfig is null.");
            return;
        }
        Intent intent = new Intent(context, ExCourseAnalyseContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTAINER_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ExCourseAnalyseContainerFragment onCreateFragment() {
        return ExCourseAnalyseContainerFragment.newInstance(mContainerConfig);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ExamPlayerAnalyticsUtil.viewRightAnswer(mContainerConfig.getSessionId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed here, and finishing is left to the fragment's ON_BACK_PRESS
            // receiver.
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
