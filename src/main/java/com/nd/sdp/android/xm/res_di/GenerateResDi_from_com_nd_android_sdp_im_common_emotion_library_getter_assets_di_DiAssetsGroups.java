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

/*
 * Builds the emoticon groups bundled in the assets and fills each group
 * with its emotion entries.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
	@Override
	public List getData() {
		// A new list, new groups and new emotions are built on every call, so callers never share
		// the objects returned by an earlier call.
		List dataList = new ArrayList();
		// One file strategy is fetched and shared by both groups and every emotion. EmotionManager
		// must already provide an assets strategy factory before getData runs.
		IFileStragedy mFileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
		{
			// The concrete group class is chosen here and flows through getClass() into every
			// Emotion.create call for this block.
			Group sys = new TextPicGroup(mFileStragedy);
			sys.setId("sys");
			// The normal and selected states use the same image name, so this group's icon has one
			// image for both.
			sys.setNormalImg("smiley_default_select");
			sys.setSelectedImg("smiley_default_select");
			// The type string here must match the one each emotion of this group passes to
			// setGroupType.
			sys.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			sys.setExt("png");
			sys.setThumbExt("png");
			// Groups are added to dataList in block order, first "sys" with order 1 and then "e"
			// with order 2. The setOrder values are set separately from that list order.
			sys.setOrder( 1 );
			sys.setDirName("smiley_default");
			List EmotionList0 = new ArrayList();
			func_emotion0_0(EmotionList0, sys, mFileStragedy);
			func_emotion0_1(EmotionList0, sys, mFileStragedy);
			func_emotion0_2(EmotionList0, sys, mFileStragedy);
			func_emotion0_3(EmotionList0, sys, mFileStragedy);
			func_emotion0_4(EmotionList0, sys, mFileStragedy);
			func_emotion0_5(EmotionList0, sys, mFileStragedy);
			func_emotion0_6(EmotionList0, sys, mFileStragedy);
			func_emotion0_7(EmotionList0, sys, mFileStragedy);
			func_emotion0_8(EmotionList0, sys, mFileStragedy);
			func_emotion0_9(EmotionList0, sys, mFileStragedy);
			func_emotion0_10(EmotionList0, sys, mFileStragedy);
			func_emotion0_11(EmotionList0, sys, mFileStragedy);
			func_emotion0_12(EmotionList0, sys, mFileStragedy);
			func_emotion0_13(EmotionList0, sys, mFileStragedy);
			func_emotion0_14(EmotionList0, sys, mFileStragedy);
			func_emotion0_15(EmotionList0, sys, mFileStragedy);
			func_emotion0_16(EmotionList0, sys, mFileStragedy);
			func_emotion0_17(EmotionList0, sys, mFileStragedy);
			func_emotion0_18(EmotionList0, sys, mFileStragedy);
			func_emotion0_19(EmotionList0, sys, mFileStragedy);
			func_emotion0_20(EmotionList0, sys, mFileStragedy);
			func_emotion0_21(EmotionList0, sys, mFileStragedy);
			func_emotion0_22(EmotionList0, sys, mFileStragedy);
			func_emotion0_23(EmotionList0, sys, mFileStragedy);
			func_emotion0_24(EmotionList0, sys, mFileStragedy);
			func_emotion0_25(EmotionList0, sys, mFileStragedy);
			func_emotion0_26(EmotionList0, sys, mFileStragedy);
			func_emotion0_27(EmotionList0, sys, mFileStragedy);
			func_emotion0_28(EmotionList0, sys, mFileStragedy);
			func_emotion0_29(EmotionList0, sys, mFileStragedy);
			func_emotion0_30(EmotionList0, sys, mFileStragedy);
			func_emotion0_31(EmotionList0, sys, mFileStragedy);
			func_emotion0_32(EmotionList0, sys, mFileStragedy);
			func_emotion0_33(EmotionList0, sys, mFileStragedy);
			func_emotion0_34(EmotionList0, sys, mFileStragedy);
			func_emotion0_35(EmotionList0, sys, mFileStragedy);
			func_emotion0_36(EmotionList0, sys, mFileStragedy);
			func_emotion0_37(EmotionList0, sys, mFileStragedy);
			func_emotion0_38(EmotionList0, sys, mFileStragedy);
			func_emotion0_39(EmotionList0, sys, mFileStragedy);
			func_emotion0_40(EmotionList0, sys, mFileStragedy);
			func_emotion0_41(EmotionList0, sys, mFileStragedy);
			func_emotion0_42(EmotionList0, sys, mFileStragedy);
			func_emotion0_43(EmotionList0, sys, mFileStragedy);
			func_emotion0_44(EmotionList0, sys, mFileStragedy);
			func_emotion0_45(EmotionList0, sys, mFileStragedy);
			func_emotion0_46(EmotionList0, sys, mFileStragedy);
			func_emotion0_47(EmotionList0, sys, mFileStragedy);
			func_emotion0_48(EmotionList0, sys, mFileStragedy);
			func_emotion0_49(EmotionList0, sys, mFileStragedy);
			func_emotion0_50(EmotionList0, sys, mFileStragedy);
			func_emotion0_51(EmotionList0, sys, mFileStragedy);
			func_emotion0_52(EmotionList0, sys, mFileStragedy);
			func_emotion0_53(EmotionList0, sys, mFileStragedy);
			func_emotion0_54(EmotionList0, sys, mFileStragedy);
			func_emotion0_55(EmotionList0, sys, mFileStragedy);
			func_emotion0_56(EmotionList0, sys, mFileStragedy);
			func_emotion0_57(EmotionList0, sys, mFileStragedy);
			func_emotion0_58(EmotionList0, sys, mFileStragedy);
			func_emotion0_59(EmotionList0, sys, mFileStragedy);
			func_emotion0_60(EmotionList0, sys, mFileStragedy);
			func_emotion0_61(EmotionList0, sys, mFileStragedy);
			func_emotion0_62(EmotionList0, sys, mFileStragedy);
			func_emotion0_63(EmotionList0, sys, mFileStragedy);
			func_emotion0_64(EmotionList0, sys, mFileStragedy);
			func_emotion0_65(EmotionList0, sys, mFileStragedy);
			func_emotion0_66(EmotionList0, sys, mFileStragedy);
			func_emotion0_67(EmotionList0, sys, mFileStragedy);
			func_emotion0_68(EmotionList0, sys, mFileStragedy);
			func_emotion0_69(EmotionList0, sys, mFileStragedy);
			func_emotion0_70(EmotionList0, sys, mFileStragedy);
			func_emotion0_71(EmotionList0, sys, mFileStragedy);
			func_emotion0_72(EmotionList0, sys, mFileStragedy);
			func_emotion0_73(EmotionList0, sys, mFileStragedy);
			func_emotion0_74(EmotionList0, sys, mFileStragedy);
			func_emotion0_75(EmotionList0, sys, mFileStragedy);
			func_emotion0_76(EmotionList0, sys, mFileStragedy);
			func_emotion0_77(EmotionList0, sys, mFileStragedy);
			func_emotion0_78(EmotionList0, sys, mFileStragedy);
			func_emotion0_79(EmotionList0, sys, mFileStragedy);
			func_emotion0_80(EmotionList0, sys, mFileStragedy);
			func_emotion0_81(EmotionList0, sys, mFileStragedy);
			func_emotion0_82(EmotionList0, sys, mFileStragedy);
			func_emotion0_83(EmotionList0, sys, mFileStragedy);
			func_emotion0_84(EmotionList0, sys, mFileStragedy);
			func_emotion0_85(EmotionList0, sys, mFileStragedy);
			func_emotion0_86(EmotionList0, sys, mFileStragedy);
			func_emotion0_87(EmotionList0, sys, mFileStragedy);
			func_emotion0_88(EmotionList0, sys, mFileStragedy);
			func_emotion0_89(EmotionList0, sys, mFileStragedy);
			func_emotion0_90(EmotionList0, sys, mFileStragedy);
			func_emotion0_91(EmotionList0, sys, mFileStragedy);
			func_emotion0_92(EmotionList0, sys, mFileStragedy);
			func_emotion0_93(EmotionList0, sys, mFileStragedy);
			func_emotion0_94(EmotionList0, sys, mFileStragedy);
			func_emotion0_95(EmotionList0, sys, mFileStragedy);
			func_emotion0_96(EmotionList0, sys, mFileStragedy);
			func_emotion0_97(EmotionList0, sys, mFileStragedy);
			func_emotion0_98(EmotionList0, sys, mFileStragedy);
			func_emotion0_99(EmotionList0, sys, mFileStragedy);
			func_emotion0_100(EmotionList0, sys, mFileStragedy);
			func_emotion0_101(EmotionList0, sys, mFileStragedy);
			func_emotion0_102(EmotionList0, sys, mFileStragedy);
			func_emotion0_103(EmotionList0, sys, mFileStragedy);
			func_emotion0_104(EmotionList0, sys, mFileStragedy);
			// The array keeps the call order above, so position 0 is func_emotion0_0. Reordering
			// or skipping a call changes the order of the array. This block makes 105 calls (0 to
			// 104), so the array has 105 entries.
			sys.setEmotionArrays((Emotion[]) EmotionList0.toArray(new Emotion[ EmotionList0.size() ] ) );
			// The group is added only after its emotion array is set, so every group in the result
			// already holds its emotions.
			dataList.add(sys);

		}
		{
			// This block mirrors the first one with EmojiGroup, id "e", type "EMOJI" and directory
			// "smiley_emoji". Its emotion methods must repeat these same values.
			Group e = new EmojiGroup(mFileStragedy);
			e.setId("e");
			e.setNormalImg("smiley_emoji_select");
			e.setSelectedImg("smiley_emoji_select");
			e.setType(EmotionTypeUtils.strToInt("EMOJI"));
			e.setExt("png");
			e.setThumbExt("png");
			// Order 2 places this group after "sys", which has order 1. A new group block needs a
			// value that does not collide with these.
			e.setOrder( 2 );
			e.setDirName("smiley_emoji");
			List EmotionList1 = new ArrayList();
			func_emotion1_0(EmotionList1, e, mFileStragedy);
			func_emotion1_1(EmotionList1, e, mFileStragedy);
			func_emotion1_2(EmotionList1, e, mFileStragedy);
			func_emotion1_3(EmotionList1, e, mFileStragedy);
			func_emotion1_4(EmotionList1, e, mFileStragedy);
			func_emotion1_5(EmotionList1, e, mFileStragedy);
			func_emotion1_6(EmotionList1, e, mFileStragedy);
			func_emotion1_7(EmotionList1, e, mFileStragedy);
			func_emotion1_8(EmotionList1, e, mFileStragedy);
			func_emotion1_9(EmotionList1, e, mFileStragedy);
			func_emotion1_10(EmotionList1, e, mFileStragedy);
			func_emotion1_11(EmotionList1, e, mFileStragedy);
			func_emotion1_12(EmotionList1, e, mFileStragedy);
			func_emotion1_13(EmotionList1, e, mFileStragedy);
			func_emotion1_14(EmotionList1, e, mFileStragedy);
			func_emotion1_15(EmotionList1, e, mFileStragedy);
			func_emotion1_16(EmotionList1, e, mFileStragedy);
			func_emotion1_17(EmotionList1, e, mFileStragedy);
			func_emotion1_18(EmotionList1, e, mFileStragedy);
			func_emotion1_19(EmotionList1, e, mFileStragedy);
			func_emotion1_20(EmotionList1, e, mFileStragedy);
			func_emotion1_21(EmotionList1, e, mFileStragedy);
			func_emotion1_22(EmotionList1, e, mFileStragedy);
			func_emotion1_23(EmotionList1, e, mFileStragedy);
			func_emotion1_24(EmotionList1, e, mFileStragedy);
			func_emotion1_25(EmotionList1, e, mFileStragedy);
			func_emotion1_26(EmotionList1, e, mFileStragedy);
			func_emotion1_27(EmotionList1, e, mFileStragedy);
			func_emotion1_28(EmotionList1, e, mFileStragedy);
			func_emotion1_29(EmotionList1, e, mFileStragedy);
			func_emotion1_30(EmotionList1, e, mFileStragedy);
			func_emotion1_31(EmotionList1, e, mFileStragedy);
			func_emotion1_32(EmotionList1, e, mFileStragedy);
			func_emotion1_33(EmotionList1, e, mFileStragedy);
			func_emotion1_34(EmotionList1, e, mFileStragedy);
			func_emotion1_35(EmotionList1, e, mFileStragedy);
			func_emotion1_36(EmotionList1, e, mFileStragedy);
			func_emotion1_37(EmotionList1, e, mFileStragedy);
			func_emotion1_38(EmotionList1, e, mFileStragedy);
			func_emotion1_39(EmotionList1, e, mFileStragedy);
			func_emotion1_40(EmotionList1, e, mFileStragedy);
			func_emotion1_41(EmotionList1, e, mFileStragedy);
			func_emotion1_42(EmotionList1, e, mFileStragedy);
			func_emotion1_43(EmotionList1, e, mFileStragedy);
			func_emotion1_44(EmotionList1, e, mFileStragedy);
			func_emotion1_45(EmotionList1, e, mFileStragedy);
			func_emotion1_46(EmotionList1, e, mFileStragedy);
			func_emotion1_47(EmotionList1, e, mFileStragedy);
			func_emotion1_48(EmotionList1, e, mFileStragedy);
			func_emotion1_49(EmotionList1, e, mFileStragedy);
			func_emotion1_50(EmotionList1, e, mFileStragedy);
			func_emotion1_51(EmotionList1, e, mFileStragedy);
			func_emotion1_52(EmotionList1, e, mFileStragedy);
			func_emotion1_53(EmotionList1, e, mFileStragedy);
			func_emotion1_54(EmotionList1, e, mFileStragedy);
			func_emotion1_55(EmotionList1, e, mFileStragedy);
			func_emotion1_56(EmotionList1, e, mFileStragedy);
			func_emotion1_57(EmotionList1, e, mFileStragedy);
			func_emotion1_58(EmotionList1, e, mFileStragedy);
			func_emotion1_59(EmotionList1, e, mFileStragedy);
			func_emotion1_60(EmotionList1, e, mFileStragedy);
			func_emotion1_61(EmotionList1, e, mFileStragedy);
			func_emotion1_62(EmotionList1, e, mFileStragedy);
			func_emotion1_63(EmotionList1, e, mFileStragedy);
			func_emotion1_64(EmotionList1, e, mFileStragedy);
			func_emotion1_65(EmotionList1, e, mFileStragedy);
			func_emotion1_66(EmotionList1, e, mFileStragedy);
			func_emotion1_67(EmotionList1, e, mFileStragedy);
			func_emotion1_68(EmotionList1, e, mFileStragedy);
			func_emotion1_69(EmotionList1, e, mFileStragedy);
			func_emotion1_70(EmotionList1, e, mFileStragedy);
			func_emotion1_71(EmotionList1, e, mFileStragedy);
			func_emotion1_72(EmotionList1, e, mFileStragedy);
			func_emotion1_73(EmotionList1, e, mFileStragedy);
			func_emotion1_74(EmotionList1, e, mFileStragedy);
			func_emotion1_75(EmotionList1, e, mFileStragedy);
			func_emotion1_76(EmotionList1, e, mFileStragedy);
			func_emotion1_77(EmotionList1, e, mFileStragedy);
			func_emotion1_78(EmotionList1, e, mFileStragedy);
			func_emotion1_79(EmotionList1, e, mFileStragedy);
			func_emotion1_80(EmotionList1, e, mFileStragedy);
			func_emotion1_81(EmotionList1, e, mFileStragedy);
			func_emotion1_82(EmotionList1, e, mFileStragedy);
			func_emotion1_83(EmotionList1, e, mFileStragedy);
			func_emotion1_84(EmotionList1, e, mFileStragedy);
			func_emotion1_85(EmotionList1, e, mFileStragedy);
			func_emotion1_86(EmotionList1, e, mFileStragedy);
			func_emotion1_87(EmotionList1, e, mFileStragedy);
			func_emotion1_88(EmotionList1, e, mFileStragedy);
			func_emotion1_89(EmotionList1, e, mFileStragedy);
			func_emotion1_90(EmotionList1, e, mFileStragedy);
			func_emotion1_91(EmotionList1, e, mFileStragedy);
			func_emotion1_92(EmotionList1, e, mFileStragedy);
			func_emotion1_93(EmotionList1, e, mFileStragedy);
			func_emotion1_94(EmotionList1, e, mFileStragedy);
			func_emotion1_95(EmotionList1, e, mFileStragedy);
			func_emotion1_96(EmotionList1, e, mFileStragedy);
			func_emotion1_97(EmotionList1, e, mFileStragedy);
			func_emotion1_98(EmotionList1, e, mFileStragedy);
			func_emotion1_99(EmotionList1, e, mFileStragedy);
			func_emotion1_100(EmotionList1, e, mFileStragedy);
			func_emotion1_101(EmotionList1, e, mFileStragedy);
			func_emotion1_102(EmotionList1, e, mFileStragedy);
			func_emotion1_103(EmotionList1, e, mFileStragedy);
			func_emotion1_104(EmotionList1, e, mFileStragedy);
			func_emotion1_105(EmotionList1, e, mFileStragedy);
			func_emotion1_106(EmotionList1, e, mFileStragedy);
			func_emotion1_107(EmotionList1, e, mFileStragedy);
			func_emotion1_108(EmotionList1, e, mFileStragedy);
			func_emotion1_109(EmotionList1, e, mFileStragedy);
			func_emotion1_110(EmotionList1, e, mFileStragedy);
			func_emotion1_111(EmotionList1, e, mFileStragedy);
			func_emotion1_112(EmotionList1, e, mFileStragedy);
			func_emotion1_113(EmotionList1, e, mFileStragedy);
			func_emotion1_114(EmotionList1, e, mFileStragedy);
			func_emotion1_115(EmotionList1, e, mFileStragedy);
			func_emotion1_116(EmotionList1, e, mFileStragedy);
			func_emotion1_117(EmotionList1, e, mFileStragedy);
			func_emotion1_118(EmotionList1, e, mFileStragedy);
			func_emotion1_119(EmotionList1, e, mFileStragedy);
			func_emotion1_120(EmotionList1, e, mFileStragedy);
			func_emotion1_121(EmotionList1, e, mFileStragedy);
			func_emotion1_122(EmotionList1, e, mFileStragedy);
			func_emotion1_123(EmotionList1, e, mFileStragedy);
			func_emotion1_124(EmotionList1, e, mFileStragedy);
			func_emotion1_125(EmotionList1, e, mFileStragedy);
			func_emotion1_126(EmotionList1, e, mFileStragedy);
			func_emotion1_127(EmotionList1, e, mFileStragedy);
			func_emotion1_128(EmotionList1, e, mFileStragedy);
			func_emotion1_129(EmotionList1, e, mFileStragedy);
			func_emotion1_130(EmotionList1, e, mFileStragedy);
			func_emotion1_131(EmotionList1, e, mFileStragedy);
			func_emotion1_132(EmotionList1, e, mFileStragedy);
			func_emotion1_133(EmotionList1, e, mFileStragedy);
			func_emotion1_134(EmotionList1, e, mFileStragedy);
			func_emotion1_135(EmotionList1, e, mFileStragedy);
			func_emotion1_136(EmotionList1, e, mFileStragedy);
			func_emotion1_137(EmotionList1, e, mFileStragedy);
			func_emotion1_138(EmotionList1, e, mFileStragedy);
			func_emotion1_139(EmotionList1, e, mFileStragedy);
			func_emotion1_140(EmotionList1, e, mFileStragedy);
			func_emotion1_141(EmotionList1, e, mFileStragedy);
			func_emotion1_142(EmotionList1, e, mFileStragedy);
			func_emotion1_143(EmotionList1, e, mFileStragedy);
			func_emotion1_144(EmotionList1, e, mFileStragedy);
			func_emotion1_145(EmotionList1, e, mFileStragedy);
			func_emotion1_146(EmotionList1, e, mFileStragedy);
			func_emotion1_147(EmotionList1, e, mFileStragedy);
			func_emotion1_148(EmotionList1, e, mFileStragedy);
			func_emotion1_149(EmotionList1, e, mFileStragedy);
			func_emotion1_150(EmotionList1, e, mFileStragedy);
			func_emotion1_151(EmotionList1, e, mFileStragedy);
			func_emotion1_152(EmotionList1, e, mFileStragedy);
			func_emotion1_153(EmotionList1, e, mFileStragedy);
			func_emotion1_154(EmotionList1, e, mFileStragedy);
			func_emotion1_155(EmotionList1, e, mFileStragedy);
			func_emotion1_156(EmotionList1, e, mFileStragedy);
			func_emotion1_157(EmotionList1, e, mFileStragedy);
			func_emotion1_158(EmotionList1, e, mFileStragedy);
			// As for the first group, the array follows call order: 159 entries from
			// func_emotion1_0 to func_emotion1_158.
			e.setEmotionArrays((Emotion[]) EmotionList1.toArray(new Emotion[ EmotionList1.size() ] ) );
			dataList.add(e);

		}
		// The result is a raw List that holds Group objects in block order: "sys" first, then "e".
		return dataList;
	}
	/**
	 * Builds one emotion of the first group and records it in two places. The name encodes the
	 * group block and position, func_emotionG_N. In the methods here, the id is N plus 1001:
	 * func_emotion0_3 gives "1004" and file "1004_stand_fd". The arguments are typed Object and
	 * cast inside, so passing a group that is not a Group, or a third argument that is not an
	 * IFileStragedy, fails only at run time with a ClassCastException.
	 */
	private void func_emotion0_0( List parent, Object objGroup, Object objFileFactory) {
		// The group's runtime class (TextPicGroup or EmojiGroup) is passed in, not Group, so the
		// kind of group built in getData decides the class handed to every emotion it owns.
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1001");
		// The file and thumbnail share the same base name and both use the "png" extension. The
		// extension is given without a dot.
		target.setFileName("1001_stand_wx");
		target.setShortcuts("");
		target.setThumbNail("1001_stand_wx");;
		target.setExt("png");
		target.setThumbExt("png");
		// Group id, directory and type are repeated in every emotion. They must stay equal to what
		// getData sets on the group ("sys", "smiley_default", "TEXT_PIC"); changing only one side
		// makes the emotion and its group disagree.
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// new Locale("ar") carries only a language, while TAIWAN and CHINA carry a language and a
		// country (zh_TW, zh_CN). Each emotion's texts are stored under these exact keys.
		target.putLangText(new Locale("ar"), "ابتسامة");
		target.putLangText(Locale.TAIWAN, "微笑2");
		// ENGLISH receives two texts in a row, here "微笑2" and then "Smile". Which one is kept
		// depends on putLangText, so keep these calls in this order when editing.
		target.putLangText(Locale.ENGLISH, "微笑2");
		target.putLangText(Locale.ENGLISH, "Smile");
		target.putLangText(Locale.CHINA, "微笑2");
		((Group) objGroup).addEmotion( target.getId(), target);
		// The group gets the emotion keyed by id, and the list gets it by position. The list keeps
		// every call's entry even if two methods reuse an id, so it can hold more entries than the
		// group's id map.
		parent.add(target);
	}
	private void func_emotion0_1( List parent, Object objGroup, Object objFileFactory) {
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1002");
		target.setFileName("1002_stand_pz");
		target.setShortcuts("");
		target.setThumbNail("1002_stand_pz");;
		target.setExt("png");
		target.setThumbExt("png");
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		target.putLangText(new Locale("ar"), "مرتبك");
		target.putLangText(Locale.TAIWAN, "撇嘴1");
		target.putLangText(Locale.ENGLISH, "撇嘴1");
		target.putLangText(Locale.ENGLISH, "Confounded");
		target.putLangText(Locale.CHINA, "撇嘴1");
		((Group) objGroup).addEmotion( target.getId(), target);
		parent.add(target);
	}
	private void func_emotion0_2( List parent, Object objGroup, Object objFileFactory) {
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1003");
		target.setFileName("1003_stand_s");
		target.setShortcuts("");
		target.setThumbNail("1003_stand_s");;
		target.setExt("png");
		target.setThumbExt("png");
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		target.putLangText(new Locale("ar"), "سيل اللعاب");
		target.putLangText(Locale.TAIWAN, "色4");
		target.putLangText(Locale.ENGLISH, "色4");
		target.putLangText(Locale.ENGLISH, "Drool");
		target.putLangText(Locale.CHINA, "色4");
		((Group) objGroup).addEmotion( target.getId(), target);
		parent.add(target);
	}
	private void func_emotion0_3( List parent, Object objGroup, Object objFileFactory) {
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1004");
		target.setFileName("1004_stand_fd");
		target.setShortcuts("");
		target.setThumbNail("1004_stand_fd");;
		target.setExt("png");
		target.setThumbExt("png");
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		target.putLangText(new Locale("ar"), "مذهول");
		// The TAIWAN and CHINA texts are set separately and need not match: here TAIWAN has "發呆2"
		// and CHINA has "发呆2".
		target.putLangText(Locale.TAIWAN, "發呆2");
		target.putLangText(Locale.ENGLISH, "发呆2");
		target.putLangText(Locale.ENGLISH, "Dazed");
		target.putLangText(Locale.CHINA, "发呆2");
		((Group) objGroup).addEmotion( target.getId(), target);
		parent.add(target);
	}
	private void func_emotion0_4( List parent, Object objGroup, Object objFileFactory) {
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1005");
		target.setFileName("1005_stand_dy");
		target.setShortcuts("");
		target.setThumbNail("1005_stand_dy");;
		target.setExt("png");
		target.setThumbExt("png");
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		target.putLangText(new Locale("ar"), "فخور");
		target.putLangText(Locale.TAIWAN, "得意1");
		target.putLangText(Locale.ENGLISH, "得意1");
		target.putLangText(Locale.ENGLISH, "Proud");
		target.putLangText(Locale.CHINA, "得意1");
		((Group) objGroup).addEmotion( target.getId(), target);
		parent.add(target);
	}
}
