/*
 * Turns one IM message into a MapScriptable collection record and hands it to the collection
 * component together with an avatar icon, a source id and a display-name title.
 * getCollectionContent picks a converter by message type. Picture, audio, video and file messages
 * share getFileTypeCollectionContent for the file reference, while link, article and associate
 * messages become LINK records. saveToCollection builds the record first and adds icon, source_id
 * and tagview_enable. It saves only inside the subscriber of the display-name lookup, so title is
 * the last field written. Unsupported types and records with no usable content yield null, and
 * then nothing is saved.
 */
package com.nd.module_im.im.forward;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ArticleItem;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Subscriber;

/**
 * 消息收藏处理管理类
 */
public enum ChatCollectionMessageManager
{
    /**
     * Single enum constant. The type holds no fields, so calls through it share no state.
     */
    INSTANCE;

    /**
     * 内容转换处理，根据不同的消息类型调用对应的转换实现
     *
     * @param message 单条消息实体
     * @return 转换完成后的消息数据JSON对象包装实例
     */
    public MapScriptable getCollectionContent(ISDPMessage message)
    {
        if (message == null)
        {
            return null;
        }

        // The instanceof checks run in this order and the first match wins, so a message
        // implementing several of these interfaces is converted by the earliest branch.
        if (message instanceof ITextMessage)
        {
            return getTextCollectionContent((ITextMessage)message);
        }
        else if (message instanceof IPictureMessage)
        {
            return getPicureCollectionContent((IPictureMessage)message);
        }
        else if (message instanceof IAudioMessage)
        {
            return getAudipCollectionContent((IAudioMessage)message);
        }
        else if (message instanceof IVideoMessage)
        {
            return getVideoCollectionContent((IVideoMessage)message);
        }
        else if (message instanceof IFileMessage)
        {
            return getFileCollectionContent((IFileMessage)message);
        }
        else if (message instanceof ILinkMessage)
        {
            ILinkMessage linkMessage = (ILinkMessage)message;
            // Both the mobile and the PC URL are passed on; createLinkCollectionContent leaves out
            // any that are blank.
            return createLinkCollectionContent(linkMessage.getUrl(), linkMessage.getPcUrl(), linkMessage.getTitle(),
                    linkMessage.getSummary(), linkMessage.getFrom(), linkMessage.getPictureFile());
        }
        else if (message instanceof IArticleMessage)
        {
            // Only the first article item is collected. Its href serves as both link and link_web,
            // and source is left out by passing null.
            ArrayList<ArticleItem> items = ((IArticleMessage)message).getItems();
            if (items != null && !items.isEmpty())
            {
                ArticleItem item = items.get(0);
                return createLinkCollectionContent(item.href, item.href, item.title, item.summary, null, item.getImg());
            }
            else
            {
                // An article with a null or empty item list produces no record.
                return null;
            }
        }
        else if (message instanceof IAssociateMessage)
        {
            return getAssociateCollectionContent((IAssociateMessage)message);
        }

        return null ;//其他类型不支持收藏
    }

    /**
     * 文本消息收藏数据转换处理
     *
     * @param message 文本消息实例
     * @return 转换完成的json对象
     */
    private MapScriptable getTextCollectionContent(ITextMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        collectionData.put("content_type", "TEXT");
        // The text is stored as returned, with no emptiness check, unlike the file-based
        // converters.
        collectionData.put("text", message.getText());
        return collectionData;
    }

    /**
     * 图片收藏数据转换处理
     *
     * @param message 图片消息对象
     * @return 转换完成的json对象
     */
    private MapScriptable getPicureCollectionContent(IPictureMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        // The original picture is used, not a thumbnail. A null file makes the helper return null,
        // which the check below turns into no record.
        IPictureFile file = message.getOriPicture();
        collectionData = getFileTypeCollectionContent(collectionData, file);

        if(collectionData == null || collectionData.isEmpty()){
            return null ;
        }

        //文件名为空时生成随机文件名
        if (!collectionData.containsKey("filename") || collectionData.get("filename") == null
                || TextUtils.isEmpty(String.valueOf(collectionData.get("filename")))) {
            // A random UUID string plus .jpg gives the saved image a file name with an image
            // extension.
            collectionData.put("filename", UUID.randomUUID() + ".jpg");
        }

        //收藏图片的原图，所以用原图的尺寸
        collectionData.put("width", file.getWidth());
        collectionData.put("height", file.getHeight());
        // content_type is set only after the emptiness check, so it never makes a failed
        // conversion look non-empty.
        collectionData.put("content_type", "IMAGE");
        return collectionData;
    }

