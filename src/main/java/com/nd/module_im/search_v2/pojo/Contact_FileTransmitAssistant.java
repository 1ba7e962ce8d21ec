/*
 * Contact for the file transfer assistant. It has a constant type and id, its avatar is keyed by
 * that same id, and its name is a fixed string resource read from the global context.
 */
package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

public class Contact_FileTransmitAssistant extends Contact_Base {

    // 文件传输助手的固定 id
    public Contact_FileTransmitAssistant() {
        super(CONTACT_TYPE_FILE_ASSISTANT, "281474976720003");
    }

    @Override
    public void setAvatar(ImageView imageView) {
        // This literal must stay equal to the id passed to super, or the avatar will not match
        // getId.
        AvatarManger.instance.displayAvatar(MessageEntity.FILE_ASSISTANT, "281474976720003", imageView, true);
    }

    @Override
    public Observable<CharSequence> getNameObs() {
        // The name comes from a resource rather than a cache lookup, so the observable emits once
        // and completes.
        return Observable.just(IMGlobalVariable.getContext().getString(R.string.im_chat_file_assistant));
    }

}
