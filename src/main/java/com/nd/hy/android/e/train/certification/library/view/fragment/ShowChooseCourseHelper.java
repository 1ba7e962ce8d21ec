/*
 * Decides whether a training's learning resources may be opened, or whether the user must pick
 * courses first. It reads a flag from the per-user, per-training preferences file that
 * EleTrainChooseCourseFragment also uses. When the flag is set it shows a dialog with the training
 * title and required hours. Confirming the dialog opens the course picker with a minimal training
 * object built from cached values.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainChooseCourseActivity;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;

/**
 * 处理选课相关内容；
 */

public class ShowChooseCourseHelper {

    /**
     * 跳转到学习界面时判断是否需要选课；
     *
     * @return 不需要选课返回true，否则返回false
     */
    public static boolean onBeforeOpenResourse(final FragmentActivity activity, final String trainId) {
        // The file name must match the one in EleTrainChooseCourseFragment, whose successful save
        // sets this flag to false and ends the prompt.
        final SharedPreferences spCache = activity.getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + trainId, Context.MODE_PRIVATE);
        // A missing key counts as false, so the resource opens without a prompt.
        boolean isNeedChooseCourse = spCache.getBoolean("IS_NEED_CHOOSE_COURSE", false);
        if (isNeedChooseCourse) {
            showGoChooseDialog(activity, trainId, spCache);
            // False tells the caller not to open the resource; the dialog takes over and the user
            // can go to course selection.
            return false;
        }
        return true;
    }

    private static void showGoChooseDialog(final FragmentActivity activity, final String trainId, final SharedPreferences spCache) {
        final TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(false, true, true);

        String trainTitle = spCache.getString("train_title", "");
        // Falls back to an empty title and 0 hours when the cache has no values.
        float requirehour = spCache.getFloat("demand_option_hour", 0);
        dialog.setContent(activity.getString(R.string.ele_etc_train_course_apply_hint, trainTitle, TextUtil.formatDecimal(requirehour)));
        dialog.setSureStr(activity.getString(R.string.ele_etc_train_choose_course_go));
        dialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                goChooseCoursePage(activity, trainId, spCache);
                // Reported after the picker activity has been started.
                TrainAnalysisUtil.ele2CourseCourse(activity);
            }

            @Override
            public void onCancle() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ChooseCourseTipDialog");
    }

    private static void goChooseCoursePage(FragmentActivity activity, String trainId, SharedPreferences spCache) {
        Intent intent = new Intent(activity, EleTrainChooseCourseActivity.class);
        String selectCourseCaption = spCache.getString("select_course_caption", "");
        float requireOptionHour = spCache.getFloat("demand_option_hour", 0);
        // Only the id, the optional-hour requirement and the caption are filled; the picker reads
        // this object from the intent and loads courses by the id.
        TrainInfoIntro trainInfo = new TrainInfoIntro();
        trainInfo.setId(trainId);
        trainInfo.setDemandOptionHour(requireOptionHour);
        trainInfo.setSelectCourseCaption(selectCourseCaption);
        // The key must match the one the fragment passes to getSerializableExtra.
        intent.putExtra("TRAIN_INFO", trainInfo);
        activity.startActivity(intent);
    }
}
