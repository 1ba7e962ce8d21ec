/*
 * Hosts the single container fragment for the course practice question detail page. launch packs
 * the config into the intent extras under the key that the @Restore field reads, and
 * onCreateFragment hands that config to the fragment. The back key is not handled here: it is
 * turned into a bus event that the container fragment answers by finishing this activity.
 */
package com.nd.ele.android.exp.container.vp.exercise.refer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseSingleActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;

/**
 * 练习专家模式 题目详情页容器
 */
public class ExCourseReferContainerActivity extends ContainerBaseSingleActivity<ExCourseReferContainerFragment> {

    private static final String CONTAINER_CONFIG = "container_config";
    @Restore(CONTAINER_CONFIG)
    private ExCourseReferContainerConfig mContainerConfig; // 容器配置

    /**
     * 启动题目详情页容器
     *
     * @param context  上下文
     * @param config 路由参数
     */
    public static void launch(Context context, ExCourseReferContainerConfig config) {
        // A null config starts nothing and is only logged, so callers get no exception and no new
        // screen.
        if (config == null) {
            ExpLog.e("ExpResponseContainerActivity#launch()", "responseContainerConfig is null.");
            return;
        }

        Intent intent = new Intent(context, ExCourseReferContainerActivity.class);
        Bundle bundle = new Bundle();
        // The config implements Serializable, which is what allows it to travel in the Bundle.
        bundle.putSerializable(CONTAINER_CONFIG, config);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected ExCourseReferContainerFragment onCreateFragment() {
        // The fragment stores the config again under its own argument key.
        return ExCourseReferContainerFragment.newInstance(mContainerConfig);
    }
    //系统返回按钮监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键转为返回事件，由容器 Fragment 处理
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the key so the default back handling does not also run; the
            // fragment's ON_BACK_PRESS receiver finishes the activity instead.
            EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
            return true;
        }else {
            return super.onKeyDown(keyCode,event);
        }
    }
}