    /**
     * 视频文件收藏数据转化处理
     *
     * @param message 视频消息对象
     * @return 转换完成的json对象
     */
    private MapScriptable getVideoCollectionContent(IVideoMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        collectionData = getFileTypeCollectionContent(collectionData, message.getVideoFile());

        if(collectionData == null || collectionData.isEmpty()){
            return null ;
        }

        // dura is the video file's duration exactly as the SDK returns it; no unit conversion is
        // applied.
        collectionData.put("dura", message.getVideoFile().getDuration());
        collectionData.put("content_type", "VIDEO");
        return collectionData;
    }

    /**
     * 音频文件消息收藏数据转换处理
     *
     * @param message 音频消息对象
     * @return 转换完成的json对象
     */
    private MapScriptable getAudipCollectionContent(IAudioMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        collectionData = getFileTypeCollectionContent(collectionData, message.getAudioFile());

        if(collectionData == null || collectionData.isEmpty()){
            return null ;
        }

        //文件名为空时生成随机文件名
        if (!collectionData.containsKey("filename") || collectionData.get("filename") == null
                || TextUtils.isEmpty(String.valueOf(collectionData.get("filename")))) {
            // Audio without a name gets a random UUID name with an .amr extension, in the same way
            // pictures get .jpg.
            collectionData.put("filename", UUID.randomUUID() + ".amr");
        }

        collectionData.put("dura", message.getAudioFile().getDuration());
        collectionData.put("content_type", "AUDIO");
        return collectionData;
    }

    /**
     * 文件消息内容收藏数据转换处理
     *
     * @param message 文件消息对象
     * @return 转换完成的json对象
     */
    private MapScriptable getFileCollectionContent(IFileMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        // Files keep whatever name the helper copied; unlike pictures and audio, there is no
        // random fallback.
        collectionData = getFileTypeCollectionContent(collectionData, message.getFile());
        if(collectionData == null || collectionData.isEmpty()){
            return null ;
        }

        collectionData.put("content_type", "FILE");
        return collectionData;
    }

