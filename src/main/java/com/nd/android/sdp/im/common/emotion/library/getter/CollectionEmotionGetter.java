/*
 * Builds the user's collected-emotion group, with id "u" and order 5, from the emotion codes that
 * the smiley SDK's collector service returns for the current user and environment. Each code that
 * contains a [group:emoji] pair becomes a picture emotion of group type 8. It is added to the
 * group under its full raw code and also kept in an array in list order. Both methods build the
 * same group, and the lookup method ignores its groupId argument. A null code list still returns
 * the group, with no emotions added.
 */
package com.nd.android.sdp.im.common.emotion.library.getter;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.CollectionGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.PicGroup;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.CollectionFileStrategy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CollectionEmotionGetter implements IEmotionGetter {

	@Override
	public List<Group> getEmotionGroups(Context context) {
		ArrayList<Group> groups = new ArrayList<>();

		CollectionGroup group = new CollectionGroup(context, new CollectionFileStrategy());
		group.setId("u");
		group.setOrder(5);
		List<String> emotCodes = SmileyManager.getInstance().getCollectorSerivce()
				.getCollectedEmotCodes(context, ImUtil.getCurrentUid(), EmotionGlobalParams.getAppEnvironment());
		if (emotCodes != null) {
			ArrayList<Emotion> arrayList = new ArrayList<>();
			for (String emotionRaw : emotCodes) {
				// A code without a bracketed pair is skipped, and only the first pair in a code is
				// read.
				Pattern p = Pattern.compile("\\[(\\w*):(\\w*)\\]");// 正则表达式
				Matcher matcher = p.matcher(emotionRaw);

				if (matcher.find()) {
					String groupId = matcher.group(1);
					String emojiId = matcher.group(2);
					Emotion emotion = Emotion.create(new CollectionFileStrategy(), PicGroup.class);
					emotion.setGroupType(8);
					emotion.setGroupID(groupId);
					emotion.setId(emojiId);
					// The file name and the key passed to addEmotion are both the whole raw code,
					// for example "[face:smile]", not just the emoji id.
					emotion.setFileName(emotionRaw);
					group.addEmotion(emotionRaw, emotion);
					arrayList.add(emotion);
				}
			}
			group.setEmotionArrays(arrayList.toArray(new Emotion[arrayList.size()]));
		}
		groups.add(group);
		return groups;
	}

	@Override
	public Group getEmotionGroupByGroupId(Context context, String groupId) {
		CollectionGroup group = new CollectionGroup(context, new CollectionFileStrategy());

		List<String> emotCodes = SmileyManager.getInstance().getCollectorSerivce()
				.getCollectedEmotCodes(context, ImUtil.getCurrentUid(), EmotionGlobalParams.getAppEnvironment());
		if (emotCodes != null) {
			ArrayList<Emotion> arrayList = new ArrayList<>();
			for (String emotionRaw : emotCodes) {
				Pattern p = Pattern.compile("\\[(\\w*):(\\w*)\\]");// 正则表达式
				Matcher matcher = p.matcher(emotionRaw);
				if (matcher.find()) {
					String gId = matcher.group(1);
					String emojiId = matcher.group(2);
					Emotion emotion = Emotion.create(new CollectionFileStrategy(), PicGroup.class);
					emotion.setGroupType(8);
					emotion.setGroupID(gId);
					emotion.setId(emojiId);
					emotion.setFileName(emotionRaw);
					group.addEmotion(emotionRaw, emotion);
					arrayList.add(emotion);
				}
			}
			group.setEmotionArrays(arrayList.toArray(new Emotion[arrayList.size()]));
		}
		group.setId("u");
		group.setOrder(5);
		return group;
	}
}
