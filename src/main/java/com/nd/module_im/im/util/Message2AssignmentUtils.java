/*
 * Turns chat messages into a JSON task description and raises an app-level create event that
 * carries it together with a group id. Text, rich and audio messages go through
 * message2Assignment, which picks a content builder by message type, adds "source" and
 * "source_id", and fires the event. Picture messages go through picMessage2Assignment, which first
 * needs a readable image path. It tries the picture's own local path, then the gallery cache at
 * the default URL size, then at IMConst.DEFAULT_BIG_SIZE, and shows a download-first toast only
 * when all of these fail. Both routes end in triggerCreateEvent, which derives the gid from the
 * message's conversation.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将画图消息中的具体的内容通知给第三方界面
 * 处理消息转换成业务层的json消息，然后将消息内容发送到分配任务界面
 */
public class Message2AssignmentUtils {

    /**
     * Log tag for the warnings written by message2Assignment.
     */
    private static final String TAG = "Message2AssignmentUtils";

    /**
     * 将画图消息放发送到任务列表界面
     *
     * @param context
     * @param message 要转换的信息
     */
    public static void picMessage2Assignment(final Context context, final IPictureMessage message) {
        // The picture search starts from the original picture's local path; a usable URI from it
        // skips every cache lookup.
        final IPictureFile oriPicture = message.getOriPicture();
        String localUri = oriPicture.getLocalPath();
        Uri uri = PictureKeyMessageUtil.getLocalPathUri(localUri);

        if (uri != null) {
            //收发转发可能为"file:///"开头
            String scheme = uri.getScheme();
            // For a file scheme the raw local string is passed on unchanged, while other schemes,
            // such as content URIs, are passed as the URI's full string form.
            if ("file".equals(scheme)) {
                picMsg2Assignment(context, message, localUri);
            } else {
                picMsg2Assignment(context, message, uri.toString());
            }
            // Returning here keeps the asynchronous cache check below from sending a second event
            // for the same message.
            return;
        }

        // Size 0 selects the default image URL. The answer arrives through the callback, so this
        // method can return before any event is fired.
        GalleryImageLoaderManager.getInstance(context).getGalleryImageLoader()
                .checkCache(context,
                        Uri.parse(MessageUtils.getImageUrlFromPic(oriPicture, 0)),
                        new GalleryImageLoader.CheckCallback() {
                            @Override
                            public void onChecked(boolean isCached) {
                                // A miss at the default size falls through to the big-size lookup;
                                // a hit is handled by onCacheHit instead.
                                if (!isCached) {
                                    picMessage2AssignmentWithBigSizePic(context, message);
                                }
                            }

                            @Override
                            public void onCacheHit(File imageFile) {
                                // The cached file's path becomes the image's local_path.
                                picMsg2Assignment(context, message, imageFile.getPath());
                            }
                        });
    }

