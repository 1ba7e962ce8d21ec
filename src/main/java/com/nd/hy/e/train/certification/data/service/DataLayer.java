/*
 * Wraps the one TrainCertificationService given to the constructor and returns it from
 * getmTrainCertificationService. The nested interface declares the training-class data calls. All
 * of them except getServerTime return an RxJava Observable, while getServerTime returns a plain
 * long synchronously. In the shown code, TrainCertificationManager implements the interface by
 * forwarding each call to ClientApi.
 */
package com.nd.hy.e.train.certification.data.service;

import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoList;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExamList;
import com.nd.hy.e.train.certification.data.model.TraineeInfoList;

import java.util.List;

import rx.Observable;

public class DataLayer {

    TrainCertificationService mTrainCertificationService;

    public DataLayer(TrainCertificationService service) {
        mTrainCertificationService = service;
    }

    /**
     * 添加各个业务服务的接口
     */
    public static interface TrainCertificationService {

        /**
         * statusType filters the classes, and tagIds and orderby select and sort the page.
         */
        Observable<TrainInfoList> getTrainInfoListByTagIds(int page, int pageSize, List<String> tagIds, int orderby, int statusType);

        Observable<List<TrainCourse>> getTrainInfoCourses(String train_id);

        Observable<List<TrainIntroExam>> getTrainIntroExamList(String train_id);

        /**
         * Paged overload; the one-argument form above returns the exams as a plain list with no
         * paging wrapper.
         */
        Observable<TrainIntroExamList> getTrainIntroExamList(String train_id, int page, int pageSize);

        Observable<TraineeInfoList> getTraineesPages(String train_id, int page,
                                                                      int sise);

        Observable<String> trainInfoEnroll(String train_id);


        Observable<ModuleSettings> getModuleSettings(int project_id);

        Observable<List<TrainCourse>> getTrainUserCourses(String train_id);
        Observable<List<TrainCourse>> getTrainSelectedCourses(String train_id);
        Observable<String> setTrainSelectedCourses(String train_id, List<String> courseIdList);

        /**
         * Synchronous, unlike the other methods; the shown implementation throws instead of
         * returning when the server sends no time.
         */
        long getServerTime();
    }

    public TrainCertificationService getmTrainCertificationService() {
        return mTrainCertificationService;
    }

}
