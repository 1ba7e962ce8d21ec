/*
 * Turns chat messages into danmaku items. The constructor derives the text size and line count
 * from the screen width. packDanmaku fills a caller-supplied template with styling and spannable
 * text, chosen by the custom type that CustomMessageFactory reports. Types 0 and 1 use the
 * factory's translated text, 5 builds a sender name, an icon and a remark from message headers, 6
 * uses a box summary, and 4 adds a background, avatar, VIP badge and text. Image downloads go
 * through Glide's blocking get, so packDanmaku waits for them. The padding field is rewritten by
 * some types, so getPadding reflects the last call.
 */
package com.torsavio.chatroom.core.bidanmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torsavio.chatroom.R;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import utils.DisplayUtil;

public class BiDanmakuCreator {

    /**view的宽度，单位像素 **/
    private int width;
    /**字体的大小 **/
    private int textSize;
    /** 可显示的行数 **/
    private int maxLines;
    /**每行高度间隔 **/
    private int padding;

    /**
     * Used both to classify each message by custom type and to render its displayable text.
     */
    private CustomMessageFactory customMessageFactory;

    public BiDanmakuCreator(Context context){
        //默认值 view的宽度，单位像素
        width = ScreenUtils.getScreenWidth(context);
        textSize = ScreenUtils.dip2px(context, 12);
        //0.7f为控制屏幕不能充满所用
        maxLines = (int)(width/textSize*0.7f);
        padding = 0;

        customMessageFactory = new CustomMessageFactory(context);
    }

    /**
     * Mutates and returns the same template. A type that matches no branch leaves the text empty,
     * and nBgColor is used only by the VIP branch.
     */
    public BaseDanmaku packDanmaku(final Context context, BaseDanmaku danmakuTemplate, ISDPMessage sdpMessage, boolean bShowBorder, int nBgColor) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // These defaults are applied first, so each type branch below only changes what differs
        // for it.
        danmakuTemplate.textSize = (textSize);
        danmakuTemplate.textColor = Color.WHITE;
        danmakuTemplate.priority = 0;
        // borderColor is assigned only in this case; without a border, the template keeps whatever
        // border color it already had.
        if (bShowBorder) {
            danmakuTemplate.isLive = true;
            danmakuTemplate.borderColor = Color.parseColor("#ffcc51");
            danmakuTemplate.priority = 1;
        }else {
            danmakuTemplate.isLive = false;
        }

        // 小礼物
        if(customMessageFactory.getCustomType(sdpMessage) == 0){
        	padding = 0;
            danmakuTemplate.padding = 0;
            danmakuTemplate.textShadowColor = Color.parseColor("#4c4c4c");
        	stringBuilder.append(customMessageFactory.translate(context, sdpMessage, 0, false));
        	
        }
        
        // 大礼物
        if(customMessageFactory.getCustomType(sdpMessage) == 1){
        	danmakuTemplate.priority = 1;
            padding = 0;
            danmakuTemplate.padding = 0;
			stringBuilder.append(customMessageFactory.translate(context, sdpMessage, 0, false));
        	
        }
        
