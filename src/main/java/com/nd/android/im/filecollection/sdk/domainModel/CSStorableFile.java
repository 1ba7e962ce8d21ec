/*
 * Extends a downloadable file so that a successful rename or stick is followed by saving the file
 * through its entity DB operator, and the result of that save becomes the emitted value.
 */
package com.nd.android.im.filecollection.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;

import rx.Observable;
import rx.functions.Func1;

public abstract class CSStorableFile<T> extends CSBaseFile<T> {

    protected IEntityDbOperator mDbOperator = null;
    public CSStorableFile(IEntityHttpOperator pHttpOperator,
                          IEntityDbOperator pDbOperator,
                          ICommonFileDownloader<T> pFileDownloader,
                          IEntityBean pEntityBean) {
        super(pHttpOperator, pFileDownloader, pEntityBean);
        // Unlike the other base constructors, this one accepts a null DB operator without a check.
        mDbOperator = pDbOperator;
    }

    @Override
    public Observable<Boolean> rename(String pNewName) {
        return super.rename(pNewName)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // When isNeedStore is false, the server result of true passes through
                        // unchanged. Otherwise the emitted value is whatever saveOrUpdate returns,
                        // so the subscriber sees the outcome of the local save rather than the
                        // server's true.
                        if (!isNeedStore()) {
                            return aBoolean;
                        }
                        return mDbOperator.saveOrUpdate(CSStorableFile.this);
                    }
                });
    }

    @Override
    public Observable<Boolean> stick(boolean pIsTop) {
        return super.stick(pIsTop)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        if (!isNeedStore()) {
                            return aBoolean;
                        }
                        // stick follows the same pattern: the server call runs first, then a local
                        // save whose return value replaces true.
                        return mDbOperator.saveOrUpdate(CSStorableFile.this);
                    }
                });
    }
}
