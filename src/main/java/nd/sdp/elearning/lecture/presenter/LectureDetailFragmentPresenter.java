/*
 * Fetches the scores for one id and hands them to the attached view. The request runs on the io
 * scheduler and its callbacks run on the Android main thread. onStart and onCompleted turn loading
 * on and off, while onNext and onError forward the result or the failure. The subscription is
 * added to mSubscriptions so that detach can cancel it, and each callback does nothing once mView
 * is null.
 */
package nd.sdp.elearning.lecture.presenter;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LectureDetailFragmentPresenter extends BasePresenter<ScoresBean> {

    public void start(String id) {
        // Each call starts another request, so calling start twice keeps both subscriptions in the
        // list.
        mSubscriptions.add(getObservable(id).subscribe(getSubscriber()));
    }

    private Observable<ScoresBean> getObservable(String id) {
        return LectureSdkManager.INSTANCE.getLectureService()
                .getScores(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<ScoresBean> getSubscriber() {
        return new Subscriber<ScoresBean>() {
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

            @Override
            public void onNext(ScoresBean bean) {
                if (mView != null) {
                    mView.setModel(bean);
                }
            }
        };
    }
}
