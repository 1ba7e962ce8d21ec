/*
 * Binds the shared move presenter to one group's tenant. The constructor looks up the tenant by
 * the business id and starts at the tenant's root directory, closing the view if either is null.
 * The two getter factories read mTenant and mCurrentDir each time they are called rather than at
 * construction, so they use whatever directory is current then.
 */
package com.nd.anroid.im.groupshare.ui.move.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.ui.move.presenter.BaseMovePresenter;
import com.nd.android.im.filecollection.ui.move.presenter.IBaseMovePresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSSelectDirEnterGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSSelectDirGobackGetter;

public class GSMovePresenter extends BaseMovePresenter {

    public GSMovePresenter(IBaseMovePresenter.IView view, long id) {
        super(view);
        mTenant = GroupShareSDK.getInstance().getTenantByBizID(id);
        if (mTenant == null) {
            Log.d(this.getClass().getSimpleName(), "Tenant is null~~~");
            mView.finishActivity();
            // Returning here skips getRootDir, which would otherwise be called on the null tenant.
            return;
        }
        mCurrentDir = mTenant.getRootDir();
        if (mCurrentDir == null) {
            Log.d(this.getClass().getSimpleName(), "RootDir is null~~~");
            // finishActivity only asks the view to close, and construction still completes, so the
            // presenter exists with a null mCurrentDir.
            mView.finishActivity();
        }
    }

    @Override
    protected IFileGetter generateLoadAllDirDataGetter() {
        return new GSSelectDirEnterGetter(mView.getContext(), mTenant, mCurrentDir);
    }

    @Override
    protected IFileGetter generateGoBackGetter() {
        return new GSSelectDirGobackGetter(mView.getContext(), mTenant, mCurrentDir);
    }
}
