/*
 * Builds one chat row for a text message: a clickable sender-name prefix followed by the
 * translated message body. The name comes from a JSON string in the LiveSenderMessageHeader when
 * that yields a non-empty name, with a tag added in front for the teacher role. Otherwise the name
 * is looked up through NameCache by sender id. Each path builds the spannable inside an Rx map and
 * stores its subscription in mSetTextSub, so setData and destroy can cancel it. Tapping the name
 * passes the sender id to SmartLiveChatRoomEngine.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgheader.LiveSenderMessageHeader;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.im.widget.RoundedBackgroundSpan;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.android.skin.log.Logger;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 直播间文字消息行
 */
public class SmartLiveTextItemView extends LinearLayout{

    private TextView mTv_message;
    /**
     * Holds the subscription from whichever name path last ran; it is cancelled on the next
     * setData call and in destroy.
     */
    private Subscription mSetTextSub;

    public SmartLiveTextItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_text, this,true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        // Without LinkMovementMethod the ClickableSpan on the sender name would not receive taps.
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {
        // Cancelling first stops a result for the message this reused row showed before from
        // landing on it, even when the method then returns early for a non-text message.
        if (RxJavaUtils.isSubscribed(mSetTextSub)){
            mSetTextSub.unsubscribe();
        }
        if (!(message instanceof ITextMessage))return;
        // The sender id is what a tap on the name reports, and it is also the NameCache key in the
        // fallback path.
        final String uri = message.getSender();

        LiveSenderMessageHeader header = message.getHeader(LiveSenderMessageHeader.class);
        if (header != null) {
            final String headerString = header.getHeaderString();
            // 直播间消息，从消息头中获取发送者信息
            if (!TextUtils.isEmpty(headerString)) {
                try {
                    JSONObject jsonObject = new JSONObject(headerString);
                    // The name is chosen in this order: name, then nick_name, then real_name, then
                    // user_id. For example, with name empty, user_id "42", nick_name empty and
                    // real_name "Ann", the result is "Ann". With only user_id set, the result is
                    // "42".
                    String userName = jsonObject.optString("name");
                    final String role = jsonObject.optString("role");
                    if (TextUtils.isEmpty(userName)) {
                        userName = jsonObject.optString("user_id");
                        String nick_name = jsonObject.optString("nick_name");
                        if (!TextUtils.isEmpty(nick_name)) {
                            userName = nick_name;
                        } else {
                            String real_name = jsonObject.optString("real_name");
                            if (!TextUtils.isEmpty(real_name)) {
                                userName = real_name;
                            }
                        }
                    }

                    final String finalUserName = userName;
                    // If every field is empty, the code skips this path and falls through to the
                    // NameCache lookup below, so it never shows a blank prefix.
                    if (!TextUtils.isEmpty(userName)) {
                        mSetTextSub = Observable.just(finalUserName)
                                .map(new Func1<String, CharSequence>() {
                                    @Override
                                    public CharSequence call(String userName) {
                                        // fromMessage is the name prefix formatted from a string
                                        // resource; its length sets where the colour and click
                                        // spans end.
                                        String fromMessage = String.format(getContext().getString(R.string.smart_chat_room_item_message), userName);
                                        // The TextView's text size in pixels, truncated to int, is
                                        // passed to translate.
                                        CharSequence messageCharSequence = customMessageFactory.translate(getContext(), message, (int) mTv_message.getTextSize(),true);
                                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                                        int textLength=0;
                                        if ("teacher".equalsIgnoreCase(role)) {
                                            SpannableStringBuilder teacherSsb = new SpannableStringBuilder();
                                            teacherSsb.append(getContext().getString(R.string.smart_chat_room_teacher));
                                            teacherSsb.append(" ");
                                            // textLength is the tag length plus one for the space,
                                            // and it shifts every name span below; for example, a
                                            // two-character tag gives 3.
                                            textLength=teacherSsb.length();
                                            RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(getContext()
                                                    .getResources().getColor(R.color.smart_chat_room_live_teacher_bg_color), getContext().getResources().getColor(R.color.smart_chat_room_live_teacher_color));
                                            backgroundSpan.setPadding(DisplayUtil.dip2px(getContext(),3));
                                            backgroundSpan.setCornerRadius(DisplayUtil.dip2px(getContext(),2));
                                            // The span ends at length-1, so the rounded background
                                            // covers the tag but not the trailing space.
                                            teacherSsb.setSpan(backgroundSpan, 0, teacherSsb.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannable.append(teacherSsb);
                                        }
                                        // The resulting text reads as an optional tag, then the
                                        // name prefix, then the message body.
                                        spannable.append(fromMessage).append(messageCharSequence);
                                        int listUserNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
                                        // Only the prefix range gets the name colour. For example,
                                        // with textLength 3 and a prefix of length 5, it covers
                                        // indices 3 up to 8.
                                        spannable.setSpan(new ForegroundColorSpan(listUserNameTextColorRes), textLength, fromMessage.length()+textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannable.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                // The tap reports the sender id, not the displayed
                                                // name.
                                                SmartLiveChatRoomEngine.notifyClickPersonName(getContext(), uri);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                // Drops the underline that a ClickableSpan would
                                                // otherwise draw under the name.
                                                ds.setUnderlineText(false);
                                            }
                                        }, textLength, fromMessage.length()+textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        return spannable;
                                    }
                                })
                                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                                .subscribe(new Subscriber<CharSequence>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        String errorMsg = e.getMessage();
                                        Logger.w(SmartLiveTextItemView.class,"setData1 from header error:"  + errorMsg);
                                    }

                                    @Override
                                    public void onNext(CharSequence spanned) {
                                        if (mTv_message != null) {
                                            mTv_message.setText(spanned);
                                            // The whole view takes the message colour, while the
                                            // name keeps its own colour through the
                                            // ForegroundColorSpan.
                                            int listTextColorRes = chatFragmentAttr.getListMsgTextColorRes(getContext());
                                            mTv_message.setTextColor(listTextColorRes);
                                        }
                                    }
                                });
                        // Returning here stops the NameCache path below from replacing this
                        // subscription and binding the row a second time.
                        return;
                    }
                } catch (Exception e) {
                    // Header JSON that cannot be parsed is logged, and the NameCache path below
                    // takes over.
                    e.printStackTrace();
                    String errorMsg = e.getMessage();
                    Logger.w(SmartLiveTextItemView.class,"setData2 from header error:" + errorMsg);
                }
            }
        }

        // This fallback runs when there is no header, the header string is empty, no name could be
        // resolved from it, or parsing failed.
        mSetTextSub = NameCache.instance
                .getUserNameObservable(uri)
                .map(new Func1<String, CharSequence>() {
                    @Override
                    public CharSequence call(String userName) {
                        String fromMessage = String.format(getContext().getString(R.string.smart_chat_room_item_message), userName);
                        CharSequence messageCharSequence = customMessageFactory.translate(getContext(), message, (int) mTv_message.getTextSize(),true);
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        // The layout matches the header path but has no teacher tag, so both spans
                        // start at 0.
                        spannable.append(fromMessage).append(messageCharSequence);
                        int listNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
                        spannable.setSpan(new ForegroundColorSpan(listNameTextColorRes), 0, fromMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                SmartLiveChatRoomEngine.notifyClickPersonName(getContext(), uri);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 0, fromMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannable;
                    }
                })
                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Lookup errors clear the text, so a reused row does not keep showing the
                    // previous message.
                    @Override
                    public void onError(Throwable e) {
                        if (mTv_message != null) {
                            // Clearing the text on error keeps a reused row from showing the
                            // previous message.
                            mTv_message.setText("");
                        }
                    }

                    @Override
                    public void onNext(CharSequence spanned) {
                        if (mTv_message != null) {
                            mTv_message.setText(spanned);
                            int listTextColorRes = chatFragmentAttr.getListMsgTextColorRes(getContext());
                            mTv_message.setTextColor(listTextColorRes);
                        }
                    }
                });
    }


    public void destroy() {
        if (mSetTextSub != null){
            mSetTextSub.unsubscribe();
        }
    }
}
