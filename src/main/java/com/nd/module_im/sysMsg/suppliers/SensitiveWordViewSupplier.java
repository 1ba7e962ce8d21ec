/*
 * Builds the chat and recent-list text for a sensitive-word system message. initParam must run
 * first: it reads content, sensitive_word and editable from the message JSON and keeps them in
 * fields, along with the context, a local broadcast manager and the conversation id.
 * getContentObservable returns a tinted two-part tip whose second part is clickable and
 * underlined. A click either broadcasts the stored content and words for the conversation or shows
 * a toast. The recent-list preview adds a leading icon and uses the stored context, not its own
 * context parameter.
 */
package com.nd.module_im.sysMsg.suppliers;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.sysMsg.ISysMsgRecentViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import org.json.JSONObject;

import rx.Observable;

public class SensitiveWordViewSupplier implements ISysMsgViewSupplierExt, ISysMsgRecentViewSupplier {

    Context mContext;
    boolean mEditable;
    JSONObject mJsonSensitiveWord;
    String mContent;
    LocalBroadcastManager mLocalBroadcastManager;
    String mConversationId;

    @Override
    public void initParam(Context context, SystemMessageImpl sysMsg) {
        JSONObject json = sysMsg.getJSONObject();

        mContent = json.optString("content");
        mJsonSensitiveWord = json.optJSONObject("sensitive_word");
        // optBoolean yields false when the key is absent, so such messages fall to the toast
        // branch on click.
        mEditable = json.optBoolean("editable");
        mContext = context;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mConversationId = sysMsg.getConversationId();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        String tip1 = mContext.getString(R.string.im_chat_revisal_sensitive_word);
        String tip2 = mContext.getString(R.string.im_chat_revisal_sensitive);

        SpannableStringBuilder sequence = new SpannableStringBuilder();
        // tip1 must come before tip2, because the span offsets below assume tip2 starts at
        // tip1.length().
        sequence.append(tip1).append(tip2);
        SpannableString sequenceSpanned = new SpannableString(sequence);

        // "修改"部分：点击事件和下划线
        sequenceSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The broadcast carries the conversation id, the original content and the
                // sensitive-word JSON as a string. A receiver registered with the same local
                // broadcast manager for this action can use them to refill the input area.
                if (mEditable) {
                    Intent intent = new Intent();
                    intent.setAction("com.nd.sdp.im.fill_bottom_view");
                    intent.putExtra("conversation", mConversationId);
                    intent.putExtra("content", mContent);
                    intent.putExtra("sensitive", mJsonSensitiveWord.toString());
                    mLocalBroadcastManager.sendBroadcast(intent);
                }else{
                    Toast.makeText(mContext, R.string.im_chat_sensitive_edit_message_exception, Toast.LENGTH_SHORT).show();
                }

            }
        }, tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the click span, e.g. tip1 of 6 chars and tip2 of 2 chars gives 6 to 8.
        sequenceSpanned.setSpan(new UnderlineSpan(), tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int color = ChatPartialSkinUtils.getColor(mContext, R.color.chat_tiptxt_color);
        // The colour spans the whole text, so both parts share the tip colour and tip2 is also
        // underlined.
        sequenceSpanned.setSpan(new ForegroundColorSpan(color), 0, sequenceSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return Observable.just(new Pair<>(true, (CharSequence) sequenceSpanned));
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // Returns a fixed placeholder instead of the message content.
        return Observable.just((CharSequence) "value not exist");
    }


    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage sdpMsg, int sessionType){
        // Only a system message with a different command is skipped; messages that are not
        // ISystemMessage still get the preview.
        if(sdpMsg instanceof ISystemMessage && !"sensitive".equals(((ISystemMessage) sdpMsg).getCommand())){
            return Observable.empty();
        }
        String tip1 = mContext.getString(R.string.im_chat_revisal_sensitive_word);
        String tip2 = mContext.getString(R.string.im_chat_revisal_sensitive);

        SpannableStringBuilder concat = new SpannableStringBuilder();
        // The leading space is a placeholder that the ImageSpan at 0..1 replaces with the send
        // icon.
        concat.append(" ").append(tip1).append(tip2).setSpan(new ImageSpan(mContext, R.drawable.chat_chatinterface_icon_send), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Observable.just(new Pair<>(true, (CharSequence)concat));
    }


}
