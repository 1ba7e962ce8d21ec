/*
 * Presenter for a group's upload list, backed by the upload file list of the tenant found by group
 * ID. Loading shows a pending indicator, fetches every upload record on the io scheduler, then
 * shows either the records or the empty state on the main thread. Deleting shows its own indicator
 * and, once the delete completes, reloads the whole list.
 */
package com.nd.anroid.im.groupshare.ui.upload.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.upload.presenter.BaseUploadListPresenter;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadListPresenter;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSUploadListPresenter extends BaseUploadListPresenter {

    private GSTenant mTenant;

    public GSUploadListPresenter(IBaseUploadListPresenter.IView view, long bizID) {
        super(view);

        mTenant = (GSTenant) GroupShareSDK.getInstance().getTenantByBizID(bizID);
        // If the group has no tenant or no root directory, the view is asked to finish.
        if(mTenant == null || mTenant.getRootDir() == null) {
            Log.d(getClass().getSimpleName(), "Tenant or RootDir is null~~~");
            mView.finishActivity();
        }
    }

    @Override
    public void loadAllUploadData() {
        mView.showPending(R.string.cscollection_loading);
        mCompositeSubscription.add(mTenant.getUploadFileList().getAllUploadFile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<List<IUploadFile>>() {

                            @Override
                            public void onCompleted() {
                                // The pending indicator closes on completion rather than in
                                // onNext, so it stays up until the stream ends.
                                mView.dismissPending();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the indicator closes, the error is shown as a toast,
                                // and the empty state replaces the list.
                                mView.dismissPending();
                                mView.toast(e, R.string.cscollection_loading_failed);
                                mView.showEmpty();
                            }

                            @Override
                            public void onNext(List<IUploadFile> files) {
                                // A list that ParamUtils.isListEmpty reports as empty shows the
                                // empty state. Otherwise the count is logged, so three records log
                                // "load all upload data:3", and the records are shown.
                                if(ParamUtils.isListEmpty(files)) {
                                    mView.showEmpty();
                                } else {
                                    Log.e("upload", "load all upload data:"
                                            + files.size() );
                                    mView.showData(files);
                                }
                            }

                        }));
    }

    @Override
    public void delete(IUploadFile file) {
        mView.showPending(R.string.cscollection_dealing);
        mCompositeSubscription.add(mTenant.getUploadFileList().deleteUploadFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                        // The reload runs in onCompleted, after this indicator closes, and
                        // loadAllUploadData opens its own indicator. The Boolean from onNext is
                        // ignored, so the list reloads whatever value it carries.
                        mView.dismissPending();
                        loadAllUploadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete keeps the current list on screen without reloading.
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(Boolean deleted) {
                    }

                }));
    }
}
