/*
 * Builds org.json collection records for video and rich-text messages and saves them through the
 * second collection entry point. getCollectionContent dispatches by type. A video record nests a
 * cover (capture) and a video object, each holding one file reference chosen by
 * getFileTypeCollectionContent; a rich-text record wraps the raw message. saveToCollection then
 * adds icon, source_id and tagview_enable and, as in the MapScriptable manager, writes the title
 * and saves only when the display-name lookup emits. Exceptions from building the record propagate
 * through the declared throws clause; inside the subscriber they are printed instead.
 */
package com.nd.module_im.im.forward;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.json.JSONObject;

import rx.Subscriber;

public enum ChatCollectionMessageManager2
{
    /**
     * Single stateless constant.
     */
    INSTANCE;

    public JSONObject getCollectionContent(ISDPMessage message) throws Exception
    {
        if (message == null)
        {
            return null;
        }

        JSONObject data = null;
        if (message instanceof IVideoMessage)//视频消息
        {
            data = getVideoCollectionContent((IVideoMessage)message);
        }

        // This check is not chained with else, so a message that is both a video message and a
        // rich message ends up with the rich-text record.
        if (message instanceof IRichMessage)//图文混编消息
        {
            data = getRichCollectionContent((IRichMessage)message);

        }

        return data == null ? null : data;// 其他类型不支持收藏
    }

    /**
     * 富文本消息收藏数据转换处理
     *
     * @param message 富文本消息实例
     * @return 转换完成的json对象
     */
    private JSONObject getRichCollectionContent(IRichMessage message) throws Exception
    {

        JSONObject collectionData = new JSONObject();

        collectionData.put("content_type", "RICHTEXT");

        JSONObject content = new JSONObject();
        // The whole raw message string goes into content.rich_text without being parsed.
        content.put("rich_text", message.getRawMessage());
        collectionData.put("content", content);

        return collectionData;
    }

    /**
     * 视频消息收藏数据转换处理
     *
     * @param message 视频消息实例
     * @return 转换完成的json对象
     */
    private JSONObject getVideoCollectionContent(IVideoMessage message) throws Exception
    {
        IPictureFile imagefile = message.getThumb();
        IVideoFile videofile = message.getVideoFile();

        // Both the cover thumbnail and the video file are required; if either is missing, there is
        // no record.
        if (imagefile == null || videofile == null)
        {
            return null;
        }

        JSONObject collectionData = new JSONObject();
        collectionData.put("content_type", "VIDEO");

        JSONObject content = new JSONObject();
        //视频封面
        JSONObject capture = new JSONObject();
        capture = getFileTypeCollectionContent(capture, imagefile);
        if (capture == null)
        {
            return null;
        }
        // Cover metadata (mime, dimensions, name as alt, size) sits inside capture next to its
        // file reference. Video metadata is written on content itself, not inside the video
        // object.
        capture.put("mime", imagefile.getMimeType());
        capture.put("width", imagefile.getWidth());
        capture.put("height", imagefile.getHeight());
        capture.put("alt", imagefile.getName());
        capture.put("size", imagefile.getFilesize());
        content.put("capture", capture);
        //视频文件
        JSONObject videoObject = new JSONObject();
        videoObject = getFileTypeCollectionContent(videoObject, videofile);
        if (videoObject == null)
        {
            return null;
        }
        // The video object holds only md5, local_path or dentryId.
        content.put("video", videoObject);
        content.put("mime", videofile.getMimeType());
        content.put("dura", videofile.getDuration());
        content.put("size", videofile.getFilesize());
        content.put("width", videofile.getWidth());
        content.put("height", videofile.getHeight());
        collectionData.put("content", content);

        return collectionData;
    }

    /**
     * 文件类消息转为文件收藏消息，生成字段转换
     *
     * @param collectionData 转换后数据实例对象
     * @param oldData 待转换文件消息数据实例对象
     * @return 收藏文件数据实例对象
     */
    private JSONObject getFileTypeCollectionContent(JSONObject collectionData, ISDPFile oldData) throws Exception
    {
        // Unlike the helper in the MapScriptable manager, this one adds only the file reference;
        // the caller sets filename-like and size fields itself.
        if (collectionData == null || oldData == null)
        {
            return null;
        }

        //如果有md5,优先使用；如果有本地地址.其次使用.
        if (!TextUtils.isEmpty(oldData.getMd5()))
        {
            collectionData.put("md5", oldData.getMd5());
        } else
        {
            // A local path is used only if the file exists now; otherwise the url is stored under
            // dentryId.
            if (!TextUtils.isEmpty(oldData.getPath()) && (new File(oldData.getPath()).exists()))
            { // 本地地址存在, 直接使用源地址
                collectionData.put("local_path", oldData.getPath());
            } else if (!TextUtils.isEmpty(oldData.getUrl()))
            { //源本地地址不存在, 使用源数据的dentryId
                collectionData.put("dentryId", oldData.getUrl());
            } else
            {
                Logger.e("SDPFile", "get file collection content fail, file data is empty");
                return null;
            }
        }
        return collectionData;
    }


    /**
     * 单聊，群聊，合并聊天收藏CallBack（保存）
     *
     * @param context 上下文环境
     * @param message  聊天信息
     * @param tagViewEnable tag可赋值权限
     */
    public void saveToCollection(final Context context, final ISDPMessage message, final boolean tagViewEnable) throws Exception
    {

        if (message == null)
        {
            Logger.w("ChatCollectionMessageManager", "The collection content from massage is empty");
            return;
        }

        final JSONObject data = getCollectionContent(message);

        // Only null is checked, because every non-null record already carries content_type.
        if (data == null)
        {
            Logger.e("ChatCollectionMessageManager2", "The collection content from massage is empty");
            return;
        }

        String sender = message.getSender();
        String uri;
        // The group avatar comes from the conversation's chatter URI, or from the sender when the
        // conversation is unknown; other messages use the sender's avatar.
        if (MessageUtils.isGroupMessage(message))
        {
            IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
            String convUri = conversation != null ? conversation.getChatterURI() : sender;
            uri = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, convUri);
        } else
        {
            uri = AvatarManger.instance.getDisplayUri(MessageEntity.getType(sender), sender);
        }

        uri = uri == null ? "" : uri;
        data.put("icon", uri);//传输头像uri

        data.put("source_id", new StringBuffer().append("com.nd.social.im_")
                                                .append(message.getConversationId())
                                                .append("_")
                                                .append(message.getMsgId())
                                                .toString());
        // tagview_enable is stored as a JSON boolean.
        data.put("tagview_enable", tagViewEnable);


        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(message.getSender());
        // The save runs when the display-name lookup emits a value; if the lookup fails, the
        // sender is used as the title.
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(type,message.getSender()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("ChatCollectionMessageManager2", "get display name fail: " + e);
                // The empty string falls through TextUtils.isEmpty, so the sender URI becomes the
                // title.
                onNext("");
            }

            @Override
            public void onNext(CharSequence displayName) {
                String uri = message.getSender();
                if(!TextUtils.isEmpty(displayName)){
                    uri = displayName.toString();
                }
                try {
                    data.put("title", uri);
                    // The JSONObject goes to the second save entry point; failures are printed and
                    // not rethrown to the caller.
                    IMComponent.saveMessageToCollection2(context,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
