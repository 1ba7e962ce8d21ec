/*
 * Directory-picker presenter that finds a group's tenant from its ID and starts browsing at that
 * tenant's root directory. When the base class needs to enter or leave a directory, it asks for a
 * getter, and each getter is built from the view's context, the tenant and the current directory.
 */
package com.nd.anroid.im.groupshare.ui.select.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.ui.select.presenter.BaseSelectPresenter;
import com.nd.android.im.filecollection.ui.select.presenter.IBaseSelectPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSSelectDirEnterGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSSelectDirGobackGetter;

public class GSSelectPresenter extends BaseSelectPresenter {

	public GSSelectPresenter(IBaseSelectPresenter.IView view, long bizID) {
		super(view);
		
        // If no tenant or no root directory is found, the view is told to finish, but the
        // constructor still returns normally.
        mTenant = GroupShareSDK.getInstance().getTenantByBizID(bizID);
        if(mTenant == null) {
            Log.d(getClass().getSimpleName(), "Tenant is null~~~");
            mView.finishActivity();
        } else {
        	mCurrentDir = mTenant.getRootDir();
        	if(mCurrentDir == null) {
                Log.d(getClass().getSimpleName(), "RootDir is null~~~");
                mView.finishActivity();
        	}
        }
	}

	@Override
	protected IFileGetter generateLoadAllDirDataGetter() {
		return new GSSelectDirEnterGetter(mView.getContext(), mTenant, mCurrentDir) ;
	}

	@Override
	protected IFileGetter generateGoBackGetter() {
		return new GSSelectDirGobackGetter(mView.getContext(), mTenant, mCurrentDir);
	}
}
