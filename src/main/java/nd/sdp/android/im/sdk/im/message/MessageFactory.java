package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageBean;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageBuilder.AssociateMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.AudioMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.BoxMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.ControlMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.CustomMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.DispatchEventMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.FileMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.LinkMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.PictureMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.PspEventMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.RichMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SmileyMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SyncMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.SystemMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.TelMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.TextMessageCreator;
import nd.sdp.android.im.core.im.messageBuilder.VideoMessageCreator;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;

/**
 * 消息生成工厂，提供所有IMessageCreator 及ISDPMessage 的生成接口
 */
public class MessageFactory {

    /**
     * 文本消息生成器( IMessageCreator )
     *
     * @param text 消息文本
     * @return 生成器
     */
    public static IMessageCreator createTextMessage(String text) {

        return new TextMessageCreator().text(text);
    }

    /**
     * 语音消息生成器( IMessageCreator )
     *
     * @param path 音频文件相对路径
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createAudioMessage(String path) throws IMException {
        // The path is handed to the creator as given. Missing files or permission failures surface
        // as IMException from fromPath.
        return new AudioMessageCreator().fromPath(path);
    }

    /**
     * 语音消息生成器( IMessageCreator )
     *
     * @param info MessageAudioInfo
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createAudioMessageByMd5(MessageAudioInfo info) throws IMException {
        // Builds from already known file info instead of a local path.
        return new AudioMessageCreator().fromFileInfo(info);
    }

    /**
     * 文件消息生成器( IMessageCreator )
     *
     * @param path 文件相对路径
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createFileMessage(String path) throws IMException {
        return new FileMessageCreator().fromPath(path);
    }

    /**
     * 文件消息生成器( IMessageCreator )
     *
     * @param info {@link MessageFileInfo}
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createFileMessageByMd5(MessageFileInfo info) throws IMException {
        return new FileMessageCreator().fromFileInfo(info);
    }

    /**
     * 图片消息生成器( IMessageCreator )
     *
     * @param path  图片资源相对路径
     * @param isOri 是否是原图
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createPictureMessage(String path, boolean isOri) throws IMException {
        // Every picture creator here sets send-in-order to true, and the other picture overloads
        // do the same.
        return new PictureMessageCreator().fromPath(path, isOri).setIsSendInOrder(true);
    }

    /**
     * 图片消息生成器( IMessageCreator )
     *
     * @param path 图片资源相对路径
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createPictureMessage(String path) throws IMException {
        // Same as the two-argument form with isOri fixed to false.
        return new PictureMessageCreator().fromPath(path, false).setIsSendInOrder(true);
    }


    /**
     * 图片消息生成器( IMessageCreator )
     *
     * @param info {@link MessagePictureInfo}
     * @return 生成器
     * @throws IMException 如果文件不存在或者权限问题运行错误，抛出异常
     */
    public static IMessageCreator createPictureMessageByMd5(MessagePictureInfo info) throws IMException {
        return new PictureMessageCreator().fromFileInfo(info).setIsSendInOrder(true);
    }

    /**
     * 同步消息生成器( IMessageCreator )
     *
     * @param text 消息文本
     * @return 生成器
     */
    public static IMessageCreator createSyncMessage(String text) {
        return new SyncMessageCreator().text(text);
    }

    /**
     * 电话消息生成器( IMessageCreator )
     *
     * @param text 消息文本
     * @return 生成器
     */
    public static IMessageCreator createTelMessage(String text) {
        return new TelMessageCreator().text(text);
    }

    /**
     * 从字符串解析出消息
     *
     * @param content 消息字符串
     * @return 消息
     */
    public static ISDPMessage parseFromString(String content) {
        return SDPMessageImpl.parseFromString(content);
    }

    /**
     * 控制消息生成器( IMessageCreator )
     *
     * @param type 控制类型
     * @return 生成器
     */
    public static IMessageCreator createControlMessage(ControlType type) {
        // Carries only the control type; use createControlMessageWitherParams when extra key/value
        // pairs are needed.
        return new ControlMessageCreator().fromType(type);
    }

