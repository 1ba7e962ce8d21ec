/*
 * Implements the menu actions shared by the menu items. Each entity action first checks the
 * network and toasts on failure, then opens a dialog, hands off to a subclass for moving, or
 * starts an SDK observable. Rename, top and untop go through doAction, while delete goes through
 * getDeleteListSubscription. Both paths show a pending indicator, run the work on the io
 * scheduler, and report on the main thread to mView and mCallback. They also keep the subscription
 * in mCompositeSubscription so that destroy can cancel it.
 */
package com.nd.android.im.filecollection.ui.base.menu;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseEntity;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.dialog.DeleteDialog;
import com.nd.android.im.filecollection.ui.base.dialog.RenameDialog;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 操作菜单presenter
 */
public abstract class MenuItemPresenter implements IMenuItemPresenter {

    /**
     * View supplying the context, toasts and the pending indicator for every action.
     */
    protected IBasePresenter.IBaseView mView;
    protected ITenant mTenant;
    /**
     * Receives success or failed after each action; the delete path decides which one from the
     * returned list rather than from completion.
     */
    protected IMenuItemCallback mCallback;
    /**
     * Holds every running action so destroy can unsubscribe them together; clear leaves it usable
     * for later actions.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    /**
     * 构造函数
     * @param view
     * @param tenant
     * @param callback
     */
    public MenuItemPresenter(IBasePresenter.IBaseView view, ITenant tenant, IMenuItemCallback callback){
        mView = view;
        mTenant = tenant;
        mCallback = callback;
    }