        // 红包
        if(customMessageFactory.getCustomType(sdpMessage) == 5){
        	danmakuTemplate.priority = 1;
    		padding = 0;
            danmakuTemplate.padding = 0;
			try {
                if (sdpMessage instanceof SDPMessageImpl) {
                    Map<String, String> headers = IMSDKMessageUtils.getHeaderMap(((SDPMessageImpl) sdpMessage).getMessage().getHeaderString());
                    if (headers.containsKey("Language-Parameter")) {
                        Map obj = JsonUtil.parseObj(headers.get("Language-Parameter"), HashMap.class);
                        // Concatenating onto "" turns a missing key into the text "null" instead
                        // of a null reference, so the later contains and isEmpty checks never
                        // receive null.
                        String icon = "";
                        icon += obj.get("icon");

                        String bonus_cmp = "";
                        bonus_cmp += obj.get("bonus_cmp");

                        String remark = "";
                        remark += obj.get("remark");
                        if (bonus_cmp.contains("com.nd.social.redenvelope/redenvelope_open_page")){
                            // The route is stored on the danmaku's tag so it travels with the
                            // item.
                            danmakuTemplate.tag = bonus_cmp;

                            // Nickname lookup is synchronous, so it completes before the name span
                            // is built.
                            String displayName = NameCache.instance.getUserNickNameSync(sdpMessage.getSender());
                            SpannableString ss = new SpannableString(displayName + ": ");
                            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color14)), 0, ss.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(ss);

                            // getIconPath maps the icon to a content-service download address; an
                            // empty result skips the image entirely.
                            String url = getIconPath(icon);
                            if (!TextUtils.isEmpty(url)) {
                                File cacheFile = null;
                                Bitmap  bmp = null;
                                RoundedBitmapDrawable roundedBitmapDrawable = null;
                                try {
                                    // downloadOnly(...).get() waits for the file at original size.
                                    // A missing file or any exception falls back to the bundled
                                    // red-packet drawable.
                                    cacheFile = Glide.with(context)
                                            .load(url)
                                            .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                                    if (cacheFile!=null && cacheFile.exists()) {
                                        bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                                        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                                    }else {
                                        bmp = BitmapFactory.decodeResource(context.getResources(),
                                                R.drawable.smart_chat_room_red_packet);
                                        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                                    }
                                }catch (Exception e){
                                    bmp = BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.smart_chat_room_red_packet);
                                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                                }
                                // decodeFile or decodeResource can return null, and this check
                                // then drops the image. The bounds are fixed pixels, not scaled by
                                // density.
                                if (bmp != null && roundedBitmapDrawable != null) {
                                    roundedBitmapDrawable.setCircular(false);
                                    roundedBitmapDrawable.setAntiAlias(true);
                                    roundedBitmapDrawable.setCornerRadius(0);
                                    roundedBitmapDrawable.setBounds(0, 0, 64, 82);//图片大小

                                    // The placeholder text is covered by the image span across its
                                    // whole length, so only the image is drawn.
                                    SpannableString ssRedIcon = new SpannableString("[icon]");
                                    ImageSpan imageSpan = new ImageSpan(roundedBitmapDrawable);
                                    ssRedIcon.setSpan(imageSpan, 0, ssRedIcon.length() , 1);
                                    stringBuilder.append(ssRedIcon);
                                }
                            }

                            // The remark is appended after a space even when no icon was added,
                            // and it reads "null" if the header had no remark.
                            SpannableString ssTextGreeting = new SpannableString(remark);
                            ssTextGreeting.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color13)), 0, ssTextGreeting.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(" ").append(ssTextGreeting);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        
        // 盒子消息
        if(customMessageFactory.getCustomType(sdpMessage) == 6
                && sdpMessage instanceof IBoxMessage && sdpMessage instanceof SDPMessageImpl){
            IMessageBody imb = ((SDPMessageImpl)sdpMessage).getMessage().getBody();
            if(imb instanceof BoxMessageBody){
                BoxMessageBody imbBoxMessageBody = (BoxMessageBody)imb;
                stringBuilder.append(imbBoxMessageBody.getSummary());
            }
        }
        
