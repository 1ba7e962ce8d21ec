package com.nd.module_im.im.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.file.IMFileUtils;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理消息转换成业务层的json消息，然后将消息内容发送到我的待办
 */
public enum Message2TodoManager {
    /**
     * The single enum constant, so callers reach the methods through Message2TodoManager.INSTANCE;
     * the type keeps no mutable fields.
     */
    INSTANCE;

    private static final String TAG = "Message2TodoManager";


    /**
     * 将消息对象转换为 我的待办 所需要的消息格式
     *
     * @param context
     * @param message 要转换的消息对象
     * @return
     * @throws JSONException
     */
    private JSONObject message2TodoJson(Context context, ISDPMessage message) throws JSONException {
        // Returns null for any type not listed, including picture messages, and message2Todo then
        // logs and drops the message.
        JSONObject metaObj = null;
        if ((message instanceof ITextMessage)
                || (message instanceof IRichMessage)) {
            // Text and rich messages share the TEXT builder, which flattens the message through
            // MessageUtils.rich2Text.
            metaObj = getTextMsgTodoJson(context, message);
        } else if (message instanceof IAudioMessage) {
            metaObj = getAudioMsgTodoJson(context, (IAudioMessage) message);
        } else if (message instanceof IFileMessage) {
            metaObj = getFileMsgTodoJson(context, (IFileMessage) message);
        }
        return metaObj;
    }

    /**
     * 将消息转为 个人事务 的 metadata json 格式
     *
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象
     * @throws JSONException
     */
    private JSONObject getTextMsgTodoJson(Context context, ISDPMessage message) throws JSONException {
        JSONObject metaObj = new JSONObject();

        metaObj.put("content_type", "TEXT");
        JSONObject content = new JSONObject();
        content.put("text", MessageUtils.rich2Text(message));
        metaObj.put("content", content);

        return metaObj;
    }

    /**
     * 将消息转换为 个人待办 所需要的 metadata json 格式
     *
     * @param context - application context
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象
     * @throws JSONException
     */
    private JSONObject getPicMsgTodoJson(Context context, IPictureMessage message) throws JSONException {
        JSONObject metaObj = new JSONObject();
        metaObj.put("content_type", "IMAGE");
        JSONObject content = new JSONObject();
        JSONObject media = new JSONObject();
        IPictureFile oriPicture = message.getOriPicture();
        File file = null;
        String localPath = oriPicture.getLocalPath();

        Uri uri = PictureKeyMessageUtil.getLocalPathUri(localPath);
        // 1. 查看本地路径是否存在
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(localPath);
        }

        // 2. 查看是否存在默认尺寸的缓存(压缩后的)
        if (file == null || !file.exists()) {
            ImageLoader imageLoader = ImageLoader.getInstance();

            DiskCache diskCache = imageLoader.getDiskCache();
            String serviceName = TransmitConfig.getServiceName();
            String url = IMStringUtils.getFullImageUrl(serviceName, oriPicture.getUrl(), 0);
            file = diskCache.get(url);
        }

        // 3. 查看最大尺寸的缓存
        if (file == null || !file.exists()) {

            ImageLoader imageLoader = ImageLoader.getInstance();
            DiskCache diskCache = imageLoader.getDiskCache();

            String url = MessageUtils.getImageUrlFromPic(oriPicture, IMConst.DEFAULT_BIG_SIZE);
            file = diskCache.get(url);
        }

        String path = null;

        if (file != null && file.exists()) {
            path = file.getAbsolutePath();
        } else if (uri != null) {
            path = uri.toString();
        } else {
            Logger.e("getPicMsgTodoJson", "file not exist " + oriPicture.toString());
            return null;
        }

        media.put("md5", oriPicture.getMd5());
        media.put("local_path", path);
        media.put("dentryId", oriPicture.getUrl());

        content.put("image", media);
        content.put("mime", oriPicture.getMimeType());
        content.put("width", oriPicture.getWidth());
        content.put("height", oriPicture.getHeight());
        content.put("size", oriPicture.getFilesize());
        content.put("alt", oriPicture.getName());

        metaObj.put("content", content);

