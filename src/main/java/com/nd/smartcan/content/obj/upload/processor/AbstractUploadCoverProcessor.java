/*
 * Base upload processor that turns one local file into a stored task record and then an upload.
 * processData first lets the subclass read and check the request parameters into the shared
 * fields. It then checks that the file may be uploaded, hashes it, derives the task id, and
 * creates or refreshes the task row through the subclass hooks. The same fields then go to a
 * transfer built by UploadTransferFactory, and that transfer's upload result is returned.
 * readRequest must fill mServiceName and mTarget before the record hooks and the transfer read
 * them.
 */
package com.nd.smartcan.content.obj.upload.processor;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.transfer.UploadTransferFactory;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public abstract class AbstractUploadCoverProcessor implements IDataProcessor {
    protected Authorization mAuthorization;
    protected INotify mNotify;
    protected String mTag;
    protected String mServiceName;
    protected String mTarget;
    protected int mScope;
    protected String mTaskId;
    /**
     * Extra query text from UrlUtils; only the UploadRequest constructor sets it, so it stays null
     * with the three-argument constructor.
     */
    protected String mUrlParam;

    /**
     * Consulted in processData to decide whether the file is allowed to be uploaded at all.
     */
    protected IGetFile mGetFile = new GetFileImpl();

    protected abstract void readRequest(Map<String,Object> params) throws IllegalArgumentException;

    public AbstractUploadCoverProcessor(String tag, Authorization authorization,  INotify notify) {
        this.mTag = tag;
        this.mAuthorization = authorization;
        this.mNotify = notify;
    }

    public AbstractUploadCoverProcessor(UploadRequest request) {
        this.mTag = request.getTag();
        this.mAuthorization = new Authorization(request.getiGetToken(), request.getiGetSession());
        this.mNotify = request.getiNotify();
        this.mUrlParam = UrlUtils.getUrlParam(request);
    }

    /**
     * Passed unchanged to the transfer; it is false unless setCoverFlag is called before
     * processData.
     */
    protected boolean isCover;

    public void setCoverFlag(boolean cover){
        isCover = cover;
    }

    protected abstract TaskRecord createTaskRecord(String localPath, String md5);
    protected abstract void modifyTaskRecord(TaskRecord item, String mLocalPath, String md5);

    @Override
    public Object processData(String key, String uri,
                              IDataProcessListenerForAdapter listener, Object assist,
                              Map<String,Object> params, Object downloader) throws Exception{
        // 读取请求的参数。
        readRequest(params);
        File mLocalFile = new File(uri);
        // Refusing here happens before any hashing or database write, so a refused file leaves no
        // task record behind.
        if (!mGetFile.isShouldUpLoad(AppContextUtils.getContext(), mLocalFile)) {
            throw new IOException("file is not allow to upload");
        }
        String md5 = Md5.getFileMD5(mLocalFile);
        TaskRecord item;
        // 生成Id。
        DefaultKeyGenerator generator = new DefaultKeyGenerator();
        // mTaskId must be stored before the record hooks run, because createTaskRecord copies it
        // into the new row.
        mTaskId = generator.generate(key, uri, false);
        // 把任务记录写入数据库
        item = TaskOrmDao.queryByTaskId(mTaskId, 1);
        // An existing row for this id is updated in place rather than inserted again, so repeating
        // an upload keeps a single record.
        if (item == null) {
            item = createTaskRecord(uri, md5);
            TaskOrmDao.create(item);
        } else {
            modifyTaskRecord(item, uri, md5);
            TaskOrmDao.updateData(item);
        }
        return UploadTransferFactory.createTransfer(mServiceName, mTarget, mUrlParam, mTaskId,
                mAuthorization, mLocalFile, mNotify, listener, md5, params, isCover).upload();
    }

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object onPostExecute(Object data) {
        return data;
    }
}