    /**
     * 控制消息生成器( IMessageCreator )
     * 带参数
     *
     * @param type 控制类型
     * @return 生成器
     */
    public static IMessageCreator createControlMessageWitherParams(ControlType type, Map<String, String> map) {
        return new ControlMessageCreator().fromTypeWithParam(type, map);
    }

    /**
     * PSP事件（SDK信令）生成器( IMessageCreator )
     *
     * @param event PSP事件
     * @param data  附属数据
     * @return 生成器
     */
    public static IMessageCreator createPspEventMessage(String event, String data) {
        return new PspEventMessageCreator().fromEvent(event, data);
    }

    /**
     * 创建一个BoxMessage 生成工厂
     *
     * @param content 消息内容
     * @return 生成器
     */
    public static IMessageCreator createBoxMessage(String content) {
        return new BoxMessageCreator().text(content);
    }

    /**
     * 链接消息生成器( IMessageCreator )
     *
     * @param href    消息体--链接地址
     * @param title   消息体--标题
     * @param img     消息体--图片信息
     * @param summary 消息体--概要
     * @param author  消息体--发送方
     * @param extra   消息体--扩展
     * @return 生成器
     * @throws IMException 构建失败时抛出异常
     */
    public static IMessageCreator createLinkMessage(String href, String title, MessagePictureInfo img, String summary, String author, String extra) throws IMException {
        return new LinkMessageCreator().from(href, title, img, summary, author, extra);
    }

    /**
     * 链接消息生成器( IMessageCreator )
     *
     * @param href      消息体--链接地址
     * @param title     消息体--标题
     * @param img       消息体--图片信息
     * @param summary   消息体--概要
     * @param author    消息体--发送方
     * @param extra     消息体--扩展
     * @param contentId ContentId
     * @return 生成器
     * @throws IMException 构建失败时抛出异常
     */
    public static IMessageCreator createLinkMessage(String href, String title, MessagePictureInfo img, String summary, String author, String extra, String contentId) throws IMException {
        return new LinkMessageCreator().from(href, title, img, summary, author, extra,contentId);
    }

    /**
     * Builds from prepared video and cover infos instead of local paths.
     */
    public static IMessageCreator createVideoMessage(MessageVideoInfo videoInfo, MessagePictureInfo pictureInfo) throws IMException {
        return new VideoMessageCreator().fromFileInfo(videoInfo, pictureInfo);
    }

    /**
     * 视频消息生成器( IMessageCreator )
     *
     * @param path      视频文件相对路径
     * @param imagePath 视频封面相对路径
     * @param isOri     交给生成器的第一个标志位
     * @return 生成器
     * @throws IMException 构建失败时抛出异常
     */
    public static IMessageCreator createVideoMessage(String path, String imagePath, boolean isOri) throws IMException {
        // Same as the four-argument form with keepSize fixed to false.
        return createVideoMessage(path, imagePath, isOri, false);
    }

    /**
     * 视频消息生成器( IMessageCreator )
     *
     * @param path      视频文件相对路径
     * @param imagePath 视频封面相对路径
     * @param isOri     交给生成器的第一个标志位
     * @param keepSize  交给生成器的第二个标志位
     * @return 生成器
     * @throws IMException 构建失败时抛出异常
     */
    public static IMessageCreator createVideoMessage(String path, String imagePath, boolean isOri, boolean keepSize) throws IMException {
        return new VideoMessageCreator().fromPath(path, imagePath, isOri, keepSize);
    }

    /**
     * 事件派发消息生成器( IMessageCreator )
     *
     * @param event     PSP事件
     * @param extension 扩展数据
     * @param data      事件数据
     * @return 生成器
     */
    public static IMessageCreator createDispatchEventMessage(String event, String extension, String data) {
        return new DispatchEventMessageCreator().fromEvent(event, extension, data);
    }

    public static IMessageCreator createSmileyMessage(String src, String fmt, String txt, String type, String version,
                                                      int version_code, int animated, boolean isNetwork) throws IMException{
        return new SmileyMessageCreator().fromSrc(src, fmt, txt, type, version, version_code, animated, isNetwork);
    }

    public static ISDPMessage cloneMessage(ISDPMessage message) throws IMException{
        // Rejects null with IMException before the cast. Non-null messages must be SDPMessageImpl,
        // or the cast throws ClassCastException.
        if(message == null){
            throw new IMException("original message must not be null");
        }
        return ((SDPMessageImpl)message).cloneMessage();
    }

