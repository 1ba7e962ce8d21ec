package com.nd.android.im.filecollection.ui.select.presenter;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.BaseFileListPresenter;
import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.sdp.im.common.utils.ParamUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 选择文件夹Presenter基类：逐级浏览文件夹。mTenant、mCurrentDir由子类在构造时设好
 */
public abstract class BaseSelectPresenter extends BaseFileListPresenter<IBaseSelectPresenter.IView>
        implements IBaseSelectPresenter {

    protected CSBaseDir mCurrentDir;
    protected ITenant mTenant;

    public BaseSelectPresenter(IBaseSelectPresenter.IView view) {
        super(view);
    }

    @Override
    public void loadAllDirData() {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }
        mCompositeSubscription.add(getSubscription(
                mCurrentDir.getMore(mView.getContext(), generateLoadAllDirDataGetter()), true));
    }

    @Override
    public void visit(CSBaseDir dir) {
        if (!NetWorkUiUtils.isNetWorkAvailable(mView.getContext())) {
            mView.toast(R.string.common_network_not_available);
            return;
        }
        mCurrentDir = dir;
        loadAllDirData();
    }

    @Override
    public void goBack() {
        // 根目录时返回即结束界面
        if (mCurrentDir == null || mCurrentDir.isRoot()) {
            mView.finishActivity();
            return;
        }
        long parentId = mCurrentDir.getParentID();
        mCompositeSubscription.add(getSubscription(mTenant.getEntityObservable(parentId)
                .flatMap(new Func1<ICSEntity, Observable<EntitiesResponse>>() {
                    @Override
                    public Observable<EntitiesResponse> call(ICSEntity parentDir) {
                        if (parentDir == null) {
                            return Observable.error(new Exception("ICSEntity is null~~~"));
                        }
                        // 取到上级目录后才切换当前目录
                        mCurrentDir = (CSBaseDir) parentDir;
                        return mCurrentDir.getMore(mView.getContext(), generateGoBackGetter());
                    }
                }), false));
    }

    @Override
    public CSBaseDir getCurrentDir() {
        return mCurrentDir;
    }

    private Subscription getSubscription(Observable<EntitiesResponse> observable, final boolean showPending) {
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

    /**
     * 返回上一级时取上级目录内容的Getter
     */
    protected abstract IFileGetter generateGoBackGetter();

    /**
     * 从服务端取当前目录全部文件夹的Getter
     */
    protected abstract IFileGetter generateLoadAllDirDataGetter();
}
