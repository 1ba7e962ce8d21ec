package com.nd.module_im.im.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天记录搜索结果的一项：发送者头像、名称、时间和内容（关键字高亮）
 */
public class ChatHistoryMsgSearchItemView extends LinearLayout {
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ChatHistoryMsgSearchItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.im_chat_layout_searchwidget_hismg_item, this, true);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * @param message 搜到的消息
     * @param key     搜索的关键字，在内容中高亮
     */
    public void setData(ISDPMessage message, final String key) {
        mSubscriptions.clear();
        String sender = message.getSender();
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, sender, mIvAvatar, true);
        mTvTime.setText(TimeUtils.getVTLastTime((message.getTime() >> 32) * 1000, true));
        mTvName.setText(sender);
        mSubscriptions.add(ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, sender)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence name) {
                        mTvName.setText(name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
        mSubscriptions.add(MessageUtils.getDisplayContentObservableByType(getContext(), message)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String content) {
                        mTvContent.setText(highlight(content, key));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private CharSequence highlight(String content, String key) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return content;
        }
        SpannableString spannable = new SpannableString(content);
        String lowerContent = content.toLowerCase();
        String lowerKey = key.toLowerCase();
        int color = getResources().getColor(R.color.chat_other_link_color);
        int index = lowerContent.indexOf(lowerKey);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerContent.indexOf(lowerKey, index + key.length());
        }
        return spannable;
    }

    public void onDestroy() {
        mSubscriptions.unsubscribe();
    }
}