    /**
     * Packs at least two forwarded messages into one associate message. Each entry is turned into
     * a ForwardMessageItem in the original order.
     */
    public static IMessageCreator createAssociateMessage(List<ForwardMessage>messages,long startTime, long endTime, String title, String summary,int sourceType) throws IMException {
        // A list of 0 or 1 entries is rejected; 2 is the smallest accepted size.
        if(messages==null||messages.size()<2){
            throw new IMException("the size of forward message list must more than 1");
        }
        // Only null is rejected, so an empty title or summary passes.
        if(title==null){
            throw new IMException("the title of forward message can't be null");
        }
        if(summary==null){
            throw new IMException("the summary of forward message can't be null");
        }
        // Both times must be at least 1, and equal times are allowed. For example, start 5 and end
        // 5 passes, while start 0 or start 6 with end 5 throws.
        if(startTime<1||endTime<1||startTime>endTime){
            throw new IMException("time less than 1 or startTime bigger than endTime");
        }
        List<ForwardMessageItem>items=new ArrayList<>();
        for(ForwardMessage m:messages){
            // Entries without a real message, where getMessage returns null, take the branch
            // below.
            SDPMessageImpl msg=(SDPMessageImpl)m.getMessage();
            ForwardMessageItem item;
            if(msg==null){
                // Rebuilds the entry from the wrapper's plain fields: custom type, conversation
                // id, content, time, msgId and sender.
                ForwardMessageBean bean = new ForwardMessageBean();
                bean.setCustomType(m.getCustomType());
                bean.setConversationId(m.getConversationId());
                bean.setContent(m.getContent());
                bean.setTime(m.getTime());
                bean.setMsgId(m.getMsgId());
                bean.setSender(m.getSender());
                item=new ForwardMessageItem(bean);
            }else {
                // Only the underlying message is carried over. Sender, time and the other wrapper
                // fields are not copied on this path.
                item=new ForwardMessageItem();
                item.setMessage(msg.getMessage());
            }
            items.add(item);
        }
        return new AssociateMessageCreator().fromForwardMessages(items,startTime,endTime,title,summary,sourceType);
    }

    /**
     * 从内容序列化的字符串获取构造器
     * @param content 字符串
     * @return 生成器
     * @see {@link AssociateMessageCreator#fromSerializedString(String)}
     */
    public static IMessageCreator createAssociateMessage(String content) throws IMException {
        // Unlike the list overload, none of the size, title or time checks run here; validation is
        // left to fromSerializedString.
        return new AssociateMessageCreator().fromSerializedString(content);
    }

    /**
     * 富文本消息生成器( IMessageCreator ).<br/>
     * 用于发送本地的富文本消息
     *
     * @param contentJsonStr 内容JSON字符串
     * @return 生成器
     */
    public static IMessageCreator createRichMessage(String contentJsonStr) {
        return new RichMessageCreator().fromContent(contentJsonStr);
    }

    /**
     * 创建自定义消息构造器
     * @param customType 消息类型
     * @param bodyStr 消息内容
     * @return 自定义消息构造器
     */
    public static IMessageCreator createCustomMessage(String customType, String bodyStr){
        // Unlike the methods that declare IMException, this throws the unchecked
        // IllegalArgumentException. bodyStr is not checked here and may be null.
        if(customType == null){
            throw new IllegalArgumentException("contentType can not be null");
        }
        return new CustomMessageCreator(customType, bodyStr);
    }
    /**
     * 创建自定义消息构造器
     * @param body 消息body
     * @return 自定义消息构造器
     */
    public static IMessageCreator createCustomMessage(IMessageBody body){
        // A null body throws IllegalArgumentException before the creator is built.
        if(body == null){
            throw new IllegalArgumentException("message body can not be null");
        }
        return new CustomMessageCreator(body);
    }

    public static IMessageCreator createSystemMessage(String contentJsonStr){
        // Only null is rejected; an empty or non-JSON string reaches SystemMessageCreator
        // unchanged.
        if(contentJsonStr == null){
            throw new IllegalArgumentException("message content can not be null");
        }
        return new SystemMessageCreator().text(contentJsonStr);
    }
}
