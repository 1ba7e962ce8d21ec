/*
 * Adds a database mirror to a directory: local contents are read from and written to the DB
 * operator, keyed by this directory's ID. getMore accepts only storage-aware getters, and it saves
 * each fetched page according to the getter's storage type before passing the page on. moveFrom
 * and delete run the server operation first and then delete the returned entities through the DB
 * operator.
 */
package com.nd.android.im.filecollection.sdk.domainModel;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class CSStorableDir extends CSBaseDir {

    protected IDirDbOperator mDbOperator = null;

    public CSStorableDir(ICSDir pParent, IDirHttpOperator pHttpOperator,
                         IDirDbOperator pDbOperator, IEntityBean pEntityBean) {
        super(pParent, pHttpOperator, pEntityBean);
        // A null operator is rejected here, so after construction isNeedStore returns true unless
        // a subclass reassigns the protected field.
        if (pDbOperator == null) {
            throw new IllegalArgumentException("Dir DbOperator can not be null");
        }
        mDbOperator = pDbOperator;
    }

    @Override
    public Observable<EntitiesResponse> getMore(Context pContext, final IFileGetter pFileGetter) {
        // Any other getter, including null, fails the observable at once, because saving needs the
        // getter's storage type.
        if (!(pFileGetter instanceof IStorageFileGetter)) {
            return Observable.error(new Throwable("Storable Dir need to work with StorableFileGetter"));
        }
        // The start time is taken when getMore is called, not on subscription, so the logged
        // network time also includes any delay before subscribing.
        final long startTime = System.currentTimeMillis();
        return super.getMore(pContext, pFileGetter)
                .map(new Func1<EntitiesResponse, EntitiesResponse>() {
                    @Override
                    public EntitiesResponse call(EntitiesResponse entitiesResponse) {
                        long curTime = System.currentTimeMillis();
                        Log.w("gshare", "net consume:" + (curTime - startTime));
                        saveResponse((IStorageFileGetter) pFileGetter, entitiesResponse);
                        Log.w("gshare", "save consume:" + (System.currentTimeMillis() - curTime));
                        return entitiesResponse;
                    }
                });
    }

    protected void saveResponse(IStorageFileGetter pGetter, EntitiesResponse pResponse) {
        if (!isNeedStore() || mDbOperator == null) {
            return;
        }
        // Override clears this directory's stored children before saving the page. Append and No
        // both save over the existing rows, and any other storage type saves no children. The
        // directory row itself is saved in every case that passes the first check.
        if (pGetter.getStorageType() == StorageType.Override) {
            overrideSaveResponse(pResponse);
        } else if (pGetter.getStorageType() == StorageType.Append || pGetter.getStorageType() == StorageType.No) {
            appendSaveResponse(pResponse);
        }
        mDbOperator.saveOrUpdate(CSStorableDir.this);

    }

    protected void overrideSaveResponse(EntitiesResponse pResponse) {
       mDbOperator.delSubEntities(this);
       appendSaveResponse(pResponse);
    }

    protected void appendSaveResponse(EntitiesResponse pResponse) {
        // A null or empty page writes nothing, so under Override the stored children end up
        // cleared.
        if (pResponse.getData() == null || pResponse.getData().size() <=0) {
            return;
        }
        for (ICSEntity item : pResponse.getData()) {
            mDbOperator.saveOrUpdate(item);
        }
    }

    @Override
    public Observable<List<ICSEntity>> moveFrom(List<ICSEntity> pEntities, CSBaseDir pSoureDir) {
        return super.moveFrom(pEntities, pSoureDir)
                .map(new Func1<List<ICSEntity>, List<ICSEntity>>() {
                    @Override
                    public List<ICSEntity> call(List<ICSEntity> ret) {
                        // Runs after CSBaseDir.moveFrom has already called the source's delete and
                        // this directory's add for each returned entity; this step then deletes
                        // each returned entity through this directory's DB operator.
                        if (!isNeedStore()) {
                            return ret;
                        }
                        if (ret != null && ret.size() > 0) {
                            for (ICSEntity item: ret) {
                                mDbOperator.delete(item);
                            }
                        }
                        return ret;
                    }
                });
    }


    @Override
    public Observable<List<ICSEntity>> delete(List<ICSEntity> pEntities) {
        return super.delete(pEntities)
                .map(new Func1<List<ICSEntity>, List<ICSEntity>>() {
                    @Override
                    public List<ICSEntity> call(List<ICSEntity> iFiles) {
                        // Each entity the server reported deleted is also removed from the
                        // database; an empty or null result passes through untouched.
                        if (!isNeedStore()) {
                            return iFiles;
                        }
                        if (iFiles != null && iFiles.size() > 0) {
                            for (ICSEntity item: iFiles) {
                                mDbOperator.delete(item);
                            }
                        }
                        return iFiles;
                    }
                });
    }

    @Override
    public void delete(ICSEntity pEntity) {
        if (!isNeedStore()) {
            return;
        }
        mDbOperator.delete(pEntity);
    }

    /**
     * Listings come from the database for this ID, not from memory or the network, so they reflect
     * only what earlier saves stored.
     */
    @Override
    public List<ICSEntity> getSubDir() {
        return mDbOperator.getAllSubDirs(getID());
    }

    @Override
    public List<ICSEntity> getData() {
        return mDbOperator.getAllSubEntities(getID());
    }

    @Override
    public List<ICSEntity> getSubFile() {
        return mDbOperator.getAllSubFiles(getID());
    }

    /**
     * add and delete(ICSEntity) are the hooks CSBaseDir calls after server operations; here they
     * write straight to the database.
     */
    @Override
    public void add(ICSEntity pEntity) {
        if (!isNeedStore()) {
            return;
        }
        mDbOperator.saveOrUpdate(pEntity);
    }

    @Override
    public boolean isNeedStore() {
        return mDbOperator != null;
    }
}
