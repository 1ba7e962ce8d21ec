/*
 * Drives the questionnaire editor screen. start loads the cloud-storage upload info for a new
 * questionnaire, or that info together with the questionnaire when an id was given. Saving can
 * first upload a local cover file, replace the cover with the returned dentry id, and then create
 * or update the questionnaire. Requests run on the io scheduler and view callbacks on the ui
 * scheduler, and every subscription goes into one CompositeSubscription that unSubscribe clears. A
 * cover upload needs the upload info cached by the load, so the load must succeed before a save
 * with a cover.
 */
package com.nd.ele.android.exp.questionnaire.vp.editor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.FileUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.CsUploadInfoVo;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.model.zip.ZipContainer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter
 */
public class QuestionnaireEditorPresenter implements QuestionnaireEditorContract.Presenter {

    private static final String TAG = QuestionnaireEditorPresenter.class.getSimpleName();

    // View
    private final QuestionnaireEditorContract.View mView;
    // Context
    private Context mContext;
    // Service
    private final DataLayer.QuestionnaireServiceService mService;
    // GatewayService
    private final DataLayer.QuestionnaireGatewayService mGatewayService;
    // Scheduler
    private final BaseSchedulerProvider mSchedulerProvider;
    // Subscriptions
    private CompositeSubscription mSubscriptions;
    // QuestionnaireId
    private String mQuestionnaireId;
    // Upload info
    private CsUploadInfoVo mCsUploadInfoVo;


    /**
     * The questionnaire id fixed here decides create versus update for this presenter's whole
     * life; nothing changes it later.
     */
    public QuestionnaireEditorPresenter(Context context, String questionnaireId, DataLayer.QuestionnaireServiceService service, DataLayer.QuestionnaireGatewayService gatewayService, QuestionnaireEditorContract.View view, BaseSchedulerProvider schedulerProvider) {
        mContext = context;
        mQuestionnaireId = questionnaireId;
        mService = service;
        mGatewayService = gatewayService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Every success and error callback of the load turns this indicator off again.
        mView.setLoadingIndicator(true);
        getData();
    }

    private void getData() {
        // A null or empty id means a new questionnaire, so only the upload info is fetched.
        if (TextUtils.isEmpty(mQuestionnaireId)) {
            getCsUploadInfo();
        } else {
            getQuestionnaireAndCsUploadParam();
        }
    }

