/*
 * Upload presenter for one group's share space, tied to the tenant found by group ID. On top of
 * the base presenter it does two things: an upload with no chosen folder goes to the tenant's root
 * directory, and a directory picked by ID is fetched from the tenant off the main thread and
 * handed back to the view.
 */
package com.nd.anroid.im.groupshare.ui.upload.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.upload.presenter.BaseUploadCommonPresenter;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GSUploadCommonPresenter extends BaseUploadCommonPresenter {

    /**
     * Cast from the SDK's tenant lookup; it is null when the group is unknown, and in that case
     * the view is asked to finish.
     */
    private GSTenant mTenant;

    public GSUploadCommonPresenter(IBaseUploadCommonPresenter.IView view, long bizID) {
        super(view);
        mTenant = (GSTenant) GroupShareSDK.getInstance().getTenantByBizID(bizID);
        if(mTenant == null || mTenant.getRootDir() == null) {
            Log.d(getClass().getSimpleName(), "Tenant or RootDir is null~~~");
            mView.finishActivity();
        }
    }

    @Override
    public void upload(CommonDir dir,  List<String> paths) {
        // A null dir means no folder was picked, so the group's root directory becomes the target.
        if(dir == null) {
            dir = (CommonDir)mTenant.getRootDir();
        }
        super.upload(dir, paths);
    }

    @Override
    public void getDataById(long id) {
        // The lookup runs on the io scheduler and its callbacks arrive on the Android main thread;
        // the subscription joins the shared mCompositeSubscription.
        mCompositeSubscription.add(mTenant.getEntityObservable(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<ICSEntity>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure marks the load as failed on the view and shows the
                                // loading-failed message.
                                mView.getDataFailed();
                                mView.toast(e, R.string.cscollection_loading_failed);
                            }

                            @Override
                            public void onNext(ICSEntity dir) {
                                mView.getDataSuccess(dir);
                            }

                        }));
    }

}
