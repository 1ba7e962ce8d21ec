/*
 * Bundles several chat messages into one merged-forward body, stored as XML with a title, summary,
 * time range, preview image, entity type and a resource id (rid). Before sending, upload() queues
 * the thumbnail and video of each video message and the file of each other transmit body, and
 * uploads them one at a time through an IUploader. When the queue is empty it packs the items on
 * the network scheduler and asks ForwardMessageCom to create a server resource, whose rid is kept.
 * The item list can be set directly, rebuilt from a comma-joined local id list held in a message
 * ext, parsed from a JSON ext string, or fetched again by rid. Outcomes go to the callback given
 * to upload(), which must be a TransmitMessageSender.UploadCallBack.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.forward.ForwardMessageBean;
import com.nd.android.coresdk.message.forward.ForwardMessageBeanList;
import com.nd.android.coresdk.message.forward.ForwardMessageCom;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.android.coresdk.message.forward.ForwardMessageResource;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.Subscriber;

/**
 * The annotated fields below map to attributes or child tags of the "associate" root; the
 * forwarded item list itself is carried through message exts and the server resource.
 */
@XmlSerializable(root = AssociateMessageBody.ROOT)
public class AssociateMessageBody extends BaseXmlBody implements IUploadBody, IUploadListener {

    static final String ROOT = "associate";

    private static final String START_TIME = "start-time";
    private static final String END_TIME = "end-time";
    private static final String TITLE = "title";
    private static final String SUMMARY = "summary";
    private static final String IMG = "img";
    private static final String ENTITY_TYPE = "entity-type";
    private static final String RID = "rid";
    /**
     * Custom-type markers: local ids containing the first two are kept verbatim as placeholders,
     * and any other id whose message is not found locally becomes "LOST_FORWARD|1".
     */
    private static final String UN_FORWARD = "UN_FORWARD";
    private static final String UN_CHOSE_FORWARD = "UN_CHOSE_FORWARD";
    private static final String LOST_FORWARD = "LOST_FORWARD";

    /**
     * Ext keys on the owning IMMessage: the id-list key holds comma-joined local ids written by
     * addExtIfNeed, and the other holds a JSON ForwardMessageBeanList read by getMessageList.
     */
    private static final String KEY_MESSAGE_LIST = "AssociateMessageImpl_resource";
    private static final String KEY_MESSAGE_ID_LIST = "MSG_ID_LIST";

    private static final long serialVersionUID = 6077839388264370762L;

    /**
     * Upload state set by upload(); the queue is built once by initUploadFile, and its head is the
     * file currently uploading until onSuccess removes it.
     */
    private transient IUploadCallback mCallBack;
    private String mConversationId;
    private transient IUploader mUpLoader;
    private transient ConcurrentLinkedQueue<IFile> mPendingUploadFile = null;

    @XmlAttribute(name = START_TIME)
    private long mStartTime;
    @XmlAttribute(name = END_TIME)
    private long mEndTime;
    @XmlAttribute(name = TITLE)
    private String mTitle;
    @XmlAttribute(tag = SUMMARY)
    private String mSummary;
    @XmlObject(tag = IMG)
    private ImageBody mImage;
    @XmlAttribute(name = ENTITY_TYPE)
    private int mEntityType;
    @XmlAttribute(name = RID)
    private String mRid;

    /**
     * Alternative sources for mMessageList, used only while it is null or empty.
     */
    private String mMessageIdList;
    private ForwardMessageItemList mMessageList;
    private String mMessageListString;

    /**
     * newInstance is the shown way to build one; the content type set here is what identifies this
     * body.
     */
    private AssociateMessageBody() {
        super();
        mContentType = "associate/xml";
    }

