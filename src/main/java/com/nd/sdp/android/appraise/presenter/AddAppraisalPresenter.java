/*
 * Sends a follow-up appraisal for an existing appraisal and reports the outcome to the attached
 * view. send shows a loading dialog, wraps the text in an AddAppraisalBody, calls the injected
 * repository and subscribes with the schedulers from RxUtil. The subscription is registered for
 * disposal when the presenter is destroyed. Success hides the dialog and hands the sent text back
 * to the view; failure logs, hides the dialog and hands over a message from ErrorHandlerUtil.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.constract.AddAppraisalView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.appraisal.AddAppraisalBody;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 追加评价P层
 */
public class AddAppraisalPresenter extends LemonRxPresenter<AddAppraisalView> {
    private static final String LOG_TAG = "AddAppraisalPresenter";

    /**
     * Filled by field injection after the constructor runs, so it is null until the members
     * injector has run; send needs it set.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public AddAppraisalPresenter() {
    }

    /**
     * 发送追加评论
     * @param id    追加评论者id
     * @param content    追评内容
     */
    public void send(String id, String content) {
        // Each outcome path below hides this dialog again.
        getView().showLoadingDialog();

        AddAppraisalBody commentBody = new AddAppraisalBody(content);

        addToDestroyDisposables(
                mAppraiseApiRepository.addAdditionalAppraisal(id, commentBody)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                getView().hideLoadingDialog();

                                // The view gets the text it sent, not the server's string
                                // response, which is ignored.
                                getView().sendSuccess(content);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(LOG_TAG, "send :: error-->", throwable);

                                getView().hideLoadingDialog();

                                // The view receives only the converted message; the throwable
                                // itself goes to the log above.
                                getView().sendFail(ErrorHandlerUtil.errorHandle(throwable));
                            }
                        })
        );
    }
}
