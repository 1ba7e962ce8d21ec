/*
 * Builds one gift notification row from an AnimMessage. The gift price picks one of three layouts,
 * and the row is then filled with the sender's avatar and name, the gift title and icon, and an
 * "x" followed by the count, drawn as image digits. All the work runs once, in init, during
 * construction, and only the constructor that takes a message supplies the data init needs. The
 * sender label starts as the user id and is replaced by the cached display name when NameCache
 * emits it. The finished view stores its message, stamped with the build time, as its own tag, and
 * stores the count as a Long on the count view's tag.
 */
package com.torsavio.chatroom.impl.liverewardgift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import rx.functions.Action1;

import utils.DisplayUtil;

public class LPGiftView extends RelativeLayout  {

    /**
     * Only the two-argument constructor sets this field. It is assigned before init is called
     * because init returns at once while it is null.
     */
    private AnimMessage mAnimMessage;
    public LPGiftView(Context context, AnimMessage mAnimMessage) {
        super(context);
        this.mAnimMessage=mAnimMessage;
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every step reads mAnimMessage, so without one (the attribute-set constructors) nothing is built.
     */
    private void init() {
        if (mAnimMessage == null) {
            return;
        }
        //根据不同尺寸inflate不同动效
        double pric=mAnimMessage.getGiftPrice();
        if(pric<=VLC_Config.SMALL_LIMIT){
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_small, this);
        }
        if(pric>VLC_Config.SMALL_LIMIT&&pric<=VLC_Config.BIG_LIMIT){
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_normal, this);
        }
        if(pric>VLC_Config.BIG_LIMIT){
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_big, this);
        }
        // The row is sized to its content in both directions, and the params are of LinearLayout
        // type, so they take effect when the row sits in a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Each of the three layouts must declare all of these ids; if one is missing, findViewById
        // returns null here and the calls below throw.
        TextView mGift_num = (TextView) findViewById(R.id.giftNum);
        TextView mSend_user =(TextView) findViewById(R.id.send_user);
        TextView mGift_name=(TextView) findViewById(R.id.gift_name);
        ImageView mGift_icon=(ImageView) findViewById(R.id.ivgift);
        RelativeLayout mRlparent=(RelativeLayout) findViewById(R.id.rlparent);
        ImageView ivUserIcon=(ImageView) findViewById(R.id.user_icon);
        // The loader shows the default circle avatar until the picture for this user id arrives.
        NDAvatarLoader.with(getContext()).placeHolder(getResources().getDrawable(R.drawable.common_ui_avatar_ic_circle_default))
                .uid(mAnimMessage.getUserId()).into(ivUserIcon);
        // The raw user id is shown first so the label is never blank, and the callback below
        // overwrites it with the display name. The empty error handler keeps the id if the lookup
        // fails; in RxJava, a subscribe without one would raise OnErrorNotImplementedException on
        // error.
        mSend_user.setText(mAnimMessage.getUserId());
        NameCache.instance.getUserNameObservable(mAnimMessage.getUserId()).subscribe(new Action1<String>() {
            @Override
            public void call(String name) {
                mSend_user.setText(name);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        // String.format fills the gift_tip resource string with the gift name.
        mGift_name.setText(String.format(getContext().getResources().getString(R.string.gift_tip),mAnimMessage.getGiftName()));
        displayImage(mGift_icon, mAnimMessage.getGitIconPath());
        mGift_num.setTag(Long.valueOf(mAnimMessage.getGiftNum()));
        // The message is stamped with the build time before it is stored as the view's tag, so the
        // tag carries that time.
        mAnimMessage.setUpdateTime(System.currentTimeMillis());
        setTag(mAnimMessage);
        // These calls make each part visible whatever visibility the inflated layout gave it.
        mSend_user.setVisibility(View.VISIBLE);
        mGift_name.setVisibility(View.VISIBLE);
        mRlparent.setVisibility(View.VISIBLE);
        mGift_num.setVisibility(View.VISIBLE);
        mGift_icon.setVisibility(View.VISIBLE);
        String text= "x" + mAnimMessage.getGiftNum();
        // The count, not the price, picks the digit scale, using the same two limits: at or below
        // SMALL_LIMIT the scale is 0.8, up to BIG_LIMIT it is 0.9, and above that it is 1. The
        // last branch only restates the default.
        float size=1f;
        if(mAnimMessage.getGiftNum()<=VLC_Config.SMALL_LIMIT){
            size=0.8f;
        }

        if(mAnimMessage.getGiftNum()>VLC_Config.SMALL_LIMIT&&mAnimMessage.getGiftNum()<=VLC_Config.BIG_LIMIT){
            size=0.9f;
        }
        if (mAnimMessage.getGiftNum() > VLC_Config.BIG_LIMIT){
            size=1f;
        }

        // Example: 12 gifts at scale 0.9 give the text "x12", drawn as an x image 10.8 by 12.6 dp,
        // a 1 at 5.4 by 14.4 dp and a 2 at 10.8 by 14.4 dp.
        mGift_num.setText(strToSpannableString(text,size));
    }

    /**
     * Loads the icon with Monet, passing an empty string instead of the path when
     * StringUtils.isEmpty reports it empty. Every listener callback is empty, so progress,
     * completion and errors have no effect here.
     */
    void displayImage(ImageView imageView, final String bannerPath) {
        Monet.with(imageView.getContext()).load(StringUtils.isEmpty(bannerPath) ? "" : bannerPath).listener(new LoadListener() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onFinish(LoadResult result) {
            }

            @Override
            public void onException(LoadException e) {
            }
        }).into(imageView);
    }
    /**
     * Turns each character into an ImageSpan laid over a three-character placeholder such as
     * "[5]", so the count shows drawn digits instead of font glyphs. The base size is 12 by 16 dp
     * multiplied by the scale. Any character other than x and 0 to 9 adds nothing, so a minus
     * sign, for example, would simply vanish.
     */
    private SpannableStringBuilder strToSpannableString(String text,float size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        char[] charArray = text.toCharArray();
        float sizew=12f*size;
        float sizeh=16f*size;
        for (int i = 0; i < text.length(); i++) {
            char str = charArray[i];
            // The x image is 14 dp times the scale tall rather than 16, so it is shorter than most
            // digits.
            if (str=='x') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_x);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), 14f*size));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[x]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='0') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_0);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[0]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='1') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_1);
                // The 1 gets half the width the other digits use.
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew/2f),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[1]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='2') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_2);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[2]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='3') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_3);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[3]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='4') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_4);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[4]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='5') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_5);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[5]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='6') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_6);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[6]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='7') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_7);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[7]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='8') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_8);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), 14f*size));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[8]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
            if (str=='9') {
                Drawable drawable_icon = getResources().getDrawable(R.drawable.live_icon_numbers_9);
                drawable_icon.setBounds(0, 0, DisplayUtil.dip2px(getContext(), sizew),
                        DisplayUtil.dip2px(getContext(), sizeh));
                ImageSpan imageSpan = new ImageSpan(drawable_icon);
                SpannableString spannableString = new SpannableString("[9]");
                spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                builder.append(spannableString);
            }
        }
        return builder;
    }

}
