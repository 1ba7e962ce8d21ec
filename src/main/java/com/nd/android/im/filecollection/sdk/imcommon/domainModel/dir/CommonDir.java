/*
 * Models a tenant-scoped directory on top of CSStorableDir, reading its fields from the entity
 * bean and validating its tenant at construction. It resolves parents through the cached parent,
 * the tenant's root or the database. From that parent chain it builds full paths. It also starts
 * file uploads: each path is checked, wrapped by subclass-made task and file objects, and
 * registered in the tenant's upload list. It then uploads on an IO thread, with progress delivered
 * on the main thread.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSStorableDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.domainModel.base.IDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.utils.TimeUtils;
import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * common dir entity
 *
 */
public abstract class CommonDir extends CSStorableDir
                             implements ICommonEntity, Serializable {
    /**
     * Always non-null after construction; it supplies the tenant id, the root dir, the upload list
     * and sort-change notifications.
     */
    protected ITenant mTenant = null;
    /**
     * Transient, so it is null after deserialization; it holds the application context only, taken
     * from the constructor argument.
     */
    protected transient Context mContext = null;

    public CommonDir(Context pContext, ICSDir pParent,
                     IDirHttpOperator pHttpOperator,
                     IDirDbOperator pDbOperator,
                     IEntityBean pEntityBean,
                     ITenant pTenant)
    {
        super(pParent, pHttpOperator, pDbOperator, pEntityBean);
        // The tenant must have tenant info with a positive id and an upload list, because
        // uploadSingleFile and getParent use them without further checks.
        if (pTenant == null
                || pTenant.getTenantInfo() == null
                || pTenant.getTenantInfo().getTenantID() <= 0
                || pTenant.getUploadFileList() == null) {
            throw new IllegalArgumentException("Tenant illegal");
        }

        // pContext must be non-null; the application context is kept so a short-lived Activity is
        // not held.
        mContext = pContext.getApplicationContext();
        mEntityBean = pEntityBean;
        mTenant = pTenant;
    }

    @Override
    public long getTenantID() {
        return mTenant.getTenantID();
    }

    @Override
    public ITenant getTenant() {
        return mTenant;
    }

    @Override
    public IEntityBean getBean() {
        return mEntityBean;
    }

    @Override
    public long getID() {
        // Returns 0 when there is no bean. Together with getParentID this affects isRoot, because
        // a bean-less dir reports id 0 and parent id 0, so it is not root.
        if (mEntityBean == null) {
            return 0;
        }
        return mEntityBean.getEntityID();
    }

    @Override
    public long getParentID() {
        if (mEntityBean == null) {
            return 0;
        }
        return mEntityBean.getParentID();
    }

    protected IDirHttpOperator getDirHttpOperator() {
        return (IDirHttpOperator) mHttpOperator;
    }

    @Override
    public String getName() {
        // Unlike getID, these accessors do not guard against a null bean.
        return mEntityBean.getName();
    }

    @Override
    public Long getCreateTime() {
        // The bean stores times as strings; TimeUtils converts them to the Long returned here.
        return TimeUtils.getTimeByString(mEntityBean.getCreateTime());
    }

    @Override
    public Long getUpdateTime() {
        return TimeUtils.getTimeByString(mEntityBean.getUpdateTime());
    }

    @Override
    public boolean isTop() {
        // Only a flag value of exactly 1 counts as pinned to top.
        return mEntityBean.getTopFlag() == 1;
    }

    @Override
    public Observable<EntitiesResponse> sortData(final String pSortType, final String pOrderType, final IFileGetter pGetter) {
        // Reloads through getMore. Only after a response arrives does it tell the tenant about the
        // new sort and cache the response. pGetter must also be an IStorageFileGetter, or the cast
        // in map throws and the error reaches the subscriber.
        return getMore(mContext, pGetter)
                .map(new Func1<EntitiesResponse, EntitiesResponse>() {
                    @Override
                    public EntitiesResponse call(EntitiesResponse entitiesResponse) {
                        mTenant.onSortTypeChanged(pSortType, pOrderType);
                        saveResponse((IStorageFileGetter) pGetter, entitiesResponse);
                        return entitiesResponse;
                    }
                });
    }

    @Override
    public boolean isRoot() {
        // The root is recognised by the pair id 0 and parent id -1; ordinary top-level dirs have
        // parent id 0 instead.
        return getID() == 0 && getParentID() == -1;
    }

    @Override
    public void dispose() {

    }

    public Observable<Boolean> uploadFile(final List<String> pLocalPaths) {
        // A null or empty list emits false at once without creating any upload.
        if (pLocalPaths == null || pLocalPaths.size() <= 0) {
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The per-file boolean results are ignored. Paths that are skipped as missing
                    // or already uploading still lead to true; only an exception that escapes
                    // uploadSingleFile produces onError.
                    for (String path : pLocalPaths) {
                        uploadSingleFile(path);
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<String> getFullPath(final String pSeperator) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    List<String> nameList = new ArrayList<String>();
                    nameList.add(getName());

                    IDir parentDir = getParent();
                    // Walks upward until getParent returns null. Each parent is cast to ICSEntity
                    // to read its name.
                    while (parentDir != null) {
                        nameList.add(((ICSEntity)parentDir).getName());
                        parentDir = parentDir.getParent();
                    }

                    // Names are collected child-first, so they are reversed to run from the top
                    // down.
                    Collections.reverse(nameList);

                    String path = "";
                    for (String s : nameList) {
                        path = path + pSeperator + s;
                    }

                    subscriber.onNext(path);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public IDir getParent() {
        // A parent already cached by the superclass wins. Otherwise, parent id 0 maps to the
        // tenant's root dir without caching it, and any other id is looked up in the database.
        IDir parent = super.getParent();
        if (parent != null)
        {
            return parent;
        }

        if (getParentID() == 0) {
            return mTenant.getRootDir();
        } else {
            ICSEntity dbEntity = mDbOperator.getEntity(getParentID());
            if (dbEntity != null) {
                // Only a found entity is cached in mParent, so a missing parent is looked up again
                // on the next call and null is returned.
                mParent = dbEntity;
            }
            return (IDir) dbEntity;
        }
    }

    /**
     * Subclasses create the transfer task and the upload-file wrapper. uploadSingleFile calls
     * genUploadTask first and passes its result to genUploadFile.
     */
    protected abstract IUploadTask genUploadTask(final String pLocalPath);
    protected abstract IUploadFile genUploadFile(final IUploadTask pTask, final String pLocalPath);
    /**
     * Returns false for an empty path, a path that does not exist or a failure while creating the
     * upload. It returns true, without starting a duplicate, when the tenant's list already
     * reports the path as uploading.
     */
    protected boolean uploadSingleFile(final String pLocalPath) {
        if (TextUtils.isEmpty(pLocalPath)) {
            return false;
        }

        boolean exist = IMFileUtils.uriExists(AppFactory.instance().getIApfApplication().getApplicationContext(), pLocalPath);
        if (!exist) {
            return false;
        }

        if (mTenant.getUploadFileList().isFileUploading(pLocalPath)) {
            return true;
        }

        try {
            IUploadFile uploadFile = genUploadFile(genUploadTask(pLocalPath), pLocalPath);
            // The file is added to the tenant's upload list before the upload is started.
            mTenant.getUploadFileList().addUploadFile(uploadFile);
            doUpload(uploadFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void doUpload(IUploadFile pFile) {
        Log.e("gshare", "doUpload:" + pFile.getData().getFileName());

        // The upload runs on the IO scheduler while callbacks arrive on the main thread. Progress
        // and errors are only logged, and the subscription is not kept, so the caller cannot
        // cancel it here.
        pFile.upload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadProgress>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("gshare", "upload error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(UploadProgress uploadProgress) {
                        Log.e("gshare", "upload progress:" + uploadProgress.getProgress());
                    }
                });
    }
}