    /**
     * 创建链接消息收藏数据对象
     * @param url 链接地址
     * @param pcUrl PC端查看链接地址
     * @param title 标题
     * @param summary 摘要
     * @param from 来源
     * @param pictureFile 链接图片
     *
     * @return 转换完成的json对象
     */
    private MapScriptable createLinkCollectionContent(String url, String pcUrl, String title, String summary, String from, IPictureFile pictureFile)
    {
        MapScriptable collectionData = new MapScriptable<>();
        // Each field is added only when it is non-empty, so if every input is blank the map stays
        // empty and the method returns null below.
        if (!TextUtils.isEmpty(url))
        {
            collectionData.put("link", url);
        }

        //PC端链接
        if (!TextUtils.isEmpty(pcUrl))
            collectionData.put("link_web", pcUrl);

        if (!TextUtils.isEmpty(summary))
        {
            collectionData.put("text", summary);
        }

        if (!TextUtils.isEmpty(title))
        {
            // Summary takes the text slot. The title becomes text only when there is no summary;
            // otherwise it goes to link_title. For example, title "News" with an empty summary
            // gives text="News" and no link_title.
            if (TextUtils.isEmpty(summary)){
                collectionData.put("text", title);
            } else{
                collectionData.put("link_title", title);
            }

        }

        if (!TextUtils.isEmpty(from))
        {
            collectionData.put("source", from);
        }

        if (pictureFile != null)
        {
            String mimeType = pictureFile.getMimeType();

            if (!TextUtils.isEmpty(mimeType))
            {
                collectionData.put("img_mime", mimeType);
            }

            int width = pictureFile.getWidth();
            // Image width, height and size are stored as strings, unlike the numeric width and
            // height of IMAGE records, and they are written even when zero.
            collectionData.put("img_width", String.valueOf(width));

            int height = pictureFile.getHeight();
            collectionData.put("img_height", String.valueOf(height));

            long fileSize = pictureFile.getFilesize();
            collectionData.put("img_size", String.valueOf(fileSize));

            String alt = pictureFile.getName();
            if (!TextUtils.isEmpty(alt))
            {
                collectionData.put("img_alt", alt);
            }

            String md5 = pictureFile.getMd5();
            String fileUrl = pictureFile.getUrl();
            if (!TextUtils.isEmpty(md5))
            { // 如果有md5,优先使用md5
                collectionData.put("md5", md5);
            } else if (!TextUtils.isEmpty(fileUrl))
            { // 如果没有md5,使用url: 以http或https开头的使用url字段, 否则使用dentryid
                if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://"))
                { //以http开头的, 为外链图片, 使用url
                    collectionData.put("url", fileUrl);
                } else
                {// 文档服务的图片, 需要dentryid, 去掉dentry://前缀
                    if (fileUrl.startsWith("dentry://"))
                    {
                        fileUrl = fileUrl.replace("dentry://", "");
                    }
                    collectionData.put("dentryid", fileUrl);
                }
            }

        }

        //没有任何信息时不创建收藏数据
        if (collectionData.isEmpty())
        {
            return null;
        }

        // content_type is added after the empty check; added earlier, it would make every result
        // non-empty.
        collectionData.put("content_type", "LINK");
        return collectionData;
    }

    /**
     * 获取透传消息url
     */
    public String getAssociateUrl(IAssociateMessage msg) {
        // The source id has the same shape as the source_id written by saveToCollection. For
        // example, conversation c1 and message 42 give com.nd.social.im_c1_42.
        StringBuffer sourceId = new StringBuffer();
        sourceId.append("com.nd.social.im_").append(msg.getConversationId()).append("_").append(msg.getMsgId());
        Uri.encode(msg.getTitle());
        Uri.encode(msg.getSummary());
        String rawMsg = msg.getRawMessage();
        return "cmp://com.nd.social.im/multiforwardmsg" + "?content=" + Uri.encode(rawMsg) + "&sourceId=" + sourceId.toString();
    }

