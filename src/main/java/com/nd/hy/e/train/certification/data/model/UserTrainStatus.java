package com.nd.hy.e.train.certification.data.model;

/**
 * Class Name: UserTrainStatus
 * Description: 培训状态
 */
public class UserTrainStatus {

    // 开始学习
    public final static int START_LEARN = 1001;

    // 继续学习
    public final static int CONTINUUE_LEARN = 1002;

    // 复习学习
    public final static int REVIEW_LEARN = 1003;

    //能否报名（ 報名審核、報名缴费， 报名不限制）
    public final static int REGIST_WAITING = 1010;

    //重新报名
    public final static int AGAIN_REGIST = 1020;

    //未开始报名
    public final static int SIGN_UP = 1030;

    //未填报名信息
    public final static int ENROLL_UNFILL_ = 1040;

    //未繳費
    public final static int ENROLL_UNPAY = 1050;

    //线下报名
    public final static int OFFLINE_REGISTER = 1100;

    //报名暂未开始，等待中
    public final static int REGIST_TIME_WAITING = 1500;

    //报名已结束
    public final static int REGIST_TIME_END=1400;

    //报名人数已满
    public final static int REGIST_NUM_FULL = 1600;

    //学习时间未到，等待中
    public final static int STUDY_TIME_WAITING=1300;

    //学习已结束
    public final static int STUDYT_IME_END=1200;

    //培训未解锁
    public final static int TRAIN_NOT_UNLOCK = 1700;

    //未选课
    public final static int TRAIN_NOT_SELECT_COUTSE=1800;

}
