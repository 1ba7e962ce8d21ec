/*
 * Shows a reward custom message as one horizontal chat row. setData fills the text right away with
 * one translation, then translates again inside a subscription and replaces the text when that
 * result arrives. The subscription is kept in a field so the next setData call or destroy can
 * cancel it.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 直播间礼物展示行
 */
public class SmartLiveRewardItemView extends LinearLayout{

    private TextView mTv_message;
    /**
     * Holds the pending second translation; it is replaced on each setData call and cancelled
     * there and in destroy.
     */
    private Subscription mSetTextSub;

    public SmartLiveRewardItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_reward, this,true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        mTv_message = (TextView) findViewById(R.id.tv_message);
    }

    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {
        // Cancelling first stops a result for the message this reused row showed before from
        // overwriting the new one, even when the method then returns early for a non-custom
        // message.
        if (RxJavaUtils.isSubscribed(mSetTextSub)){
            mSetTextSub.unsubscribe();
        }
        if (!(message instanceof ICustomMessage))return;
        // The first translation, with the last argument true, fills the row at once; the pass
        // below uses false and overwrites it when it emits.
        CharSequence messageCharSequence = customMessageFactory.translate(getContext(), message, 0, true);
        setTextValue(messageCharSequence, chatFragmentAttr);

        mSetTextSub = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                CharSequence messageCharSequence = customMessageFactory.translate(getContext(), message, 0, false);
                subscriber.onNext(messageCharSequence);
            }
        }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        setTextValue(charSequence, chatFragmentAttr);
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, so the row keeps the text from the first translation.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Both passes go through here, so the text always takes the list name colour from
     * chatFragmentAttr.
     */
    private void setTextValue(CharSequence text, ChatFragmentAttr chatFragmentAttr) {
        if (mTv_message != null) {
            mTv_message.setText(text);
            int listNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
            mTv_message.setTextColor(listNameTextColorRes);
        }
    }


    /**
     * Cancels any translation still pending, for example when the row is discarded.
     */
    public void destroy() {
        if (mSetTextSub != null){
            mSetTextSub.unsubscribe();
        }
    }
}