        return metaObj;
    }

    /**
     * 根据已有图片消息获取一个可用的图片文件路径
     *
     * @param context 可使用ApplicationContext
     * @param message 图片消息对象
     * @return 返回图片文件本地路径，如果无法获取或下载原图，则返回null
     */
    public String getFromPicMsg(Context context, IPictureMessage message) {
        // 1. 查看原图传递来的本地路径
        String localPath = message.getOriPicture().getLocalPath();
        // A stored local path is returned as given, so the result may be a plain path or a URI
        // string depending on what the message held; only the download fallback always yields a
        // file URI.
        if (IMFileUtils.uriExists(context, localPath)) {
            return localPath;
        }
        // 2. 查看是否已经存在本地下载原图
        try {
            // The download location is derived from the conversation id, the file type and the
            // picture URL. Any exception while building or resolving it is printed and treated as
            // not found.
            File downloadFile = CommonUtils.getDownloadFile(context, IMStringUtils.getConversationFileDownloadUrl(message.getConversationId(), message.getOriPicture().getFileType(), message.getOriPicture().getUrl()));
            if (downloadFile != null && downloadFile.exists()) {
                return Uri.fromFile(downloadFile).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means neither the stored path nor the download file exists.
        return null;
    }

    /**
     * 根据已有语音消息获取一个可用的语音文件路径
     *
     * @param context 可使用ApplicationContext
     * @param message 语音消息对象
     * @return 返回语音文件本地路径，如果无法获取或下载，则返回null
     */
    public String getFromAudioMsg(Context context, IAudioMessage message) {
        // 1. 查看传递来的本地路径
        String localPath = message.getAudioFile().getLocalPath();
        // Same two-step lookup as getFromPicMsg, using the audio file's path, file type and URL.
        if (IMFileUtils.uriExists(context, localPath)) {
            return localPath;
        }
        // 2. 查看是否已经存在本地下载文件
        try {
            // Exceptions here are swallowed after printing, so to getAudioMsgTodoJson a failure
            // looks the same as a missing file.
            File downloadFile = CommonUtils.getDownloadFile(context, IMStringUtils.getConversationFileDownloadUrl(message.getConversationId(), message.getAudioFile().getFileType(), message.getAudioFile().getUrl()));
            if (downloadFile != null && downloadFile.exists()) {
                return Uri.fromFile(downloadFile).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将消息转换为 转发待办 所需要的 metadata json 格式
     *
     * @param context - application context
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象,如果文件还未下载到本地，返回null
     * @throws JSONException
     */
    private JSONObject getAudioMsgTodoJson(Context context, IAudioMessage message) throws JSONException {
        // Builds the AUDIO payload from the path found by getFromAudioMsg. It returns null when no
        // path is found, and message2Todo then logs and returns without an event.
        JSONObject metaObj = new JSONObject();

        metaObj.put("content_type", "AUDIO");
        JSONObject content = new JSONObject();
        JSONObject media = new JSONObject();

        IAudioFile audioFile = message.getAudioFile();

        String localPath = getFromAudioMsg(context, message);

        if (localPath == null) {
            Logger.e("getFileMsgTodoJson", "file not exist " + audioFile.toString());
            return null;
        }

        media.put("md5", audioFile.getMd5());
        // local_path may be a plain path or a file URI string, depending on which lookup step
        // succeeded.
        media.put("local_path", localPath);
        media.put("dentryId", audioFile.getUrl());

        content.put("audio", media);
        content.put("title", audioFile.getName());
        content.put("mime", audioFile.getMimeType());
        // The audio keys "title", "mime", "dura" and "size" match the audio payload built in
        // Message2AssignmentUtils.
        content.put("dura", audioFile.getDuration());
        content.put("size", audioFile.getFilesize());

        metaObj.put("content", content);

        return metaObj;
    }

    /**
     * 根据已有文件消息获取一个可用的文件路径
     *
     * @param context 可使用ApplicationContext
     * @param message 文件消息对象
     * @return 返回文件本地路径，如果无法获取或下载，则返回null
     */
    public String getFromFileMsg(Context context, IFileMessage message) {
        // 1. 查看传递来的本地路径
        String localPath = message.getFile().getLocalPath();
        // Same lookup again for a generic file message; a stored local path wins over the download
        // location.
        if (IMFileUtils.uriExists(context, localPath)) {
            return localPath;
        }
        // 2. 查看是否已经存在本地下载文件
        try {
            File downloadFile = CommonUtils.getDownloadFile(context, IMStringUtils.getConversationFileDownloadUrl(message.getConversationId(), message.getFile().getFileType(), message.getFile().getUrl()));
            if (downloadFile != null && downloadFile.exists()) {
                return Uri.fromFile(downloadFile).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * 将消息转换为 转发待办 所需要的 metadata json 格式
     *
     * @param context - application context
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象,如果文件还未下载到本地，返回null
     * @throws JSONException
     */
    private JSONObject getFileMsgTodoJson(Context context, IFileMessage message) throws JSONException {
        // Builds the FILE payload the same way as audio, but nests the media under "file" and
        // carries no duration; it returns null when getFromFileMsg finds nothing.
        JSONObject metaObj = new JSONObject();

        metaObj.put("content_type", "FILE");
        JSONObject content = new JSONObject();
        JSONObject media = new JSONObject();

        ISDPFile file = message.getFile();

        String localPath = getFromFileMsg(context, message);

        if (localPath == null) {
            Logger.e("getFileMsgTodoJson", "file not exist " + file.toString());
            return null;
        }

        media.put("md5", file.getMd5());
        media.put("local_path", localPath);
        media.put("dentryId", file.getUrl());

        content.put("file", media);
        content.put("title", file.getName());
        content.put("mime", file.getMimeType());
        content.put("size", file.getFilesize());

        metaObj.put("content", content);

        return metaObj;
    }

    /**
     * 放图消息放发送到个人待办里面
     *
     * @param context
     * @param message 要转换的信息
     */
    public void picMessage2Todo(final Context context, final IPictureMessage message) {
        // Entry point for pictures. Unlike message2Todo, it may finish later, because the cache
        // lookups answer through callbacks.
        final IPictureFile oriPicture = message.getOriPicture();
        String localUri = getFromPicMsg(context, message);

        // A found path skips both cache lookups. The return keeps the asynchronous check below
        // from creating a second task.
        if (localUri != null) {
            picMsg2Todo(context, message, localUri);
            return;
        }

        // Logged before the cache fallback, even though a cache hit may still produce a task.
        Logger.e("getFileMsgTodoJson", "file not exist " + oriPicture.toString());

        // Size 0 selects the default image URL; on a miss, onChecked hands over to the big-size
        // lookup.
        GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
                .checkCache(context,
                        Uri.parse(MessageUtils.getImageUrlFromPic(oriPicture, 0)),
                        new GalleryImageLoader.CheckCallback() {
                            @Override
                            public void onChecked(boolean isCached) {
                                if (!isCached) {
                                    picMessage2TodoWithBigSizePic(context, message);
                                }
                            }

                            @Override
                            public void onCacheHit(File imageFile) {
                                picMsg2Todo(context, message, imageFile.getPath());
                            }
                        });
    }

    /**
     * Builds the IMAGE payload around localPath, adds the source fields, and fires the to-do event
     * directly; unlike the assignment event, it sends no gid. Any exception while building is
     * printed, logged with the partial JSON, and stops the method before the event.
     */
    private void picMsg2Todo(Context context, IPictureMessage message, String localPath) {
        JSONObject metaObj = new JSONObject();

        try {
            metaObj.put("content_type", "IMAGE");

            JSONObject content = new JSONObject();
            JSONObject media = new JSONObject();
            IPictureFile oriPicture = message.getOriPicture();
            media.put("md5", oriPicture.getMd5());
            media.put("local_path", localPath);
            media.put("dentryId", oriPicture.getUrl());

            content.put("image", media);
            content.put("mime", oriPicture.getMimeType());
            content.put("width", oriPicture.getWidth());
            content.put("height", oriPicture.getHeight());
            content.put("size", oriPicture.getFilesize());
            content.put("alt", oriPicture.getName());

            metaObj.put("content", content);

            // For example, conversation "c1" and message "m9" give source_id
            // "com.nd.social.im_c1_m9", the same format message2Todo uses.
            StringBuffer sb = new StringBuffer("com.nd.social.im_");
            sb.append(message.getConversationId())
                    .append("_")
                    .append(message.getMsgId());

            metaObj.put("source", "IM");
            metaObj.put("source_id", sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "message 2 json is empty " + metaObj.toString());
            return;
        }

        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("param", metaObj.toString());
        AppFactory.instance().triggerEvent(context, "com.nd.sdp.component.todolist/createTask", mapScriptable);
    }

    /**
     * Last fallback for pictures, at IMConst.DEFAULT_BIG_SIZE. A miss shows a toast asking the
     * user to download the file first, and no task is created.
     */
    private void picMessage2TodoWithBigSizePic(final Context context, final IPictureMessage message) {
        final IPictureFile oriPicture = message.getOriPicture();
        String urlBigSize = MessageUtils.getImageUrlFromPic(oriPicture, IMConst.DEFAULT_BIG_SIZE);
        GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
                .checkCache(context,
                        Uri.parse(urlBigSize),
                        new GalleryImageLoader.CheckCallback() {
                            @Override
                            public void onChecked(boolean isCached) {
                                if (!isCached) {
                                    ToastUtils.display(context, R.string.im_chat_download_file_first);
                                }
                            }

                            @Override
                            public void onCacheHit(File imageFile) {
                                picMsg2Todo(context, message, imageFile.getPath());
                            }
                        });
    }

    /**
     * 将消息转发到我的待办
     *
     * @param context
     * @param message 要处理的消息
     */
    public void message2Todo(Context context, ISDPMessage message) {
        // Null messages are logged and ignored.
        if (message == null) {
            Logger.w(TAG, "The content from massage is empty");
            return;
        }

        JSONObject metaObj;
        try {
            // Exceptions thrown while building the payload or adding the source fields are caught
            // below and end the call without firing the event.
            metaObj = message2TodoJson(context, message);
            if (metaObj == null) {
                Logger.w(TAG, "message 2 json is empty " + message.toString());
                return;
            }

            StringBuffer sb = new StringBuffer("com.nd.social.im_");
            sb.append(message.getConversationId())
                    .append("_")
                    .append(message.getMsgId());

            metaObj.put("source", "IM");
            metaObj.put("source_id", sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "message 2 json is empty " + message.toString());
            return;
        }

        // The finished JSON travels as a string under the single "param" entry of the createTask
        // event raised through AppFactory.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("param", metaObj.toString());
        AppFactory.instance().triggerEvent(context, "com.nd.sdp.component.todolist/createTask", mapScriptable);

    }

}
