package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Generated implementation of DiAssetsGroups.
 * The helper methods below each build one smiley-style emotion, fill in its
 * file names, type and localized labels, register it with its group and add it to a list.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{

	/**
	 * Builds the first smiley entry. Every helper in this class takes the same steps, and the
	 * rules noted here apply to all of them. inst_group must be a non-null Group, and fileStragedy
	 * must be an IFileStragedy or null. Each call appends one new Emotion to emo_list, so calling
	 * a helper twice adds two entries.
	 */
	private void func_emotion1_0(List emo_list, Object inst_group, Object fileStragedy) {
		// The group's class, not the group itself, goes to Emotion.create. A null inst_group
		// throws here before any emotion exists. An inst_group that is not a Group fails only at
		// the cast before addEmotion, after the emotion has been built.
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		// The id is also the key passed to addEmotion at the end. It has to be set before
		// registration, and each helper uses its own value.
		emotion.setId("128516");
		// File name and thumbnail share one base name, and both use the png extension. If the
		// asset is renamed, change all of them together.
		emotion.setFileName("emoji_111_e415");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_111_e415");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Group id and directory name are the same in every helper. Changing them in one helper
		// alone would place that entry apart from the rest of the set.
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		// The type is looked up from the string "EMOJI" on every call, so all entries carry
		// whatever value EmotionTypeUtils maps that string to.
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// Labels are keyed by locale. The Arabic locale is built from a language code, while
		// Taiwan, English and China use the Locale constants.
		emotion.putLangText(new Locale("ar"), "سعادة");
		emotion.putLangText(Locale.TAIWAN, "e高興");
		// ENGLISH is passed twice, first with the Chinese text and then with an English word. Keep
		// this order when editing, because both calls use the same key.
		emotion.putLangText(Locale.ENGLISH, "e高兴");
		emotion.putLangText(Locale.ENGLISH, "Happy");
		emotion.putLangText(Locale.CHINA, "e高兴");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		// The emotion is registered with the group before it is listed. If addEmotion throws,
		// emo_list is left unchanged.
		emo_list.add(emotion);
	}

	/**
	 * Builds the second smiley entry, with the same steps and rules as func_emotion1_0.
	 */
	private void func_emotion1_1(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128515");
		emotion.setFileName("emoji_112_e057");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_112_e057");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "ابتسامة");
		emotion.putLangText(Locale.TAIWAN, "e笑臉");
		emotion.putLangText(Locale.ENGLISH, "e笑脸");
		emotion.putLangText(Locale.ENGLISH, "smiling");
		emotion.putLangText(Locale.CHINA, "e笑脸");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Builds the third smiley entry, with the same steps and rules as func_emotion1_0.
	 */
	private void func_emotion1_2(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128522");
		emotion.setFileName("emoji_113_e056");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_113_e056");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "لطيف");
		emotion.putLangText(Locale.TAIWAN, "e可愛");
		emotion.putLangText(Locale.ENGLISH, "e可爱");
		emotion.putLangText(Locale.ENGLISH, "Cute");
		emotion.putLangText(Locale.CHINA, "e可爱");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_0. Here both ENGLISH calls pass text, and the second one is the
	 * English word.
	 */
	private void func_emotion1_3(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("9786");
		emotion.setFileName("emoji_114_e414");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_114_e414");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "خجول");
		emotion.putLangText(Locale.TAIWAN, "e害羞");
		emotion.putLangText(Locale.ENGLISH, "e害羞");
		emotion.putLangText(Locale.ENGLISH, "Shy");
		emotion.putLangText(Locale.CHINA, "e害羞");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_4(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128521");
		emotion.setFileName("emoji_115_e405");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_115_e405");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "غمز باختلاج");
		emotion.putLangText(Locale.TAIWAN, "e眨眼");
		emotion.putLangText(Locale.ENGLISH, "e眨眼");
		emotion.putLangText(Locale.ENGLISH, "Blink");
		emotion.putLangText(Locale.CHINA, "e眨眼");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_5(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128525");
		emotion.setFileName("emoji_116_e106");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_116_e106");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "متقلب في الحب");
		emotion.putLangText(Locale.TAIWAN, "e花心");
		emotion.putLangText(Locale.ENGLISH, "e花心");
		emotion.putLangText(Locale.ENGLISH, "FickleInLove");
		emotion.putLangText(Locale.CHINA, "e花心");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_6(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128536");
		emotion.setFileName("emoji_117_e418");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_117_e418");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "إهداء شخص ما قبلة على الهواء");
		emotion.putLangText(Locale.TAIWAN, "e飛吻");
		emotion.putLangText(Locale.ENGLISH, "e飞吻");
		emotion.putLangText(Locale.ENGLISH, "ThrowSomeoneAKiss");
		emotion.putLangText(Locale.CHINA, "e飞吻");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_7(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128538");
		emotion.setFileName("emoji_121_e417");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_121_e417");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "صفارة");
		emotion.putLangText(Locale.TAIWAN, "e吹口哨");
		emotion.putLangText(Locale.ENGLISH, "e吹口哨");
		emotion.putLangText(Locale.ENGLISH, "Whistle");
		emotion.putLangText(Locale.CHINA, "e吹口哨");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_8(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128563");
		emotion.setFileName("emoji_122_e40d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_122_e40d");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "وهج");
		emotion.putLangText(Locale.TAIWAN, "e瞪眼");
		emotion.putLangText(Locale.ENGLISH, "e瞪眼");
		emotion.putLangText(Locale.ENGLISH, "glare");
		emotion.putLangText(Locale.CHINA, "e瞪眼");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_9(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128524");
		emotion.setFileName("emoji_123_e40a");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_123_e40a");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "استرضاء");
		emotion.putLangText(Locale.TAIWAN, "e滿足");
		emotion.putLangText(Locale.ENGLISH, "e满足");
		emotion.putLangText(Locale.ENGLISH, "satisfy");
		emotion.putLangText(Locale.CHINA, "e满足");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_10(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128513");
		emotion.setFileName("emoji_124_e404");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_124_e404");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "تَكْشيرَة");
		emotion.putLangText(Locale.TAIWAN, "e大笑");
		emotion.putLangText(Locale.ENGLISH, "e大笑");
		emotion.putLangText(Locale.ENGLISH, "risus");
		emotion.putLangText(Locale.CHINA, "e大笑");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_11(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128540");
		emotion.setFileName("emoji_125_e105");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_125_e105");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "غير مطيع");
		emotion.putLangText(Locale.TAIWAN, "e調皮");
		emotion.putLangText(Locale.ENGLISH, "e调皮");
		emotion.putLangText(Locale.ENGLISH, "naughty");
		emotion.putLangText(Locale.CHINA, "e调皮");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_12(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128541");
		emotion.setFileName("emoji_126_e409");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_126_e409");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "التصاق اللسان");
		emotion.putLangText(Locale.TAIWAN, "e吐舌頭");
		emotion.putLangText(Locale.ENGLISH, "e吐舌头");
		emotion.putLangText(Locale.ENGLISH, "StickingTongueOut");
		emotion.putLangText(Locale.CHINA, "e吐舌头");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_13(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128530");
		emotion.setFileName("emoji_127_e40e");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_127_e40e");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "حَوَل");
		emotion.putLangText(Locale.TAIWAN, "e斜眼");
		emotion.putLangText(Locale.ENGLISH, "e斜眼");
		emotion.putLangText(Locale.ENGLISH, "tropia");
		emotion.putLangText(Locale.CHINA, "e斜眼");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_0, except that ENGLISH is passed only once here, with the
	 * Chinese text.
	 */
	private void func_emotion1_14(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128527");
		emotion.setFileName("emoji_131_e402");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_131_e402");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "");
		emotion.putLangText(Locale.TAIWAN, "e得意");
		emotion.putLangText(Locale.ENGLISH, "e得意");
		emotion.putLangText(Locale.CHINA, "e得意");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_15(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128560");
		emotion.setFileName("emoji_132_e40f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_132_e40f");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "عَصَبِيّ");
		emotion.putLangText(Locale.TAIWAN, "e緊張");
		emotion.putLangText(Locale.ENGLISH, "e紧张");
		emotion.putLangText(Locale.ENGLISH, "nervous");
		emotion.putLangText(Locale.CHINA, "e紧张");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_16(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128557");
		emotion.setFileName("emoji_133_e411");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_133_e411");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "بكاء");
		emotion.putLangText(Locale.TAIWAN, "e哭");
		emotion.putLangText(Locale.ENGLISH, "e哭");
		emotion.putLangText(Locale.ENGLISH, "cry");
		emotion.putLangText(Locale.CHINA, "e哭");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_17(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128514");
		emotion.setFileName("emoji_134_e412");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_134_e412");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "بكاء بفرح");
		emotion.putLangText(Locale.TAIWAN, "e喜極而泣");
		emotion.putLangText(Locale.ENGLISH, "e喜极而泣");
		emotion.putLangText(Locale.ENGLISH, "CryWithJoy");
		emotion.putLangText(Locale.CHINA, "e喜极而泣");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Same steps and rules as func_emotion1_0, for the next entry in the set.
	 */
	private void func_emotion1_18(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128561");
		emotion.setFileName("emoji_135_e107");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_135_e107");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مذعور");
		emotion.putLangText(Locale.TAIWAN, "e驚悚");
		emotion.putLangText(Locale.ENGLISH, "e惊悚");
		emotion.putLangText(Locale.ENGLISH, "terrified");
		emotion.putLangText(Locale.CHINA, "e惊悚");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Builds the last smiley entry, with the same steps and rules as func_emotion1_0.
	 */
	private void func_emotion1_19(List emo_list, Object inst_group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		emotion.setId("128534");
		emotion.setFileName("emoji_136_e407");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_136_e407");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "جنون");
		emotion.putLangText(Locale.TAIWAN, "e抓狂");
		emotion.putLangText(Locale.ENGLISH, "e抓狂");
		emotion.putLangText(Locale.ENGLISH, "GoCrazy");
		emotion.putLangText(Locale.CHINA, "e抓狂");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}
}
