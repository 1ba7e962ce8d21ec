/*
 * Base presenter that holds the attached view and every RxJava subscription a subclass starts.
 * attach sets the view, and detach drops the view and unsubscribes any subscription still live.
 */
package nd.sdp.elearning.lecture.presenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.view.IView;

import rx.Subscription;

/**
 * presenter基类
 */
public class BasePresenter<T> {

    protected IView<T> mView;
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    public void attach(IView<T> view) {
        this.mView = view;
    }

    public void detach() {
        this.mView = null;
        // The null check lets detach run more than once, because the list is set to null after it
        // is cleared.
        if (mSubscriptions != null) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }
}
