/*
 * Turns incoming IM messages into display text for a live chat room and classifies them. translate
 * renders plain text with emoticons, and for custom messages reads the JSON "cmd" field to build a
 * gift line, an entertainment gift line in HTML, a VIP barrage line or a network notice.
 * getCustomType maps the same cmd values, or box message headers, to the int constants, and
 * getVipBarrageSender pulls the sender id out of a VIP barrage. The only state is the JSON parser
 * and a default icon size fixed at construction, shared by all calls.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 定制消息解析工厂
 */

public class CustomMessageFactory {

	/**
	 * Type codes returned by getCustomType; UNKNOWN is returned when nothing matches.
	 */
	public static final int TEXT = 0;
	public static final int REWARD = 1;
	public static final int NETWORK = 2;
	public static final int NEW_REWARD = 3;
	public static final int VIP_BARRAGE = 4;
	public static final int REDPACKET = 5;
	public static final int BOX = 6;
	public static final int UNKNOWN = -1;

	private JackJsonParser jackJsonParser;
	private int normalIconSize;

	public CustomMessageFactory(Context context) {
		jackJsonParser = new JackJsonParser();
		// Default icon edge of 16 dp converted to pixels, used by translate whenever iconSize is
		// 0.
		normalIconSize=ScreenUtils.dip2px(context, 16);
	}
	
