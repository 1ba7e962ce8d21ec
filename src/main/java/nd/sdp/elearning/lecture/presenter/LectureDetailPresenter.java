/*
 * Loads a lecturer for the attached view by one of two routes, chosen by type. Type 0 fetches the
 * full lecturer by id and, while mapping the result, starts a separate request for that id's
 * custom fields, whose list is broadcast through the EventBus. Any other type fetches a simple
 * lecturer record by user id. Both routes run on the io scheduler and deliver on the main thread,
 * where the shared subscriber turns loading on and off and forwards the lecturer or the error to
 * mView.
 */
package nd.sdp.elearning.lecture.presenter;

import com.nd.android.commons.bus.EventBus;

import java.util.List;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureDetailPresenter extends BasePresenter<LecturerBean> {

    private static final String TAG = "LectureDetailPresenter";

    private Subscription subscription = Subscriptions.empty();

    public void start(int type, String id) {
        subscription = getObservable(type, id).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<LecturerBean> getObservable(int type, final String id) {
        // Only 0 is tested here. For example, start(0, id) takes the full-record path with custom
        // fields, while start(1, id) and start(-1, id) both take the user-id branch.
        if (type == 0) {
            return LectureSdkManager.INSTANCE.getLectureService()
                    .getLectureById(id)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<LecturerBean, LecturerBean>() {
                        @Override
                        public LecturerBean call(LecturerBean bean) {
                            //扩展字段
                            LectureSdkManager.INSTANCE.getLectureService()
                                    .getCustomField(id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<List<CustomFieldBean>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(List<CustomFieldBean> list) {
                                            // Only a non-null list is posted, under the event name
                                            // shown, and it is posted from the main thread because
                                            // of observeOn.
                                            if (list != null) {
                                                EventBus.postEvent("eventbus_lecture_custom_field",
                                                        list);
                                            }
                                        }
                                    });
                            return bean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return LectureSdkManager.INSTANCE.getLectureService()
                    .getLectureSimpleByUserId(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private Subscriber<LecturerBean> getSubscriber() {
        return new Subscriber<LecturerBean>() {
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
            public void onNext(LecturerBean bean) {
                if (mView != null) {
                    mView.setModel(bean);
                }
            }
        };
    }
}
