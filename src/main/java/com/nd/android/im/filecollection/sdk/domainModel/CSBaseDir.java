/*
 * Gives directory entities their remote operations as lazy RxJava observables. Each operation
 * checks its arguments up front and returns an error observable at once on bad input; the HTTP
 * operator is called only when someone subscribes. After a server call succeeds, its results are
 * mirrored into the local tree through add and delete, which subclasses such as CSStorableDir back
 * with a database. Listing and search are handed entirely to the getter or searcher passed in.
 */
package com.nd.android.im.filecollection.sdk.domainModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.domainModel.base.IDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public abstract class CSBaseDir extends CSBaseEntity implements ICSDir {

    /**
     * Load flag held as an int; this class only stores and returns it, logging each change.
     */
    protected int mIsLoaded = 0;

    public int getLoadFlag() {
        return mIsLoaded;
    }

    public void setLoaded(int mIsLoad) {
        Log.e("gshare", "setLoad:" + mIsLoad + " name:" + getName());
        this.mIsLoaded = mIsLoad;
    }

    abstract public Observable<String> getFullPath(String pRootPath);
    abstract public String getSortType();
    abstract public String getOrderType();
    abstract public Observable<EntitiesResponse> sortData(String pSortType, String pOrderType, IFileGetter pFileGetter);

    /**
     * The parent is cast to ICSEntity so the shared mParent field of CSBaseEntity can hold it;
     * getParent casts it back to IDir.
     */
    public CSBaseDir(ICSDir pParent, IDirHttpOperator pHttpOperator, IEntityBean pEntityBean) {
        super(pHttpOperator, pEntityBean);
        mParent = (ICSEntity) pParent;
    }

    @Override
    public IDir getParent() {
        return (IDir) mParent;
    }

    @Override
    public Observable<EntitiesResponse> getMore(final Context pContext, final IFileGetter pFileGetter) {
        // A null getter fails the returned observable instead of throwing to the caller.
        if (pFileGetter == null) {
            return Observable.error(new Exception("Get More File interface can not be null"));
        }
        // Nothing runs until subscription; the getter's result is emitted once and then completed,
        // and any exception from the getter becomes onError.
        return Observable.create(new Observable.OnSubscribe<EntitiesResponse>() {
            @Override
            public void call(Subscriber<? super EntitiesResponse> subscriber) {
                try {
                  subscriber.onNext( pFileGetter.getMore(pContext));
                  subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<EntitiesResponse> search(final Context pContext, final IFileSearcher pSearcher) {
        // Same contract as getMore: a null searcher becomes an error observable, and the search
        // runs only on subscription.
        if (pSearcher == null) {
            return Observable.error(new Exception("Searcher interface can not be null"));
        }
        return Observable.create(new Observable.OnSubscribe<EntitiesResponse>() {
            @Override
            public void call(Subscriber<? super EntitiesResponse> subscriber) {
                try {
                    subscriber.onNext( pSearcher.search(pContext));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<ICSEntity> addFile(final String pDentryID, final String pFileName, final int pSecret,
                                         final int pOverride) {
        // An ID of zero passes; only a negative ID, an empty dentry ID or an empty file name is
        // rejected, and the error message carries all three values.
        if (getID() < 0 || TextUtils.isEmpty(pDentryID) || TextUtils.isEmpty(pFileName)) {
            return Observable.error(new RuntimeException("argument error id:"+ getID() +" dentryID:" + pDentryID
                    + " fileName:" + pFileName));
        }

        return Observable.create(new Observable.OnSubscribe<ICSEntity>() {
            @Override
            public void call(Subscriber<? super ICSEntity> subscriber) {
                try {
                    ICSEntity entity =  ((IDirHttpOperator) mHttpOperator).addFile(CSBaseDir.this, pDentryID, pFileName,
                            pSecret, pOverride);
                    // The entity joins this directory's local contents only after the server call
                    // returns, so a failed request leaves the local tree unchanged.
                    add(entity);
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<ICSEntity> addDir(final String pDirName) {
        // Same argument rule as addFile: a negative ID or an empty name fails before any request
        // is made.
        if (getID() < 0 || TextUtils.isEmpty(pDirName)) {
            return Observable.error(new RuntimeException("argument error id:"+ getID() +" dirName:" + pDirName));
        }

        return Observable.create(new Observable.OnSubscribe<ICSEntity>() {
            @Override
            public void call(Subscriber<? super ICSEntity> subscriber) {
                try {
                    ICSEntity entity =  ((IDirHttpOperator) mHttpOperator).addDir(CSBaseDir.this, pDirName);
                    add(entity);
                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    @Override
    public Observable<List<ICSEntity>> moveFrom(final List<ICSEntity> pEntities, final CSBaseDir pSoureDir) {
        // A null or empty entity list, or a missing source directory, fails without a request.
        if (pEntities == null || pEntities.size() < 1 || pSoureDir == null) {
            return Observable.error(new Exception("moveFrom entity:" + pEntities + "sourceDir:" + pSoureDir));
        }
        return Observable.create(new Observable.OnSubscribe<List<ICSEntity>>() {
            @Override
            public void call(Subscriber<? super List<ICSEntity>> subscriber) {
                try {
                    // The operator returns the entities it actually moved; only those are removed
                    // from the source and added here, and the list is emitted exactly as returned,
                    // which may be null or empty.
                    List<ICSEntity> ret = ((IDirHttpOperator) mHttpOperator).moveTo(pSoureDir, CSBaseDir.this, pEntities);
                    if (ret != null && ret.size() > 0) {
                        for (ICSEntity item: ret) {

                            //remove from src
                            pSoureDir.delete(item);
                            //add to new location
                            add(item);
                        }
                    }
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<ICSEntity>> delete(final List<ICSEntity> pEntities) {
        return Observable.create(new Observable.OnSubscribe<List<ICSEntity>>() {
            @Override
            public void call(Subscriber<? super List<ICSEntity>> subscriber) {
                try {
                    // Only entities the server reports as deleted are removed locally; a null or
                    // empty result is emitted unchanged with nothing removed. pEntities itself is
                    // not checked and goes to the operator as given.
                    List<ICSEntity> ret =((IDirHttpOperator) mHttpOperator).delete(pEntities, CSBaseDir.this);

                    if (ret == null || ret.size() <1) {
                        subscriber.onNext(ret);
                        subscriber.onCompleted();
                        return;
                    }
                    for (ICSEntity item: ret) {
                        delete (item);
                    }
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Purely local, unlike moveFrom: drops src from this directory's contents and adds it to pDst,
     * with no server call.
     */
    @Override
    public void moveTo(ICSEntity src, IDir pDst) {
        delete(src);
        pDst.add(src);
    }
}
