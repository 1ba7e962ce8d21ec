package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.EmojiGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Builds the default text-picture and emoji emotion groups from the assets.
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
	/**
	 * Builds both groups from scratch on every call, so each caller gets new group and emotion
	 * objects. The result always has exactly two entries: the text-picture group at index 0 and
	 * the emoji group at index 1. It is never empty or null.
	 */
	@Override
	public List getData() {
		List data = new ArrayList();


		// One file strategy is fetched once from the assets strategy factory of the EmotionManager
		// singleton. It is then shared by both groups and every emotion created below, so all of
		// them use the same strategy instance.
		IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();

		Group group;
		group = new TextPicGroup(fileStragedy);
		// The id "sys", directory "smiley_default" and type TEXT_PIC must match the group id,
		// group directory name and group type set on each emotion in the func_emotion0_ methods.
		// Every emotion carries its own copy, and nothing here checks that they agree.
		group.setId("sys");
		group.setNormalImg("smiley_default_select");
		group.setSelectedImg("smiley_default_select");
		group.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		group.setExt("png");
		group.setThumbExt("png");
		// The order values 1 and 2 match the positions at which the two groups are added to the
		// returned list.
		group.setOrder(1);
		group.setDirName("smiley_default");
		List emotionArrays = new ArrayList();
		func_emotion0_0(emotionArrays, group, fileStragedy);
		func_emotion0_1(emotionArrays, group, fileStragedy);
		func_emotion0_2(emotionArrays, group, fileStragedy);
		func_emotion0_3(emotionArrays, group, fileStragedy);
		func_emotion0_4(emotionArrays, group, fileStragedy);
		func_emotion0_5(emotionArrays, group, fileStragedy);
		func_emotion0_6(emotionArrays, group, fileStragedy);
		func_emotion0_7(emotionArrays, group, fileStragedy);
		func_emotion0_8(emotionArrays, group, fileStragedy);
		func_emotion0_9(emotionArrays, group, fileStragedy);
		func_emotion0_10(emotionArrays, group, fileStragedy);
		func_emotion0_11(emotionArrays, group, fileStragedy);
		func_emotion0_12(emotionArrays, group, fileStragedy);
		func_emotion0_13(emotionArrays, group, fileStragedy);
		func_emotion0_14(emotionArrays, group, fileStragedy);
		func_emotion0_15(emotionArrays, group, fileStragedy);
		func_emotion0_16(emotionArrays, group, fileStragedy);
		func_emotion0_17(emotionArrays, group, fileStragedy);
		func_emotion0_18(emotionArrays, group, fileStragedy);
		func_emotion0_19(emotionArrays, group, fileStragedy);
		func_emotion0_20(emotionArrays, group, fileStragedy);
		func_emotion0_21(emotionArrays, group, fileStragedy);
		func_emotion0_22(emotionArrays, group, fileStragedy);
		func_emotion0_23(emotionArrays, group, fileStragedy);
		func_emotion0_24(emotionArrays, group, fileStragedy);
		func_emotion0_25(emotionArrays, group, fileStragedy);
		func_emotion0_26(emotionArrays, group, fileStragedy);
		func_emotion0_27(emotionArrays, group, fileStragedy);
		func_emotion0_28(emotionArrays, group, fileStragedy);
		func_emotion0_29(emotionArrays, group, fileStragedy);
		func_emotion0_30(emotionArrays, group, fileStragedy);
		func_emotion0_31(emotionArrays, group, fileStragedy);
		func_emotion0_32(emotionArrays, group, fileStragedy);
		func_emotion0_33(emotionArrays, group, fileStragedy);
		func_emotion0_34(emotionArrays, group, fileStragedy);
		func_emotion0_35(emotionArrays, group, fileStragedy);
		func_emotion0_36(emotionArrays, group, fileStragedy);
		func_emotion0_37(emotionArrays, group, fileStragedy);
		func_emotion0_38(emotionArrays, group, fileStragedy);
		func_emotion0_39(emotionArrays, group, fileStragedy);
		func_emotion0_40(emotionArrays, group, fileStragedy);
		func_emotion0_41(emotionArrays, group, fileStragedy);
		func_emotion0_42(emotionArrays, group, fileStragedy);
		func_emotion0_43(emotionArrays, group, fileStragedy);
		func_emotion0_44(emotionArrays, group, fileStragedy);
		func_emotion0_45(emotionArrays, group, fileStragedy);
		func_emotion0_46(emotionArrays, group, fileStragedy);
		func_emotion0_47(emotionArrays, group, fileStragedy);
		func_emotion0_48(emotionArrays, group, fileStragedy);
		func_emotion0_49(emotionArrays, group, fileStragedy);
		func_emotion0_50(emotionArrays, group, fileStragedy);
		func_emotion0_51(emotionArrays, group, fileStragedy);
		func_emotion0_52(emotionArrays, group, fileStragedy);
		func_emotion0_53(emotionArrays, group, fileStragedy);
		func_emotion0_54(emotionArrays, group, fileStragedy);
		func_emotion0_55(emotionArrays, group, fileStragedy);
		func_emotion0_56(emotionArrays, group, fileStragedy);
		func_emotion0_57(emotionArrays, group, fileStragedy);
		func_emotion0_58(emotionArrays, group, fileStragedy);
		func_emotion0_59(emotionArrays, group, fileStragedy);
		func_emotion0_60(emotionArrays, group, fileStragedy);
		func_emotion0_61(emotionArrays, group, fileStragedy);
		func_emotion0_62(emotionArrays, group, fileStragedy);
		func_emotion0_63(emotionArrays, group, fileStragedy);
		func_emotion0_64(emotionArrays, group, fileStragedy);
		func_emotion0_65(emotionArrays, group, fileStragedy);
		func_emotion0_66(emotionArrays, group, fileStragedy);
		func_emotion0_67(emotionArrays, group, fileStragedy);
		func_emotion0_68(emotionArrays, group, fileStragedy);
		func_emotion0_69(emotionArrays, group, fileStragedy);
		func_emotion0_70(emotionArrays, group, fileStragedy);
		func_emotion0_71(emotionArrays, group, fileStragedy);
		func_emotion0_72(emotionArrays, group, fileStragedy);
		func_emotion0_73(emotionArrays, group, fileStragedy);
		func_emotion0_74(emotionArrays, group, fileStragedy);
		func_emotion0_75(emotionArrays, group, fileStragedy);
		func_emotion0_76(emotionArrays, group, fileStragedy);
		func_emotion0_77(emotionArrays, group, fileStragedy);
		func_emotion0_78(emotionArrays, group, fileStragedy);
		func_emotion0_79(emotionArrays, group, fileStragedy);
		func_emotion0_80(emotionArrays, group, fileStragedy);
		func_emotion0_81(emotionArrays, group, fileStragedy);
		func_emotion0_82(emotionArrays, group, fileStragedy);
		func_emotion0_83(emotionArrays, group, fileStragedy);
		func_emotion0_84(emotionArrays, group, fileStragedy);
		func_emotion0_85(emotionArrays, group, fileStragedy);
		func_emotion0_86(emotionArrays, group, fileStragedy);
		func_emotion0_87(emotionArrays, group, fileStragedy);
		func_emotion0_88(emotionArrays, group, fileStragedy);
		func_emotion0_89(emotionArrays, group, fileStragedy);
		func_emotion0_90(emotionArrays, group, fileStragedy);
		func_emotion0_91(emotionArrays, group, fileStragedy);
		func_emotion0_92(emotionArrays, group, fileStragedy);
		func_emotion0_93(emotionArrays, group, fileStragedy);
		func_emotion0_94(emotionArrays, group, fileStragedy);
		func_emotion0_95(emotionArrays, group, fileStragedy);
		func_emotion0_96(emotionArrays, group, fileStragedy);
		func_emotion0_97(emotionArrays, group, fileStragedy);
		func_emotion0_98(emotionArrays, group, fileStragedy);
		func_emotion0_99(emotionArrays, group, fileStragedy);
		func_emotion0_100(emotionArrays, group, fileStragedy);
		func_emotion0_101(emotionArrays, group, fileStragedy);
		func_emotion0_102(emotionArrays, group, fileStragedy);
		func_emotion0_103(emotionArrays, group, fileStragedy);
		func_emotion0_104(emotionArrays, group, fileStragedy);
		// The array is taken only after every emotion has been added, so its order is exactly the
		// call order above. Index 0 holds id 1001 from func_emotion0_0, and the length is 105
		// (func_emotion0_0 to func_emotion0_104). Reordering or dropping a call changes the array
		// positions.
		group.setEmotionArrays((Emotion[]) emotionArrays.toArray(new Emotion[emotionArrays.size()]));
		data.add(group);

		// The group variable is reused. The text-picture group is already stored in data, so
		// pointing the variable at a new EmojiGroup leaves that entry unchanged.
		group = new EmojiGroup(fileStragedy);
		// The same rule applies to the emoji group. "e", "smiley_emoji" and EMOJI must match what
		// each func_emotion1_ method sets on its emotions.
		group.setId("e");
		group.setNormalImg("smiley_emoji_select");
		group.setSelectedImg("smiley_emoji_select");
		group.setType(EmotionTypeUtils.strToInt("EMOJI"));
		group.setExt("png");
		group.setThumbExt("png");
		group.setOrder(2);
		group.setDirName("smiley_emoji");
		// A new list is required here. The old one was already copied into the text-picture
		// group's array, and reusing it would put all 105 text-picture emotions at the front of
		// the emoji group's array.
		emotionArrays = new ArrayList();
		func_emotion1_0(emotionArrays, group, fileStragedy);
		func_emotion1_1(emotionArrays, group, fileStragedy);
		func_emotion1_2(emotionArrays, group, fileStragedy);
		func_emotion1_3(emotionArrays, group, fileStragedy);
		func_emotion1_4(emotionArrays, group, fileStragedy);
		func_emotion1_5(emotionArrays, group, fileStragedy);
		func_emotion1_6(emotionArrays, group, fileStragedy);
		func_emotion1_7(emotionArrays, group, fileStragedy);
		func_emotion1_8(emotionArrays, group, fileStragedy);
		func_emotion1_9(emotionArrays, group, fileStragedy);
		func_emotion1_10(emotionArrays, group, fileStragedy);
		func_emotion1_11(emotionArrays, group, fileStragedy);
		func_emotion1_12(emotionArrays, group, fileStragedy);
		func_emotion1_13(emotionArrays, group, fileStragedy);
		func_emotion1_14(emotionArrays, group, fileStragedy);
		func_emotion1_15(emotionArrays, group, fileStragedy);
		func_emotion1_16(emotionArrays, group, fileStragedy);
		func_emotion1_17(emotionArrays, group, fileStragedy);
		func_emotion1_18(emotionArrays, group, fileStragedy);
		func_emotion1_19(emotionArrays, group, fileStragedy);
		func_emotion1_20(emotionArrays, group, fileStragedy);
		func_emotion1_21(emotionArrays, group, fileStragedy);
		func_emotion1_22(emotionArrays, group, fileStragedy);
		func_emotion1_23(emotionArrays, group, fileStragedy);
		func_emotion1_24(emotionArrays, group, fileStragedy);
		func_emotion1_25(emotionArrays, group, fileStragedy);
		func_emotion1_26(emotionArrays, group, fileStragedy);
		func_emotion1_27(emotionArrays, group, fileStragedy);
		func_emotion1_28(emotionArrays, group, fileStragedy);
		func_emotion1_29(emotionArrays, group, fileStragedy);
		func_emotion1_30(emotionArrays, group, fileStragedy);
		func_emotion1_31(emotionArrays, group, fileStragedy);
		func_emotion1_32(emotionArrays, group, fileStragedy);
		func_emotion1_33(emotionArrays, group, fileStragedy);
		func_emotion1_34(emotionArrays, group, fileStragedy);
		func_emotion1_35(emotionArrays, group, fileStragedy);
		func_emotion1_36(emotionArrays, group, fileStragedy);
		func_emotion1_37(emotionArrays, group, fileStragedy);
		func_emotion1_38(emotionArrays, group, fileStragedy);
		func_emotion1_39(emotionArrays, group, fileStragedy);
		func_emotion1_40(emotionArrays, group, fileStragedy);
		func_emotion1_41(emotionArrays, group, fileStragedy);
		func_emotion1_42(emotionArrays, group, fileStragedy);
		func_emotion1_43(emotionArrays, group, fileStragedy);
		func_emotion1_44(emotionArrays, group, fileStragedy);
		func_emotion1_45(emotionArrays, group, fileStragedy);
		func_emotion1_46(emotionArrays, group, fileStragedy);
		func_emotion1_47(emotionArrays, group, fileStragedy);
		func_emotion1_48(emotionArrays, group, fileStragedy);
		func_emotion1_49(emotionArrays, group, fileStragedy);
		func_emotion1_50(emotionArrays, group, fileStragedy);
		func_emotion1_51(emotionArrays, group, fileStragedy);
		func_emotion1_52(emotionArrays, group, fileStragedy);
		func_emotion1_53(emotionArrays, group, fileStragedy);
		func_emotion1_54(emotionArrays, group, fileStragedy);
		func_emotion1_55(emotionArrays, group, fileStragedy);
		func_emotion1_56(emotionArrays, group, fileStragedy);
		func_emotion1_57(emotionArrays, group, fileStragedy);
		func_emotion1_58(emotionArrays, group, fileStragedy);
		func_emotion1_59(emotionArrays, group, fileStragedy);
		func_emotion1_60(emotionArrays, group, fileStragedy);
		func_emotion1_61(emotionArrays, group, fileStragedy);
		func_emotion1_62(emotionArrays, group, fileStragedy);
		func_emotion1_63(emotionArrays, group, fileStragedy);
		func_emotion1_64(emotionArrays, group, fileStragedy);
		func_emotion1_65(emotionArrays, group, fileStragedy);
		func_emotion1_66(emotionArrays, group, fileStragedy);
		func_emotion1_67(emotionArrays, group, fileStragedy);
		func_emotion1_68(emotionArrays, group, fileStragedy);
		func_emotion1_69(emotionArrays, group, fileStragedy);
		func_emotion1_70(emotionArrays, group, fileStragedy);
		func_emotion1_71(emotionArrays, group, fileStragedy);
		func_emotion1_72(emotionArrays, group, fileStragedy);
		func_emotion1_73(emotionArrays, group, fileStragedy);
		func_emotion1_74(emotionArrays, group, fileStragedy);
		func_emotion1_75(emotionArrays, group, fileStragedy);
		func_emotion1_76(emotionArrays, group, fileStragedy);
		func_emotion1_77(emotionArrays, group, fileStragedy);
		func_emotion1_78(emotionArrays, group, fileStragedy);
		func_emotion1_79(emotionArrays, group, fileStragedy);
		func_emotion1_80(emotionArrays, group, fileStragedy);
		func_emotion1_81(emotionArrays, group, fileStragedy);
		func_emotion1_82(emotionArrays, group, fileStragedy);
		func_emotion1_83(emotionArrays, group, fileStragedy);
		func_emotion1_84(emotionArrays, group, fileStragedy);
		func_emotion1_85(emotionArrays, group, fileStragedy);
		func_emotion1_86(emotionArrays, group, fileStragedy);
		func_emotion1_87(emotionArrays, group, fileStragedy);
		func_emotion1_88(emotionArrays, group, fileStragedy);
		func_emotion1_89(emotionArrays, group, fileStragedy);
		func_emotion1_90(emotionArrays, group, fileStragedy);
		func_emotion1_91(emotionArrays, group, fileStragedy);
		func_emotion1_92(emotionArrays, group, fileStragedy);
		func_emotion1_93(emotionArrays, group, fileStragedy);
		func_emotion1_94(emotionArrays, group, fileStragedy);
		func_emotion1_95(emotionArrays, group, fileStragedy);
		func_emotion1_96(emotionArrays, group, fileStragedy);
		func_emotion1_97(emotionArrays, group, fileStragedy);
		func_emotion1_98(emotionArrays, group, fileStragedy);
		func_emotion1_99(emotionArrays, group, fileStragedy);
		func_emotion1_100(emotionArrays, group, fileStragedy);
		func_emotion1_101(emotionArrays, group, fileStragedy);
		func_emotion1_102(emotionArrays, group, fileStragedy);
		func_emotion1_103(emotionArrays, group, fileStragedy);
		func_emotion1_104(emotionArrays, group, fileStragedy);
		func_emotion1_105(emotionArrays, group, fileStragedy);
		func_emotion1_106(emotionArrays, group, fileStragedy);
		func_emotion1_107(emotionArrays, group, fileStragedy);
		func_emotion1_108(emotionArrays, group, fileStragedy);
		func_emotion1_109(emotionArrays, group, fileStragedy);
		func_emotion1_110(emotionArrays, group, fileStragedy);
		func_emotion1_111(emotionArrays, group, fileStragedy);
		func_emotion1_112(emotionArrays, group, fileStragedy);
		func_emotion1_113(emotionArrays, group, fileStragedy);
		func_emotion1_114(emotionArrays, group, fileStragedy);
		func_emotion1_115(emotionArrays, group, fileStragedy);
		func_emotion1_116(emotionArrays, group, fileStragedy);
		func_emotion1_117(emotionArrays, group, fileStragedy);
		func_emotion1_118(emotionArrays, group, fileStragedy);
		func_emotion1_119(emotionArrays, group, fileStragedy);
		func_emotion1_120(emotionArrays, group, fileStragedy);
		func_emotion1_121(emotionArrays, group, fileStragedy);
		func_emotion1_122(emotionArrays, group, fileStragedy);
		func_emotion1_123(emotionArrays, group, fileStragedy);
		func_emotion1_124(emotionArrays, group, fileStragedy);
		func_emotion1_125(emotionArrays, group, fileStragedy);
		func_emotion1_126(emotionArrays, group, fileStragedy);
		func_emotion1_127(emotionArrays, group, fileStragedy);
		func_emotion1_128(emotionArrays, group, fileStragedy);
		func_emotion1_129(emotionArrays, group, fileStragedy);
		func_emotion1_130(emotionArrays, group, fileStragedy);
		func_emotion1_131(emotionArrays, group, fileStragedy);
		func_emotion1_132(emotionArrays, group, fileStragedy);
		func_emotion1_133(emotionArrays, group, fileStragedy);
		func_emotion1_134(emotionArrays, group, fileStragedy);
		func_emotion1_135(emotionArrays, group, fileStragedy);
		func_emotion1_136(emotionArrays, group, fileStragedy);
		func_emotion1_137(emotionArrays, group, fileStragedy);
		func_emotion1_138(emotionArrays, group, fileStragedy);
		func_emotion1_139(emotionArrays, group, fileStragedy);
		func_emotion1_140(emotionArrays, group, fileStragedy);
		func_emotion1_141(emotionArrays, group, fileStragedy);
		func_emotion1_142(emotionArrays, group, fileStragedy);
		func_emotion1_143(emotionArrays, group, fileStragedy);
		func_emotion1_144(emotionArrays, group, fileStragedy);
		func_emotion1_145(emotionArrays, group, fileStragedy);
		func_emotion1_146(emotionArrays, group, fileStragedy);
		func_emotion1_147(emotionArrays, group, fileStragedy);
		func_emotion1_148(emotionArrays, group, fileStragedy);
		func_emotion1_149(emotionArrays, group, fileStragedy);
		func_emotion1_150(emotionArrays, group, fileStragedy);
		func_emotion1_151(emotionArrays, group, fileStragedy);
		func_emotion1_152(emotionArrays, group, fileStragedy);
		func_emotion1_153(emotionArrays, group, fileStragedy);
		func_emotion1_154(emotionArrays, group, fileStragedy);
		func_emotion1_155(emotionArrays, group, fileStragedy);
		func_emotion1_156(emotionArrays, group, fileStragedy);
		func_emotion1_157(emotionArrays, group, fileStragedy);
		func_emotion1_158(emotionArrays, group, fileStragedy);
		// The emoji group's array is taken the same way. It has 159 entries, from func_emotion1_0
		// at index 0 to func_emotion1_158 at index 158.
		group.setEmotionArrays((Emotion[]) emotionArrays.toArray(new Emotion[emotionArrays.size()]));
		data.add(group);

		return data;
	}

	/**
	 * Builds one emotion and registers it twice: in the group's id-keyed map and in the caller's
	 * ordered list. The parameters are typed Object and cast inside, so passing anything but a
	 * Group and an IFileStragedy fails with ClassCastException at run time, not at compile time.
	 * Each emotion has its own method, which keeps getData short. Putting all 264 emotions inline
	 * in one method would press against the JVM limit of 64 KB of bytecode per method.
	 */
	private void func_emotion0_0(List emotionArrays, Object group, Object fileStragedy) {
		// Emotion.create receives the group's runtime class, not the declared Group type. So every
		// emotion in the first group is created with TextPicGroup and every one in the second with
		// EmojiGroup. Moving a method to the other group changes what it is created with.
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		// Ids are strings. In func_emotion0_0 to func_emotion0_4 they run "1001" to "1005", one
		// more than 1001 plus the method suffix minus one (suffix 0 gives 1001, suffix 4 gives
		// 1005). The id is also the key passed to addEmotion at the end of the method.
		emotion.setId("1001");
		// The file name and the thumbnail name are the same base name and carry no extension. The
		// png extension for each is set separately by setExt and setThumbExt, so changing the
		// image format means changing those two calls, not the names.
		emotion.setFileName("1001_stand_wx");
		emotion.setShortcuts("");
		emotion.setThumbNail("1001_stand_wx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// The Arabic text is keyed by a locale built from the language code alone, with no
		// country. The Chinese texts are keyed by TAIWAN and CHINA, which both carry a country.
		emotion.putLangText(new Locale("ar"), "ابتسامة");
		emotion.putLangText(Locale.TAIWAN, "微笑2");
		emotion.putLangText(Locale.ENGLISH, "微笑2");
		emotion.putLangText(Locale.ENGLISH, "Smile");
		emotion.putLangText(Locale.CHINA, "微笑2");
		((Group) group).addEmotion(emotion.getId(), emotion);
		// The same Emotion instance goes into the group's map and into this list, so a later
		// change made through either one is visible through the other.
		emotionArrays.add(emotion);
	}

	private void func_emotion0_1(List emotionArrays, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		emotion.setId("1002");
		emotion.setFileName("1002_stand_pz");
		emotion.setShortcuts("");
		emotion.setThumbNail("1002_stand_pz");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "مرتبك");
		emotion.putLangText(Locale.TAIWAN, "撇嘴1");
		emotion.putLangText(Locale.ENGLISH, "撇嘴1");
		emotion.putLangText(Locale.ENGLISH, "Confounded");
		emotion.putLangText(Locale.CHINA, "撇嘴1");
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotionArrays.add(emotion);
	}

	private void func_emotion0_2(List emotionArrays, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		emotion.setId("1003");
		emotion.setFileName("1003_stand_s");
		emotion.setShortcuts("");
		emotion.setThumbNail("1003_stand_s");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "سيل اللعاب");
		emotion.putLangText(Locale.TAIWAN, "色4");
		emotion.putLangText(Locale.ENGLISH, "色4");
		emotion.putLangText(Locale.ENGLISH, "Drool");
		emotion.putLangText(Locale.CHINA, "色4");
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotionArrays.add(emotion);
	}

	private void func_emotion0_3(List emotionArrays, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		emotion.setId("1004");
		emotion.setFileName("1004_stand_fd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1004_stand_fd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "مذهول");
		emotion.putLangText(Locale.TAIWAN, "發呆2");
		emotion.putLangText(Locale.ENGLISH, "发呆2");
		emotion.putLangText(Locale.ENGLISH, "Dazed");
		emotion.putLangText(Locale.CHINA, "发呆2");
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotionArrays.add(emotion);
	}

	private void func_emotion0_4(List emotionArrays, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		emotion.setId("1005");
		emotion.setFileName("1005_stand_dy");
		emotion.setShortcuts("");
		emotion.setThumbNail("1005_stand_dy");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "فخور");
		emotion.putLangText(Locale.TAIWAN, "得意1");
		emotion.putLangText(Locale.ENGLISH, "得意1");
		emotion.putLangText(Locale.ENGLISH, "Proud");
		emotion.putLangText(Locale.CHINA, "得意1");
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotionArrays.add(emotion);
	}

}
