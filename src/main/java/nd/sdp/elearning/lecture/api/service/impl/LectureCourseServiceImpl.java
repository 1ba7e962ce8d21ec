/*
 * Wraps the paged course query of LectureResourceDao in an RxJava Observable. Nothing runs until a
 * subscriber arrives. Each subscription then builds a new DAO, issues the request on the
 * subscribing thread, and passes the page to onNext or the DaoException to onError.
 */
package nd.sdp.elearning.lecture.api.service.impl;

import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.api.dao.LectureResourceDao;
import nd.sdp.elearning.lecture.api.service.LectureResourceService;

import rx.Observable;
import rx.Subscriber;

public class LectureCourseServiceImpl implements LectureResourceService {
    @Override
    public Observable<PageCommonBean<ResourceBean>> getLectureList(final int pageNo, final int pageSize, final String lecturerId) {
        return Observable.create(new Observable.OnSubscribe<PageCommonBean<ResourceBean>>() {
            @Override
            public void call(Subscriber<? super PageCommonBean<ResourceBean>> subscriber) {
                try {
                    // The DAO call blocks the subscribing thread until the HTTP reply has been
                    // fetched and decoded.
                    LectureResourceDao dao = new LectureResourceDao();
                    PageCommonBean<ResourceBean> resourceList = dao.getLectureList(pageNo, pageSize, lecturerId);
                    subscriber.onNext(resourceList);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