    public String getTitle() {
        return mTitle;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * A non-null queue is never rebuilt, so calling this again does not re-add files. Items with
     * no local message contribute nothing, and a video adds its thumbnail before its video.
     */
    private void initUploadFile() {
        if (mMessageList == null || ArrayUtils.isEmpty(mMessageList.messages)) {
            initFromMessageIdList(mMessageIdList);
        }
        if (mMessageList != null && !ArrayUtils.isEmpty(mMessageList.messages) && mPendingUploadFile == null) {
            mPendingUploadFile = new ConcurrentLinkedQueue<>();
            for (ForwardMessageItem item : mMessageList.messages) {
                IMMessage message = (IMMessage) item.getMessage();
                if (message == null) {
                    continue;
                }
                IMessageBody body = message.getBody();
                if (body instanceof VideoMessageBody) {
                    mPendingUploadFile.add(((VideoMessageBody) body).getImageBody());
                    mPendingUploadFile.add(((VideoMessageBody) body).getVideoBody());
                } else if (body instanceof TransmitBody) {
                    mPendingUploadFile.add(((TransmitBody) body).getUploadFile());
                }
            }
        }
    }

    public ImageBody getImg() {
        return mImage;
    }

    public void setImg(ImageBody imgUrl) {
        mImage = imgUrl;
    }

    public String getSummary() {
        return mSummary;
    }

    public int getSourceEntityType() {
        return mEntityType;
    }

    public String getRid() {
        return mRid;
    }

    private void setRid(String rid) {
        mRid = rid;
    }

    /**
     * 根据消息id列表初始化转发的消息列表
     *
     * @param messageIdList
     */
    private void initFromMessageIdList(String messageIdList) {
        // A null or empty id string leaves mMessageList untouched.
        if (TextUtils.isEmpty(messageIdList)) {
            return;
        }
        List<String> idList = new ArrayList<>();
        // For example "L1,UN_FORWARD,L2" gives three ids; the loop below follows this order rather
        // than the database result order, so item order matches the id string.
        Collections.addAll(idList, messageIdList.split(","));
        List<IMMessage> imMessages = MessageDbOperator.getMessageByIds(idList);
        ForwardMessageItemList messageItemList = new ForwardMessageItemList();
        // The field is replaced before it is filled, so any earlier list is dropped even when no
        // id is found locally.
        mMessageList = messageItemList;
        for (String id : idList) {
            IMMessage im = found(id, imMessages);
            ForwardMessageItem item = new ForwardMessageItem();
            if (im != null) {
                item.setMessage(im);
                messageItemList.messages.add(item);
                // Stamps the item with the message's metadata and may choose the preview image.
                copyData(this, item, im);
            } else {
                //本地未找到原始消息，则根据不同的情况区分
                if (id.contains(UN_FORWARD) || id.contains(UN_CHOSE_FORWARD)) {
                    item.setCustomType(id);
                } else {
                    item.setCustomType(LOST_FORWARD + "|" + 1);
                }
                messageItemList.messages.add(item);
            }
        }
    }

    /**
     * Linear search by local message id; returns the first match or null.
     */
    private IMMessage found(String msgId, List<IMMessage> imMessages) {
        for (IMMessage im : imMessages) {
            if (im.getLocalMsgID().equals(msgId)) {
                return im;
            }
        }
        return null;
    }

    /**
     * Lazily builds the list, preferring the id list over the JSON string. With neither source, or
     * when JSON parsing fails, it returns null and a later call tries again.
     */
    public ForwardMessageItemList getMessageList() {
        if (mMessageList == null) {
            if (!TextUtils.isEmpty(mMessageIdList)) {
                initFromMessageIdList(mMessageIdList);
            } else if (!TextUtils.isEmpty(mMessageListString)) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    ForwardMessageBeanList forwardMessageBeanList = objectMapper.readValue(mMessageListString, ForwardMessageBeanList.class);
                    mMessageList = new ForwardMessageItemList();
                    // Each bean is decoded back into a message by getForwardMessages, using this
                    // body's entity type.
                    mMessageList.messages.addAll(getForwardMessages(forwardMessageBeanList, getSourceEntityType()));
                } catch (IOException e) {
                    e.printStackTrace();
                    TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody getMessageList error " + e.getMessage());
                }

            }
        }
        return mMessageList;
    }

    /**
     * 设置合并转发消息列表
     *
     * @param messageList
     */
    public void setMessageList(ForwardMessageItemList messageList) {
        // Items are copied into a fresh list, so later changes to the caller's list object do not
        // change this body's membership; the item objects themselves are shared.
        if (messageList == null) {
            mMessageList = null;
            return;
        }
        mMessageList = new ForwardMessageItemList();
        mMessageList.messages.clear();
        mMessageList.messages.addAll(messageList.messages);
    }

    /**
     * Builds a body from already-chosen items. copyData runs for each item that has a message, so
     * the first one whose body yields an image becomes the preview.
     */
    public static AssociateMessageBody newInstance(List<ForwardMessageItem> messages, long startTime, long endTime, String title, String summary,
                                                   int entityType) {
        AssociateMessageBody body = new AssociateMessageBody();
        body.mMessageList = new ForwardMessageItemList();
        body.mMessageList.messages.addAll(messages);

        body.mStartTime = startTime;
        body.mEndTime = endTime;

        body.mTitle = title;
        body.mSummary = summary;
        body.mEntityType = entityType;

        for (ForwardMessageItem item : messages) {
            IMMessage message = (IMMessage) item.getMessage();
            if (message != null) {
                copyData(body, item, message);
            }
        }
        return body;
    }

    /**
     * The preview is only chosen while the body has none, so the first image-bearing message wins.
     * A rich body contributes its first image. The image is copied into a new ImageBody, so the
     * preview does not share the source message's body object.
     */
    private static void copyData(AssociateMessageBody body, ForwardMessageItem item, IMMessage message) {
        item.setTime(message.getTime());
        item.setConversationId(message.getConversationId());
        item.setMsgId(message.getMsgId());
        item.setSender(message.getSender());

        IMessageBody msgBody = message.getBody();
        if (body.getImg() == null) {
            ImageBody imageBody = null;
            if (msgBody instanceof ImageBody) {
                imageBody = (ImageBody) msgBody;
            } else if (msgBody instanceof VideoMessageBody) {
                imageBody = ((VideoMessageBody) msgBody).getImageBody();
            } else if (msgBody instanceof AssociateMessageBody) {
                imageBody = ((AssociateMessageBody) msgBody).getImg();
            } else if (msgBody instanceof RichMessageBody) {
                List<ImageBody> list = ((RichMessageBody) msgBody).getImageBodies();
                if (!list.isEmpty()) {
                    imageBody = list.get(0);
                }
            }
            if (imageBody != null) {
                ImageBody body2 = new ImageBody();
                body2.initFromBody(imageBody);
                body.setImg(body2);
            }
        }

        // The item's content is taken from the message's send content at this point;
        // createMultiForwardMessageResource refreshes it after packing.
        item.setContent(message.getSendContent());
    }

    @Override
    public String getSearchText() {
        // Title and summary joined by CRLF; a null field shows up as the text "null".
        return mTitle + "\r\n" + mSummary;
    }

    @Override
    public String getPushContent(String... extInfo) {
        // A localizable key followed by the title.
        return "[localizable:associate/xml]" + getTitle();
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    @Override
    public boolean isNeedAutoResend() {
        return false;
    }

    @Override
    public void setUploader(IUploader uploader) {
        mUpLoader = uploader;
    }

    /**
     * The cast requires a TransmitMessageSender.UploadCallBack; any other callback type throws
     * ClassCastException. When a rid already exists, the resource was created before, so success
     * is reported without uploading again.
     */
    @Override
    public void upload(IUploadCallback callback) {
        mCallBack = callback;
        TransmitMessageSender.UploadCallBack uploadCallBack = ((TransmitMessageSender.UploadCallBack) callback);
        mConversationId = uploadCallBack.getMessage().getConversationId();
        if (mUpLoader == null) {
            mUpLoader = new DefaultUploader(mConversationId);
        }

        if (TextUtils.isEmpty(getRid())) {
            initUploadFile();
            uploadOrCreateResource();
        } else {
            notifySuccess();
        }
    }

    /**
     * One step of the upload chain: pending files come first, then resource creation; onSuccess
     * calls back in here after each file.
     */
    private void uploadOrCreateResource() {
        if (mPendingUploadFile != null && !mPendingUploadFile.isEmpty()) {
            uploadNextFile();
        } else {
            createMultiForwardMessageResource();
        }
    }

    /**
     * peek, not poll: the file stays queued until onSuccess removes it, so the head always marks
     * the upload in progress. The listener is registered again on every step.
     */
    private void uploadNextFile() {
        IFile uploadFile = mPendingUploadFile.peek();
        TransportLogUtils.UploadLogI("send-trace", "uploadNextFile uploadFile = " + uploadFile);
        mUpLoader.registerUploadListener(this);
        mUpLoader.upload(uploadFile);
    }

    /**
     * Runs on the network scheduler. Items missing a conversation id take the sending
     * conversation's id. Each message is packed so its send content is current, while placeholder
     * items pass through with only their custom type.
     */
    private void createMultiForwardMessageResource() {
        TransportLogUtils.UploadLogI("send-trace", "createMultiForwardMessageResource");
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ForwardMessageBeanList messages = new ForwardMessageBeanList();
                for (ForwardMessageItem item : getMessageList().messages) {
                    IMMessage message = (IMMessage) item.getMessage();
                    if(TextUtils.isEmpty(item.getConversationId())){
                        item.setConversationId(mConversationId);
                    }
                    if (message == null) {
                        continue;
                    }
                    message.pack();
                    item.setContent(message.getSendContent());
                }
                // Uses mMessageList directly, relying on the getMessageList call above to have
                // filled it.
                messages.messages.addAll(mMessageList.messages);

                try {
                    ForwardMessageResource resource = ForwardMessageCom.createMultiForwardMessageResource(messages);
                    if (resource != null) {
                        // A stored rid makes any later upload() call report success at once; the
                        // "upload" ext is added to the outgoing message before success is
                        // reported.
                        setRid(resource.rid);
                        MessageExtDelayed ext = new MessageExtDelayed("upload", "true");
                        ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage().addExt(ext);
                        notifySuccess();
                    } else {
                        IMCoreException exception = new IMCoreException("createMultiForwardMessageResource return null");
                        notifyFail(exception);
                    }
                } catch (ProxyException e) {
                    e.printStackTrace();
                    notifyFail(e);
                }
                // Completes the observable on every path, after success or failure has already
                // been reported.
                subscriber.onCompleted();
            }
        });

        RxJavaUtils.safeSubscribe(observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
    }

    /**
     * Reads the callback into a local first; when no callback is set the failure is only logged.
     */
    private void notifyFail(Throwable e) {
        TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody notifyFail " + (e != null ? e.getMessage() : "unknown"));
        IUploadCallback callback = mCallBack;
        if (callback != null) {
            callback.onFail(null, e);
        }
    }

    /**
     * Reports success with a null file, since the result concerns the whole bundle and not one
     * file.
     */
    private void notifySuccess() {
        TransportLogUtils.UploadLogI("send-trace", "AssociateMessageBody notifySuccess , current mCallBack " + mCallBack);
        IUploadCallback callback = mCallBack;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onStart(IFile uploadFile) {
    }

    @Override
    public void onProgress(IFile uploadFile, long total, long current, float percent) {
    }

    /**
     * If the conversation has left the cache, the chain stops with a failure instead of uploading
     * the remaining files. Otherwise the finished file is removed and the next step runs.
     */
    @Override
    public void onSuccess(IFile iFile) {
        if(Instance.get(ConversationManager.class).getConversationFromCache(mConversationId) == null) {
            notifyFail(new IMCoreException("onSuccess but conversation is null"));
            return;
        }
        mPendingUploadFile.remove(iFile);
        uploadOrCreateResource();
    }

    /**
     * A failure of any single file fails the whole bundle at once; the remaining queued files are
     * not tried.
     */
    @Override
    public void onFail(IFile uploadFile, Throwable e) {
        TransportLogUtils.UploadLogI("send-trace", "mUpLoader fail\uff0cerror = " + (e != null ? e.getMessage() : "unknown"));
        mCallBack.onFail(uploadFile, e);
    }

    /**
     * mMessageListString is always refreshed from the ext. If the list exists and the message has
     * no id-list ext yet, the ids are written. For items [message L1, placeholder UN_FORWARD,
     * message L2] the ext is "L1,UN_FORWARD,L2". With no list, an existing id-list ext is adopted
     * for later rebuilding.
     */
    @Override
    public void addExtIfNeed(IMMessage msg) {
        if (msg == null) {
            return;
        }
        String messageIdList = msg.getExtValue(KEY_MESSAGE_ID_LIST);
        mMessageListString = msg.getExtValue(KEY_MESSAGE_LIST);
        if (mMessageList != null) {
            if (!TextUtils.isEmpty(messageIdList)) {
                return;
            }
            mMessageIdList = messageIdList;
            StringBuilder builder = new StringBuilder();
            List<ForwardMessageItem> itemList = mMessageList.messages;
            for (int i = 0; i < itemList.size(); i++) {
                ForwardMessageItem item = itemList.get(i);
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(item.getMessage() == null ? item.getCustomType() : ((IMMessage) item.getMessage()).getLocalMsgID());
            }
            MessageExtDelayed ext = new MessageExtDelayed(KEY_MESSAGE_ID_LIST, builder.toString());
            msg.addExt(ext);
        } else if (!TextUtils.isEmpty(messageIdList)) {
            mMessageIdList = messageIdList;
        }
    }

    /**
     * Network call that may throw ProxyException. With no rid it returns an empty list and leaves
     * mMessageList unchanged; otherwise the fetched items replace mMessageList.
     */
    public List<ForwardMessageItem> queryMultiForwardMessageResource() throws ProxyException {
        List<ForwardMessageItem> list = new ArrayList<>();
        String rid = getRid();
        if (!TextUtils.isEmpty(rid)) {
            ForwardMessageBeanList messages = ForwardMessageCom.queryMultiForwardMessageResource(rid);
            List<ForwardMessageItem> itemList = getForwardMessages(messages, getSourceEntityType());
            list.addAll(itemList);

            mMessageList = new ForwardMessageItemList();
            mMessageList.messages = itemList;
        }
        return list;
    }

    /**
     * Equality covers the superclass state, times, entity type, title and summary; the item list,
     * preview image and rid are ignored, and hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AssociateMessageBody)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        AssociateMessageBody that = (AssociateMessageBody) o;

        if (mStartTime != that.mStartTime) {
            return false;
        }
        if (mEndTime != that.mEndTime) {
            return false;
        }
        if (mEntityType != that.mEntityType) {
            return false;
        }
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) {
            return false;
        }
        return mSummary != null ? mSummary.equals(that.mSummary) : that.mSummary == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mSummary != null ? mSummary.hashCode() : 0);
        // Folds each 64-bit time into an int by XOR of its high and low halves.
        result = 31 * result + (int) (mStartTime ^ (mStartTime >>> 32));
        result = 31 * result + (int) (mEndTime ^ (mEndTime >>> 32));
        result = 31 * result + mEntityType;
        return result;
    }

    /**
     * Only beans without a custom type are decoded, and an empty conversation id is replaced by a
     * fixed fallback. An item keeps its bean data even when no message is produced, so
     * placeholders and failed decodes stay in the list in order.
     */
    private List<ForwardMessageItem> getForwardMessages(ForwardMessageBeanList messages, int originEntityType) {
        List<ForwardMessageItem> forwardMessageItems = new ArrayList<>();
        if (messages != null && !ArrayUtils.isEmpty(messages.messages)) {
            for (ForwardMessageBean bean : messages.messages) {
                ForwardMessageItem item = new ForwardMessageItem(bean);

                IMMessage message = null;
                if (TextUtils.isEmpty(bean.getCustomType())) {
                    String convId = TextUtils.isEmpty(bean.getConversationId()) ? "999" : bean.getConversationId();
                    message = MessageDecoder.parseChatContent(bean.getContent(), bean.getSender(), bean.getMsgId(), bean.getTime(), 0L,
                            convId, true, originEntityType);
                }
                if (message != null) {
                    item.setMessage(message);
                }
                forwardMessageItems.add(item);
            }
        }
        return forwardMessageItems;
    }
}