    /**
     * Second and last cache lookup for a picture, at IMConst.DEFAULT_BIG_SIZE. When it also
     * misses, the user is asked to download the file first and no event is fired.
     */
    private static void picMessage2AssignmentWithBigSizePic(final Context context, final IPictureMessage message) {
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
                                picMsg2Assignment(context, message, imageFile.getPath());
                            }
                        });
    }

    /**
     * Builds the IMAGE payload around the chosen localPath and fires the create event. Any
     * exception while building the JSON is printed and logged and ends the method, so no event is
     * sent with a partial payload.
     */
    private static void picMsg2Assignment(Context context, IPictureMessage message, String localPath) {

        JSONObject assignmentJson = new JSONObject();
        try {
            assignmentJson.put("content_type", "IMAGE");

            JSONObject content = new JSONObject();
            JSONObject media = new JSONObject();
            IPictureFile oriPicture = message.getOriPicture();
            media.put("md5", oriPicture.getMd5());
            media.put("local_path", localPath);
            // The picture's server URL is stored under "dentryId" next to the md5 and the local
            // path, so the receiver gets both a local and a remote reference.
            media.put("dentryId", oriPicture.getUrl());

            content.put("image", media);
            content.put("mime", oriPicture.getMimeType());
            content.put("width", oriPicture.getWidth());
            content.put("height", oriPicture.getHeight());
            content.put("size", oriPicture.getFilesize());
            content.put("alt", oriPicture.getName());

            assignmentJson.put("content", content);

            // Example: conversation "c1" and message "m9" give source_id "com.nd.social.im_c1_m9".
            StringBuffer sb = new StringBuffer("com.nd.social.im_");
            sb.append(message.getConversationId())
                    .append("_")
                    .append(message.getMsgId());

            assignmentJson.put("source", "IM");
            assignmentJson.put("source_id", sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("Message2TodoManager", "message 2 json is empty " + assignmentJson.toString());
            return;
        }

        triggerCreateEvent(context, assignmentJson.toString(), message);
    }

    /**
     * 将消息对象转换为 个人事务 所需要的消息格式
     *
     * @param context
     * @param message 要转换的消息对象
     * @return
     * @throws JSONException
     */
    private static JSONObject message2AssignmentJson(Context context, ISDPMessage message) throws JSONException {
        // Stays null for any other message type, and message2Assignment then logs and stops;
        // pictures take the picMessage2Assignment route instead.
        JSONObject jsonObj = null;
        if ((message instanceof ITextMessage)
                || (message instanceof IRichMessage)) {
            jsonObj = getTextMsgAssignmentJson(context, message);
        } else if (message instanceof IAudioMessage) {
            jsonObj = getAudioMsgAssignmentJson(context, (IAudioMessage) message);
        }
        return jsonObj;
    }

    /**
     * 将消息转为 个人事务 的 metadata json 格式
     *
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象
     * @throws JSONException
     */
    private static JSONObject getTextMsgAssignmentJson(Context context, ISDPMessage message) throws JSONException {
        JSONObject assignmentJson = new JSONObject();

        assignmentJson.put("content_type", "TEXT");
        JSONObject content = new JSONObject();
        // Text and rich messages both reduce to plain text through MessageUtils.rich2Text.
        content.put("text", MessageUtils.rich2Text(message));
        assignmentJson.put("content", content);

        return assignmentJson;
    }

    /**
     * 将消息转为 个人事务 的 metadata json 格式
     *
     * @param message - 要转换的消息对象
     * @return - 转换后的json对象
     * @throws JSONException
     */
    private static JSONObject getAudioMsgAssignmentJson(Context context, IAudioMessage message) throws JSONException {
        // Builds the AUDIO payload only when an existing audio file is found, using the message's
        // own local path first and the conversation download file second; otherwise it returns
        // null.
        JSONObject assignmentJson = new JSONObject();

        assignmentJson.put("content_type", "AUDIO");
        JSONObject content = new JSONObject();
        JSONObject media = new JSONObject();

        IAudioFile audioFile = message.getAudioFile();
        String localPath = audioFile.getLocalPath();
        File file = null;
        if (!TextUtils.isEmpty(localPath)) {
            file = new File(localPath);
        }

        //下载文件到本地
        if (file == null || !file.exists()) {
            try {
                String serverId = message.getConversationId();
                String url = message.getAudioFile().getUrl();
                TransmitFileType fileType = message.getAudioFile().getFileType();
                file = CommonUtils.getDownloadFile(context, IMStringUtils.getConversationFileDownloadUrl(serverId, fileType, url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked again because the fallback may have left file null or pointing at a missing
        // file; in that case the method logs and returns null.
        if (file != null && file.exists()) {
            media.put("md5", audioFile.getMd5());
            media.put("local_path", file.getPath());
            media.put("dentryId", audioFile.getUrl());

            content.put("audio", media);
            content.put("title", audioFile.getName());
            content.put("mime", audioFile.getMimeType());
            // The audio duration goes under "dura" and the byte size under "size".
            content.put("dura", audioFile.getDuration());
            content.put("size", audioFile.getFilesize());

            assignmentJson.put("content", content);

            return assignmentJson;
        }

        Logger.e("getAudioMsgAssignmentJson", "file not exist " + audioFile.toString());

        return null;
    }

    /**
     * 分配任务
     *
     * @param context
     * @param message
     */
    public static void message2Assignment(Context context, ISDPMessage message) {
        // A null message is logged and ignored, and no event is fired.
        if (message == null) {
            Logger.w(TAG, "The content from massage is empty");
            return;
        }

        JSONObject assignmentJsonObj;
        try {
            // Any exception while the payload or its source fields are being built is caught
            // below, logged, and ends the call without an event.
            assignmentJsonObj = message2AssignmentJson(context, message);
            if (assignmentJsonObj == null) {
                Logger.w(TAG, "message 2 json is empty " + message.toString());
                return;
            }

            // source_id joins a fixed prefix, the conversation id and the message id with
            // underscores, for example "com.nd.social.im_c1_m9".
            StringBuffer sb = new StringBuffer("com.nd.social.im_");
            sb.append(message.getConversationId())
                    .append("_")
                    .append(message.getMsgId());

            assignmentJsonObj.put("source", "IM");
            assignmentJsonObj.put("source_id", sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "message 2 json is empty " + message.toString());
            return;
        }

        // The event is fired only after the payload is complete.
        triggerCreateEvent(context, assignmentJsonObj.toString(), message);
    }

    /**
     * 触发创建任务事件
     *
     * @param context
     * @param param   创建任务的参数,json格式
     * @param message
     */
    private static void triggerCreateEvent(Context context, String param, ISDPMessage message) {
        // Looks up the conversation by the message's conversation id to decide the gid.
        IConversation iConversation = _IMManager.instance.getConversation(message.getConversationId());
        // Group conversations pass their chatter URI as gid; every other entity group type passes
        // the string "0".
        triggerCreateEvent(context, param, iConversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()
                ? iConversation.getChatterURI() : "0");
    }

    /**
     * 触发创建任务事件
     *
     * @param context
     * @param param   创建任务的参数,json格式
     * @param gid     组ID
     */
    private static void triggerCreateEvent(Context context, String param, String gid) {
        // The JSON payload travels as a string under "param", with the gid under "gid", in the
        // "im_assignment_event_create" event raised through AppFactory.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("param", param);
        mapScriptable.put("gid", gid);
        AppFactory.instance().triggerEvent(context, "im_assignment_event_create", mapScriptable);
    }

}
