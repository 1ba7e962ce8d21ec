/*
 * Deletes an appraisal by ID through the API repository and reports the result to
 * MineAppraisalOperateView. The subscription is handed to addToDestroyDisposables, and results are
 * delivered on the schedulers from RxUtil.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.constract.MineAppraisalOperateView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MineAppraisalOperatePresenter extends LemonRxPresenter<MineAppraisalOperateView> {

    private final static String LOG_TAG = "MineAppraisalOperatePresenter";

    /**
     * Filled in by the members injector after construction, so it is null until injection has run.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public MineAppraisalOperatePresenter(){

    }

    /**
     * The success callback ignores the returned string and calls deleteAppraisalSuccess. A failure
     * is logged, turned into a message by ErrorHandlerUtil and passed to deleteAppraisalFail.
     */
    public void deleteAppraisal(String appraisalId){
        addToDestroyDisposables(mAppraiseApiRepository.deleteAppraisal(appraisalId)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().deleteAppraisalSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "deleteAppraisal :: error-->", throwable);
                        getView().deleteAppraisalFail(ErrorHandlerUtil.errorHandle(throwable));
                    }
                }));

    }
}
