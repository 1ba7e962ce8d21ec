/*
 * Fetches the lecturers linked to one resource id and passes the list to the attached view. The
 * request runs on the io scheduler and delivers on the Android main thread. The subscriber turns
 * loading on and off around the request and forwards either the list or the error. Its
 * subscription is kept both in the subscription field and in mSubscriptions, so detach cancels it.
 */
package nd.sdp.elearning.lecture.presenter;

import java.util.List;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureViewPresenter extends BasePresenter<List<LecturerBean>> {

    private Subscription subscription = Subscriptions.empty();

    public void start(String resourceId) {
        subscription = getObservable(resourceId).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<List<LecturerBean>> getObservable(String resourceId) {
        return LectureSdkManager.INSTANCE.getLectureService()
                .getLectureListByResourceId(resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<List<LecturerBean>> getSubscriber() {
        return new Subscriber<List<LecturerBean>>() {
            @Override
            public void onStart() {
                if (mView != null) {
                    mView.setLoading(true);
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.setLoading(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.error(e);
                }
            }

            // The view receives the list as the service returns it, and only while a view is still
            // attached; after detach the result is dropped.
            @Override
            public void onNext(List<LecturerBean> lecturerBeen) {
                if (mView != null) {
                    mView.setModel(lecturerBeen);
                }
            }
        };
    }
}
