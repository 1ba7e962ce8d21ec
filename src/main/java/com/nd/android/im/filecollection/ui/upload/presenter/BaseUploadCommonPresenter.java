/*
 * Uploads a list of local files into a directory for an upload screen. upload first checks the
 * network, then returns quietly if the directory is null or the path list is empty, then gives a
 * callback to TransmitInterceptManager. The upload starts only when that callback's onContinue
 * runs, with a pending indicator shown until the result arrives. A true result reports
 * uploadSuccess; a false result or an error shows a failure toast and reports uploadFailed.
 */
package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.base.presenter.BasePresenter;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件管理中心上传
 */
public abstract class BaseUploadCommonPresenter extends BasePresenter<IBaseUploadCommonPresenter.IView>
        implements IBaseUploadCommonPresenter{

    public BaseUploadCommonPresenter(IBaseUploadCommonPresenter.IView view) {
        super(view);
    }

    @Override
    public void upload(final CommonDir dir, final List<String> localPathList) {
        // The network check comes before the argument check, so with no network the toast appears
        // even for an empty list.
        if(!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())){
            mView.toast(R.string.common_network_not_available);
            return;
        }


        if(dir == null || ParamUtils.isListEmpty(localPathList)){
            return;
        }

        // onContinue is the only path that starts the upload; onCancel does nothing, so a
        // cancelled check leaves the view unchanged.
        IInterceptorCallback callback = new IInterceptorCallback() {
            @Override
            public void onContinue() {
                mView.showPending(R.string.cscollection_dealing);
                mCompositeSubscription.add(dir.uploadFile(localPathList).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                mView.dismissPending();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.dismissPending();
                                mView.toast(e, R.string.cscollection_dealing_failed);
                                mView.uploadFailed();
                            }

                            @Override
                            public void onNext(Boolean result) {

                                // Only true counts as success. After a false result, onCompleted
                                // still runs and dismisses the pending indicator.
                                if (result) {
                                    mView.uploadSuccess();
                                } else {
                                    mView.toast(R.string.cscollection_dealing_failed);
                                    mView.uploadFailed();
                                }
                            }
                        }));
            }

            @Override
            public void onCancel() {

            }
        };

        // Passes the callback to the interceptor with type 0; the upload proceeds only if the
        // interceptor calls onContinue.
        TransmitInterceptManager.getInstance().intercept(mView.getContext(),
                new InterceptOptionsBuilder().type(0)
                        .callback(callback)
                        .build());
    }
}