	/**
	 * 解析消息
	 * 返回CharSequence以渲染文字和直播消息行内图片
	 * @param context
	 * @param message 需要渲染的消息
	 * @param iconSize 若有支持的图片资源，显示的大小 单位px，为0时使用默认大小
	 * @param skipNameLookup 为true时直接显示发送者ID，不查询昵称
     * @return 渲染后的文字
     */
	public CharSequence translate(Context context, ISDPMessage message,int iconSize, boolean skipNameLookup) {

		if(iconSize == 0){
			iconSize=normalIconSize;
		}

		if (message instanceof ITextMessage) { //文字消息
            ITextMessage textMessage = (ITextMessage) message;
			String text = textMessage.getText();
			if (!TextUtils.isEmpty(text)) {
				// Each carriage return and line feed becomes the character with code 0, removing
				// line breaks while keeping the text length; null or empty text yields an empty
				// string.
				text = text.replace('\r', (char) 0);
				text = text.replace('\n', (char) 0);				
				return EmotionManager.getInstance().decode(text, iconSize, iconSize);
			} else {
				return "";
			}
		} else if (message instanceof ICustomMessage) { //定制消息
			try {
                Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
				// An IOException from parsing, and any cmd not handled below, end at the final
				// return of an empty string.
				if (map != null && map.containsKey("cmd")) {

					String cmd = map.get("cmd").toString();
					if ("REWARD".equals(cmd)) { //奖励消息（礼物）

						LiveRewardMsg liveRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveRewardMsg.class);
						if (liveRewardMsg == null || liveRewardMsg.getMessage() == null) {
							return "";
						}
						// If the nickname lookup throws, the sender stays empty; with
						// skipNameLookup the raw sender id is shown instead.
						String sender = "";
						if (!skipNameLookup) {
							try{
								sender = NameCache.instance.getUserNickNameSync(liveRewardMsg.getMessage().getSender());				        	
							} catch (Exception e){
								e.printStackTrace();
							}
						} else {
							sender = liveRewardMsg.getMessage().getSender();
						}
						String header = String.format(context.getResources().getString(R.string.smart_chat_room_reward_gift_send), sender);
						String amountText; 
						Drawable drawable;
						// Only the GIFT type gets the gift tail and gift icon; any other type is
						// shown with the coin tail and gold icon.
						if (LiveRewardMsgBody.RewardType.GIFT.getValue().equals(liveRewardMsg.getMessage().getType())) {
							amountText = String.format(context.getResources().getString(R.string.smart_chat_room_reward_gift_tail), liveRewardMsg.getMessage().getAmount());
							drawable=context.getResources().getDrawable(R.drawable.smart_chat_room_reward_icon_gift_s);
						} else {
							amountText = String.format(context.getResources().getString(R.string.smart_chat_room_reward_ndcoin_tail), liveRewardMsg.getMessage().getAmount());
							drawable=context.getResources().getDrawable(R.drawable.smart_chat_room_reward_icon_gold_s);
						}

						// Two trailing spaces are added: the colour span runs from the end of the
						// header to the end, and the image span replaces the last space. For a
						// 10-character header and 5-character amount text, presentDesc has 17
						// characters, colour covers 10 to 17 and the icon 16 to 17.
						String presentDesc = header + amountText + "  ";
						SpannableString spanPresent =new SpannableString(presentDesc);
						spanPresent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color13)), header.length(), presentDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);						

						// Bounds make the icon an iconSize square.
						drawable.setBounds(0, 0, iconSize, iconSize);
						spanPresent.setSpan(new CenterAlignImageSpan(drawable), presentDesc.length() - 1, presentDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);	
						return spanPresent;

					} else if("ENTERTAINMENT_REWARD".equals(cmd)) {  //娱乐奖励（娱乐相关礼物）
						LiveNewRewardMsg liveRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);
						String sender = "";
						if (!skipNameLookup) {
							try{
								sender = NameCache.instance.getUserNickNameSync(liveRewardMsg.getMessage().getSender());
							} catch (Exception e){
								e.printStackTrace();
							}
						} else {
							sender = liveRewardMsg.getMessage().getSender();
						}
						// 昵称由用户填写，拼入HTML前需转义
						if (sender != null) {
							sender = TextUtils.htmlEncode(sender);
						}
						// Returned empty when building the HTML throws, for example when the
						// message has no item.
						String presentDesc = "";
						try {
							StringBuffer sb = new StringBuffer();
							// The sender, and the quantity through the item name, sit in coloured
							// font runs; Html.fromHtml turns the string into styled text.
							String start = "<font color='#ffc003'>";					        
							String end = "</font>";
							sb.append(start + sender + end).append("  ").append(context.getResources().getString(R.string.smart_chat_room_reward_gift_sended)).append(" ")
										.append(start + liveRewardMsg.getMessage().getQuantity()).append(context.getResources().getString(R.string.smart_chat_room_reward_gift_sended_a))
										.append(liveRewardMsg.getMessage().getItem().getItem_name() + end);
							return Html.fromHtml(sb.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						return presentDesc;
					}else if ("LIVE_VIP_BARRAGE".equals(cmd)) { //至尊贵宾发言

						LiveVipBarrageMsg liveVipBarrageMsg=jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
						// A null parse result or missing message body skips to the empty-string
						// return at the end.
						if(liveVipBarrageMsg!=null && liveVipBarrageMsg.getMessage()!=null){							
							SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();		
							// The raw user id is the fallback; unlike the reward branches this
							// lookup runs regardless of skipNameLookup, and a failed lookup leaves
							// the id without the message format applied.
							String userName = liveVipBarrageMsg.getMessage().getUser_id();
							try {
								userName = String.format(context.getString(R.string.smart_chat_room_item_message), NameCache.instance.getUserNickNameSync(liveVipBarrageMsg.getMessage().getUser_id()));
							} catch (Exception e) {
								e.printStackTrace();
							}							
							spannableStringBuilder.append(userName);
							
							// Message text gets the same line-break replacement and emoticon
							// decoding as plain text messages; null text leaves only the name.
							if(liveVipBarrageMsg.getMessage().getMsg()!=null){
								String text = liveVipBarrageMsg.getMessage().getMsg();
								text = text.replace('\r', (char) 0);
								text = text.replace('\n', (char) 0);
								spannableStringBuilder.append(EmotionManager.getInstance().decode(text, iconSize, iconSize));
							}						
							return spannableStringBuilder;
						}						

					} else if ("LIVE_ANCHOR_NETWORK_STATUS".equals(cmd)) {
						return context.getResources().getString(R.string.smart_chat_room_zhubo_network_trouble);
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return "";
	}

	/**
	 * 获取定制消息类型
	 * @param message IM消息
	 * @return 消息类型
	 */
	public int getCustomType(ISDPMessage message) {

		// Text messages are TEXT; custom messages with non-empty raw JSON are mapped by cmd, and
		// an unmatched cmd or an IOException falls through to the box check below.
		if (message != null && message instanceof ITextMessage) {
			return TEXT;
		} else if (message != null && message instanceof ICustomMessage && !TextUtils.isEmpty(message.getRawMessage())) {
            Map<String, Object> map;
			try {
				map = JsonUtils.json2map(message.getRawMessage());
				if (map != null && map.containsKey("cmd")) {
					String cmd = map.get("cmd").toString();
					if ("REWARD".equals(cmd)) {
						return REWARD;
					} else if ("ENTERTAINMENT_REWARD".equals(cmd)) {
						return NEW_REWARD;
					} else if ("LIVE_VIP_BARRAGE".equals(cmd)) {
						return VIP_BARRAGE;
					} else if ("LIVE_ANCHOR_NETWORK_STATUS".equals(cmd)) {
						return NETWORK;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Box messages are recognised only when they are also SDPMessageImpl instances, by a
		// Language-Parameter header whose value is parsed as JSON.
		if (message != null && message instanceof IBoxMessage && message instanceof SDPMessageImpl) {
			Map<String, String> headerMap = IMSDKMessageUtils.getHeaderMap(((SDPMessageImpl) message).getMessage().getHeaderString());
			if (headerMap.containsKey("Language-Parameter")) {
				String boxStr = headerMap.get("Language-Parameter");
				Map map = (Map) JsonUtil.parseObj(boxStr, HashMap.class);
				// 打开页面为红包组件的盒子消息视为红包
				if (("" + map.get("bonus_cmp")).contains("com.nd.social.redenvelope/redenvelope_open_page")) {
					return REDPACKET;
				}
				return BOX;
			}
		}
		// Null messages, unmatched types and box messages without the header all end here.
		return UNKNOWN;
	}


	/**
	 * 解析VIP消息发送者ID
     * @param message IM消息
     * @return 发送者ID，无法解析时为空串
     */
	public String getVipBarrageSender(ISDPMessage message) {
		// Only LIVE_VIP_BARRAGE custom messages yield an id; empty raw JSON, other cmd values,
		// parse failures or a missing message body give an empty string.
		if (message != null && message instanceof ICustomMessage) {
			ICustomMessage customMessage = (ICustomMessage) message;
			if (TextUtils.isEmpty(customMessage.getRawMessage())) {
				return "";
			}
            Map<String, Object> map;
			try {
				map = JsonUtils.json2map(message.getRawMessage());
				if (map != null && map.containsKey("cmd")) {
					String cmd = map.get("cmd").toString();					
					if ("LIVE_VIP_BARRAGE".equals(cmd)) {
						LiveVipBarrageMsg liveVipBarrageMsg=jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
						if(liveVipBarrageMsg!=null && liveVipBarrageMsg.getMessage()!=null){
							return liveVipBarrageMsg.getMessage().getUser_id();
						}	
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return "";
	}
	
}
