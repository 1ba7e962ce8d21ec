/*
 * Implements DataLayer.TrainCertificationService by forwarding each call to the static ClientApi
 * from BaseManager, with no caching or change to the results. The Observable methods hand back the
 * API's Observable as is. getServerTime is the exception. It calls the API synchronously, converts
 * the returned time to a long with DateUtil, and throws ETrainCertificationException with a
 * localized message when the API returns null. The base constructor must have completed injection,
 * or getApi returns null.
 */
package com.nd.hy.e.train.certification.data.service.manager;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.R;
import com.nd.hy.e.train.certification.data.exception.ETrainCertificationException;
import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.ServerTime;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoList;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExamList;
import com.nd.hy.e.train.certification.data.model.TraineeInfoList;
import com.nd.hy.e.train.certification.data.service.DataLayer;
import com.nd.hy.e.train.certification.data.utils.DateUtil;

import java.util.List;

import rx.Observable;

public class TrainCertificationManager extends BaseManager implements DataLayer.TrainCertificationService {
    @Override
    public Observable<TrainInfoList> getTrainInfoListByTagIds(int page, int pageSize, List<String> tagIds, int orderby, int statusType) {
        // Paging, ordering and status values pass through unchanged, with no range checks here.
        return getApi().getTrainInfoListByTagIds(page, pageSize, tagIds, orderby, statusType);
    }

    @Override
    public Observable<List<TrainCourse>> getTrainInfoCourses(String train_id) {
        return getApi().getTrainInfoCourses(train_id);
    }

    @Override
    public Observable<List<TrainIntroExam>> getTrainIntroExamList(String train_id) {
        return getApi().getTrainIntroExamList(train_id);
    }

    @Override
    public Observable<TrainIntroExamList> getTrainIntroExamList(String train_id, int page, int pageSize) {
        return getApi().getTrainIntroExamList(train_id, page, pageSize);
    }


    @Override
    public Observable<TraineeInfoList> getTraineesPages(String train_id, int page,
                                                                     int sise) {
        // The fourth ClientApi argument is always null here, so callers of this interface cannot
        // set it.
        return getApi().getTraineesPages(train_id, page, sise, null);
    }

    @Override
    public Observable<String> trainInfoEnroll(String train_id) {
        return getApi().trainInfoEnroll(train_id);
    }



    @Override
    public Observable<ModuleSettings> getModuleSettings(int project_id) {
        return getApi().getModuleSettings(project_id);

    }

    @Override
    public Observable<List<TrainCourse>> getTrainUserCourses(String train_id) {
        return getApi().getTrainUserCourses(train_id);
    }

    @Override
    public Observable<List<TrainCourse>> getTrainSelectedCourses(String train_id) {
        return getApi().getTrainSelectedCourses(train_id);
    }

    @Override
    public Observable<String> setTrainSelectedCourses(String train_id, List<String> courseIdList) {
        return getApi().setTrainSelectedCourses(train_id, courseIdList);
    }

    @Override
    public long getServerTime() {
        // Synchronous Retrofit call: the network request completes before this line returns, so it
        // must not run on the Android main thread.
        ServerTime serverTime = getApi().getServerTime();
        // ETrainCertificationException is unchecked, since this method declares no throws, so a
        // missing server time surfaces as a runtime exception to the caller.
        if(serverTime == null)
            throw new ETrainCertificationException(AppContextUtil.getString(R.string.ele_etc_server_time_error));
        else return DateUtil.formatLong(serverTime.getServerTime());
    }

}
