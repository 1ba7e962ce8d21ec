package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private helper builds a single emoji emotion with its names and
 * localized texts, adds it to the given group and appends it to the given list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	/**
	 * Builds one emotion and registers it twice, first in the group's map and then in the caller's
	 * list. The parameters are untyped, so a stragedy that is not an IFileStragedy fails in the
	 * first cast, before anything changes, and a group that is not a Group fails only after the
	 * emotion has been built.
	 */
	private void func_emotion1_139(List emotions, Object group, Object stragedy) {
		// The runtime class of group is what reaches create, so a Group subclass arrives there as
		// that subclass.
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		// The id is also the key given to addEmotion below. Helpers 139 to 158 each use a
		// different id, so together they add 20 entries.
		expression.setId("128344");
		// File and thumbnail share one name and both use png, so they name the same asset.
		// Changing one without the other splits them.
		expression.setFileName("emoji_736_e02c");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_736_e02c");
		expression.setExt("png");
		expression.setThumbExt("png");
		// Group id, directory name and type are identical in every helper of this class. Editing
		// them in one helper would set that emotion apart from the rest of the group.
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		// strToInt runs once per emotion with the same literal, so every emotion here carries the
		// same type value.
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		// java.util.Locale has no Arabic constant, so this language-only locale is built by hand.
		expression.putLangText(new Locale("ar"), "\u0633\u0627\u0639\u064e\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u6642\u9418");
		// The e-prefixed English text always equals the Locale.CHINA text, even where the
		// Locale.TAIWAN text differs, as it does here. Keep the two in step when editing either.
		expression.putLangText(Locale.ENGLISH, "e\u65f6\u949f");
		// Locale.ENGLISH is given two texts, the prefixed one and then the plain one. Both go to
		// one key, so swapping these lines changes which text is given last.
		expression.putLangText(Locale.ENGLISH, "clock");
		expression.putLangText(Locale.CHINA, "e\u65f6\u949f");

		((Group) group).addEmotion(expression.getId(), expression);
		// The group is updated before the list, so if addEmotion throws, the list never gets this
		// emotion. The list is raw, so the element type is not checked here.
		emotions.add(expression);
	}

	/**
	 * This helper follows the same steps as func_emotion1_139. Here the Taiwan, China and prefixed
	 * English texts are all equal.
	 */
	private void func_emotion1_140(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("128704");
		expression.setFileName("emoji_811_e13f");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_811_e13f");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0623\u062e\u0630 \u062d\u0645\u0627\u0645");
		expression.putLangText(Locale.TAIWAN, "e\u6c90\u6d74");
		expression.putLangText(Locale.ENGLISH, "e\u6c90\u6d74");
		expression.putLangText(Locale.ENGLISH, "TakeAShower");
		expression.putLangText(Locale.CHINA, "e\u6c90\u6d74");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * This helper follows the same steps as func_emotion1_139. Here all three Chinese-script texts
	 * match.
	 */
	private void func_emotion1_141(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127797");
		expression.setFileName("emoji_812_e308");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_812_e308");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0627\u0644\u0635\u0628\u0627\u0631");
		expression.putLangText(Locale.TAIWAN, "e\u4ed9\u4eba\u638c");
		expression.putLangText(Locale.ENGLISH, "e\u4ed9\u4eba\u638c");
		expression.putLangText(Locale.ENGLISH, "cactus");
		expression.putLangText(Locale.CHINA, "e\u4ed9\u4eba\u638c");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	private void func_emotion1_142(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127803");
		expression.setFileName("emoji_813_e305");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_813_e305");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"),
				"\u0632\u0647\u0631\u0629\u0639\u0628\u0627\u062f \u0627\u0644\u0634\u0645\u0633");
		expression.putLangText(Locale.TAIWAN, "e\u5411\u65e5\u8475");
		expression.putLangText(Locale.ENGLISH, "e\u5411\u65e5\u8475");
		expression.putLangText(Locale.ENGLISH, "sunflower");
		expression.putLangText(Locale.CHINA, "e\u5411\u65e5\u8475");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * In this helper the Taiwan text differs from the China text, and the prefixed English text
	 * follows China.
	 */
	private void func_emotion1_143(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127796");
		expression.setFileName("emoji_814_e307");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_814_e307");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"),
				"\u0634\u062c\u0631\u0629 \u062c\u0648\u0632 \u0627\u0644\u0647\u0646\u062f");
		expression.putLangText(Locale.TAIWAN, "e\u6930\u6a39");
		expression.putLangText(Locale.ENGLISH, "e\u6930\u6811");
		expression.putLangText(Locale.ENGLISH, "CoconutTree");
		expression.putLangText(Locale.CHINA, "e\u6930\u6811");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * In this helper every non-Arabic text is built on the plain English one, the prefixed forms
	 * adding only the leading e.
	 */
	private void func_emotion1_144(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127975");
		expression.setFileName("emoji_815_e154");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_815_e154");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"),
				"\u062c\u0647\u0627\u0632 \u0627\u0644\u0635\u0631\u0641 \u0627\u0644\u0622\u0644\u064a");
		expression.putLangText(Locale.TAIWAN, "eaTM");
		expression.putLangText(Locale.ENGLISH, "eaTM");
		expression.putLangText(Locale.ENGLISH, "aTM");
		expression.putLangText(Locale.CHINA, "eaTM");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	private void func_emotion1_145(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("128702");
		expression.setFileName("emoji_816_e309");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_816_e309");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0627\u0644\u0645\u0631\u062d\u0627\u0636");
		expression.putLangText(Locale.TAIWAN, "eWc");
		expression.putLangText(Locale.ENGLISH, "eWc");
		expression.putLangText(Locale.ENGLISH, "Wc");
		expression.putLangText(Locale.CHINA, "eWc");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Here the Arabic text and the plain English text are the same string, and the other three add
	 * only the leading e.
	 */
	private void func_emotion1_146(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("11093");
		expression.setFileName("emoji_817_e332");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_817_e332");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "O");
		expression.putLangText(Locale.TAIWAN, "eO");
		expression.putLangText(Locale.ENGLISH, "eO");
		expression.putLangText(Locale.ENGLISH, "O");
		expression.putLangText(Locale.CHINA, "eO");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Here, too, the Arabic text matches the plain English text.
	 */
	private void func_emotion1_147(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("10060");
		expression.setFileName("emoji_821_e333");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_821_e333");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u00d7");
		expression.putLangText(Locale.TAIWAN, "e\u00d7");
		expression.putLangText(Locale.ENGLISH, "e\u00d7");
		expression.putLangText(Locale.ENGLISH, "\u00d7");
		expression.putLangText(Locale.CHINA, "e\u00d7");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Taiwan and China texts differ here, and the prefixed English text keeps the China form.
	 */
	private void func_emotion1_148(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("128162");
		expression.setFileName("emoji_822_e334");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_822_e334");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0639\u0628\u0648\u0633");
		expression.putLangText(Locale.TAIWAN, "e\u76ba\u7709");
		expression.putLangText(Locale.ENGLISH, "e\u76b1\u7709");
		expression.putLangText(Locale.ENGLISH, "frown");
		expression.putLangText(Locale.CHINA, "e\u76b1\u7709");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Unlike func_emotion1_147, the Arabic text here differs from the plain English text.
	 */
	private void func_emotion1_149(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("10068");
		expression.setFileName("emoji_823_e336");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_823_e336");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u061f");
		expression.putLangText(Locale.TAIWAN, "e\uff1f");
		expression.putLangText(Locale.ENGLISH, "e\uff1f");
		expression.putLangText(Locale.ENGLISH, "\uff1f");
		expression.putLangText(Locale.CHINA, "e\uff1f");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * The Arabic text here differs from the plain English text, which the prefixed texts extend
	 * with a leading e.
	 */
	private void func_emotion1_150(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("10069");
		expression.setFileName("emoji_824_e337");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_824_e337");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "!");
		expression.putLangText(Locale.TAIWAN, "e\uff01");
		expression.putLangText(Locale.ENGLISH, "e\uff01");
		expression.putLangText(Locale.ENGLISH, "\uff01");
		expression.putLangText(Locale.CHINA, "e\uff01");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Taiwan and China texts differ here, and the prefixed English text follows China as in the
	 * other helpers.
	 */
	private void func_emotion1_151(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127744");
		expression.setFileName("emoji_825_e443");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_825_e443");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"),
				"\u0644\u0641\u0627\u0626\u0641 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0643\u0647\u0631\u0628\u0627\u0626\u064a");
		expression.putLangText(Locale.TAIWAN, "e\u87ba\u7dda\u5708");
		expression.putLangText(Locale.ENGLISH, "e\u87ba\u7ebf\u5708");
		expression.putLangText(Locale.ENGLISH, "SolenoidCoil");
		expression.putLangText(Locale.CHINA, "e\u87ba\u7ebf\u5708");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Taiwan and China texts differ here, and the prefixed English text follows China.
	 */
	private void func_emotion1_152(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127974");
		expression.setFileName("emoji_826_e14d");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_826_e14d");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0628\u0646\u0643");
		expression.putLangText(Locale.TAIWAN, "e\u9280\u884c");
		expression.putLangText(Locale.ENGLISH, "e\u94f6\u884c");
		expression.putLangText(Locale.ENGLISH, "bank");
		expression.putLangText(Locale.CHINA, "e\u94f6\u884c");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	private void func_emotion1_153(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127968");
		expression.setFileName("emoji_827_e036");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_827_e036");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0645\u064e\u0646\u0652\u0632\u0650\u0644");
		expression.putLangText(Locale.TAIWAN, "e\u623f\u5b50");
		expression.putLangText(Locale.ENGLISH, "e\u623f\u5b50");
		expression.putLangText(Locale.ENGLISH, "house");
		expression.putLangText(Locale.CHINA, "e\u623f\u5b50");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	private void func_emotion1_154(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("9962");
		expression.setFileName("emoji_831_e037");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_831_e037");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0643\u064e\u0646\u0650\u064a\u0633\u064e\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u6559\u5802");
		expression.putLangText(Locale.ENGLISH, "e\u6559\u5802");
		expression.putLangText(Locale.ENGLISH, "church");
		expression.putLangText(Locale.CHINA, "e\u6559\u5802");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Taiwan and China texts differ here, and the prefixed English text follows China.
	 */
	private void func_emotion1_155(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127973");
		expression.setFileName("emoji_832_e155");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_832_e155");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0633\u0652\u062a\u064e\u0634\u0652\u0641\u064e\u0649");
		expression.putLangText(Locale.TAIWAN, "e\u91ab\u9662");
		expression.putLangText(Locale.ENGLISH, "e\u533b\u9662");
		expression.putLangText(Locale.ENGLISH, "hospital");
		expression.putLangText(Locale.CHINA, "e\u533b\u9662");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	private void func_emotion1_156(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127978");
		expression.setFileName("emoji_833_e156");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_833_e156");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0645\u062d\u0644 \u0628\u0642\u0627\u0644\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u4fbf\u5229\u5e97");
		expression.putLangText(Locale.ENGLISH, "e\u4fbf\u5229\u5e97");
		expression.putLangText(Locale.ENGLISH, "ConvenienceStore");
		expression.putLangText(Locale.CHINA, "e\u4fbf\u5229\u5e97");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Taiwan and China texts differ here, and the prefixed English text follows China.
	 */
	private void func_emotion1_157(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127979");
		expression.setFileName("emoji_834_e157");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_834_e157");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0645\u062f\u0631\u0633\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u5b78\u6821");
		expression.putLangText(Locale.ENGLISH, "e\u5b66\u6821");
		expression.putLangText(Locale.ENGLISH, "school");
		expression.putLangText(Locale.CHINA, "e\u5b66\u6821");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * This is the last helper in the class. After helpers 139 to 158 have all run, the list has
	 * grown by 20 and the group holds 20 more keys.
	 */
	private void func_emotion1_158(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("127977");
		expression.setFileName("emoji_835_e501");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_835_e501");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u062e\u0645\u0627\u0631\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u9152\u5e97");
		expression.putLangText(Locale.ENGLISH, "e\u9152\u5e97");
		expression.putLangText(Locale.ENGLISH, "grogshop");
		expression.putLangText(Locale.CHINA, "e\u9152\u5e97");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}


}
