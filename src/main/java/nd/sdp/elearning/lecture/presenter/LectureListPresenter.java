/*
 * Loads a page of lecturers together with the filter labels for that list. start first requests
 * the labels and, when they arrive, pushes them to the view. Whether the label request succeeds or
 * fails, the lecturer page request follows with the same arguments. getLectureList is public, so a
 * caller can fetch later pages without reloading the labels. Both requests run on the io
 * scheduler, deliver on the main thread and are added to mSubscriptions, so detach cancels
 * whichever one is live.
 */
package nd.sdp.elearning.lecture.presenter;

import java.util.List;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.viewintf.ILecturerListView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class LectureListPresenter extends BasePresenter<PageCommonBean<LecturerBean>> {

    private static final String TAG = "LectureListPresenter";

    private Subscription subscription = Subscriptions.empty();

    public void start(int pageNo, int pageSize, String name, List<String> labelIds) {
        getLableList(pageNo, pageSize, name, labelIds);
    }

    /**
     * 首次加载的时候获取一下筛选标签
     */
    private void getLableList(final int pageNo, final int pageSize, final String name, final List<String> labelIds) {
        // The label subscriber turns loading on, but its onCompleted leaves it on. The lecturer
        // subscriber turns it off later, so the loading state covers both requests in sequence.
        Subscription subscription = LectureSdkManager.INSTANCE.getLectureService()
                .getLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LabelBean>>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.setLoading(true);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed label fetch is not reported to the view. The lecturer list is still
                    // requested, so the page loads without filter labels.
                    @Override
                    public void onError(Throwable e) {
                        getLectureList(pageNo,pageSize,name,labelIds);
                    }

                    // Requires mView to be attached and to implement ILecturerListView, because
                    // this cast has no null or type check.
                    @Override
                    public void onNext(List<LabelBean> labelBeen) {
                        ((ILecturerListView) mView).setFilterLabels(labelBeen);
                        // The list request starts here, after the labels are set, so the list
                        // reaches the view after its filters.
                        getLectureList(pageNo,pageSize,name,labelIds);
                    }
                });
        mSubscriptions.add(subscription);
    }


    public void getLectureList(int pageNo, int pageSize, String name, List<String> labelIds) {
        // Each call also replaces the subscription field with the newest list request.
        subscription = getObservable(pageNo, pageSize, name, labelIds).subscribe(getSubscriber());
        mSubscriptions.add(subscription);
    }

    private Observable<PageCommonBean<LecturerBean>> getObservable(int pageNo, int pageSize,
                                                                   String name, List<String> labelIds) {
        return LectureSdkManager.INSTANCE.getLectureService()
                .getLectureList(pageNo, pageSize, name, labelIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Subscriber<PageCommonBean<LecturerBean>> getSubscriber() {
        return new Subscriber<PageCommonBean<LecturerBean>>() {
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
            public void onNext(PageCommonBean<LecturerBean> bean) {
                if (mView != null) {
                    mView.setModel(bean);
                }
            }
        };
    }
}
