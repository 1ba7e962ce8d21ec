/*
 * Wraps one core search hit as an ISearchedMessage. The plain getters and setters read or write
 * the wrapped ISoughtMessage directly. The message itself and the entity group type are converted
 * between their core and SDK forms on the way through.
 */
package nd.sdp.android.im.sdk.im.message.search;

import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public class SearchedMessage implements ISearchedMessage {
    private ISoughtMessage mMessage;

    public SearchedMessage(ISoughtMessage mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public String getConversationId(){
        return mMessage.getConversationId();
    }

    @Override
    public int getMatchCount(){
        return mMessage.getMatchCount();
    }

    @Override
    public long getLastTime(){
        return mMessage.getLastTime();
    }

    @Override
    public boolean isFromServer(){
        return mMessage.isFromServer();
    }

    /**
     * Stays lazy: the core message is fetched only when the caller subscribes, and each emitted
     * core IMessage is turned into an SDK message by MessageTransfer.translate. Here flatMap with
     * just works as a one-to-one map.
     */
    @Override
    public Observable<ISDPMessage> getMessage() {
        return mMessage.getMessage().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {
            @Override
            public Observable<ISDPMessage> call(IMessage message) {
                return Observable.just(MessageTransfer.translate(message));
            }
        });
    }

    @Override
    public String getChatterUri(){
        return mMessage.getChatterUri();
    }

    /**
     * The core object stores the type as an int, which EntityGroupType.getType maps back to the
     * enum.
     */
    @Override
    public EntityGroupType getEntityGroupType() {
        return EntityGroupType.getType(mMessage.getEntityGroupType());
    }

    @Override
    public void setChatterUri(String chatterUri){
        mMessage.setChatterUri(chatterUri);
    }

    @Override
    public void setEntityGroupType(EntityGroupType type){
        // A null type leaves the stored value unchanged instead of writing a default.
        if (null == type){
            return;
        }
        mMessage.setEntityGroupType(type.getValue());
    }
}
