/*
 * Shows a centered notification row for custom messages. setData cancels any previous subscription
 * and skips non-custom messages. It runs the factory's translate through RxJavaUtils' default
 * schedulers and sets the emitted text along with the list-name color from the fragment
 * attributes. There is no synchronous first pass, so a reused row keeps its old text until the new
 * value is emitted.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.view.Gravity;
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

public class SmartLiveNotifyItemView extends LinearLayout {

    private TextView mTv_message;

    /**
     * The pending translation; it is unsubscribed on rebind and in destroy.
     */
    private Subscription mSetTextSub;

    public SmartLiveNotifyItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_notify, this, true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity is set on the LayoutParams to center the row in its parent, and on the layout
        // itself to center its children.
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        mTv_message = (TextView) findViewById(R.id.tv_message);
    }

    public void setData(ISDPMessage message, ChatFragmentAttr chatFragmentAttr, CustomMessageFactory customMessageFactory){

        // Cancelling first stops an earlier message's translation from landing after this row is
        // rebound.
        if (RxJavaUtils.isSubscribed(mSetTextSub)){
            mSetTextSub.unsubscribe();
        }

        if (!(message instanceof ICustomMessage)){
            return;
        }
        // The OnSubscribe emits one translated value and no onCompleted. The empty error action
        // means a failed translation leaves the text unchanged.
        mSetTextSub = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                subscriber.onNext(customMessageFactory.translate(getContext(), message, 0, false));
            }
        }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
        .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        setTextValue(charSequence, chatFragmentAttr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void setTextValue(CharSequence text, ChatFragmentAttr chatFragmentAttr) {
        if (mTv_message != null) {
            mTv_message.setText(text);
            // The text color is applied on every update from the fragment attributes, so rows
            // bound under different attributes do not keep an old color.
            int res = chatFragmentAttr.getListNameTextColorRes(this.getContext());
            mTv_message.setTextColor(res);
        }
    }

    /**
     * Stops the pending translation so nothing is written to this view after it is torn down.
     */
    public void destroy(){
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }

}
