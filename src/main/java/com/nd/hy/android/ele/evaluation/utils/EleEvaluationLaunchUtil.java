package com.nd.hy.android.ele.evaluation.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.listener.OnWriteEvaluationListener;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.ele.evaluation.view.evaluation.WriteEvaluationDialogFragment;

public class EleEvaluationLaunchUtil
{
    /**
     * 启动评价列表页
     *
     * @param context
     * @param targetId
     * @param customId
     * @param type
     */
    public static void launchList(Context context, final String targetId, final String customId, final String type)
    {
        // This overload always lets the current user evaluate.
        launchList(context, targetId, customId, type, true);
    }

    /**
     * 启动评论列表页
     * @param context 上下文 必需
     * @param targetId 被评论对象ID 必需
     * @param customId 评论对象关联ID 必需
     * @param type 评论对象关联的类型 必需
     * @param canUserEvaluate 当前用户能否评论
     */
    public static void launchList(Context context, final String targetId, final String customId, final String type, final boolean canUserEvaluate){
        // Set before the screen starts. The flag lives on the shared config singleton rather than
        // in the extras, so each launch overwrites the previous value.
        EleEvaluationConfig.getInstance().setCanUserEvaluate(canUserEvaluate);
        Bundle extras = new Bundle();
        extras.putString("target_id", targetId);
        extras.putString("custom_id", customId);
        extras.putString("custom_type", type);
        ContainerActivity.start(context, MenuFragmentTag.EvaluationFragment, extras);
    }

    /**
     * 启动评论弹窗
     *
     * @param fm 必需
     * @param targetId 被评论对象ID 必需
     * @param customId 评论对象关联ID 必需
     * @param type 评论对象关联的类型 必需
     */
    public static void writeEvaluation(FragmentManager fm, final String targetId, final String customId, final String type) {
        // A null listener means the dialog is shown with no listener attached.
        writeEvaluation(fm,targetId,customId,type,null);
    }

    /**
     * 启动评论弹窗
     *
     * @param fm 必需
     * @param targetId 被评论对象ID 必需
     * @param customId 评论对象关联ID 必需
     * @param type 评论对象关联的类型 必需
     * @param listener 评论响应监听 可选
     */
    public static void writeEvaluation(FragmentManager fm, final String targetId, final String customId, final String type, final OnWriteEvaluationListener listener)
    {
        // If a dialog with this tag is already visible, nothing is shown and this listener is not
        // attached.
        ViewUtil.safeShowDialogFragment(fm, new ViewUtil.IDialogBuilder<WriteEvaluationDialogFragment>()
        {
            @Override
            public WriteEvaluationDialogFragment build()
            {
                // Runs only when a new instance is needed, so the listener only reaches a freshly
                // built dialog.
                WriteEvaluationDialogFragment writeEvaluationDialogFragment = WriteEvaluationDialogFragment.newInstance(targetId, customId, type);
                if (listener != null) {
                    writeEvaluationDialogFragment.setListener(listener);
                }
                return writeEvaluationDialogFragment;
            }
        }, WriteEvaluationDialogFragment.TAG);
    }
}
