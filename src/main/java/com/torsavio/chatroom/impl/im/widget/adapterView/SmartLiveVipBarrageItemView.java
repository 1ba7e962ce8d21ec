/*
 * Builds one chat row for a VIP barrage custom message: the sender's avatar plus text made from
 * the translated message and up to three prefixes. A chain of Rx maps each wraps the text produced
 * so far. First comes a level tag from VLC_Config.providerLevel, then a VIP badge read from the
 * raw message, then an owner badge when the sender matches the IGetAnchorId value. The row
 * therefore reads owner badge, VIP badge, level tag, message. The subscription is kept so setData
 * and destroy can cancel it.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

/**
 * 直播间贵宾消息展示行
 */
public class SmartLiveVipBarrageItemView extends LinearLayout{

    private TextView mTv_message;
    private ImageView mIv_userHead;
    private Subscription mSetTextSub;
    /**
     * Supplies the anchor id that is compared with the sender for the owner badge; when it is
     * null, the badge is skipped.
     */
    private IGetAnchorId iGetAnchorId;

    public SmartLiveVipBarrageItemView(Context context, IGetAnchorId iGetAnchorId) {
        super(context);
        this.iGetAnchorId = iGetAnchorId;
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_vip_barrage, this,true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        mIv_userHead = (ImageView) findViewById(R.id.iv_userhead);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {
        // Cancelling first stops a result for the message this reused row showed before from
        // overwriting the new one, even when the method then returns early for a non-custom
        // message.
        if (RxJavaUtils.isSubscribed(mSetTextSub)){
            mSetTextSub.unsubscribe();
        }
        if (!(message instanceof ICustomMessage))return;

        // The sender id drives the avatar, the key for the level lookup and the owner check.
        final String uid = customMessageFactory.getVipBarrageSender(message);
        NDAvatarLoader.with(getContext()).uid(uid).into(mIv_userHead);

        // subscribeOn(Schedulers.io()) runs the translation and the level request off the caller's
        // thread.
        mSetTextSub = Observable
                .create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        // The translation uses text size 0 and false as its last argument, and the
                        // result is the body that every prefix wraps.
                        CharSequence messageCharSequence = customMessageFactory.translate(getContext(), message, 0, false);
                        subscriber.onNext(messageCharSequence);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        SpannableStringBuilder spanned = new SpannableStringBuilder();
                        try {
                            // 查询用户等级
                            String jsonStr = JsonUtils.list2jsonStr(Arrays.asList(uid));
                            String response = VLC_Config.providerLevel.getString(jsonStr);
                            if (!TextUtils.isEmpty(response)) {//等级显示
                                Map userLevelMap = JsonUtils.json2map(response);
                                Map levelMap = (Map) userLevelMap.get(uid);
                                // For example, a response mapping the uid to {"level":7} gives
                                // "Lv7". A missing entry, a missing level or an empty level falls
                                // back to VLC_Config.MIN_EXP_LEVEL.
                                String userLevel = levelMap == null || levelMap.get("level") == null || TextUtils.isEmpty("" + levelMap.get("level")) ? "" + VLC_Config.MIN_EXP_LEVEL : String.valueOf(levelMap.get("level"));
                                SpannableString spannableString = new SpannableString("Lv" + userLevel);
                                // The level span is always built here, but it is only appended
                                // when VLC_Config.IF_SHOW_GRADE equals 1.
                                spannableString.setSpan(new IconTextSpan(getContext(), R.color.color6, R.color.color7, spannableString.toString(), 16, 12), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //等级配置
                                if (VLC_Config.IF_SHOW_GRADE == 1) {
                                    spanned.append(spannableString);
                                }
                            }
                        } catch (Exception e) {
                            // If the lookup or parsing fails, no level tag is added and only the
                            // message text passes on.
                            e.printStackTrace();
                        }
                        spanned.append(charSequence);//设置完成等级之后需要把消息回显的文本追加到这里
                        return spanned;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        SpannableStringBuilder spanned = new SpannableStringBuilder();
                        long vipLevel = 0;
                        try {
                            // vip_level is read from the raw message JSON; if parsing fails it
                            // stays 0, which gets no badge.
                            LiveVipBarrageMsg liveVipBarrageMsg = new JackJsonParser().parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                            vipLevel = liveVipBarrageMsg.getMessage().getVip_level();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Drawable drawable = null;
                        // The long is cast to int, and only levels 1 to 5 choose a badge; any
                        // other value, including 0, leaves drawable null.
                        switch ((int) vipLevel) {
                            case 1:
                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                                break;
                            case 2:
                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                                break;
                            case 3:
                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                                break;
                            case 4:
                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                                break;
                            case 5:
                                drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                break;
                        }
                        if (drawable != null) {
                            // An ImageSpan draws its drawable at its bounds, so they are set here
                            // to 32 by 16 dp.
                            drawable.setBounds( 0, 0 , DisplayUtil.dip2px(getContext(),32), DisplayUtil.dip2px(getContext(), 16));
                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                            // The image span covers this placeholder text entirely.
                            SpannableString spannableString = new SpannableString("[vip]");
                            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //vip开关配置
                            if (VLC_Config.IF_SHOW_VIP == 1) {
                                // The badge and its trailing space are only added when
                                // VLC_Config.IF_SHOW_VIP equals 1.
                                spanned.append(spannableString);
                                spanned.append(" ");
                            }
                        }
                        spanned.append(charSequence);
                        return spanned;
                    }
                })
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        SpannableStringBuilder spanned = new SpannableStringBuilder();
                        Drawable vipDrawable = null;
                        // The owner badge is shown only when a non-null provider gives a non-empty
                        // anchor id equal to the sender uid.
                        if(iGetAnchorId!=null && !TextUtils.isEmpty(iGetAnchorId.getAnchorId()) && iGetAnchorId.getAnchorId().equals(uid)){
                            vipDrawable = getResources().getDrawable(R.drawable.live_icon_tag_owner);
                        }
                        if (vipDrawable != null) {
                            // The owner badge is square, 16 by 16 dp, unlike the wider VIP badge.
                            vipDrawable.setBounds( 0, 0 , DisplayUtil.dip2px(getContext(),16), DisplayUtil.dip2px(getContext(), 16));
                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(vipDrawable);
                            SpannableString spannableString = new SpannableString("[A]");
                            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanned.append(spannableString);
                            spanned.append(" ");
                        }
                        // Because this map runs last, the owner badge ends up before the VIP badge
                        // and the level tag added earlier.
                        spanned.append(charSequence);
                        return spanned;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {

                        if (mTv_message != null) {
                            mTv_message.setText(charSequence);
                            // The whole text takes the list message colour from chatFragmentAttr.
                            int listTextColorRes = chatFragmentAttr.getListMsgTextColorRes(getContext());
                            mTv_message.setTextColor(listTextColorRes);
                        }
                    }
                });

    }

    public void destroy() {
        // Cancels the pending chain, for example when the row is discarded.
        if (mSetTextSub != null){
            mSetTextSub.unsubscribe();
        }
    }
}
