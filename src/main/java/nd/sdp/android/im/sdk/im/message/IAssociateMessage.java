/*
 * Contract for a message that bundles forwarded messages from a time range, with a title, summary
 * and image for its preview. The string constants are markers for forward entries that can't be
 * forwarded, were lost or weren't chosen.
 */
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import rx.Observable;

/**
 * 关联消息接口
 */
public interface IAssociateMessage extends ISDPMessage {

    /**
     * 不可转发消息
     */
    String UN_FORWARD = "UN_FORWARD";

    /**
     * 丢失消息
     */
    String LOST_FORWARD = "LOST_FORWARD";


    /**
     * 未选择消息
     */
    String UN_CHOSE_FORWARD = "UN_CHOSE_FORWARD";
    /**
     * 获取起始时间of消息列表
     */
    long getStartTime();

    /**
     * 获取结束时间of消息列表
     */
    long getEndTime();


    /**
     * 获取原始entityGroup类型
     */
    int getSourceEntityType();
    /**
     * 获取转发的消息列表
     */
    Observable<ForwardMessageList> getMessageListObservable();
    /**
     * Synchronous form of the forward list. AssociateMessageViewer reads the observable form
     * instead, and may replace that result with a fresh resource query.
     */
    ForwardMessageList getMessageList();
    /**
     * 获取转发消息title
     */
    String getTitle();

    /**
     * 获取转发消息summary
     */
    String getSummary();

    /**
     * 获取转发消息中的图片消息
     */
    IPictureFile getImg();

    /**
     * 消息是否有效
     * @return true 有效
     */
    boolean isValid();



}
