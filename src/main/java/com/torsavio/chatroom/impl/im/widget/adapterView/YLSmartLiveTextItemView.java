/*
 * A chat-list row that shows the sender's avatar and one line of text: optional badges, the
 * sender's name and the message body. setData cancels any text build still pending, loads the
 * avatar and then builds the text through an Rx chain that starts from the sender's name. Each map
 * stage puts its part in front of the previous result, so the final order is anchor icon, VIP
 * icon, level badge, name, then message. Level and VIP values are cached per uid in the shared
 * static maps of VLC_Config and are read from providers on a miss. The text is set in onNext, or
 * in onError as a plain message, and destroy cancels a build that has not finished.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

/**
 * Each instance keeps at most one text subscription. Calling setData again or calling destroy
 * cancels it before it can write into the row.
 */
public class YLSmartLiveTextItemView extends LinearLayout {
    private ImageView mIv_userHead;
    private TextView mTv_message;
    /**
     * This is the subscription of the latest setData call. It is kept so that a later call can
     * cancel a build that has not finished yet.
     */
    private Subscription mSetTextSub;
    /**
     * This may be null. The anchor stage checks it before use, and when it is null no anchor icon
     * is shown.
     */
    private IGetAnchorId iGetAnchorId;

    public YLSmartLiveTextItemView(Context context, IGetAnchorId iGetAnchorId) {
        super(context);
        this.iGetAnchorId = iGetAnchorId;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_text_yl, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        mIv_userHead = (ImageView) findViewById(R.id.iv_userhead);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        // Without LinkMovementMethod the ClickableSpan on the name would not get taps.
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {
        // A reused row could get a different message while the earlier build is still running.
        // Cancelling it first stops the older result from overwriting the new text.
        if (RxJavaUtils.isSubscribed(mSetTextSub)) {
            mSetTextSub.unsubscribe();
        }
        // Messages that are not text return after the cancel, so the avatar and text set earlier
        // are left in place.
        if (message instanceof ITextMessage == false) {
            return;
        }
        final String uid = message.getSender();
        NDAvatarLoader.with(getContext()).uid(uid).into(mIv_userHead);
        mSetTextSub = NameCache.instance.getUserNameObservable(uid)
                .observeOn(Schedulers.io()) // 后面执行子线程 一直执行

                .map(new Func1<String, CharSequence>() { // 用户名字和分割处理
                    @Override
                    public CharSequence call(String name) {
                        // 用名字生成一段显示的文本
                        String userName = String.format(getContext().getString(R.string.smart_chat_room_item_message), name);
                        // The TextView's float text size is cut to an int before it is passed to
                        // translate. onError calls translate in the same way for its fallback
                        // text.
                        CharSequence charSequence = customMessageFactory.translate(getContext(), message, (int) mTv_message.getTextSize(), true);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(userName).append(charSequence);
                        int listNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
                        // The color covers only the name prefix. For example, a prefix of 6
                        // characters is colored over indices 0 to 5, and the message after it is
                        // left alone.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(listNameTextColorRes), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 给前面的名字设置点击事件
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                SmartLiveChatRoomEngine.notifyClickPersonName(getContext(), uid);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableStringBuilder;
                    }
                }).subscribeOn(Schedulers.io())  // 该订阅调用是在 io 线程中执行
                .map(new Func1<CharSequence, CharSequence>() {  // 处理grade相关
                    @Override
                    public CharSequence call(CharSequence s) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        try {
                            // 经验等级的 levelMap 里面没有数据的时候再去provider取
                            String exp_level_str;
                            // A cached level is used straight away. Values are stored as Long, and
                            // string concatenation turns them into text.
                            if (VLC_Config.levelMap.containsKey(uid)) {
                                exp_level_str = VLC_Config.levelMap.get(uid) + "";
                            } else {
                                // The uid is wrapped in a one-item JSON list to query the
                                // provider. The reply is parsed as a map keyed by uid whose entry
                                // holds a "level" value.
                                String uid_str = JsonUtils.list2jsonStr(Arrays.asList(uid));

                                String level_info_str = VLC_Config.providerLevel.getString(uid_str);
                                if (!TextUtils.isEmpty(level_info_str)) {
                                    Map level_info_map = (Map) JsonUtils.json2map(level_info_str).get(uid);
                                    if (level_info_map != null && level_info_map.get("level") != null
                                            && !TextUtils.isEmpty(level_info_map.get("level") + "")) {
                                        exp_level_str = String.valueOf(level_info_map.get("level"));
                                    } else {
                                        // 默认显示最低等级
                                        exp_level_str = VLC_Config.MIN_EXP_LEVEL + "";
                                    }
                                } else {
                                    exp_level_str = VLC_Config.MIN_EXP_LEVEL + "";
                                }

                                // 把请求到的数据放入到Map中
                                VLC_Config.levelMap.put(uid, Long.parseLong(exp_level_str));
                            }

                            // For example, level 3 gives the text "Lv3", which is drawn by
                            // IconTextSpan with the two color resources and the values 16 and 12.
                            SpannableString grade_level = new SpannableString("Lv" + exp_level_str);
                            grade_level.setSpan(new IconTextSpan(getContext(), R.color.color6, R.color.color7, grade_level.toString(), 16, 12), 0, grade_level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The badge is always built, but it is added only when IF_SHOW_GRADE
                            // equals 1.
                            if (VLC_Config.IF_SHOW_GRADE == 1) {
                                builder.append(grade_level);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        builder.append(s);
                        return builder;
                    }
                }).subscribeOn(Schedulers.io())  // 该订阅调用是在 io 线程中执行
                .map(new Func1<CharSequence, CharSequence>() {  // 处理vip相关
                    @Override
                    public CharSequence call(CharSequence s) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // 获取对应的vip等级，vip等级缓存在VLC_Config.vipMap中，不用每次都去直播provider当中拿
                        // 如果uid不存在，则vip等级为0，不显示vip
                        long vip_level_long = 0;
                        try {
                            if (VLC_Config.vipMap.containsKey(uid)) {
                                vip_level_long = VLC_Config.vipMap.get(uid);
                            } else {
                                // A null reply from the provider is stored as 0, so users without
                                // VIP are not queried again.
                                Long vip_level_long_tamp = VLC_Config.providerVip.getLong(uid);
                                if (vip_level_long_tamp != null) {
                                    vip_level_long = vip_level_long_tamp;
                                } else {
                                    vip_level_long = 0;
                                }
                                VLC_Config.vipMap.put(uid, vip_level_long);
                            }
                        } catch (Exception ex) {

                        }
                        Drawable drawable;
                        // Only levels 1 to 5 have an icon. Any other value, such as 0 or 6, leaves
                        // the drawable null, and no VIP part is added.
                        switch ((int) vip_level_long) {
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
                            default:
                                drawable = null;
                                break;
                        }
                        if (drawable != null) {
                            // The icon is set to 32 by 16 dp. CenterAlignImageSpan draws it in
                            // place of the "[vip]" placeholder characters, which the span covers
                            // in full.
                            drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(), 32), DisplayUtil.dip2px(getContext(), 16));
                            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
                            SpannableString vip_level = new SpannableString("[vip]");
                            vip_level.setSpan(centerAlignImageSpan, 0, vip_level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // As with the level badge, the VIP icon and its trailing space are
                            // added only when IF_SHOW_VIP equals 1.
                            if (VLC_Config.IF_SHOW_VIP == 1) {
                                builder.append(vip_level);
                                builder.append(" ");
                            }
                        }
                        builder.append(s);
                        return builder;
                    }
                })
                .map(new Func1<CharSequence, CharSequence>() {  // 处理主播相关
                    @Override
                    public CharSequence call(CharSequence s) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        Drawable drawable = null;
                        // The anchor icon shows only when the sender's uid equals a non-empty
                        // anchor id. getAnchorId is called twice here.
                        if (iGetAnchorId != null && !TextUtils.isEmpty(iGetAnchorId.getAnchorId()) && iGetAnchorId.getAnchorId().equals(uid)) {
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_owner);
                        }
                        if (drawable != null) {
                            // The anchor icon is square, 16 by 16 dp, and "[A]" is the placeholder
                            // text it replaces.
                            drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(), 16), DisplayUtil.dip2px(getContext(), 16));
                            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
                            SpannableString ss2 = new SpannableString("[A]");
                            ss2.setSpan(centerAlignImageSpan, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(ss2);
                            builder.append(" ");
                        }
                        builder.append(s);
                        return builder;
                    }
                }).subscribeOn(Schedulers.io()) // 该订阅调用是在 io 线程中执行
                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()) // 调度到ui线程来执行
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fallback shows only the translated message, with no name or badges.
                        // If translate fails again, the text is cleared, and the message color is
                        // applied in both cases.
                        e.printStackTrace();
                        if (mTv_message != null) {
                            try {
                                mTv_message.setText(customMessageFactory.translate(getContext(), message, (int) mTv_message.getTextSize(), true));
                            } catch (Exception ex) {
                                mTv_message.setText(null);
                            }
                            mTv_message.setTextColor(chatFragmentAttr.getListMsgTextColorRes(getContext()));
                        }
                    }

                    @Override
                    public void onNext(CharSequence s) {
                        if (mTv_message != null) {
                            mTv_message.setText(s);
                            // The message color is set for the whole TextView. The
                            // ForegroundColorSpan still overrides it for the name prefix.
                            int listMsgTextColorRes = chatFragmentAttr.getListMsgTextColorRes(getContext());
                            mTv_message.setTextColor(listMsgTextColorRes);
                        }
                    }
                });
    }

    /**
     * Call this when the row is torn down, so that a pending build cannot set text on it
     * afterwards.
     */
    public void destroy() {
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }

}
