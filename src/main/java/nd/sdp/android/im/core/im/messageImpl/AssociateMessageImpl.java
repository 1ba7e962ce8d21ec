/*
 * Wraps an associate message body behind IAssociateMessage; the body is built from forwarded items
 * plus a title, summary, start and end time and source entity type. Getters read the inherited
 * mBody, and setImg writes a new image into it. newInstance builds a fresh message from SDK
 * ForwardMessage objects. The forwarded list is offered directly, through an Observable read on
 * subscribe, and by a core query that may throw ProxyException.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

import rx.Observable;
import rx.Subscriber;

public class AssociateMessageImpl extends SDPMessageImpl<AssociateMessageBody>
        implements IAssociateMessage {

    public AssociateMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getTitle() {
        return mBody.getTitle();
    }

    @Override
    public long getStartTime() {
        return mBody.getStartTime();
    }

    @Override
    public long getEndTime() {
        return mBody.getEndTime();
    }

    @Override
    public IPictureFile getImg() {
        // A missing image body gives null rather than an empty picture file.
        ImageBody body = mBody.getImg();
        return body != null ? new PictureFileImpl(body) : null;
    }

    public void setImg(IPictureFile file) {
        // A null file is ignored, so setImg cannot clear an existing image.
        if (file == null) {
            return;
        }

        ImageBody body = new ImageBody();

        body.setHeight(file.getHeight());
        body.setWidth(file.getWidth());
        body.setMd5(file.getMd5());
        // The file's URL goes into the dentry id field; fields not set here keep what a new
        // ImageBody holds.
        body.setDentryId(file.getUrl());
        body.setMime(file.getMimeType());
        mBody.setImg(body);
    }

    @Override
    public String getSummary() {
        return mBody.getSummary();
    }

    @Override
    public int getSourceEntityType() {
        return mBody.getSourceEntityType();
    }

    @Override
    public Observable<ForwardMessageList> getMessageListObservable() {
        // The body is read when the Observable is subscribed, not when it is built. Each
        // subscription emits one value and then completes; a missing core list is emitted as null
        // rather than as an error.
        return Observable.create(new Observable.OnSubscribe<ForwardMessageList>() {
            @Override
            public void call(Subscriber<? super ForwardMessageList> subscriber) {
                ForwardMessageItemList coreForwardMessageList = mBody.getMessageList();
                if (coreForwardMessageList == null) {
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(new ForwardMessageList(coreForwardMessageList));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Converts each ForwardMessage to its core item in order, builds the core body from those
     * items, and wraps the body in a new IMMessage.
     */
    public static AssociateMessageImpl newInstance(List<ForwardMessage> messages, long startTime
            , long endTime
            , String title, String summary, int sourceEntityType) {

        List<ForwardMessageItem> items = new ArrayList<ForwardMessageItem>();

        for (ForwardMessage message : messages) {
            items.add(message.getForwardMessage());
        }

        AssociateMessageBody messageBody =  AssociateMessageBody.newInstance( items, startTime,
                endTime, title, summary, sourceEntityType);

        IMMessage message = new IMMessage(messageBody);

        return new AssociateMessageImpl(message);
    }

    public String getRid() {
        return mBody.getRid();
    }

    public List<ForwardMessage> queryMultiForwardMessageResource() throws ProxyException {
        List<ForwardMessageItem> items = mBody.queryMultiForwardMessageResource();
        List<ForwardMessage> messages = new ArrayList<>();
        for (ForwardMessageItem item : items) {
            messages.add(new ForwardMessage(item));
        }
        return messages;
    }

    @Override
    public boolean isValid() {
        // The message counts as invalid as soon as any item's custom type contains LOST_FORWARD. A
        // missing list counts as valid.
        ForwardMessageItemList list = mBody.getMessageList();
        if (null != list) {
            for (ForwardMessageItem message : list.messages) {
                if (message.getCustomType().contains("LOST_FORWARD")) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ForwardMessageList getMessageList() {
        // Reads the wrapped message's body cast to AssociateMessageBody, and returns null rather
        // than an empty list when the core list is missing.
        ForwardMessageItemList originItems = ((AssociateMessageBody) mMessage.getBody()).getMessageList();
        if (null == originItems) {
            return null;
        }
        return new ForwardMessageList(originItems);
    }

}