    private void getQuestionnaireAndCsUploadParam() {
        // zip emits only after both requests have produced a value. An error in either one,
        // including the upload-info request, fails the whole load.
        Subscription subscription = Observable.zip(mService.getQuestionnaire(mQuestionnaireId), mGatewayService
                .getCsUploadInfo(), new Func2<QuestionnaireVo, CsUploadInfoVo, ZipContainer<QuestionnaireVo, CsUploadInfoVo>>() {
            @Override
            public ZipContainer<QuestionnaireVo, CsUploadInfoVo> call(QuestionnaireVo questionnaireVo, CsUploadInfoVo csUploadInfoVo) {
                return new ZipContainer<>(questionnaireVo, csUploadInfoVo);
            }
        }).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(new Action1<ZipContainer<QuestionnaireVo, CsUploadInfoVo>>() {
            @Override
            public void call(ZipContainer<QuestionnaireVo, CsUploadInfoVo> container) {
                mView.setLoadingIndicator(false);
                // getF holds the second zipped value (the upload info) and getT the first (the
                // questionnaire).
                if (container != null) {
                    mCsUploadInfoVo = container.getF();
                    mView.initData(container.getT());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.setLoadingIndicator(false);
                mView.showErrorIndicator(throwable);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the running requests but keeps the composite usable, so later
            // requests can still be added.
            mSubscriptions.clear();
        }
    }

    @Override
    public void saveQuestionnaire(final QuestionnaireParam questionnaireParam, boolean needUploadCover) {
        // Every end path dismisses this dialog: save success or failure, upload failure, or
        // missing upload info.
        mView.showProgressDialog();
        if (needUploadCover) {
            uploadCover(questionnaireParam);
        } else {
            saveQuestionnaire(questionnaireParam);
        }
    }

    /**
     * A new questionnaire is created; otherwise the stored id is updated. Both branches close the
     * page on success.
     */
    private void saveQuestionnaire(QuestionnaireParam questionnaireParam) {
        if (TextUtils.isEmpty(mQuestionnaireId)) {
            Subscription subscription = mService.createQuestionnaire(questionnaireParam).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(new Action1<QuestionnaireVo>() {
                @Override
                public void call(QuestionnaireVo questionnaireVo) {
                    mView.dismissProgressDialog();
                    mView.finishPage();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.dismissProgressDialog();
                    // A business error shows the server's original message text, while any other
                    // error goes to the generic error display.
                    if (throwable instanceof CommonBizException) {
                        mView.showMessage(((CommonBizException) throwable).getOriginMessage());
                    } else {
                        mView.showError(throwable);
                    }
                }
            });
            mSubscriptions.add(subscription);
        } else {
            Subscription subscription = mService.updateQuestionnaire(mQuestionnaireId, questionnaireParam).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(new Action1<QuestionnaireVo>() {
                @Override
                public void call(QuestionnaireVo questionnaireVo) {
                    mView.dismissProgressDialog();
                    mView.finishPage();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.dismissProgressDialog();
                    // Error handling is the same as in the create branch.
                    if (throwable instanceof CommonBizException) {
                        mView.showMessage(((CommonBizException) throwable).getOriginMessage());
                    } else {
                        mView.showError(throwable);
                    }
                }
            });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * The upload info is only cached for a later cover upload; the view gets no data here.
     */
    private void getCsUploadInfo() {
        Subscription subscription = mGatewayService.getCsUploadInfo().subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(new Action1<CsUploadInfoVo>() {
            @Override
            public void call(CsUploadInfoVo csUploadInfoVo) {
                mView.setLoadingIndicator(false);
                mCsUploadInfoVo = csUploadInfoVo;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.setLoadingIndicator(false);
                mView.showErrorIndicator(throwable);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void uploadCover(final QuestionnaireParam param) {

        // With no cover path there is nothing to upload, so saving proceeds directly.
        if (param == null || TextUtils.isEmpty(param.getCover())) {
            saveQuestionnaire(param);
            return;
        }

        if (mCsUploadInfoVo != null) {
            final String filePath = param.getCover();
            final String fileName = FileUtils.getFileName(filePath);
            // For example, info path "/up", cover "/sdcard/a.png" and time 1700000000000 give
            // "/up/1700000000000_a.png". The millisecond prefix keeps repeated uploads of the same
            // file name apart.
            final String path = mCsUploadInfoVo.getPath() + File.separator + System.currentTimeMillis() + "_" + fileName;

            Log.d(TAG, "upload filePath=" + filePath + ", fileName=" + fileName);
            CSClient.upload(mCsUploadInfoVo.getServiceName(), filePath, path, "", 1, new IUploadProcessListener() {
                @Override
                public void onNotifyProgress(String key, long current, long size, float percent) {

                }

                @Override
                public void onNotifySuccess(String key, Dentry dentry) {
                    // The view's upload flag is cleared before saving, so a retry after a failed
                    // save does not upload the cover again. The dialog stays open until
                    // saveQuestionnaire dismisses it.
                    mView.setNeedUploadCover(false);
                    String cover = dentry.getDentryId().toString();
                    param.setCover(cover);
                    saveQuestionnaire(param);
                }

                @Override
                public void onNotifyFail(String key, Exception e) {
                    // Failure closes the dialog and shows the error; nothing is saved.
                    mView.dismissProgressDialog();
                    mView.showError(e);
                }
            }, new IGetToken() {
                @Override
                public TokenInfo getToken(TokenType tokenType, String serviceName, String path, String remoteName) throws Exception {
                    // Each token request is sent to the gateway and converted to a TokenInfo.
                    // toBlocking().first() blocks the calling thread until the first value
                    // arrives, and any error is thrown out of getToken.
                    TokenEntity tokenEntity = new TokenEntity(tokenType.toString(), serviceName, path, remoteName);
                    return mGatewayService.getToken(tokenEntity).flatMap(new Func1<TokenParam, Observable<TokenInfo>>() {
                        @Override
                        public Observable<TokenInfo> call(TokenParam tokenParam) {
                            return Observable.just(ExpCoreUtil.tokenParam2TokenInfo(tokenParam));
                        }
                    }).toBlocking().first();
                }
            }, null);
        } else {
            // Without cached upload info, from a load that has not finished or has failed, no
            // upload is tried and nothing is saved.
            mView.dismissProgressDialog();
            mView.showError(new IllegalStateException("Upload info is not available"));
        }
    }
}
