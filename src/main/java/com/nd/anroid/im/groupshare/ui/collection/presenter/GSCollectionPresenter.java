/*
 * Presenter for browsing a group's shared files. It resolves the tenant for a business id, starts
 * at that tenant's root directory, and supplies the base collection presenter with the file
 * getters it asks for. Local loads use the database getter, going back uses the cache getter
 * first, and network loads fetch the current directory. Every getter is built from mCurrentDir and
 * the tenant's conversation id, and the tenant is cast to GSTenant. It also fetches the user's
 * group role on an io thread and reports it to the view on the main thread.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.ui.collection.presenter.BaseCollectionPresenter;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSDbFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileCacheGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter
 */

public class GSCollectionPresenter extends BaseCollectionPresenter implements IGSCollectionPresenter {

    private static final String TAG = "GSCollectionPresenter";

    public GSCollectionPresenter(IGSCollectionPresenter.IView view, long bizID) {
        super(view);
        mTenant = GroupShareSDK.getInstance().getTenantByBizID(bizID);
        // Without a tenant or a root directory there is nothing to browse, so the view is asked to
        // finish. The getters below dereference mCurrentDir and the tenant, so they must not run
        // after this.
        if (mTenant == null) {
            Log.d(TAG, "Tenant is null~~~");
            mView.finishActivity();
            return;
        }
        mCurrentDir = mTenant.getRootDir();
        if(mCurrentDir == null){
            Log.d(TAG, "RootDir is null~~~");
            mView.finishActivity();
            return;
        }
    }


    @Override
    protected IFileGetter generateLoadDataFromLocalGetter(int fileTaskID) {
        // Passes 0 where load-more passes its pageCount, and uses the directory's stored sort and
        // order types.
        DirGetterInfo dirGetterInfo = new DirGetterInfo(mCurrentDir.getID(), fileTaskID, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
        return new GSDbFileGetter(mView.getContext(), mTenant, mCurrentDir, ((GSTenant) mTenant).getConvID(), dirGetterInfo);
    }

    @Override
    protected IFileGetter generateLoadDataFromNetGetter(int fileTaskID) {
        DirGetterInfo dirGetterInfo = new DirGetterInfo(mCurrentDir.getID(), fileTaskID, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
        // Full reloads pass StorageType.Override, while load-more passes StorageType.No.
        return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, dirGetterInfo, StorageType.Override);
    }

    /**
     * 加载Dir下的Dentry（根据排序条件，从网络）
     *
     * @return 文件Getter
     */
    @Override
    protected IFileGetter generateLoadDataBySortFromNetGetter(int fileTaskID, String orderType, String sortType){
        // Only this getter takes sort and order from the caller. The method receives orderType
        // first, but DirGetterInfo takes sortType first, so the two are swapped back into place
        // here.
        DirGetterInfo dirGetterInfo = new DirGetterInfo(mCurrentDir.getID(), fileTaskID, 0, sortType, orderType);
        return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, dirGetterInfo, StorageType.Override);
    }

    @Override
    protected IFileGetter generateLoadMoreDataFromNetGetter(int fileTaskID, int pageCount) {

        // Uses the pageCount from the base presenter and the directory's stored sort settings.
        // StorageType.No sets load-more apart from the reload getters.
        DirGetterInfo dirGetterInfo = new DirGetterInfo(mCurrentDir.getID(), fileTaskID, pageCount,
                mCurrentDir.getSortType(), mCurrentDir.getOrderType());
        return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, dirGetterInfo, StorageType.No);
    }

    @Override
    protected IFileGetter generateGoBackDataFromLocalGetter(int fileTaskID) {
        // Takes no DirGetterInfo; the cache getter receives the current directory and task id
        // directly.
        return new GSFileCacheGetter(mView.getContext(), mTenant, mCurrentDir, ((GSTenant) mTenant).getConvID(), fileTaskID);

    }

    @Override
    protected IFileGetter generateGoBackDataFromNetGetter(int fileTaskID) {
        DirGetterInfo dirGetterInfo = new DirGetterInfo(mCurrentDir.getID(), fileTaskID, 0, mCurrentDir.getSortType(), mCurrentDir.getOrderType());
        // The network fallback for going back matches a plain reload: 0 for the page argument, the
        // stored sort and order types, and StorageType.Override.
        return new GSFileGetter(mView.getContext(), mTenant, ((GSTenant) mTenant).getConvID(), mCurrentDir, dirGetterInfo, StorageType.Override);
    }

    @Override
    public void getPermission() {
        // mTenant is null when construction found no tenant and the view has not finished yet.
        if (mTenant == null) {
            Log.e(TAG, "get permission, tenant is null");
            return;
        }
        ((GSTenant) mTenant).getPermission().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view shows a toast and is also told separately. The cast
                        // to the group-share view type matches the type accepted by the
                        // constructor.
                        mView.toast(e, R.string.group_share_get_permission_failed);
                        ((IGSCollectionPresenter.IView) mView).getPermissionFailed();
                    }

                    // The RoleInfo is passed to the view unchanged.
                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        ((IGSCollectionPresenter.IView) mView).getPermissionSuccess(roleInfo);
                    }
                });
    }
}
