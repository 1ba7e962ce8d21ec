/*
 * A base fragment that fills its DataLayer field from the shared AppComponent in afterCreate. It
 * also supplies an Rx transformer that does the upstream work on an io scheduler and delivers
 * results on the ui scheduler.
 */
package com.nd.ele.android.exp.wq.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.inject.component.AppComponent;

import javax.inject.Inject;

import rx.Observable;

public abstract class BaseWqFragment extends BaseCoreFragment {

    @Inject
    DataLayer mDataLayer;

    public DataLayer getDataLayer(){
        return mDataLayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Until this call runs, getDataLayer returns null.
        AppComponent.Instance.get().inject(this);
    }

    @Override
    public <T> Observable.Transformer<T,T> transformSchedulers(){
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The base transformer() is applied first, then the stream subscribes on the
                // provider's io scheduler. observeOn comes last, so any operators and subscribers
                // after this transformer run on the ui scheduler.
                return observable.compose(BaseWqFragment.this.<T>transformer())
                        .subscribeOn(SchedulerProvider.getInstance().io())
                        .observeOn(SchedulerProvider.getInstance().ui());
            }
        };
    }
}
