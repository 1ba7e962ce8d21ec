/*
 * Browses directories to pick a move destination, then moves the chosen entities there. The
 * current directory is the shared state: visit, goBack and newFolder change it and reload its
 * contents, and moveList calls moveFrom on it. List loads share one subscriber that shows data or
 * an empty state. Subclasses supply the two file getters and must set mTenant before goBack or
 * moveList run, since both dereference it.
 */
package com.nd.android.im.filecollection.ui.move.presenter;

import android.util.Pair;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.BaseFileListPresenter;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public abstract class BaseMovePresenter extends BaseFileListPresenter<IBaseMovePresenter.IView>
        implements IBaseMovePresenter {

    /**
     * Null until assigned, so getCurrentDirFullPath, loadAllDirData and goBack throw if they are
     * called before a directory is set.
     */
    protected CSBaseDir mCurrentDir;
    protected ITenant mTenant;

    public BaseMovePresenter(IBaseMovePresenter.IView view) {
        super(view);
    }

    @Override
    public void getCurrentDirFullPath() {
        // The path is built on the io scheduler with "/" between segments and delivered to the
        // view on the main thread; a failure only shows a toast.
        mCurrentDir.getFullPath("/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.showCurrentDirFullPath(s);
                    }
                });
    }

    @Override
    public void loadAllDirData() {
        // visit() checks the network before switching the directory, but goBack() does not.
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }
        // The spinner is shown for this load, and the subscription is kept in the base presenter's
        // composite subscription.
        mCompositeSubscription.add(getSubscription(loadAllDataFromServer(), true));
    }

    /**
     * The server and local loads differ only in which subclass-supplied getter they pass to
     * getMore.
     */
    private Observable<EntitiesResponse> loadAllDataFromServer() {
        return mCurrentDir.getMore(mView.getContext(), generateLoadAllDirDataGetter());
    }

    private Observable<EntitiesResponse> loadGoBackDataFromLocal() {
        return mCurrentDir.getMore(mView.getContext(), generateGoBackGetter());
    }

    /**
     * The pending dialog is shown and dismissed only when showPending is true. On success it
     * closes in onCompleted, after the data has been shown. An error closes it, shows a toast and
     * shows the empty state. A null response or an empty list also shows the empty state rather
     * than an empty list.
     */
    private Subscription getSubscription(Observable<EntitiesResponse> observable, boolean showPending) {
        if (showPending) {
            mView.showPending(R.string.cscollection_loading);
        }

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EntitiesResponse>() {
                    @Override
                    public void onCompleted() {
                        if (showPending) {
                            mView.dismissPending();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showPending) {
                            mView.dismissPending();
                        }
                        mView.toast(e, R.string.cscollection_loading_failed);
                        mView.showEmpty();
                    }

                    @Override
                    public void onNext(EntitiesResponse entitiesResponse) {
                        if (entitiesResponse == null || ParamUtils.isListEmpty(entitiesResponse.getData())) {
                            mView.showEmpty();
                        } else {
                            mView.showData(entitiesResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void visit(CSBaseDir dir) {
        // Because the network is checked before mCurrentDir is assigned, being offline leaves the
        // current directory unchanged. loadAllDirData then checks the network a second time.
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }
        mCurrentDir = dir;
        loadAllDirData();
    }

    @Override
    public void goBack() {
        // At the root there is no parent to return to, so going back closes the screen.
        if (mCurrentDir.isRoot()) {
            mView.finishActivity();
        } else {
            long parentId = mCurrentDir.getParentID();

            // The parent is resolved by ID through the tenant, and its contents load without a
            // pending dialog. A null parent becomes an error, so the user sees the failure toast
            // and the empty state.
            mCompositeSubscription.add(getSubscription(mTenant.getEntityObservable(parentId)
                    .flatMap(new Func1<ICSEntity, Observable<EntitiesResponse>>() {
                        @Override
                        public Observable<EntitiesResponse> call(ICSEntity parentDir) {
                            if (parentDir == null) {
                                return Observable.error(new Exception("ICSEntity is null~~~"));
                            }
                            // The current directory switches only after the parent has resolved.
                            // The cast assumes the parent is a directory; if it is not, the
                            // ClassCastException reaches onError through flatMap.
                            mCurrentDir = (CSBaseDir) parentDir;

                            return loadGoBackDataFromLocal();
                        }
                    }), false));
        }
    }

    /**
     * 创建当前目录下的子目录
     */
    @Override
    public void newFolder(String folderName) {
        // The dialog is dismissed in onNext or onError only. On success the new folder is visited,
        // which checks the network again; if that check fails, the view stays in the old
        // directory.
        mView.showPending(R.string.cscollection_dealing);
        mCompositeSubscription.add(mCurrentDir.addDir(folderName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICSEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(ICSEntity icsEntity) {
                        mView.dismissPending();
                        visit((CSBaseDir) icsEntity);
                    }
                }));
    }

    @Override
    public void moveList(List<Long> idList, long destDirId) {

        // Both lookups go through the tenant. zip pairs the first list with the first destination,
        // so if either stream emits nothing, no move is attempted.
        Observable<List<ICSEntity>> sourceObservable = mTenant.getEntityObservable(idList);
        Observable<ICSEntity> destObservable = mTenant.getEntityObservable(destDirId);

        Observable<List<ICSEntity>> moveObservable = Observable.zip(sourceObservable, destObservable, new Func2<List<ICSEntity>, ICSEntity, Pair<List<ICSEntity>,ICSEntity>>() {
            @Override
            public Pair<List<ICSEntity>, ICSEntity> call(List<ICSEntity> entityList, ICSEntity destDir) {
                return new Pair<>(entityList, destDir);
            }
        }).flatMap(new Func1<Pair<List<ICSEntity>, ICSEntity>, Observable<List<ICSEntity>>>() {
            @Override
            public Observable<List<ICSEntity>> call(Pair<List<ICSEntity>, ICSEntity> pair) {
                // A missing source list or destination becomes an error, shown as the failure
                // toast.
                if (pair.first == null || pair.second == null) {
                    return Observable.error(new Exception("ICSEntity is null~~~"));
                }
                CSBaseDir destDir = (CSBaseDir) pair.second;
                // The move runs through the current directory's moveFrom, even though the
                // destination is passed separately.
                return mCurrentDir.moveFrom(pair.first, destDir);
            }
        });

        // The requested count is compared later with the number of entities actually moved.
        mCompositeSubscription.add(getMoveListSubscription(moveObservable, idList.size()));
    }

    private Subscription getMoveListSubscription(Observable<List<ICSEntity>> observable, int totalCount) {
        mView.showPending(R.string.cscollection_dealing);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ICSEntity>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                    }

                    @Override
                    public void onNext(List<ICSEntity> sucMoveList) {
                        // With totalCount 3, a result of 3 reports full success, 1 or 2 shows the
                        // partial-failure toast, and 0 shows the failure toast. A null list, a
                        // totalCount of 0 or a size above totalCount does nothing.
                        if (sucMoveList == null || totalCount == 0) {
                        } else if (sucMoveList.size() == totalCount) {
                            //全部移动成功
                            mView.moveListSuccess();
                        } else if (sucMoveList.size() > 0 && sucMoveList.size() < totalCount) {
                            //部分成功
                            mView.toast(R.string.cscollection_tips_move_failed_partially);
                            // A partial move still counts as success, so the view runs its success
                            // handling after the toast.
                            mView.moveListSuccess();
                        } else if (sucMoveList.size() == 0) {
                            //全部移动失败
                            mView.toast(R.string.cscollection_tips_move_failed);
                        }
                    }
                });
    }

    @Override
    public CSBaseDir getCurrDir() {
        return mCurrentDir;
    }

    /**
     * Used by goBack to read the parent directory's contents.
     */
    protected abstract IFileGetter generateGoBackGetter();

    /**
     * Used by loadAllDirData, which runs for visit and for a reload of the current directory.
     */
    protected abstract IFileGetter generateLoadAllDirDataGetter();
}
