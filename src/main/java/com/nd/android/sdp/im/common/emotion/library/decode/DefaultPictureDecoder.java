/*
 * Turns a raw emotion code of the form [group:emoji] into a resource location. It first looks the
 * pair up in the groups held by EmotionManager and returns the emotion's file name when that name
 * starts with "assets". Otherwise it asks the smiley SDK for a path and returns the "smiley" field
 * of the JSON reply. When the text holds no such code, or neither lookup gives a non-empty result,
 * it throws DecodeException.
 */
package com.nd.android.sdp.im.common.emotion.library.decode;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.exception.DecodeException;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultPictureDecoder implements IPicDecorder {
	@Override
	public String decode(String emojiRaw) throws DecodeException {
		LinkedHashMap<String, Group> groups = EmotionManager.getInstance().getGroups();
		// Only the first bracketed code is used, and each part matches word characters only and
		// may be empty; for example, "hi [face:smile]" gives group "face" and emoji "smile".
		Pattern p = Pattern.compile("\\[(\\w*):(\\w*)\\]");// 正则表达式
		Matcher m = p.matcher(emojiRaw);
		if (m.find()) {
			String groupId = m.group(1);
			String emojiId = m.group(2);

			Group group = groups.get(groupId);
			if (group != null) {
				Emotion emotion = group.getEmotions().get(emojiId);
				if (emotion != null) {
					String fileName = emotion.getFileName();
					if (!TextUtils.isEmpty(fileName) && fileName.startsWith("assets")) {//因为有可能会从已安装的表情获取，所以此处需要判断
						return emotion.getFileName();
					}
				}
			}

			// for pic group, look up the SDK
			String picUrl = getEmotionUrlFromSDK(groupId, emojiId);
			if (!TextUtils.isEmpty(picUrl)) {
				return picUrl;
			}
		}
		throw new DecodeException();
	}

	private String getEmotionUrlFromSDK(String groupId, String emojiId) {
		Context context = AppContextUtils.getContext();
		if (context != null) {
			String result = SmileyManager.getInstance().findSmileyResourcePath(context, groupId, emojiId,
					ImUtil.getCurrentUid(), EmotionGlobalParams.getAppEnvironment());
			// A reply that is not valid JSON, or that has no "smiley" field, yields an empty
			// string, which decode treats as not found.
			try {
				JSONObject jsonObject = new JSONObject(result);
				return jsonObject.optString("smiley");
			} catch (JSONException e) {
				e.printStackTrace();
				return "";
			}
		}
		return "";
	}

}
