/*
 * Bundles one implementation of each of four service contracts: a user's level-game result, paged
 * level lists for a course ware and for an app, and creation of an exam session. The constructor
 * takes all four, and the getters hand back the same references, so callers get whatever was
 * passed in, including null. Every contract method returns an RxJava Observable, so no result
 * arrives until a caller subscribes.
 */
package com.nd.ele.android.barrier.data.service;

import com.nd.ele.android.barrier.data.model.BusinessCourseLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.model.TrainLevelGame;
import com.nd.ele.android.barrier.data.model.UserExamSession;
import com.nd.ele.android.barrier.data.model.UserLevelResult;

import rx.Observable;

public class DataLayer {

    LevelGameGatewayService mLevelGameGatewayService;

    BusinessCourseGatewayService mBusinessCourseGatewayService;
    TrainGatewayService mTrainGatewayService;
    ExamService mExamService;

    /**
     * Stores the four references as given, with no checks. The manager classes that extend
     * BaseManager are implementations callers can pass here.
     */
    public DataLayer(LevelGameGatewayService levelGameGatewayService,
                     BusinessCourseGatewayService businessCourseGatewayService,
                     TrainGatewayService trainGatewayService, ExamService examService) {
        mLevelGameGatewayService = levelGameGatewayService;
        mBusinessCourseGatewayService = businessCourseGatewayService;
        mTrainGatewayService = trainGatewayService;
        mExamService = examService;
    }

    public LevelGameGatewayService getLevelGameGatewayService() {
        return mLevelGameGatewayService;
    }

    public BusinessCourseGatewayService getBusinessCourseGatewayService() {
        return mBusinessCourseGatewayService;
    }

    public TrainGatewayService getTrainGatewayService() {
        return mTrainGatewayService;
    }

    public ExamService getExamService() {
        return mExamService;
    }

    public interface LevelGameGatewayService {

        /**
         * 获取用户闯关结果
         *
         * @param levelGameId     关卡ID
         * @param userLevelGameId 闯关ID
         * @param userId          用户ID
         * @return 返回结果
         */
        Observable<UserLevelResult> getUserLevelResult(String levelGameId, String userLevelGameId, Long userId);

    }

    /**
     * Both list contracts take the same page, size and sort arguments and wrap their items in a
     * PagerContainer. They differ from TrainGatewayService only in the id they take and the item
     * type.
     */
    public interface BusinessCourseGatewayService {
        /**
         * 获取指定战场的便利店关卡列表
         *
         * @param courseWareId 课件ID
         * @param page         页数
         * @param size         每页大小
         * @param sort         排序规则
         * @return 返回分页数据
         */
        Observable<PagerContainer<BusinessCourseLevelGame>> getLevelGameList(String courseWareId, int page, int size, String sort);

    }

    public interface TrainGatewayService {
        /**
         * 获取指定战场的便利店关卡列表
         *
         * @param appId 战场ID
         * @param page  页数
         * @param size  每页大小
         * @param sort  排序规则
         * @return 返回分页数据
         */
        Observable<PagerContainer<TrainLevelGame>> getLevelGameList(String appId, int page, int size, String sort);

    }


    /**
     * Only the exam id is supplied here; implementations add any other request data themselves.
     */
    public interface ExamService {

        /**
         * 新建一次考试。
         *
         * @param examId 考试Id
         */
        Observable<UserExamSession> createUserExamSession(String examId);
    }
}
