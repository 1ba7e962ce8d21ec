/*
 * Binds the shared search presenter to one group's tenant and builds its searchers:
 * GSFileKeySearcher for name searches and GSFileTypeSearcher for type searches. First searches and
 * "more" searches differ only in paging. The name search passes cursor 0 at first and the given
 * cursor later, and the type search passes offset 0 at first and the given offset later. Each
 * searcher casts mTenant to GSTenant to get the conversation id.
 */
package com.nd.anroid.im.groupshare.ui.search.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.FileTypeGetterInfo;
import com.nd.android.im.filecollection.ui.search.presenter.BaseSearchPresenter;
import com.nd.android.im.filecollection.ui.search.presenter.IBaseSearchPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileKeySearcher;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileTypeSearcher;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

public class GSSearchPresenter extends BaseSearchPresenter {
    public GSSearchPresenter(IBaseSearchPresenter.IView view, long id) {
        super(view);
        mTenant = GroupShareSDK.getInstance().getTenantByBizID(id);
        // Closes the view when the tenant or its root directory is missing; unlike the move
        // presenter, it does not keep the root directory.
        if (mTenant == null || mTenant.getRootDir() == null) {
            Log.d(this.getClass().getSimpleName(), "Tenant or RootDir is null~~~");
            mView.finishActivity();
        }
    }

    @Override
    protected IFileSearcher generateSearchByNameGetter(int offset,String fileName) {
        // The arguments run conversation id, name, cursor, offset; the cursor is 0 for a fresh
        // search.
        return new GSFileKeySearcher(mView.getContext(), mTenant, ((GSTenant)mTenant).getConvID(), fileName,0, offset);
    }

    @Override
    protected IFileSearcher generateSearchByTypeGetter(int type, String extension) {
        // FileTypeGetterInfo takes the offset first, then type, the Desc sort value, the
        // UpdateTime order value and the extension; a fresh search starts at offset 0.
        FileTypeGetterInfo info = new FileTypeGetterInfo(0, type, SortType.Desc.getValue(), OrderType.UpdateTime.getValue(),extension);
        return new GSFileTypeSearcher(mView.getContext(), mTenant, info, ((GSTenant)mTenant).getConvID());
    }

    @Override
    protected IFileSearcher generateMoreSearchByNameGetter(int offset, long cursor, String fileName) {
        return new GSFileKeySearcher(mView.getContext(), mTenant, ((GSTenant)mTenant).getConvID(), fileName, cursor, offset);
    }

    @Override
    protected IFileSearcher generateMoreSearchByTypeGetter(int type, int offset, String extension) {
        // This is the same query as the first type search, but it starts at the caller's offset,
        // for example 20 instead of 0.
        FileTypeGetterInfo info = new FileTypeGetterInfo(offset, type, SortType.Desc.getValue(), OrderType.UpdateTime.getValue(),extension);
        return new GSFileTypeSearcher(mView.getContext(), mTenant, info, ((GSTenant)mTenant).getConvID());
    }
}
