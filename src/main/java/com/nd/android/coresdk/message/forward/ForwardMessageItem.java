/*
 * A forward bean extended with a lazily decoded IMessage and an upload-success flag. Both are
 * @JsonIgnore, so only the inherited bean fields go to and come from JSON. equals and hashCode use
 * the bean fields only, so the cached message and the flag never affect equality.
 */
package com.nd.android.coresdk.message.forward;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;

import java.io.Serializable;

public class ForwardMessageItem extends ForwardMessageBean implements Serializable{

    @JsonIgnore
    private IMessage      mMessage         = null; //用于处理解析过的消息;
    @JsonIgnore
    private boolean mIsUploadSuccess = true; //用于记录上传状态（富文本）

    public ForwardMessageItem(){
        super();
    }

    @JsonIgnore
    public ForwardMessageItem(ForwardMessageBean bean){
        super();
        setContent(bean.getContent());
        setTime(bean.getTime());
        setMsgId(bean.getMsgId());
        setCustomType(bean.getCustomType());
        setConversationId(bean.getConversationId());
        setSender(bean.getSender());
    }

    @JsonIgnore
    public void setMessage(IMessage message) {
        mMessage = message;
    }

    @JsonIgnore
    public IMessage getMessage() {

        // Decoding happens only when nothing is cached and the custom type is empty. A
        // custom-typed item returns null unless setMessage was called first. If decoding yields
        // null, it is tried again on the next call.
        if(mMessage == null && TextUtils.isEmpty(getCustomType())){
            mMessage =  MessageDecoder.parseChatContent(
                    getContent(), getSender(), getMsgId(),
                    getTime(), 0L, getConversationId(), true,
                    0);
        }

        return mMessage;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // This requires a ForwardMessageItem, so a plain ForwardMessageBean is never equal to an
        // item here.
        if (!(o instanceof ForwardMessageItem)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @JsonIgnore
    public boolean isUploadSuccess() {
        return mIsUploadSuccess;
    }

    @JsonIgnore
    public void setIsUploadSuccess(boolean isUploadSuccess) {
        mIsUploadSuccess = isUploadSuccess;
    }
}