    @Override
    public void rename(final ICSEntity entity) {
        // Checked before opening the dialog and again on confirm, because the network may drop
        // while the dialog is open.
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // Files are split so that only the base name is offered for editing; any entity that is
        // not a CSBaseFile is renamed whole.
        if (entity instanceof CSBaseFile) {//文件只改名称，保留原后缀名
            final String fileExtName = FileUiUtils.getFileExtName(entity.getName());
            String fileName = FileUiUtils.getFileName(entity.getName());
            final RenameDialog renameDialog = new RenameDialog(mView.getContext(), fileName);
            renameDialog.setOnNewFolderListener(new RenameDialog.OnRenameListener() {
                @Override
                public void onConfirm(String newName) {
                    if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
                        mView.toast(R.string.common_network_not_available);
                        return;
                    }

                    // The saved extension is appended back unchanged, so the user cannot alter it
                    // through this dialog.
                    String renameString = newName + fileExtName;

                    // The entity must be a CSBaseEntity, or this cast throws ClassCastException
                    // inside the listener.
                    Observable<? extends Object> renameObservable = ((CSBaseEntity) entity).rename(renameString);
                    mCompositeSubscription.add(doAction(renameObservable));
                    // The dialog closes as soon as the request starts; the outcome arrives later
                    // through doAction's callbacks.
                    renameDialog.dismiss();
                }
            });
            renameDialog.show();
        } else {
            final RenameDialog renameDialog = new RenameDialog(mView.getContext(), entity.getName());
            renameDialog.setOnNewFolderListener(new RenameDialog.OnRenameListener() {
                @Override
                public void onConfirm(String newName) {
                    if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
                        mView.toast(R.string.common_network_not_available);
                        return;
                    }

                    // Non-file entities send newName exactly as typed.
                    Observable<? extends Object> renameObservable = ((CSBaseEntity) entity).rename(newName);
                    mCompositeSubscription.add(doAction(renameObservable));
                    renameDialog.dismiss();
                }
            });
            renameDialog.show();
        }

    }

    @Override
    public void move(ICSEntity entity) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // Moving works on a list of IDs, here holding one entity, passed together with that
        // entity's current parent ID.
        List<Long> entityIds = new ArrayList<>();
        entityIds.add(entity.getID());
        jumpToMoveActivity(entityIds, entity.getParentID());
    }

    /**
     * 跳转至移动页面
     * @param entityIds
     * @param parentId
     */
    protected abstract void jumpToMoveActivity(List<Long> entityIds, long parentId);

    @Override
    public void top(ICSEntity entity) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // stick(true) here and stick(false) in untop both use doAction, so the callback fires on
        // completion and not on emitted items.
        Observable<? extends Object> topObservable = ((CSBaseEntity)entity).stick(true);
        mCompositeSubscription.add(doAction(topObservable));
    }

    @Override
    public void untop(ICSEntity entity) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        Observable<? extends Object> unTopObservable = ((CSBaseEntity)entity).stick(false);
        mCompositeSubscription.add(doAction(unTopObservable));
    }

    @Override
    public void delete(final ICSEntity entity) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }

        // Nothing is deleted until the user confirms; on this path the network is checked only
        // before the dialog opens.
        final DeleteDialog deleteDialog = new DeleteDialog(mView.getContext());
        deleteDialog.setOnDeleteListener(new DeleteDialog.OnDeleteListener() {
            @Override
            public void onConfirm() {
                final List<ICSEntity> entityList = new ArrayList<>();
                entityList.add(entity);
                long parentId = entity.getParentID();
                // Deletion is done through the parent directory: the parent ID is resolved to an
                // entity, which must be a CSBaseDir, and that entity is asked to delete the
                // one-element list.
                Observable<List<ICSEntity>> deleteObservable =
                        mTenant.getEntityObservable(parentId).flatMap(new Func1<ICSEntity, Observable<List<ICSEntity>>>() {
                            @Override
                            public Observable<List<ICSEntity>> call(ICSEntity entity) {
                                // A missing parent becomes an error, so onError shows the failure
                                // toast and calls failed.
                                if (null == entity) {
                                    return Observable.error(new Exception("ICSEntity is null~~~"));
                                }
                                return ((CSBaseDir) entity).delete(entityList);
                            }
                        });

                // count is 1 here, so getDeleteListSubscription can only see full success or an
                // empty result.
                mCompositeSubscription.add(getDeleteListSubscription(deleteObservable, entityList.size()));
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Unlike doAction, success is judged in onNext by comparing the returned list size with count,
     * and onCompleted only hides the pending indicator.
     */
    private Subscription getDeleteListSubscription(Observable<List<ICSEntity>> deleteObservable, final int count) {
        // Shown on the caller's thread before subscribing; onCompleted and onError both dismiss
        // it.
        mView.showPending(R.string.cscollection_dealing);
        Subscription subscription = deleteObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ICSEntity>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.dismissPending();
                        mView.toast(throwable, R.string.cscollection_dealing_failed);
                        mCallback.failed();
                    }

                    @Override
                    public void onNext(List<ICSEntity> entityList) {
                        // A null list or a zero count triggers no callback, and a list larger than
                        // count matches no branch below either.
                        if ((null == entityList) || (0 == count)) {
                            return;
                        }

                        // Example with count 3: a list of 3 means success; 1 or 2 shows the
                        // partial toast and then calls success; 0 shows the failure toast and
                        // calls failed.
                        if (entityList.size() == count) {
                            mCallback.success();
                        } else if ((entityList.size() > 0) && (entityList.size() < count)) {
                            mView.toast(R.string.cscollection_tips_delete_failed_partially);
                            mCallback.success();//全部成功和只有部分成功都回调此接口
                        } else if (0 == entityList.size()) {
                            mView.toast(R.string.cscollection_tips_delete_failed);
                            mCallback.failed();
                        }
                    }
                });
        return subscription;
    }

    /**
     * Used by rename, top and untop, where emitted values are ignored and completion alone means
     * success.
     */
    private Subscription doAction(Observable<? extends Object> observable) {
        mView.showPending(R.string.cscollection_dealing);
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                        mCallback.success();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.dismissPending();
                        mView.toast(throwable, R.string.cscollection_dealing_failed);
                        mCallback.failed();
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                });
        return subscription;
    }


    @Override
    public void destroy() {
        // Unsubscribes every running action, so no later result reaches mView or mCallback.
        mCompositeSubscription.clear();
    }
}
