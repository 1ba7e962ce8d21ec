/*
 * A bottom-menu entry that places an ERP order for the other party of the conversation. On click,
 * it looks up the chatter's display name in the user contact cache. It then passes the chatter
 * URI, a display name and an empty string to IMComponent.notifyPlaceErpOrder. The builder adds it
 * only when IMComConfig.isERPAvaiable() is true.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscriber;

public class BottomFunction_Assignment extends BottomFunction_Base {
    /**
     * Only getChatterURI() is used, as both the order target and the lookup key.
     */
    private IConversation mConversation;

    public BottomFunction_Assignment(IConversation conversation) {
        mConversation = conversation;
    }


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_assignment);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_erp;
    }

    @Override
    public void onClick(Context context) {
        // A failed name lookup falls back to the chatter URI as the display name.
        ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, mConversation.getChatterURI())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the URI is passed twice, as both the target and the display name.
                        String chatterUri = mConversation.getChatterURI();
                        IMComponent.notifyPlaceErpOrder(context, chatterUri, chatterUri, "");
                    }

                    @Override
                    public void onNext(CharSequence nameStr) {
                        String chatterUri = mConversation.getChatterURI();
                        // A null or empty name also falls back to the chatter URI. Both branches
                        // leave nameStr holding a String, which the cast below relies on.
                        if (!TextUtils.isEmpty(nameStr)) {
                            nameStr = nameStr.toString();
                        } else {
                            nameStr = chatterUri;
                        }
                        IMComponent.notifyPlaceErpOrder(context, mConversation.getChatterURI(), (String) nameStr, "");
                    }
                });
    }

    @Override
    public String getServerConfigCode() {
        return "erp";
    }
}