        // VIP弹幕
        if(customMessageFactory.getCustomType(sdpMessage) == 4){
        	danmakuTemplate.priority = 1;
        	padding = 10;
            danmakuTemplate.padding = 10;
        	danmakuTemplate.backgroundColor = nBgColor;
            danmakuTemplate.backgroundRadius = DisplayUtil.dip2px(context, 15);

            String avatar = "";
            long displayMemberIcon = 0;
            try {
                // If parsing throws, the avatar stays empty and the level stays 0, unless the
                // level was already read before the user id failed to parse. Either way, the
                // translated text below is still appended.
                LiveVipBarrageMsg li = new JackJsonParser().parseObject(sdpMessage.getRawMessage(), LiveVipBarrageMsg.class);
                if(li != null && li.getMessage() != null){
                    displayMemberIcon = li.getMessage().getVip_level();
                    long uid = Long.parseLong(li.getMessage().getUser_id());
                    avatar = UCManager.getInstance().getAvatarWithUid(uid, "", 80);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
			if (!TextUtils.isEmpty(avatar)) {
                File cacheFile = null;
				Bitmap  bmp = null;
                RoundedBitmapDrawable roundedBitmapDrawable = null;
				try {
                    cacheFile = Glide.with(context)
                            .load(avatar)
                            .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                    // The download and fallback follow the same pattern as the red-packet icon,
                    // but the fallback is the default circle avatar.
                    if (cacheFile!=null && cacheFile.exists()) {
                        bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                    }else {
                        bmp = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.live_chat_avatar_ic_circle_default);
                        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                    }
                }catch (Exception e){
                    bmp = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.live_chat_avatar_ic_circle_default);
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                }
				if (bmp != null && roundedBitmapDrawable != null) {
					roundedBitmapDrawable.setCircular(true);
                    roundedBitmapDrawable.setAntiAlias(true);
					// The corner radius equals the larger bitmap side, so with circular set the
					// drawable is fully rounded, then drawn in a 16 dp square.
					roundedBitmapDrawable.setCornerRadius(Math.max(bmp.getWidth(), bmp.getHeight()));
					roundedBitmapDrawable.setBounds(0, 0, DisplayUtil.dip2px(context, 16),
							DisplayUtil.dip2px(context, 16));//图片大小

					CenterAlignImageSpan span = new CenterAlignImageSpan(roundedBitmapDrawable);
					SpannableString ss = new SpannableString("[head]");
					ss.setSpan(span, 0, ss.length(),
							1);
					// Spaces on both sides separate the avatar from the neighbouring spans.
					stringBuilder.append(" ");
					stringBuilder.append(ss);
					stringBuilder.append(" ");
				}
			}
			Drawable drawable = null;
			// The long level is converted to an int through its decimal text: level 3 gives "3"
			// and then the vip3 badge. Levels 0 or above 5 give no badge, and a value outside the
			// int range would throw here.
			switch (Integer.valueOf(""+displayMemberIcon)) {
			case 1:
                drawable = context.getResources().getDrawable(R.drawable.live_icon_tag_vip1);
				break;
			case 2:
                drawable = context.getResources().getDrawable(R.drawable.live_icon_tag_vip2);
				break;
			case 3:
                drawable = context.getResources().getDrawable(R.drawable.live_icon_tag_vip3);
				break;
			case 4:
                drawable = context.getResources().getDrawable(R.drawable.live_icon_tag_vip4);
				break;

			case 5:
                drawable = context.getResources().getDrawable(R.drawable.live_icon_tag_vip5);
				break;
			default:
				break;
			}
			
			if (drawable != null) {
				drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 32), DisplayUtil.dip2px(context, 16));//图片大小
				CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
				SpannableString ss = new SpannableString("[vip]");
				ss.setSpan(span, 0, ss.length(), 1);
				// The badge span is always built, but it is appended only when IF_SHOW_VIP is 1.
				if(VLC_Config.IF_SHOW_VIP == 1) {
					stringBuilder.append(ss);
					stringBuilder.append(" ");
				}
			}
        	// The translated text is always appended for VIP messages, followed by a trailing
        	// space.
        	stringBuilder.append(customMessageFactory.translate(context, sdpMessage, 0, false));
        	stringBuilder.append(" ");
        }
        
        // The builder becomes the text even when no branch appended anything.
        danmakuTemplate.text = stringBuilder;
    
        return danmakuTemplate;
    }

    /**
     * cs下载地址
     */
    public String getIconPath(String url) {
        // Requests the 320-size JPG variant of the content-service file.
        return CsManager.getDownCsUrlByRangeDen(url, CsManager.CS_FILE_SIZE.SIZE_320, CsManager.CS_FILE_TYPE.JPG);
    }

    public int getWidth() {
        return width;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Returns the value left by the last packDanmaku call: 10 after VIP, 0 after a gift or red
     * packet, and unchanged after box or unmatched types. It starts at 0.
     */
    public int getPadding() {
        return padding;
    }

}
