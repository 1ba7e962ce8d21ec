/*
 * Loads one page of lecture course resources and delivers it to the attached view. start
 * subscribes to a request from the course service, which runs on the io scheduler and is observed
 * on the Android main thread. The subscriber's callbacks turn loading on and off and pass the page
 * or the error to the view. Each call adds its subscription to mSubscriptions so that detach
 * cancels it, and every callback checks mView because detach may have set it to null.
 */
package nd.sdp.elearning.lecture.presenter;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureCourseListPresenter extends BasePresenter<PageCommonBean<ResourceBean>> {

    private static final String TAG = "LectureListPresenter";

    private Subscription subscription = Subscriptions.empty();

    public void start(int pageNo, int pageSize, String name) {
        subscription = getObservable(pageNo, pageSize, name).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<PageCommonBean<ResourceBean>> getObservable(int pageNo, int pageSize,
                                                                   String name) {
        return LectureSdkManager.INSTANCE.getLectureCourseService().getLectureList(pageNo, pageSize,
                name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<PageCommonBean<ResourceBean>> getSubscriber() {
        return new Subscriber<PageCommonBean<ResourceBean>>() {
            // Runs during subscribe, on the thread that called start and before the request is
            // sent, so loading shows at once.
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

            // Runs on the main thread because of observeOn and receives the whole page object.
            @Override
            public void onNext(PageCommonBean<ResourceBean> bean) {
                if (mView != null) {
                    mView.setModel(bean);
                }
            }
        };
    }
}