    /**
     * Associate 类型消息，按照Link收藏类型进行处理
     *
     * @param message 透传消息对象
     * @return 转换完成的json对象
     */
    private MapScriptable getAssociateCollectionContent(IAssociateMessage message)
    {
        MapScriptable collectionData = new MapScriptable<>();
        //链接地址
        String url =getAssociateUrl(message);
        // link is always set here, so an associate message always yields a LINK record.
        collectionData.put("link", url);

        String summary = message.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            collectionData.put("text", summary);
        }
        String title = message.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Same title and summary rule as createLinkCollectionContent: the summary wins the
            // text slot and the title moves to link_title.
            if (TextUtils.isEmpty(summary)) {
                collectionData.put("text", title);
            } else {
                collectionData.put("link_title", title);
            }
        }

        IPictureFile imgFile = message.getImg();
        if (imgFile != null) {
            String mimeType = imgFile.getMimeType();
            if (!TextUtils.isEmpty(mimeType)) {
                collectionData.put("img_mime", mimeType);
            }
            int width = imgFile.getWidth();
            collectionData.put("img_width", String.valueOf(width));

            int height = imgFile.getHeight();
            collectionData.put("img_height", String.valueOf(height));

            long fileSize = imgFile.getFilesize();
            collectionData.put("img_size", String.valueOf(fileSize));

            String alt = imgFile.getName();
            if (!TextUtils.isEmpty(alt)) {
                collectionData.put("img_alt", alt);
            }

            String md5 = imgFile.getMd5();
            // Unlike createLinkCollectionContent, md5 and url are both stored when present. The
            // url goes under dentryId with no http check and no prefix stripping.
            if (!TextUtils.isEmpty(md5)) {
                collectionData.put("md5", md5);
            }
            String fileUrl = imgFile.getUrl();
            if (!TextUtils.isEmpty(fileUrl)) {
                collectionData.put("dentryId", fileUrl);
            }
        }

        //没有任何信息时不创建收藏数据
        if (collectionData.isEmpty()) {
            return null;
        }

        collectionData.put("content_type", "LINK"); //透传消息统一以链接类型收藏
        return collectionData;
    }

    /**
     * 文件类消息转为文件收藏消息，生成字段转换
     *
     * @param collectionData 转换后数据实例对象
     * @param oldData 待转换文件消息数据实例对象
     * @return 收藏文件数据实例对象
     */
    private MapScriptable getFileTypeCollectionContent(MapScriptable collectionData, ISDPFile oldData)
    {
        // A null file counts as no content; callers test for a null or empty result and give up.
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
            // A local path is used only if the file exists on this device at call time; otherwise
            // the remote url is used.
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
        // These three keys are written even when their values are null, so a successful result is
        // never empty.
        collectionData.put("filename", oldData.getName());
        collectionData.put("mime", oldData.getMimeType());
        collectionData.put("size", oldData.getFilesize());
        return collectionData;
    }

    /**
     *  单聊，群聊，合并聊天收藏CallBack（保存）
     *  @param context 上下文环境
     *  @param message 聊天信息
     *  @param tagViewEnable tag可赋值权限
     */
    public void saveToCollection(final Context context, final ISDPMessage message, final boolean tagViewEnable) {

        if(message == null){
            Logger.w("ChatCollectionMessageManager", "The collection content from massage is empty");
            return ;
        }

        final MapScriptable data = INSTANCE.getCollectionContent(message);

        // Null here covers unsupported types, empty articles, and files with no md5, no existing
        // local path and no url.
        if(data == null || data.isEmpty()){
            Logger.e("ChatCollectionMessageManager", "The collection content from massage is empty");
            return ;
        }

        String sender = message.getSender();
        String uri;
        // Group messages show the group avatar, taken from the conversation's chatter URI, or from
        // the sender when the conversation is not found. Other messages use the sender's avatar
        // for the sender's entity type.
        if (MessageUtils.isGroupMessage(message)) {
            IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
            String convUri = conversation != null ? conversation.getChatterURI() : sender;
            uri = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, convUri);
        } else {
            uri = AvatarManger.instance.getDisplayUri(MessageEntity.getType(sender), sender);
        }

        // A missing avatar becomes an empty string, so icon is always present in the saved record.
        uri = uri == null ? "" : uri;
        data.put("icon", uri);//传输头像uri
        // For example, conversation c1 and message 42 give source_id com.nd.social.im_c1_42.
        data.put("source_id", new StringBuffer().append("com.nd.social.im_").append(message.getConversationId()).append("_").append(message.getMsgId()).toString());
        data.put("tagview_enable",tagViewEnable);

        // The contact-cache type comes from the sender URI and selects which cache resolves the
        // display name.
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(message.getSender());
        // Saving happens inside onNext. If the name lookup errors, the sender URI is used as the
        // title; if it completes without emitting, nothing is saved. The data map is filled above
        // before subscribing.
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(type,message.getSender()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("ChatCollectionMessageManager", "get display name fail: " + e);
                // Passing null reuses the save path; TextUtils.isEmpty(null) is true, so the
                // sender URI becomes the title.
                onNext(null);
            }

            @Override
            public void onNext(CharSequence displayName) {
                String uri = message.getSender();
                if(!TextUtils.isEmpty(displayName)){
                    uri = displayName.toString();
                }
                // Exceptions from the save are printed and swallowed, so the caller gets no signal
                // of failure.
                try {
                    data.put("title", uri);
                    IMComponent.saveMessageToCollection(context,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
