/*
 * Uploads an IM file for one conversation through the upload proxy selected by getBiz ("IM_FILE"
 * here, overridable by subclasses) and relays start, progress, success and failure to registered
 * listeners. upload checks that the file has a path or an md5 and resolves the group id if it is
 * still unknown. It then unwraps a TransmitBody to its actual upload file, and doUpload tags the
 * file with ext fields and hands it to the proxy. The group id comes from the cached conversation
 * first, then from a remote API, whose answer is written back to the conversation and saved to the
 * database. Each listener is dropped once it receives success or failure, and exceptions are
 * reported as failures rather than thrown.
 */
package com.nd.android.coresdk.message.upload;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.TransmitBody;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 默认的上传器<br>
 * 使用方法:
 * <pre>
 * new DefaultUploader(xxx).upload(xxx");
 * </pre>
 * 上传时附带的ext字段:gid,conv,biz,type, typeName;
 */
public class DefaultUploader implements IUploader, Serializable {

    protected String mConversationId;   // 会话ID
    protected String mGid;            // 群ID

    /**
     * Copy-on-write iteration works on a snapshot, so notifySuccess and notifyFail can remove
     * listeners inside their own loops.
     */
    private final List<IUploadListener> mListeners = new CopyOnWriteArrayList<>();

    public DefaultUploader(String cid) {
        mConversationId = cid;
    }

    @Override
    public void upload(IFile file) {
        if (file == null) {
            // A null file is reported to listeners with a null file argument and nothing is
            // uploaded.
            notifyFail(null, new IllegalArgumentException("file can't be null when create a default upload"));
            return;
        }
        String path = file.getPath();
        String md5 = file.getMd5();
        // Either a local path or an md5 is enough; only both being empty is rejected.
        if(TextUtils.isEmpty(path) && TextUtils.isEmpty(md5)){
            notifyFail(file, new IMCoreException(
                    "can't upload a file has neither md5 nor local path"));
            TransportLogUtils.UploadLogE("send-trace", "can't upload a file has neither md5 nor local path");
            return;
        }
        TransportLogUtils.UploadLogI("send-trace", "before upload");
        try{
            // mGid persists across calls, so the lookup runs again only until one succeeds.
            if(TextUtils.isEmpty(mGid)){ // gid如果是空的,先去请求一下
                TransportLogUtils.UploadLogI("send-trace", "upload mGid is null");
                initGid();
            }
            IFile realFile = file; // 如果是TransmitBody,需要获取真正上传的IFile
            if(file instanceof TransmitBody){
                TransportLogUtils.UploadLogI("send-trace", "file instanceof TransmitBody");
                realFile = ((TransmitBody) file).getActualUploadFile();
            }
            doUpload(realFile);
        }catch (Throwable e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogI("send-trace", "upload catch=" +
                    e.getClass().getSimpleName() + "->" + e.getMessage());
            notifyFail(file, e);
        }
    }

    /**
     * Example: if the conversation has no gid and the API returns gid 12345, mGid becomes "12345"
     * and is stored on the conversation; a gid of 0 counts as missing and throws.
     */
    private void initGid() throws ProxyException, IMCoreException {
        // 从会话信息里获取群信息
        IMConversationImpl conv = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(mConversationId);
        if (conv != null) {
            mGid = conv.getEntityGroupId();
        }

        // 如果从会话里获取不了gid,通过接口获取
        if (TextUtils.isEmpty(mGid)) {
            ConversationInfo info = IMCoreApiCom.getConversationInfo(mConversationId);
            if (info == null || info.getGid() == 0) {
                throw new IMCoreException("get entity group info failed:" + mConversationId);
            }

            mGid = String.valueOf(info.getGid());
            if (conv != null) {
                conv.setEntityGroupId(mGid);
                ConversationDbOperator.saveOrUpdateConversation(conv);
            }
        }
    }

    @Override
    public void registerUploadListener(IUploadListener listener) {
        // Listeners already present by equals are ignored, so each is notified once per event.
        if (listener != null && !mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    @Override
    public void removeUploadListener(IUploadListener listener) {
        if (listener != null)
            mListeners.remove(listener);
    }

    /**
     * 添加ext,设置callback
     * 普通IM文件上传
     */
    protected void doUpload(final IFile file){
        // Ext fields carry the file type, type name, group id, conversation id and business key
        // with the upload.
        file.addExt("type", file.getFileType().getType());
        file.addExt("typeName", file.getFileType().getName());
        file.addExt("gid", mGid);
        file.addExt("conv", mConversationId);
        file.addExt("biz", getBiz());
        TransportLogUtils.UploadLogI("send-trace", "do upload:" + getLog(file));
        IUploadProxy proxy = UploadProxyFactory.getProxy(getBiz());
        try {
            proxy.upload(IMSDKGlobalVariable.getContext(), file, new IUploadCallback(){
                @Override
                public void onStart(IUploadFile ifile) {
                    // Each callback casts back to IFile, relying on the proxy passing back IFile
                    // instances.
                    notifyStart((IFile)ifile);
                }

                @Override
                public void onSuccess(IUploadFile ifile) {
                    TransportLogUtils.UploadLogI("send-trace", "upload success:" + getLog(file));
                    notifySuccess((IFile)ifile);
                }

                @Override
                public void onFail(IUploadFile ifile, Throwable e) {
                    TransportLogUtils.UploadLogI("send-trace", "upload fail:" + getLog(file));
                    e.printStackTrace();
                    notifyFail((IFile)ifile, e);
                }

                @Override
                public void onProgress(IUploadFile ifile, long uploadedSize, long totalSize) {
                    TransportLogUtils.UploadLogI("send-trace", "upload progress:" + getLog(file));
                    // The proxy reports uploaded then total size, while listeners receive total
                    // then uploaded, plus a trailing 0.
                    notifyProgress((IFile)ifile, totalSize, uploadedSize);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(file, e);
            TransportLogUtils.UploadLogI("send-trace", "DefaultUploader doUpload " + e.getMessage());
        }
    }

    private String getLog(IFile file){
        return mConversationId + "," + file.getFileType().getName() + "," + getBiz() + ",path=" + file.getPath();
    }

    private void notifyStart(IFile file){
        for (IUploadListener listener : mListeners) {
            listener.onStart(file);
        }
    }

    private void notifySuccess(IFile file){
        for (IUploadListener listener : mListeners) {
            // Removal happens before onSuccess here but after onFail below; either way a listener
            // gets one terminal callback and must re-register to follow another upload.
            removeUploadListener(listener);
            listener.onSuccess(file);
        }
    }

    private void notifyProgress(IFile file, long totalSize, long uploadedSize){
        for (IUploadListener listener : mListeners) {
            listener.onProgress(file, totalSize, uploadedSize, 0);
        }
    }

    protected void notifyFail(IFile file, Throwable e){
        for (IUploadListener listener : mListeners) {
            listener.onFail(file, e);
            removeUploadListener(listener);
        }
    }

    /**
     * Selects the upload proxy and fills the "biz" ext, so overriding it routes uploads to a
     * different proxy.
     */
    protected String getBiz(){
        return "IM_FILE";
    }
}
