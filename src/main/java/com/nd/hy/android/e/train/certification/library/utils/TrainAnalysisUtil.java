/*
 * Reports analytics events for the training screens by forwarding a fixed event id, and in some
 * cases the caller's page-tab value, to onEventValue inherited from BaseTrainAnalysisUtil. No
 * state is kept here. The event id strings are the whole contract with the analytics side, so
 * editing one changes what gets reported.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

public class TrainAnalysisUtil extends BaseTrainAnalysisUtil {

    public static void ele2Train(Context context){
        // Sends only the id, with no extra value.
        onEventValue(context, "ele2_train");
    }



    //培训tab
    // 排序功能：各个tab栏的“排序下拉框”的点击事件；
    public static void ele2TrainSort(Context context, String pagetab_value){
        // Uses the overload that also sends pagetab_value, so reports can be split by tab.
        onEventValue(context, "ele2_train_sort", pagetab_value);
    }
    public static void ele2TrainList(Context context){
        // Sends the list event without a tab value.
        onEventValue(context, "ele2_train_list");
    }
        //"更多"按钮：培训目录tab下每个培训列表栏的“更多”按钮点击事件；
    public static void ele2TrainMore(Context context){
        onEventValue(context, "ele2_train_more");
    }
        // 分享功能：培训目录列表里分享入口的点击事件；
    public static void ele2TrainShare(Context context, String pagetab_value){
        onEventValue(context, "ele2_train_share", pagetab_value);
    }
        // 收藏功能：培训目录列表里收藏入口的点击事件；
    public static void ele2TrainCollect(Context context, String pagetab_value){
        onEventValue(context, "ele2_train_collect", pagetab_value);
    }
        //课程：培训列表中“课程管理”的点击；
    public static void ele2TrainCoursemgr(Context context, String pagetab_value){
        // Reports this click together with the tab it happened on.
        onEventValue(context, "ele2_train_coursemgr", pagetab_value);
    }
        //同学：培训详情页tab上“同学”的点击事件；
    public static void ele2TrainClassmate(Context context){
        onEventValue(context, "ele2_train_classmate");
    }
        //置顶：培训列表页，列表项左上角（标题前面）展示“置顶”；
    public static void ele2TrainTop(Context context){
        onEventValue(context, "ele2_train_top");
    }


    //证书tab
    // 证书校验：证书列表中“立即校验”的点击事件；
    public static void ele2TrainEvacheck(Context context){
        onEventValue(context, "ele2_train_evacheck");
    }
    //报名tab
    //报名按钮：列表项中“报名”按钮的点击事件；
    public static void ele2TrainApply(Context context){
        onEventValue(context, "ele2_train_apply");
    }

    //我的tab
    //先修课程：列表项中“完成先修课程”文字链的点击事件；
    public static void ele2TrainPrecourse(Context context){
        onEventValue(context, "ele2_train_precourse");
    }
    // 解锁课程：列表项中“解锁课程”按钮的点击事件；
    public static void ele2TrainUnlock(Context context){
        onEventValue(context, "ele2_train_unlock");
    }
    // 文字链（报名、学习）：列表项中“报名”、“学习”文字链的点击事件；
    public static void ele2TrainRecord(Context context, String pagetab_value){
        onEventValue(context, "ele2_train_record", pagetab_value);
    }
    //选课
    public static void ele2TrainSelect(Context context, String pagetab_value){
        // The choose-course event carries the tab value like the sort, share and collect events.
        onEventValue(context, "ele2_train_select", pagetab_value);
    }
    //课程页面课程目录
    public static void ele2CourseCourse(Context context){
        // This id uses the "ele2_course" prefix instead of "ele2_train", unlike the other events
        // in this class.
        onEventValue(context, "ele2_course_course");
    }



}
