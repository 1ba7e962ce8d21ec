/*
 * Turns server and download-manager data into this module's local types. genFromBean copies an
 * IEntityBean into a new CommonDbEntity, adding the tenant and load flag that the bean does not
 * carry. convertStatus folds a download State into the smaller TransmitStatus set.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class DataConverter {
    /**
     * Builds a fresh entity on each call; tenantID and loadDataSuccedFlag come from the caller,
     * and every other field is read straight from the bean without checks, so a null bean throws
     * NullPointerException.
     */
    public static CommonDbEntity genFromBean(IEntityBean bean, long tenantID, int loadDataSuccedFlag){
        CommonDbEntity entity = new CommonDbEntity();
        entity.setTenantID(tenantID);
        entity.setParentID(bean.getParentID());
        entity.setEntityID(bean.getEntityID());
        entity.setName(bean.getName());
        entity.setDirFlag(bean.getDirFlag());
        entity.setCreateTime(bean.getCreateTime());
        entity.setUpdateTime(bean.getUpdateTime());
        entity.setFileSize(bean.getFileSize());

        entity.setDentryID(bean.getDentryID());
        entity.setFileType(bean.getFileType());
        entity.setMd5(bean.getMd5());
        entity.setSecretFlag(bean.getSecretFlag());
        entity.setTopFlag(bean.getTopFlag());
        entity.setMime(bean.getMime());
        entity.setOwnerID(bean.getOwnerID());
        entity.setLoadDataSucced(loadDataSuccedFlag);
        entity.setSystemFileFlag(bean.getSystemFileFlag());
        return entity;
    }

    /**
     * A null downloadInfo means no download is known and yields STOP; each case below re-reads
     * getState().
     */
    public static TransmitStatus convertStatus(IDownloadInfo downloadInfo){
        if (downloadInfo == null){
            return TransmitStatus.STOP;
        }
        // CANCEL and PAUSING both map to PAUSE, so a cancelled download reports PAUSE rather than
        // STOP or FAIL.
        if (downloadInfo.getState() == State.CANCEL || downloadInfo.getState() == State.PAUSING){
            return TransmitStatus.PAUSE;
        }else if (downloadInfo.getState() == State.DOWNLOADING){
            return TransmitStatus.TRANSMITTING;
        } else if (downloadInfo.getState() == State.ERROR){
            return TransmitStatus.FAIL;
        } else if (downloadInfo.getState() == State.FINISHED){
            return TransmitStatus.SUCCESS;
        }else{
            return TransmitStatus.STOP;
        }
    }
}
