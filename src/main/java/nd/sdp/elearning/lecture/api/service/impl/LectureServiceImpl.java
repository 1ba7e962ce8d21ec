/*
 * Implements LectureService by wrapping each LectureDao query in Observable.create. The DAO call
 * waits until a subscriber arrives and then runs synchronously on the subscribing thread, so
 * subscribing again repeats the HTTP request. Every method has the same shape: build a new
 * LectureDao, call the matching query with the captured arguments, emit the result through onNext,
 * and send a DaoException to onError. Other exceptions are not caught here.
 */
package nd.sdp.elearning.lecture.api.service.impl;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;
import nd.sdp.elearning.lecture.api.dao.LectureDao;
import nd.sdp.elearning.lecture.api.service.LectureService;

import rx.Observable;
import rx.Subscriber;

public class LectureServiceImpl implements LectureService {

    /**
     * The arguments are final so the anonymous OnSubscribe can capture them; the label list is
     * passed on as it is and joined into a comma string inside LectureDao.
     */
    @Override
    public Observable<PageCommonBean<LecturerBean>> getLectureList(final int pageNo, final int pageSize, final String name, final List<String> label_ids) {
        return Observable.create(new Observable.OnSubscribe<PageCommonBean<LecturerBean>>() {
            @Override
            public void call(Subscriber<? super PageCommonBean<LecturerBean>> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    PageCommonBean<LecturerBean> lectureList = dao.getLectureList(pageNo, pageSize, name, label_ids);
                    subscriber.onNext(lectureList);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Related lecturers come from the SONAR_URL host rather than the lecture base URL, but the
     * wrapping is the same.
     */
    @Override
    public Observable<List<LecturerBean>> getLectureListByResourceId(final String resourceId) {
        return Observable.create(new Observable.OnSubscribe<List<LecturerBean>>() {
            @Override
            public void call(Subscriber<? super List<LecturerBean>> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    List<LecturerBean> lectureList = dao.getLectureListByResourceId(resourceId);
                    subscriber.onNext(lectureList);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Looks up a lecturer by user id; LectureDao decodes the partial profile directly into a
     * LecturerBean class.
     */
    @Override
    public Observable<LecturerBean> getLectureSimpleByUserId(final String ownId) {
        return Observable.create(new Observable.OnSubscribe<LecturerBean>() {
            @Override
            public void call(Subscriber<? super LecturerBean> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    LecturerBean lecture = dao.getLectureSimpleByUserId(ownId);
                    subscriber.onNext(lecture);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Full lecturer detail, keyed by lecturer id; it uses the same bean type as the user-id lookup
     * but a different endpoint and parameter.
     */
    @Override
    public Observable<LecturerBean> getLectureById(final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<LecturerBean>() {
            @Override
            public void call(Subscriber<? super LecturerBean> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    LecturerBean lecturer = dao.getLectureById(lectureId);
                    subscriber.onNext(lecturer);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The label tree takes no parameters, so this Observable captures nothing, and each
     * subscription fetches the whole tree again.
     */
    @Override
    public Observable<List<LabelBean>> getLabels() {
        return Observable.create(new Observable.OnSubscribe<List<LabelBean>>() {
            @Override
            public void call(Subscriber<? super List<LabelBean>> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    List<LabelBean> labels = dao.getLabels();
                    subscriber.onNext(labels);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Scores for one lecturer, decoded by LectureDao into a single ScoresBean through the
     * Class-based get.
     */
    @Override
    public Observable<ScoresBean> getScores(final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<ScoresBean>() {
            @Override
            public void call(Subscriber<? super ScoresBean> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    ScoresBean scoreBean = dao.getScores(lectureId);
                    subscriber.onNext(scoreBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The custom field list for one lecturer; the DAO uses a TypeReference here because the result
     * is a generic list.
     */
    @Override
    public Observable<List<CustomFieldBean>> getCustomField(final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<List<CustomFieldBean>>() {
            @Override
            public void call(Subscriber<? super List<CustomFieldBean>> subscriber) {
                try {
                    LectureDao dao = new LectureDao();
                    List<CustomFieldBean> customBean = dao.getCustomField(lectureId);
                    subscriber.onNext(customBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
