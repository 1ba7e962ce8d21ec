package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Helper methods that each build one system emotion entry, fill in its ids,
// file names and localized labels, add it to the group and record it in the given list.
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    
	/**
	 * Ids follow the method suffix plus 1001, and the methods here cover "1006" to "1025" with no
	 * gaps. For example, func_emotion0_5 yields "1006".
	 */
	private void func_emotion0_5(List list, Object group, Object fileStragedy) {
		// The group arrives as Object and its runtime class goes to Emotion.create, so a null
		// group fails here before any field is set. A group that is not a Group fails only at the
		// addEmotion cast, after the emotion is fully built but before it is added to the list.
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		// The id is also the leading part of the file and thumbnail names below, "1006" in
		// "1006_stand_ll", so changing one means changing the others.
		emotion.setId("1006");
		// File name and thumbnail share one base name, and both use the png extension set below.
		// Replacing an image asset therefore touches both lines.
		emotion.setFileName("1006_stand_ll");
		emotion.setShortcuts("");
		emotion.setThumbNail("1006_stand_ll");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Every entry in this class uses group id "sys" and directory "smiley_default", matching
		// the single group each method adds to.
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		// The type name is converted to its int code on every call. All twenty entries in this
		// class pass "TEXT_PIC".
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// new Locale("ar") carries only a language and no country. As a key it is not equal to
		// country-specific Arabic locales.
		emotion.putLangText(new Locale("ar"), "\u062A\u0646\u0647\u062F");
		// Traditional and simplified Chinese labels sit under separate keys, zh_TW here and zh_CN
		// on the last putLangText call.
		emotion.putLangText(Locale.TAIWAN, "\u6D41\u6DDA2");
		emotion.putLangText(Locale.ENGLISH, "\u6D41\u6CEA2");
		emotion.putLangText(Locale.ENGLISH, "Sob");
		emotion.putLangText(Locale.CHINA, "\u6D41\u6CEA2");
		((Group)group).addEmotion(emotion.getId(), emotion);
		// The list gets the emotion only after the group has accepted it. If addEmotion throws,
		// this entry is in neither place, and the list never holds an emotion the group lacks.
		list.add(emotion);
	}

	/**
	 * Same steps as func_emotion0_5, with id "1007" (6 + 1001).
	 */
	private void func_emotion0_6(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1007");
		emotion.setFileName("1007_stand_hx");
		emotion.setShortcuts("");
		emotion.setThumbNail("1007_stand_hx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062E\u062C\u0648\u0644");
		emotion.putLangText(Locale.TAIWAN, "\u5BB3\u7F9E5");
		emotion.putLangText(Locale.ENGLISH, "\u5BB3\u7F9E5");
		emotion.putLangText(Locale.ENGLISH, "Shy");
		emotion.putLangText(Locale.CHINA, "\u5BB3\u7F9E5");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_7(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1008");
		emotion.setFileName("1008_stand_bz");
		emotion.setShortcuts("");
		emotion.setThumbNail("1008_stand_bz");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0635\u0627\u0645\u062A");
		emotion.putLangText(Locale.TAIWAN, "\u9589\u56341");
		emotion.putLangText(Locale.ENGLISH, "\u95ED\u56341");
		emotion.putLangText(Locale.ENGLISH, "Silent");
		emotion.putLangText(Locale.CHINA, "\u95ED\u56341");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_8(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1009");
		emotion.setFileName("1009_stand_shui");
		emotion.setShortcuts("");
		emotion.setThumbNail("1009_stand_shui");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0633\u0643\u0648\u0646");
		emotion.putLangText(Locale.TAIWAN, "\u7761");
		emotion.putLangText(Locale.ENGLISH, "\u7761");
		emotion.putLangText(Locale.ENGLISH, "Sleep");
		emotion.putLangText(Locale.CHINA, "\u7761");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_9(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1010");
		emotion.setFileName("1010_stand_dk");
		emotion.setShortcuts("");
		emotion.setThumbNail("1010_stand_dk");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0628\u0643\u0627\u0621");
		emotion.putLangText(Locale.TAIWAN, "\u5927\u54ED7");
		emotion.putLangText(Locale.ENGLISH, "\u5927\u54ED7");
		emotion.putLangText(Locale.ENGLISH, "Cry");
		emotion.putLangText(Locale.CHINA, "\u5927\u54ED7");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_10(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		// func_emotion0_10 gives 10 + 1001 = 1011, which also prefixes "1011_stand_gg".
		emotion.setId("1011");
		emotion.setFileName("1011_stand_gg");
		emotion.setShortcuts("");
		emotion.setThumbNail("1011_stand_gg");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062D\u0631\u062C");
		emotion.putLangText(Locale.TAIWAN, "\u5C37\u5C2C1");
		emotion.putLangText(Locale.ENGLISH, "\u5C34\u5C2C1");
		emotion.putLangText(Locale.ENGLISH, "Awkward");
		emotion.putLangText(Locale.CHINA, "\u5C34\u5C2C1");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_11(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1012");
		emotion.setFileName("1012_stand_fn");
		emotion.setShortcuts("");
		emotion.setThumbNail("1012_stand_fn");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u063A\u0627\u0636\u0628");
		emotion.putLangText(Locale.TAIWAN, "\u767C\u6012");
		emotion.putLangText(Locale.ENGLISH, "\u53D1\u6012");
		emotion.putLangText(Locale.ENGLISH, "Angry");
		emotion.putLangText(Locale.CHINA, "\u53D1\u6012");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_12(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1013");
		emotion.setFileName("1013_stand_tp");
		emotion.setShortcuts("");
		emotion.setThumbNail("1013_stand_tp");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062A\u0643\u0634\u064A\u0631\u0629");
		emotion.putLangText(Locale.TAIWAN, "\u8ABF\u76AE1");
		emotion.putLangText(Locale.ENGLISH, "\u8C03\u76AE1");
		emotion.putLangText(Locale.ENGLISH, "Grimace");
		emotion.putLangText(Locale.CHINA, "\u8C03\u76AE1");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_13(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1014");
		emotion.setFileName("1014_stand_cy");
		emotion.setShortcuts("");
		emotion.setThumbNail("1014_stand_cy");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062A\u0633\u0627\u0645\u0629");
		emotion.putLangText(Locale.TAIWAN, "\u5472\u7259");
		emotion.putLangText(Locale.ENGLISH, "\u5472\u7259");
		emotion.putLangText(Locale.ENGLISH, "Grin");
		emotion.putLangText(Locale.CHINA, "\u5472\u7259");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_14(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1015");
		emotion.setFileName("1015_stand_jy");
		emotion.setShortcuts("");
		emotion.setThumbNail("1015_stand_jy");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0646\u062F\u0647\u0627\u0634");
		emotion.putLangText(Locale.TAIWAN, "\u9A5A\u8A1D4");
		emotion.putLangText(Locale.ENGLISH, "\u60CA\u8BB64");
		emotion.putLangText(Locale.ENGLISH, "Surprised");
		emotion.putLangText(Locale.CHINA, "\u60CA\u8BB64");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	/**
	 * func_emotion0_15 gives 15 + 1001 = 1016. Its file and thumbnail base "1016_stand_ng" must
	 * stay identical.
	 */
	private void func_emotion0_15(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1016");
		emotion.setFileName("1016_stand_ng");
		emotion.setShortcuts("");
		emotion.setThumbNail("1016_stand_ng");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0639\u0628\u0648\u0633");
		emotion.putLangText(Locale.TAIWAN, "\u96E3\u904E");
		emotion.putLangText(Locale.ENGLISH, "\u96BE\u8FC7");
		emotion.putLangText(Locale.ENGLISH, "Frown");
		emotion.putLangText(Locale.CHINA, "\u96BE\u8FC7");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_16(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1017");
		emotion.setFileName("1017_stand_kuk");
		emotion.setShortcuts("");
		emotion.setThumbNail("1017_stand_kuk");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// This Arabic label is the only one in the class with a space, so consumers must not
		// assume a single word.
		emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062A\u0633\u0627\u0645\u0629 \u0645\u062B\u064A\u0631\u0629");
		emotion.putLangText(Locale.TAIWAN, "\u9177");
		emotion.putLangText(Locale.ENGLISH, "\u9177");
		emotion.putLangText(Locale.ENGLISH, "Cool");
		emotion.putLangText(Locale.CHINA, "\u9177");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_17(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1018");
		// The base name "1018_stand_lengh" is used as it stands for both file and thumbnail. The
		// image assets must carry this exact spelling.
		emotion.setFileName("1018_stand_lengh");
		emotion.setShortcuts("");
		emotion.setThumbNail("1018_stand_lengh");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0639\u062A\u0630\u0627\u0631");
		emotion.putLangText(Locale.TAIWAN, "\u51B7\u6C57");
		emotion.putLangText(Locale.ENGLISH, "\u51B7\u6C57");
		emotion.putLangText(Locale.ENGLISH, "Oops");
		emotion.putLangText(Locale.CHINA, "\u51B7\u6C57");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_18(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1019");
		emotion.setFileName("1019_stand_zk");
		emotion.setShortcuts("");
		emotion.setThumbNail("1019_stand_zk");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0635\u0631\u0627\u062E");
		emotion.putLangText(Locale.TAIWAN, "\u6293\u72C2");
		emotion.putLangText(Locale.ENGLISH, "\u6293\u72C2");
		emotion.putLangText(Locale.ENGLISH, "Scream");
		emotion.putLangText(Locale.CHINA, "\u6293\u72C2");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_19(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1020");
		emotion.setFileName("1020_stand_tu");
		emotion.setShortcuts("");
		emotion.setThumbNail("1020_stand_tu");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062A\u0642\u064A\u0624");
		emotion.putLangText(Locale.TAIWAN, "\u5410");
		emotion.putLangText(Locale.ENGLISH, "\u5410");
		emotion.putLangText(Locale.ENGLISH, "Puke");
		emotion.putLangText(Locale.CHINA, "\u5410");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}
    
	private void func_emotion0_20(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1021");
		emotion.setFileName("1021_stand_tx");
		emotion.setShortcuts("");
		emotion.setThumbNail("1021_stand_tx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0636\u062D\u0643");
		emotion.putLangText(Locale.TAIWAN, "\u5077\u7B112");
		emotion.putLangText(Locale.ENGLISH, "\u5077\u7B112");
		emotion.putLangText(Locale.ENGLISH, "Chuckle");
		emotion.putLangText(Locale.CHINA, "\u5077\u7B112");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_21(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1022");
		emotion.setFileName("1022_stand_ka");
		emotion.setShortcuts("");
		emotion.setThumbNail("1022_stand_ka");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0644\u0637\u064A\u0641");
		emotion.putLangText(Locale.TAIWAN, "\u53EF\u611B1");
		emotion.putLangText(Locale.ENGLISH, "\u53EF\u72311");
		emotion.putLangText(Locale.ENGLISH, "Cute");
		emotion.putLangText(Locale.CHINA, "\u53EF\u72311");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_22(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1023");
		emotion.setFileName("1023_stand_by");
		emotion.setShortcuts("");
		emotion.setThumbNail("1023_stand_by");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0637\u0641\u064A\u0641");
		emotion.putLangText(Locale.TAIWAN, "\u767D\u773C1");
		emotion.putLangText(Locale.ENGLISH, "\u767D\u773C1");
		emotion.putLangText(Locale.ENGLISH, "Slight");
		emotion.putLangText(Locale.CHINA, "\u767D\u773C1");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	private void func_emotion0_23(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1024");
		emotion.setFileName("1024_stand_am");
		emotion.setShortcuts("");
		emotion.setThumbNail("1024_stand_am");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// This Arabic label includes combining marks, so its character count is larger than its
		// visible letter count.
		emotion.putLangText(new Locale("ar"), "\u0646\u064E\u0638\u0650\u064A\u0641");
		emotion.putLangText(Locale.TAIWAN, "\u50B2\u6162");
		emotion.putLangText(Locale.ENGLISH, "\u50B2\u6162");
		emotion.putLangText(Locale.ENGLISH, "Smug");
		emotion.putLangText(Locale.CHINA, "\u50B2\u6162");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	/**
	 * Last helper in this class, with id "1025" (24 + 1001). A following entry would continue at
	 * func_emotion0_25 and "1026".
	 */
	private void func_emotion0_24(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1025");
		emotion.setFileName("1025_stand_jie");
		emotion.setShortcuts("");
		emotion.setThumbNail("1025_stand_jie");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062C\u0627\u0626\u0639");
		// Traditional (zh_TW) and simplified (zh_CN) texts differ for this entry, so each locale
		// key keeps its own string.
		emotion.putLangText(Locale.TAIWAN, "\u9951\u99132");
		emotion.putLangText(Locale.ENGLISH, "\u9965\u997F2");
		emotion.putLangText(Locale.ENGLISH, "Hungry");
		emotion.putLangText(Locale.CHINA, "\u9965\u997F2");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

}
