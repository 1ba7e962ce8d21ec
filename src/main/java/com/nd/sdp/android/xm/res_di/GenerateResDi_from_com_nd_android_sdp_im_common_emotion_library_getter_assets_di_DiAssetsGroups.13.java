package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private builder in this class makes one emoji Emotion, registers it in the parent group
 * under its id, and then appends it to the caller's list. Every builder uses the same group id,
 * group directory, group type and png extensions, so a change to any of these has to be made in
 * all of them to keep the group consistent.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	/**
	 * parentGroup must be a Group and stragedy must be an IFileStragedy, or a cast throws. A null
	 * parentGroup throws on getClass() before anything is built.
	 */
	private void func_emotion1_119(List<Emotion> context, Object parentGroup, Object stragedy) {
		// The factory receives the runtime class of the parent group, not the group object itself.
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		// This decimal string becomes the key passed to addEmotion below. Two builders with the
		// same id would therefore register under the same key in one group.
		emotionId = "128640";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_636_e10d");
		emotion.setShortcuts("");
		// The thumbnail reuses the full image's file name, and both extensions are png, so the
		// same asset serves both roles.
		emotion.setThumbNail("emoji_636_e10d");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		// The type is converted from its text name on every call, not held in a field.
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// Arabic is keyed by a language-only locale because Locale offers no ready constant for
		// it. Locale.ENGLISH is language-only too, while TAIWAN and CHINA carry a country.
		emotion.putLangText(new Locale("ar"), "صاروخ");
		// TAIWAN holds the traditional-script text and CHINA holds the simplified one. For this
		// entry they read the same.
		emotion.putLangText(Locale.TAIWAN, "e火箭");
		emotion.putLangText(Locale.ENGLISH, "e火箭");
		emotion.putLangText(Locale.ENGLISH, "rockets");
		emotion.putLangText(Locale.CHINA, "e火箭");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		// Registration in the group happens first. If parentGroup is not a Group, the cast throws
		// and neither the group nor the list receives the emotion. A null list throws here after
		// the group already holds it.
		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_120(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128148";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_711_e023");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_711_e023");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مكسور الخاطر");
		emotion.putLangText(Locale.TAIWAN, "e心碎");
		emotion.putLangText(Locale.ENGLISH, "e心碎");
		emotion.putLangText(Locale.ENGLISH, "heart-broken");
		emotion.putLangText(Locale.CHINA, "e心碎");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_121(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "11088";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_712_e32f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_712_e32f");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "نجمة");
		emotion.putLangText(Locale.TAIWAN, "e星星");
		emotion.putLangText(Locale.ENGLISH, "e星星");
		emotion.putLangText(Locale.ENGLISH, "star");
		emotion.putLangText(Locale.CHINA, "e星星");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. Here the TAIWAN text differs in script from the CHINA text, so those
	 * two lines are not interchangeable.
	 */
	private void func_emotion1_122(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "9728";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_713_e04a");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_713_e04a");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "شمس");
		// Traditional-script form. The simplified form is set for CHINA below.
		emotion.putLangText(Locale.TAIWAN, "e太陽");
		emotion.putLangText(Locale.ENGLISH, "e太阳");
		emotion.putLangText(Locale.ENGLISH, "sun");
		emotion.putLangText(Locale.CHINA, "e太阳");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_123(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "127769";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_714_e04c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_714_e04c");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "قمر");
		emotion.putLangText(Locale.TAIWAN, "e月亮");
		emotion.putLangText(Locale.ENGLISH, "e月亮");
		emotion.putLangText(Locale.ENGLISH, "moon");
		emotion.putLangText(Locale.CHINA, "e月亮");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_124(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128161";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_715_e10f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_715_e10f");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "لمبة المصباح");
		emotion.putLangText(Locale.TAIWAN, "e燈泡");
		emotion.putLangText(Locale.ENGLISH, "e灯泡");
		emotion.putLangText(Locale.ENGLISH, "LampBulL");
		emotion.putLangText(Locale.CHINA, "e灯泡");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_125(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128293";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_716_e11d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_716_e11d");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "يُلْهِب");
		emotion.putLangText(Locale.TAIWAN, "e火焰");
		emotion.putLangText(Locale.ENGLISH, "e火焰");
		emotion.putLangText(Locale.ENGLISH, "flame");
		emotion.putLangText(Locale.CHINA, "e火焰");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_126(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128176";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_717_e12f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_717_e12f");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "کیف پول مجازی");
		emotion.putLangText(Locale.TAIWAN, "e錢袋");
		emotion.putLangText(Locale.ENGLISH, "e钱袋");
		emotion.putLangText(Locale.ENGLISH, "wallet");
		emotion.putLangText(Locale.CHINA, "e钱袋");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_127(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128137";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_721_e13b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_721_e13b");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "أخذ حقنة");
		emotion.putLangText(Locale.TAIWAN, "e打針");
		emotion.putLangText(Locale.ENGLISH, "e打针");
		emotion.putLangText(Locale.ENGLISH, "TakeAnInjection");
		emotion.putLangText(Locale.CHINA, "e打针");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_128(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128164";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_722_e13c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_722_e13c");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "نوم");
		emotion.putLangText(Locale.TAIWAN, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "sleep");
		emotion.putLangText(Locale.CHINA, "e睡觉");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_129(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "9889";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_723_e13d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_723_e13d");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "بَرْق");
		emotion.putLangText(Locale.TAIWAN, "e閃電");
		emotion.putLangText(Locale.ENGLISH, "e闪电");
		emotion.putLangText(Locale.ENGLISH, "lightning");
		emotion.putLangText(Locale.CHINA, "e闪电");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_130(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128168";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_724_e330");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_724_e330");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "ريح");
		emotion.putLangText(Locale.TAIWAN, "e風");
		emotion.putLangText(Locale.ENGLISH, "e风");
		emotion.putLangText(Locale.ENGLISH, "wind");
		emotion.putLangText(Locale.CHINA, "e风");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts here are identical.
	 */
	private void func_emotion1_131(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128166";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_725_e331");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_725_e331");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مطر");
		emotion.putLangText(Locale.TAIWAN, "e水滴");
		emotion.putLangText(Locale.ENGLISH, "e水滴");
		emotion.putLangText(Locale.ENGLISH, "WaterDrop");
		emotion.putLangText(Locale.CHINA, "e水滴");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_132(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128684";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_726_e30e");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_726_e30e");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "سِيجَارَة");
		emotion.putLangText(Locale.TAIWAN, "e香煙");
		emotion.putLangText(Locale.ENGLISH, "e香烟");
		emotion.putLangText(Locale.ENGLISH, "cigarette");
		emotion.putLangText(Locale.CHINA, "e香烟");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_133(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "127873";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_727_e112");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_727_e112");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "هدية");
		emotion.putLangText(Locale.TAIWAN, "e禮物");
		emotion.putLangText(Locale.ENGLISH, "e礼物");
		emotion.putLangText(Locale.ENGLISH, "gift");
		emotion.putLangText(Locale.CHINA, "e礼物");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_134(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "9748";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_731_e04b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_731_e04b");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مظلة");
		emotion.putLangText(Locale.TAIWAN, "e雨傘");
		emotion.putLangText(Locale.ENGLISH, "e雨伞");
		emotion.putLangText(Locale.ENGLISH, "umbrella");
		emotion.putLangText(Locale.CHINA, "e雨伞");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_135(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128299";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_732_e113");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_732_e113");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مسدس");
		emotion.putLangText(Locale.TAIWAN, "e手槍");
		emotion.putLangText(Locale.ENGLISH, "e手枪");
		emotion.putLangText(Locale.ENGLISH, "handgun");
		emotion.putLangText(Locale.CHINA, "e手枪");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_136(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128701";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_733_e140");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_733_e140");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "كرسي المرحاض");
		emotion.putLangText(Locale.TAIWAN, "e馬桶");
		emotion.putLangText(Locale.ENGLISH, "e马桶");
		emotion.putLangText(Locale.ENGLISH, "closestool");
		emotion.putLangText(Locale.CHINA, "e马桶");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. The TAIWAN and CHINA texts differ in script.
	 */
	private void func_emotion1_137(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128677";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_734_e14e");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_734_e14e");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "إشارة المرور");
		emotion.putLangText(Locale.TAIWAN, "e紅綠燈");
		emotion.putLangText(Locale.ENGLISH, "e红绿灯");
		emotion.putLangText(Locale.ENGLISH, "TrafficLight");
		emotion.putLangText(Locale.CHINA, "e红绿灯");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Same steps as above. This is the last builder here, so its emotion is the last one this
	 * class can append to the list.
	 */
	private void func_emotion1_138(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128089";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_735_e322");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_735_e322");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "ملابس داخلية");
		emotion.putLangText(Locale.TAIWAN, "e內衣");
		emotion.putLangText(Locale.ENGLISH, "e内衣");
		emotion.putLangText(Locale.ENGLISH, "underwear");
		emotion.putLangText(Locale.CHINA, "e内衣");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

}
