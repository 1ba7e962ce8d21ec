/*
 * Builds the two emoticon groups bundled with the assets and returns them as a list. getData
 * fetches one file strategy from the EmotionManager singleton, creates a TextPicGroup with id sys
 * and an EmojiGroup with id e, sets each group's images, type, extensions, order and directory,
 * then calls one private helper per entry in a fixed order. Each helper builds one Emotion with
 * that strategy and the group's runtime class, copies the group's id, directory and type onto it,
 * attaches locale texts, registers it with the group under its id and appends it to that group's
 * list. getData then turns each list into the group's emotion array; the helpers share no fields,
 * so all state passes through their three arguments.
 */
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
	/**
	 * Returns a new ArrayList holding two groups, sys then e, and keeps no reference to it.
	 * Nothing is cached: each call rebuilds all 264 Emotion objects (105 sys plus 159 emoji) and
	 * fetches the strategy again, so repeated calls repeat all of that work.
	 */
	@Override
	public List getData() {
		// Raw List of Group objects. Its order, sys first and e second, comes from the order of
		// the add calls below and not from the order values set on the groups.
		List dataList = new ArrayList();
		// One strategy object serves everything: both groups and all 264 emotions receive this
		// same reference. The call chain needs EmotionManager to have an assets factory; a null
		// instance or a null factory makes this line throw NullPointerException before any group
		// exists.
		IFileStragedy mFileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
		{
			// Declared as Group but built as TextPicGroup. getClass() on this object is what each
			// func_emotion0_ helper passes to Emotion.create, so every sys emotion is created for
			// the TextPicGroup class.
			Group sys = new TextPicGroup(mFileStragedy);
			// The id sys is repeated as a literal in setGroupID inside all 105 func_emotion0_
			// helpers; changing it here alone would leave every sys emotion naming the old group
			// id.
			sys.setId("sys");
			// Normal and selected images use one name, so the group's tab image is the same
			// whether or not the group is selected.
			sys.setNormalImg("smiley_default_select");
			sys.setSelectedImg("smiley_default_select");
			// The type comes from converting the name TEXT_PIC at run time. Each sys helper
			// repeats the same strToInt call for its own group type, so both values follow the
			// same conversion rule but are computed separately.
			sys.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			sys.setExt("png");
			sys.setThumbExt("png");
			// Order 1 places this group before the emoji group's order 2 wherever ordering goes by
			// this value; the returned list already holds sys at index 0.
			sys.setOrder( 1 );
			// The directory smiley_default is written again into each sys emotion through
			// setGroupDirName, so both places must carry the same name.
			sys.setDirName("smiley_default");
			// Collects the sys emotions in call order. After the 105 calls below, index k holds
			// the entry built by func_emotion0_k, whose id is 1001 plus k: index 0 holds 1001,
			// index 49 holds 1050 and index 104 holds 1105.
			List EmotionList0 = new ArrayList();
			// Each helper appends exactly one Emotion to the list and registers it with sys under
			// its id; the order of these calls is the order of the array set afterwards.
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
			// The fiftieth call: func_emotion0_49 yields id 1050 at index 49, following id = 1001
			// + index.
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
			// Last sys call, index 104, id 1105; the list holds 105 entries once it returns.
			func_emotion0_104(EmotionList0, sys, mFileStragedy);
			// toArray receives an array already sized to the list, so it fills that array instead
			// of allocating a new one. The cast is needed because a raw List's toArray is typed as
			// returning Object[]. The array is set only after all helpers ran, so it carries every
			// sys entry in call order.
			sys.setEmotionArrays((Emotion[]) EmotionList0.toArray(new Emotion[ EmotionList0.size() ] ) );
			// The group joins the result only once addEmotion has run for every entry and its
			// array is set.
			dataList.add(sys);

		}
		{
			// EmojiGroup instance sharing the same strategy; its runtime class is what every
			// func_emotion1_ helper passes to Emotion.create.
			Group e = new EmojiGroup(mFileStragedy);
			// The id e recurs as the setGroupID literal in all 159 emoji helpers.
			e.setId("e");
			// Same image name for normal and selected states, as in the sys group.
			e.setNormalImg("smiley_emoji_select");
			e.setSelectedImg("smiley_emoji_select");
			// The name EMOJI goes through the same strToInt that each emoji helper calls for its
			// own group type.
			e.setType(EmotionTypeUtils.strToInt("EMOJI"));
			e.setExt("png");
			e.setThumbExt("png");
			// Order 2, after sys; this matches its position as the second element of dataList.
			e.setOrder( 2 );
			// smiley_emoji must equal the setGroupDirName literal in every func_emotion1_ helper.
			e.setDirName("smiley_emoji");
			// Receives 159 entries. Unlike sys, ids here are not consecutive, so index and id are
			// unrelated: index 0 has 128516 and index 3 has 9786.
			List EmotionList1 = new ArrayList();
			// First emoji call. Call order decides array order, so reordering these lines reorders
			// the emoji array while every id stays the same.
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
			// Index 79 comes from func_emotion1_79 with id 128138; the helper number always equals
			// the list index because each call appends once.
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
			// Last emoji call, index 158, id 127977; the list then holds 159 entries.
			func_emotion1_158(EmotionList1, e, mFileStragedy);
			// Same exact-size toArray and cast as for sys, run only after all 159 helpers have
			// appended.
			e.setEmotionArrays((Emotion[]) EmotionList1.toArray(new Emotion[ EmotionList1.size() ] ) );
			// Second and last element of the result.
			dataList.add(e);

		}
		// Always a two-element list with sys at index 0 and e at index 1. Only an exception can
		// stop a group from being added, and it would leave getData without returning any list.
		return dataList;
	}
	/**
	 * Builds index 0 of EmotionList0: id 1001, image and thumbnail 1001_stand_wx. objGroup arrives
	 * as Object, so getClass() yields the TextPicGroup created in getData; the casts to
	 * IFileStragedy and Group throw ClassCastException at run time if a caller ever passes other
	 * types.
	 */
	private void func_emotion0_0( List parent, Object objGroup, Object objFileFactory) {
		Emotion target = Emotion.create((IFileStragedy) objFileFactory, objGroup.getClass());
		target.setId("1001");
		target.setFileName("1001_stand_wx");
		target.setShortcuts("");
		target.setThumbNail("1001_stand_wx");;
		target.setExt("png");
		target.setThumbExt("png");
		target.setGroupID("sys");
		target.setGroupDirName("smiley_default");
		target.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// A new Locale("ar") is built on every call; Locale equality is by value, so these
		// separate instances still count as one locale.
		target.putLangText(new Locale("ar"), "ابتسامة");
		target.putLangText(Locale.TAIWAN, "微笑2");
		target.putLangText(Locale.ENGLISH, "微笑2");
		// Locale.ENGLISH receives its second text here, after the Chinese text on the line above;
		// if putLangText keeps one text per locale, Smile is what remains.
		target.putLangText(Locale.ENGLISH, "Smile");
		target.putLangText(Locale.CHINA, "微笑2");
		((Group) objGroup).addEmotion( target.getId(), target);
		// The same reference was just handed to addEmotion under getId(); appending it here fixes
		// its array position, which follows the order getData calls the helpers.
		parent.add(target);
	}
	/**
	 * Index 1, id 1002, file 1002_stand_pz. Thumbnail and file share one name and both extensions
	 * are png, a pattern every sys helper follows, so image and thumbnail use the same base name.
	 */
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
	/**
	 * Index 2, id 1003, file 1003_stand_s. The group id, directory and type set below repeat the
	 * literals getData gives the sys group; renaming or moving the group means editing these three
	 * lines in all 105 sys helpers as well.
	 */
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
	/**
	 * Index 3, id 1004, file 1004_stand_fd. TAIWAN gets a different string from CHINA here, and
	 * the first ENGLISH text copies the CHINA form.
	 */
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
		target.putLangText(Locale.TAIWAN, "發呆2");
		target.putLangText(Locale.ENGLISH, "发呆2");
		target.putLangText(Locale.ENGLISH, "Dazed");
		target.putLangText(Locale.CHINA, "发呆2");
		((Group) objGroup).addEmotion( target.getId(), target);
		parent.add(target);
	}
	/**
	 * Index 4, id 1005, file 1005_stand_dy. setId has to run before addEmotion, because the group
	 * key is read back through getId(); registering earlier would use whatever id create left on
	 * the object.
	 */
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

    
	private void func_emotion0_5(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1006");
		emotion.setFileName("1006_stand_ll");
		emotion.setShortcuts("");
		emotion.setThumbNail("1006_stand_ll");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062A\u0646\u0647\u062F");
		// The TAIWAN escapes differ from the CHINA ones in the second character, while the first
		// ENGLISH text matches CHINA exactly.
		emotion.putLangText(Locale.TAIWAN, "\u6D41\u6DDA2");
		emotion.putLangText(Locale.ENGLISH, "\u6D41\u6CEA2");
		emotion.putLangText(Locale.ENGLISH, "Sob");
		emotion.putLangText(Locale.CHINA, "\u6D41\u6CEA2");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	/**
	 * Index 6, id 1007, file 1007_stand_hx. TAIWAN, the first ENGLISH call and CHINA receive
	 * identical escape sequences, so those three locales carry one string.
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

	/**
	 * Index 7, id 1008, file 1008_stand_bz. The entry is appended to list only after addEmotion
	 * returns, so an exception there leaves it out of both the list and the array set later.
	 */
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

	/**
	 * Index 8, id 1009, file 1009_stand_shui. Sys file names start with the id followed by
	 * _stand_; this suffix is longer than most, and nothing in this code reads the suffix.
	 */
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

	/**
	 * Index 9, id 1010, file 1010_stand_dk. The helper number, the list index and id minus 1001
	 * are the same value in every sys helper, here 9.
	 */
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

	/**
	 * Index 10, id 1011, file 1011_stand_gg. The TAIWAN string differs from CHINA in its first
	 * character; ENGLISH receives the CHINA form first and then the English word.
	 */
	private void func_emotion0_10(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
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

	/**
	 * Index 11, id 1012, file 1012_stand_fn. strToInt runs again for each entry instead of reusing
	 * the group's value, once per sys helper on every getData call.
	 */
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

	/**
	 * Index 12, id 1013, file 1013_stand_tp. Locale.ENGLISH has no country, unlike TAIWAN (zh_TW)
	 * and CHINA (zh_CN), so its two texts go to plain en.
	 */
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

	/**
	 * Index 13, id 1014, file 1014_stand_cy. TAIWAN, first ENGLISH and CHINA share one escape
	 * sequence; only the Arabic text and the second ENGLISH text differ from it.
	 */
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

	/**
	 * Index 14, id 1015, file 1015_stand_jy. The helper reads no field of this class; everything
	 * it needs arrives in its three arguments, so only its list position depends on when getData
	 * calls it.
	 */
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
	 * Index 15, id 1016, file 1016_stand_ng. Both extensions are png, matching the ext and thumb
	 * ext set on the group in getData.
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

	/**
	 * Index 16, id 1017, file 1017_stand_kuk. The Arabic escape string has a plain space between
	 * two runs of escapes, and it is stored exactly as written.
	 */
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
		emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062A\u0633\u0627\u0645\u0629 \u0645\u062B\u064A\u0631\u0629");
		emotion.putLangText(Locale.TAIWAN, "\u9177");
		emotion.putLangText(Locale.ENGLISH, "\u9177");
		emotion.putLangText(Locale.ENGLISH, "Cool");
		emotion.putLangText(Locale.CHINA, "\u9177");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	/**
	 * Index 17, id 1018, file 1018_stand_lengh. One string goes to TAIWAN, the first ENGLISH call
	 * and CHINA alike.
	 */
	private void func_emotion0_17(List list, Object group, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
		emotion.setId("1018");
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

	/**
	 * Index 18, id 1019, file 1019_stand_zk. Emotion.create receives the strategy obtained once in
	 * getData, so every sys emotion shares one IFileStragedy instance with the TextPicGroup.
	 */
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

	/**
	 * Index 19, id 1020, file 1020_stand_tu. The reference given to addEmotion is also the one
	 * appended to list, and hence the one placed in the sys array.
	 */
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
    
	/**
	 * Index 20, id 1021, file 1021_stand_tx. TAIWAN and CHINA receive the same escape sequence in
	 * this entry.
	 */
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

	/**
	 * Index 21, id 1022, file 1022_stand_ka. TAIWAN gets a different second character from CHINA;
	 * the first ENGLISH text repeats CHINA.
	 */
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

	/**
	 * Index 22, id 1023, file 1023_stand_by. Removing this call from getData would shift every
	 * later sys entry down one index while their ids stayed put, since ids are set here and not
	 * derived from position.
	 */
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

	/**
	 * Index 23, id 1024, file 1024_stand_am. The Arabic escape string is stored exactly as
	 * written; this code applies no normalisation or trimming to any text.
	 */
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
		emotion.putLangText(new Locale("ar"), "\u0646\u064E\u0638\u0650\u064A\u0641");
		emotion.putLangText(Locale.TAIWAN, "\u50B2\u6162");
		emotion.putLangText(Locale.ENGLISH, "\u50B2\u6162");
		emotion.putLangText(Locale.ENGLISH, "Smug");
		emotion.putLangText(Locale.CHINA, "\u50B2\u6162");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}

	/**
	 * Index 24, id 1025, file 1025_stand_jie. TAIWAN and CHINA differ in both characters of their
	 * two-character texts.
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
		emotion.putLangText(Locale.TAIWAN, "\u9951\u99132");
		emotion.putLangText(Locale.ENGLISH, "\u9965\u997F2");
		emotion.putLangText(Locale.ENGLISH, "Hungry");
		emotion.putLangText(Locale.CHINA, "\u9965\u997F2");
		((Group)group).addEmotion(emotion.getId(), emotion);
		list.add(emotion);
	}



    /**
     * Index 25, id 1026, file 1026_stand_kun. From here the helpers use four-space indentation and
     * typed literals instead of escapes; the calls and their order are unchanged, and the blank
     * line before the closing brace has no effect.
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1026");
        emotion.setFileName("1026_stand_kun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1026_stand_kun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "困");
        emotion.putLangText(Locale.ENGLISH, "困");
        emotion.putLangText(Locale.ENGLISH, "Sleepy");
        emotion.putLangText(Locale.CHINA, "困");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 26, id 1027, file 1027_stand_jk. TAIWAN and CHINA differ in the first character, and
     * ENGLISH is first given the CHINA form.
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1027");
        emotion.setFileName("1027_stand_jk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1027_stand_jk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ذُعْر");
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 27, id 1028, file 1028_stand_lh. All three Chinese-locale calls pass the same text, so
     * TAIWAN and CHINA show identical wording.
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1028");
        emotion.setFileName("1028_stand_lh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1028_stand_lh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عرق");
        emotion.putLangText(Locale.TAIWAN, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "Sweat");
        emotion.putLangText(Locale.CHINA, "流汗2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 28, id 1029, file 1029_stand_hunx. The Group cast happens after every setter, so a
     * wrong group argument is detected only once the Emotion is fully configured, and the object
     * is then dropped.
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1029");
        emotion.setFileName("1029_stand_hunx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1029_stand_hunx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضاحك");
        emotion.putLangText(Locale.TAIWAN, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "Laugh");
        emotion.putLangText(Locale.CHINA, "憨笑");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 29, id 1030, file 1030_stand_db. Locale.TAIWAN and Locale.CHINA are the zh_TW and
     * zh_CN constants, so this entry's identical Chinese texts are stored under two distinct
     * locales.
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1030");
        emotion.setFileName("1030_stand_db");
        emotion.setShortcuts("");
        emotion.setThumbNail("1030_stand_db");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "الاسترخاء");
        emotion.putLangText(Locale.TAIWAN, "大兵");
        emotion.putLangText(Locale.ENGLISH, "大兵");
        emotion.putLangText(Locale.ENGLISH, "Relax");
        emotion.putLangText(Locale.CHINA, "大兵");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 30, id 1031, file 1031_stand_fendou. File names are free-form after the id and this
     * class never parses them.
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1031");
        emotion.setFileName("1031_stand_fendou");
        emotion.setShortcuts("");
        emotion.setThumbNail("1031_stand_fendou");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مجاهدة");
        emotion.putLangText(Locale.TAIWAN, "奮鬥1");
        emotion.putLangText(Locale.ENGLISH, "奋斗1");
        emotion.putLangText(Locale.ENGLISH, "Strive");
        emotion.putLangText(Locale.CHINA, "奋斗1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 31, id 1032, file 1032_stand_zhm. TAIWAN and CHINA texts differ in their second
     * character.
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1032");
        emotion.setFileName("1032_stand_zhm");
        emotion.setShortcuts("");
        emotion.setThumbNail("1032_stand_zhm");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساخر");
        emotion.putLangText(Locale.TAIWAN, "咒罵");
        emotion.putLangText(Locale.ENGLISH, "咒骂");
        emotion.putLangText(Locale.ENGLISH, "Scold");
        emotion.putLangText(Locale.CHINA, "咒骂");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 32, id 1033, file 1033_stand_yiw. The group argument is used twice, once for
     * getClass() and once for the Group cast; both refer to the sys TextPicGroup built in getData.
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1033");
        emotion.setFileName("1033_stand_yiw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1033_stand_yiw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شك");
        emotion.putLangText(Locale.TAIWAN, "疑問2");
        emotion.putLangText(Locale.ENGLISH, "疑问2");
        emotion.putLangText(Locale.ENGLISH, "Doubt");
        emotion.putLangText(Locale.CHINA, "疑问2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 33, id 1034, file 1034_stand_xu. The single-character text is the same for TAIWAN, the
     * first ENGLISH call and CHINA.
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1034");
        emotion.setFileName("1034_stand_xu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1034_stand_xu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 34, id 1035, file 1035_stand_yun. The Chinese texts end in a digit, and texts are
     * stored exactly as written, digit included.
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1035");
        emotion.setFileName("1035_stand_yun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1035_stand_yun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "دوار");
        emotion.putLangText(Locale.TAIWAN, "暈3");
        emotion.putLangText(Locale.ENGLISH, "晕3");
        emotion.putLangText(Locale.ENGLISH, "Dizzy");
        emotion.putLangText(Locale.CHINA, "晕3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 35, id 1036, file 1036_stand_zhem. Nothing here checks for an existing entry with the
     * same id; uniqueness rests on the literals, which for sys run 1001 to 1105 without repeats.
     */
    private void func_emotion0_35(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1036");
        emotion.setFileName("1036_stand_zhem");
        emotion.setShortcuts("");
        emotion.setThumbNail("1036_stand_zhem");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بَائس");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 36, id 1037, file 1037_stand_shuai. Emotion.create is the only construction path used;
     * no helper calls an Emotion constructor directly.
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1037");
        emotion.setFileName("1037_stand_shuai");
        emotion.setShortcuts("");
        emotion.setThumbNail("1037_stand_shuai");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خبز محمص");
        emotion.putLangText(Locale.TAIWAN, "衰1");
        emotion.putLangText(Locale.ENGLISH, "衰1");
        emotion.putLangText(Locale.ENGLISH, "Toasted");
        emotion.putLangText(Locale.CHINA, "衰1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 37, id 1038, file 1038_stand_kl. TAIWAN uses a different second character from CHINA.
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1038");
        emotion.setFileName("1038_stand_kl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1038_stand_kl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جمجمة");
        emotion.putLangText(Locale.TAIWAN, "骷髏");
        emotion.putLangText(Locale.ENGLISH, "骷髅");
        emotion.putLangText(Locale.ENGLISH, "Skull");
        emotion.putLangText(Locale.CHINA, "骷髅");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 38, id 1039, file 1039_stand_qiao. ENGLISH is called twice with different texts; the
     * calls run top to bottom, so Hammer is the later of the two.
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1039");
        emotion.setFileName("1039_stand_qiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1039_stand_qiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مطرقة");
        emotion.putLangText(Locale.TAIWAN, "敲");
        emotion.putLangText(Locale.ENGLISH, "敲");
        emotion.putLangText(Locale.ENGLISH, "Hammer");
        emotion.putLangText(Locale.CHINA, "敲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 39, id 1040, file 1040_stand_zj. The list argument is getData's EmotionList0; this
     * helper only appends to it and never reads it.
     */
    private void func_emotion0_39(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1040");
        emotion.setFileName("1040_stand_zj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1040_stand_zj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "إلى اللقاء");
        emotion.putLangText(Locale.TAIWAN, "再見");
        emotion.putLangText(Locale.ENGLISH, "再见");
        emotion.putLangText(Locale.ENGLISH, "Bye");
        emotion.putLangText(Locale.CHINA, "再见");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 40, id 1041, file 1041_stand_ch. TAIWAN, the first ENGLISH text and CHINA are the same
     * two characters.
     */
    private void func_emotion0_40(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1041");
        emotion.setFileName("1041_stand_ch");
        emotion.setShortcuts("");
        emotion.setThumbNail("1041_stand_ch");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عاجز عن الكلام");
        emotion.putLangText(Locale.TAIWAN, "出汗");
        emotion.putLangText(Locale.ENGLISH, "出汗");
        emotion.putLangText(Locale.ENGLISH, "Speechless");
        emotion.putLangText(Locale.CHINA, "出汗");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 41, id 1042, file 1042_stand_kb. The second ENGLISH text contains a hyphen; texts are
     * arbitrary strings, not identifiers.
     */
    private void func_emotion0_41(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1042");
        emotion.setFileName("1042_stand_kb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1042_stand_kb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنظيف الأنف");
        emotion.putLangText(Locale.TAIWAN, "摳鼻");
        emotion.putLangText(Locale.ENGLISH, "抠鼻");
        emotion.putLangText(Locale.ENGLISH, "Nose-picking");
        emotion.putLangText(Locale.CHINA, "抠鼻");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 42, id 1043, file 1043_stand_gz. Every setter call comes before registration, so the
     * group never receives a half-configured entry from this helper.
     */
    private void func_emotion0_42(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1043");
        emotion.setFileName("1043_stand_gz");
        emotion.setShortcuts("");
        emotion.setThumbNail("1043_stand_gz");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "يصفق");
        emotion.putLangText(Locale.TAIWAN, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "Clap");
        emotion.putLangText(Locale.CHINA, "鼓掌1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 43, id 1044, file 1044_stand_qd. Three-character Chinese text, the same for TAIWAN and
     * CHINA.
     */
    private void func_emotion0_43(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1044");
        emotion.setFileName("1044_stand_qd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1044_stand_qd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خَجِل");
        emotion.putLangText(Locale.TAIWAN, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "Shame");
        emotion.putLangText(Locale.CHINA, "糗大了");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Index 44, id 1045, file 1045_stand_huaix. Its Arabic literal is the same as index 0's; texts
     * need not be unique because registration keys on the id only.
     */
    private void func_emotion0_44(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1045");
        emotion.setFileName("1045_stand_huaix");
        emotion.setShortcuts("");
        emotion.setThumbNail("1045_stand_huaix");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة");
        emotion.putLangText(Locale.TAIWAN, "壞笑1");
        emotion.putLangText(Locale.ENGLISH, "坏笑1");
        emotion.putLangText(Locale.ENGLISH, "Smirk");
        emotion.putLangText(Locale.CHINA, "坏笑1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }


    /**
     * Index 45, id 1046, file 1046_stand_zhh. Parameters are named output, parent and mStrategy
     * and the local is bean45, but the argument order is still list, group, strategy as getData
     * passes them.
     */
    private void func_emotion0_45(List output, Object parent, Object mStrategy) {
        Emotion bean45 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean45.setId("1046");
        bean45.setFileName("1046_stand_zhh");
        bean45.setShortcuts("");
        bean45.setThumbNail("1046_stand_zhh");
        bean45.setExt("png");
        bean45.setThumbExt("png");
        bean45.setGroupID("sys");
        bean45.setGroupDirName("smiley_default");
        bean45.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean45.putLangText(new Locale("ar"), "تعجرف! يسار");
        bean45.putLangText(Locale.TAIWAN, "左哼哼");
        bean45.putLangText(Locale.ENGLISH, "左哼哼");
        bean45.putLangText(Locale.ENGLISH, "Bah! Left");
        bean45.putLangText(Locale.CHINA, "左哼哼");
        ((Group) parent).addEmotion(bean45.getId(), bean45);
        output.add(bean45);
    }

    /**
     * Index 46, id 1047, file 1047_stand_yhh. Pairs with index 45: the English texts differ only
     * in the last word and the ids differ by one.
     */
    private void func_emotion0_46(List output, Object parent, Object mStrategy) {
        Emotion bean46 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean46.setId("1047");
        bean46.setFileName("1047_stand_yhh");
        bean46.setShortcuts("");
        bean46.setThumbNail("1047_stand_yhh");
        bean46.setExt("png");
        bean46.setThumbExt("png");
        bean46.setGroupID("sys");
        bean46.setGroupDirName("smiley_default");
        bean46.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean46.putLangText(new Locale("ar"), "تعجرف! يمين");
        bean46.putLangText(Locale.TAIWAN, "右哼哼");
        bean46.putLangText(Locale.ENGLISH, "右哼哼");
        bean46.putLangText(Locale.ENGLISH, "Bah! Right");
        bean46.putLangText(Locale.CHINA, "右哼哼");
        ((Group) parent).addEmotion(bean46.getId(), bean46);
        output.add(bean46);
    }

    /**
     * Index 47, id 1048, file 1048_stand_hq. The Arabic text is written in lower-case hex escapes
     * and the Chinese texts as typed characters; Java treats both forms alike.
     */
    private void func_emotion0_47(List output, Object parent, Object mStrategy) {
        Emotion bean47 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean47.setId("1048");
        bean47.setFileName("1048_stand_hq");
        bean47.setShortcuts("");
        bean47.setThumbNail("1048_stand_hq");
        bean47.setExt("png");
        bean47.setThumbExt("png");
        bean47.setGroupID("sys");
        bean47.setGroupDirName("smiley_default");
        bean47.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean47.putLangText(new Locale("ar"), "\u062a\u064e\u062b\u0627\u0624\u0628");
        bean47.putLangText(Locale.TAIWAN, "哈欠");
        bean47.putLangText(Locale.ENGLISH, "哈欠");
        bean47.putLangText(Locale.ENGLISH, "Yawn");
        bean47.putLangText(Locale.CHINA, "哈欠");
        ((Group) parent).addEmotion(bean47.getId(), bean47);
        output.add(bean47);
    }

    /**
     * Index 48, id 1049, file 1049_stand_bs. Only the TAIWAN text is escaped among the Chinese
     * locales; CHINA and the first ENGLISH text are typed directly.
     */
    private void func_emotion0_48(List output, Object parent, Object mStrategy) {
        Emotion bean48 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean48.setId("1049");
        bean48.setFileName("1049_stand_bs");
        bean48.setShortcuts("");
        bean48.setThumbNail("1049_stand_bs");
        bean48.setExt("png");
        bean48.setThumbExt("png");
        bean48.setGroupID("sys");
        bean48.setGroupDirName("smiley_default");
        bean48.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean48.putLangText(new Locale("ar"), "\u0627\u0632\u0652\u062f\u0650\u0631\u064e\u0627\u0621");
        bean48.putLangText(Locale.TAIWAN, "\u9119\u89962");
        bean48.putLangText(Locale.ENGLISH, "鄙视2");
        bean48.putLangText(Locale.ENGLISH, "Disdain");
        bean48.putLangText(Locale.CHINA, "鄙视2");
        ((Group) parent).addEmotion(bean48.getId(), bean48);
        output.add(bean48);
    }

    /**
     * Index 49, id 1050, file 1050_stand_wq, the fiftieth sys entry.
     */
    private void func_emotion0_49(List output, Object parent, Object mStrategy) {
        Emotion bean49 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean49.setId("1050");
        bean49.setFileName("1050_stand_wq");
        bean49.setShortcuts("");
        bean49.setThumbNail("1050_stand_wq");
        bean49.setExt("png");
        bean49.setThumbExt("png");
        bean49.setGroupID("sys");
        bean49.setGroupDirName("smiley_default");
        bean49.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean49.putLangText(new Locale("ar"), "\u0645\u064f\u0636\u0652\u0637\u064e\u0647\u064e\u062f");
        bean49.putLangText(Locale.TAIWAN, "委屈1");
        bean49.putLangText(Locale.ENGLISH, "委屈1");
        bean49.putLangText(Locale.ENGLISH, "Wronged");
        bean49.putLangText(Locale.CHINA, "委屈1");
        ((Group) parent).addEmotion(bean49.getId(), bean49);
        output.add(bean49);
    }

    /**
     * Index 50, id 1051, file 1051_stand_kk. The second ENGLISH text has a space in it, so texts
     * are not limited to single words.
     */
    private void func_emotion0_50(List output, Object parent, Object mStrategy) {
        Emotion bean50 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean50.setId("1051");
        bean50.setFileName("1051_stand_kk");
        bean50.setShortcuts("");
        bean50.setThumbNail("1051_stand_kk");
        bean50.setExt("png");
        bean50.setThumbExt("png");
        bean50.setGroupID("sys");
        bean50.setGroupDirName("smiley_default");
        bean50.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean50.putLangText(new Locale("ar"), "شبه البكاء");
        bean50.putLangText(Locale.TAIWAN, "快哭了");
        bean50.putLangText(Locale.ENGLISH, "快哭了");
        bean50.putLangText(Locale.ENGLISH, "Almost cry");
        bean50.putLangText(Locale.CHINA, "快哭了");
        ((Group) parent).addEmotion(bean50.getId(), bean50);
        output.add(bean50);
    }

    /**
     * Index 51, id 1052, file 1052_stand_yx. The escaped TAIWAN text and the typed CHINA text are
     * different strings.
     */
    private void func_emotion0_51(List output, Object parent, Object mStrategy) {
        Emotion bean51 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean51.setId("1052");
        bean51.setFileName("1052_stand_yx");
        bean51.setShortcuts("");
        bean51.setThumbNail("1052_stand_yx");
        bean51.setExt("png");
        bean51.setThumbExt("png");
        bean51.setGroupID("sys");
        bean51.setGroupDirName("smiley_default");
        bean51.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean51.putLangText(new Locale("ar"), "مخادع");
        bean51.putLangText(Locale.TAIWAN, "\u9670\u96aa");
        bean51.putLangText(Locale.ENGLISH, "阴险");
        bean51.putLangText(Locale.ENGLISH, "Sly");
        bean51.putLangText(Locale.CHINA, "阴险");
        ((Group) parent).addEmotion(bean51.getId(), bean51);
        output.add(bean51);
    }

    /**
     * Index 52, id 1053, file 1053_stand_qq. create comes first because every later call
     * configures the object it returns; a null from create would make setId throw
     * NullPointerException.
     */
    private void func_emotion0_52(List output, Object parent, Object mStrategy) {
        Emotion bean52 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean52.setId("1053");
        bean52.setFileName("1053_stand_qq");
        bean52.setShortcuts("");
        bean52.setThumbNail("1053_stand_qq");
        bean52.setExt("png");
        bean52.setThumbExt("png");
        bean52.setGroupID("sys");
        bean52.setGroupDirName("smiley_default");
        bean52.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean52.putLangText(new Locale("ar"), "قبلة");
        bean52.putLangText(Locale.TAIWAN, "\u89aa\u89aa");
        bean52.putLangText(Locale.ENGLISH, "亲亲");
        bean52.putLangText(Locale.ENGLISH, "Kiss");
        bean52.putLangText(Locale.CHINA, "亲亲");
        ((Group) parent).addEmotion(bean52.getId(), bean52);
        output.add(bean52);
    }

    /**
     * Index 53, id 1054, file 1054_stand_xia. One character, escaped for TAIWAN and typed for
     * CHINA; the two are different characters.
     */
    private void func_emotion0_53(List output, Object parent, Object mStrategy) {
        Emotion bean53 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean53.setId("1054");
        bean53.setFileName("1054_stand_xia");
        bean53.setShortcuts("");
        bean53.setThumbNail("1054_stand_xia");
        bean53.setExt("png");
        bean53.setThumbExt("png");
        bean53.setGroupID("sys");
        bean53.setGroupDirName("smiley_default");
        bean53.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean53.putLangText(new Locale("ar"), "مرتعب");
        bean53.putLangText(Locale.TAIWAN, "\u5687");
        bean53.putLangText(Locale.ENGLISH, "吓");
        bean53.putLangText(Locale.ENGLISH, "Frightened");
        bean53.putLangText(Locale.CHINA, "吓");
        ((Group) parent).addEmotion(bean53.getId(), bean53);
        output.add(bean53);
    }

    /**
     * Index 54, id 1055, file 1055_stand_kel. The Arabic escape text is long and holds spaces; its
     * length has no effect on the steps here.
     */
    private void func_emotion0_54(List output, Object parent, Object mStrategy) {
        Emotion bean54 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean54.setId("1055");
        bean54.setFileName("1055_stand_kel");
        bean54.setShortcuts("");
        bean54.setThumbNail("1055_stand_kel");
        bean54.setExt("png");
        bean54.setThumbExt("png");
        bean54.setGroupID("sys");
        bean54.setGroupDirName("smiley_default");
        bean54.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean54.putLangText(new Locale("ar"), "\u062a\u064e\u0646\u064e\u0647\u0651\u062f \u0628\u0650\u0623\u0646\u0652\u0641\u0627\u0633 \u0633\u064e\u0631\u0650\u064a\u0639\u064e\u0629");
        bean54.putLangText(Locale.TAIWAN, "\u53ef\u61902");
        bean54.putLangText(Locale.ENGLISH, "可怜2");
        bean54.putLangText(Locale.ENGLISH, "Whimper");
        bean54.putLangText(Locale.CHINA, "可怜2");
        ((Group) parent).addEmotion(bean54.getId(), bean54);
        output.add(bean54);
    }

    /**
     * Index 55, id 1056, file 1056_stand_cd. mStrategy is cast to IFileStragedy inside the create
     * call, so create never sees the Object type.
     */
    private void func_emotion0_55(List output, Object parent, Object mStrategy) {
        Emotion bean55 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean55.setId("1056");
        bean55.setFileName("1056_stand_cd");
        bean55.setShortcuts("");
        bean55.setThumbNail("1056_stand_cd");
        bean55.setExt("png");
        bean55.setThumbExt("png");
        bean55.setGroupID("sys");
        bean55.setGroupDirName("smiley_default");
        bean55.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean55.putLangText(new Locale("ar"), "ساطور");
        bean55.putLangText(Locale.TAIWAN, "菜刀");
        bean55.putLangText(Locale.ENGLISH, "菜刀");
        bean55.putLangText(Locale.ENGLISH, "Cleaver");
        bean55.putLangText(Locale.CHINA, "菜刀");
        ((Group) parent).addEmotion(bean55.getId(), bean55);
        output.add(bean55);
    }

    /**
     * Index 56, id 1057, file 1057_stand_xig. Two-character text, identical for TAIWAN and CHINA.
     */
    private void func_emotion0_56(List output, Object parent, Object mStrategy) {
        Emotion bean56 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean56.setId("1057");
        bean56.setFileName("1057_stand_xig");
        bean56.setShortcuts("");
        bean56.setThumbNail("1057_stand_xig");
        bean56.setExt("png");
        bean56.setThumbExt("png");
        bean56.setGroupID("sys");
        bean56.setGroupDirName("smiley_default");
        bean56.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean56.putLangText(new Locale("ar"), "بطيخ");
        bean56.putLangText(Locale.TAIWAN, "西瓜");
        bean56.putLangText(Locale.ENGLISH, "西瓜");
        bean56.putLangText(Locale.ENGLISH, "Watermelon");
        bean56.putLangText(Locale.CHINA, "西瓜");
        ((Group) parent).addEmotion(bean56.getId(), bean56);
        output.add(bean56);
    }

    /**
     * Index 57, id 1058, file 1058_stand_pj. The group id sys is set on the emotion even though it
     * is registered with the sys group itself, so each emotion records its group apart from where
     * it is stored.
     */
    private void func_emotion0_57(List output, Object parent, Object mStrategy) {
        Emotion bean57 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean57.setId("1058");
        bean57.setFileName("1058_stand_pj");
        bean57.setShortcuts("");
        bean57.setThumbNail("1058_stand_pj");
        bean57.setExt("png");
        bean57.setThumbExt("png");
        bean57.setGroupID("sys");
        bean57.setGroupDirName("smiley_default");
        bean57.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean57.putLangText(new Locale("ar"), "بيرة");
        bean57.putLangText(Locale.TAIWAN, "啤酒");
        bean57.putLangText(Locale.ENGLISH, "啤酒");
        bean57.putLangText(Locale.ENGLISH, "Beer");
        bean57.putLangText(Locale.CHINA, "啤酒");
        ((Group) parent).addEmotion(bean57.getId(), bean57);
        output.add(bean57);
    }

    /**
     * Index 58, id 1059, file 1059_stand_lq. The TAIWAN escapes and the typed CHINA text differ in
     * the first character.
     */
    private void func_emotion0_58(List output, Object parent, Object mStrategy) {
        Emotion bean58 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean58.setId("1059");
        bean58.setFileName("1059_stand_lq");
        bean58.setShortcuts("");
        bean58.setThumbNail("1059_stand_lq");
        bean58.setExt("png");
        bean58.setThumbExt("png");
        bean58.setGroupID("sys");
        bean58.setGroupDirName("smiley_default");
        bean58.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean58.putLangText(new Locale("ar"), "كرة السلة");
        bean58.putLangText(Locale.TAIWAN, "\u7c43\u7403");
        bean58.putLangText(Locale.ENGLISH, "篮球");
        bean58.putLangText(Locale.ENGLISH, "Basketball");
        bean58.putLangText(Locale.CHINA, "篮球");
        ((Group) parent).addEmotion(bean58.getId(), bean58);
        output.add(bean58);
    }

    /**
     * Index 59, id 1060, file 1060_stand_pp. The hyphenated English word is the second ENGLISH
     * text.
     */
    private void func_emotion0_59(List output, Object parent, Object mStrategy) {
        Emotion bean59 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean59.setId("1060");
        bean59.setFileName("1060_stand_pp");
        bean59.setShortcuts("");
        bean59.setThumbNail("1060_stand_pp");
        bean59.setExt("png");
        bean59.setThumbExt("png");
        bean59.setGroupID("sys");
        bean59.setGroupDirName("smiley_default");
        bean59.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean59.putLangText(new Locale("ar"), "تنس الطاولة");
        bean59.putLangText(Locale.TAIWAN, "乒乓");
        bean59.putLangText(Locale.ENGLISH, "乒乓");
        bean59.putLangText(Locale.ENGLISH, "Ping-pong");
        bean59.putLangText(Locale.CHINA, "乒乓");
        ((Group) parent).addEmotion(bean59.getId(), bean59);
        output.add(bean59);
    }

    /**
     * Index 60, id 1061, file 1061_stand_kf. Its Arabic escape sequence is the same as emoji index
     * 70's (id 9749); the two stay separate because each belongs to its own group and id.
     */
    private void func_emotion0_60(List output, Object parent, Object mStrategy) {
        Emotion bean60 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean60.setId("1061");
        bean60.setFileName("1061_stand_kf");
        bean60.setShortcuts("");
        bean60.setThumbNail("1061_stand_kf");
        bean60.setExt("png");
        bean60.setThumbExt("png");
        bean60.setGroupID("sys");
        bean60.setGroupDirName("smiley_default");
        bean60.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean60.putLangText(new Locale("ar"), "\u0642\u064e\u0647\u0652\u0648\u064e\u0629");
        bean60.putLangText(Locale.TAIWAN, "咖啡");
        bean60.putLangText(Locale.ENGLISH, "咖啡");
        bean60.putLangText(Locale.ENGLISH, "Coffee");
        bean60.putLangText(Locale.CHINA, "咖啡");
        ((Group) parent).addEmotion(bean60.getId(), bean60);
        output.add(bean60);
    }

    /**
     * Index 61, id 1062, file 1062_stand_fan. The TAIWAN escape and the typed CHINA character are
     * different characters.
     */
    private void func_emotion0_61(List output, Object parent, Object mStrategy) {
        Emotion bean61 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean61.setId("1062");
        bean61.setFileName("1062_stand_fan");
        bean61.setShortcuts("");
        bean61.setThumbNail("1062_stand_fan");
        bean61.setExt("png");
        bean61.setThumbExt("png");
        bean61.setGroupID("sys");
        bean61.setGroupDirName("smiley_default");
        bean61.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean61.putLangText(new Locale("ar"), "أرز");
        bean61.putLangText(Locale.TAIWAN, "\u98ef");
        bean61.putLangText(Locale.ENGLISH, "饭");
        bean61.putLangText(Locale.ENGLISH, "Rice");
        bean61.putLangText(Locale.CHINA, "饭");
        ((Group) parent).addEmotion(bean61.getId(), bean61);
        output.add(bean61);
    }

    /**
     * Index 62, id 1063, file 1063_stand_zt. bean62 is a local; after the helper returns, the
     * group and the list are the only holders of this reference.
     */
    private void func_emotion0_62(List output, Object parent, Object mStrategy) {
        Emotion bean62 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean62.setId("1063");
        bean62.setFileName("1063_stand_zt");
        bean62.setShortcuts("");
        bean62.setThumbNail("1063_stand_zt");
        bean62.setExt("png");
        bean62.setThumbExt("png");
        bean62.setGroupID("sys");
        bean62.setGroupDirName("smiley_default");
        bean62.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean62.putLangText(new Locale("ar"), "خنزير");
        bean62.putLangText(Locale.TAIWAN, "\u8c6c\u982d");
        bean62.putLangText(Locale.ENGLISH, "猪头");
        bean62.putLangText(Locale.ENGLISH, "Pig");
        bean62.putLangText(Locale.CHINA, "猪头");
        ((Group) parent).addEmotion(bean62.getId(), bean62);
        output.add(bean62);
    }

    /**
     * Index 63, id 1064, file 1064_stand_mg. Identical two-character text for TAIWAN and CHINA,
     * with Rose as the later ENGLISH text.
     */
    private void func_emotion0_63(List output, Object parent, Object mStrategy) {
        Emotion bean63 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean63.setId("1064");
        bean63.setFileName("1064_stand_mg");
        bean63.setShortcuts("");
        bean63.setThumbNail("1064_stand_mg");
        bean63.setExt("png");
        bean63.setThumbExt("png");
        bean63.setGroupID("sys");
        bean63.setGroupDirName("smiley_default");
        bean63.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean63.putLangText(new Locale("ar"), "وردي");
        bean63.putLangText(Locale.TAIWAN, "玫瑰");
        bean63.putLangText(Locale.ENGLISH, "玫瑰");
        bean63.putLangText(Locale.ENGLISH, "Rose");
        bean63.putLangText(Locale.CHINA, "玫瑰");
        ((Group) parent).addEmotion(bean63.getId(), bean63);
        output.add(bean63);
    }

    /**
     * Index 64, id 1065, file 1065_stand_dx, the last helper with the output, parent and mStrategy
     * parameter names.
     */
    private void func_emotion0_64(List output, Object parent, Object mStrategy) {
        Emotion bean64 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean64.setId("1065");
        bean64.setFileName("1065_stand_dx");
        bean64.setShortcuts("");
        bean64.setThumbNail("1065_stand_dx");
        bean64.setExt("png");
        bean64.setThumbExt("png");
        bean64.setGroupID("sys");
        bean64.setGroupDirName("smiley_default");
        bean64.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean64.putLangText(new Locale("ar"), "\u0630\u0627\u0628\u0650\u0644");
        bean64.putLangText(Locale.TAIWAN, "\u96d5\u8b1d");
        bean64.putLangText(Locale.ENGLISH, "凋谢");
        bean64.putLangText(Locale.ENGLISH, "Wilt");
        bean64.putLangText(Locale.CHINA, "凋谢");
        ((Group) parent).addEmotion(bean64.getId(), bean64);
        output.add(bean64);
    }


    /**
     * Index 65, id 1066, file 1066_stand_sa. This style declares List<Emotion> and drops the raw
     * Class cast; getData passes a raw List, which Java accepts as an unchecked conversion.
     */
    private void func_emotion0_65(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1066");
        oEmotion.setFileName("1066_stand_sa");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1066_stand_sa");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "شفاه");
        oEmotion.putLangText(Locale.TAIWAN, "示愛");
        // Unlike most entries, the Chinese text given to ENGLISH matches the TAIWAN string rather
        // than the CHINA one.
        oEmotion.putLangText(Locale.ENGLISH, "示愛");
        oEmotion.putLangText(Locale.ENGLISH, "Lips");
        oEmotion.putLangText(Locale.CHINA, "示爱");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 66, id 1067, file 1067_stand_xin. The typed list adds no run-time checks: mGroup and
     * mFileStragedy are still Object and are cast exactly as in the raw helpers.
     */
    private void func_emotion0_66(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1067");
        oEmotion.setFileName("1067_stand_xin");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1067_stand_xin");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "قلب");
        oEmotion.putLangText(Locale.TAIWAN, "愛心");
        oEmotion.putLangText(Locale.ENGLISH, "爱心");
        oEmotion.putLangText(Locale.ENGLISH, "Heart");
        oEmotion.putLangText(Locale.CHINA, "爱心");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 67, id 1068, file 1068_stand_xs. Its Arabic literal is also used by emoji index 120
     * (id 128148); the second ENGLISH text has a space.
     */
    private void func_emotion0_67(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1068");
        oEmotion.setFileName("1068_stand_xs");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1068_stand_xs");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "مكسور الخاطر");
        oEmotion.putLangText(Locale.TAIWAN, "心碎");
        oEmotion.putLangText(Locale.ENGLISH, "心碎");
        oEmotion.putLangText(Locale.ENGLISH, "Broken heart");
        oEmotion.putLangText(Locale.CHINA, "心碎");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 68, id 1069, file 1069_stand_dg. emotions.add works on the List<Emotion> parameter;
     * the element type is checked only at compile time.
     */
    private void func_emotion0_68(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1069");
        oEmotion.setFileName("1069_stand_dg");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1069_stand_dg");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "كعك");
        oEmotion.putLangText(Locale.TAIWAN, "蛋糕");
        oEmotion.putLangText(Locale.ENGLISH, "蛋糕");
        oEmotion.putLangText(Locale.ENGLISH, "Cake");
        oEmotion.putLangText(Locale.CHINA, "蛋糕");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 69, id 1070, file 1070_stand_shd. TAIWAN and CHINA differ in both characters.
     */
    private void func_emotion0_69(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1070");
        oEmotion.setFileName("1070_stand_shd");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1070_stand_shd");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "برق");
        oEmotion.putLangText(Locale.TAIWAN, "閃電");
        oEmotion.putLangText(Locale.ENGLISH, "闪电");
        oEmotion.putLangText(Locale.ENGLISH, "Lightning");
        oEmotion.putLangText(Locale.CHINA, "闪电");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 70, id 1071, file 1071_stand_zhd. The two blank lines after setGroupType separate the
     * fixed fields from the locale calls and change nothing at run time.
     */
    private void func_emotion0_70(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1071");
        oEmotion.setFileName("1071_stand_zhd");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1071_stand_zhd");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "قنبلة");
        oEmotion.putLangText(Locale.TAIWAN, "炸彈");
        oEmotion.putLangText(Locale.ENGLISH, "炸弹");
        oEmotion.putLangText(Locale.ENGLISH, "Bomb");
        oEmotion.putLangText(Locale.CHINA, "炸弹");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 71, id 1072, file 1072_stand_dao. A one-character text shared by TAIWAN, the first
     * ENGLISH call and CHINA.
     */
    private void func_emotion0_71(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1072");
        oEmotion.setFileName("1072_stand_dao");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1072_stand_dao");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "خنجر");
        oEmotion.putLangText(Locale.TAIWAN, "刀");
        oEmotion.putLangText(Locale.ENGLISH, "刀");
        oEmotion.putLangText(Locale.ENGLISH, "Dagger");
        oEmotion.putLangText(Locale.CHINA, "刀");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 72, id 1073, file 1073_stand_zq. TAIWAN and CHINA receive the same two characters.
     */
    private void func_emotion0_72(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1073");
        oEmotion.setFileName("1073_stand_zq");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1073_stand_zq");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "كرة القدم");
        oEmotion.putLangText(Locale.TAIWAN, "足球");
        oEmotion.putLangText(Locale.ENGLISH, "足球");
        oEmotion.putLangText(Locale.ENGLISH, "Football");
        oEmotion.putLangText(Locale.CHINA, "足球");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 73, id 1074, file 1074_stand_pch. TAIWAN differs from CHINA in the second character.
     */
    private void func_emotion0_73(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1074");
        oEmotion.setFileName("1074_stand_pch");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1074_stand_pch");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "خنفساء");
        oEmotion.putLangText(Locale.TAIWAN, "瓢蟲");
        oEmotion.putLangText(Locale.ENGLISH, "瓢虫");
        oEmotion.putLangText(Locale.ENGLISH, "Ladybug");
        oEmotion.putLangText(Locale.CHINA, "瓢虫");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 74, id 1075, file 1075_stand_bb. If Emotion.create throws, nothing has been added to
     * the group or the list for this entry, and getData stops before setting the array.
     */
    private void func_emotion0_74(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1075");
        oEmotion.setFileName("1075_stand_bb");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1075_stand_bb");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "براز");
        oEmotion.putLangText(Locale.TAIWAN, "便便");
        oEmotion.putLangText(Locale.ENGLISH, "便便");
        oEmotion.putLangText(Locale.ENGLISH, "Poop");
        oEmotion.putLangText(Locale.CHINA, "便便");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 75, id 1076, file 1076_stand_yl. The same text goes to TAIWAN and CHINA.
     */
    private void func_emotion0_75(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1076");
        oEmotion.setFileName("1076_stand_yl");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1076_stand_yl");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "قمر");
        oEmotion.putLangText(Locale.TAIWAN, "月亮");
        oEmotion.putLangText(Locale.ENGLISH, "月亮");
        oEmotion.putLangText(Locale.ENGLISH, "Moon");
        oEmotion.putLangText(Locale.CHINA, "月亮");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 76, id 1077, file 1077_stand_ty. Its Arabic literal is the one emoji index 122 uses;
     * TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion0_76(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1077");
        oEmotion.setFileName("1077_stand_ty");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1077_stand_ty");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "شمس");
        oEmotion.putLangText(Locale.TAIWAN, "太陽");
        oEmotion.putLangText(Locale.ENGLISH, "太阳");
        oEmotion.putLangText(Locale.ENGLISH, "Sun");
        oEmotion.putLangText(Locale.CHINA, "太阳");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 77, id 1078, file 1078_stand_lw. Its Arabic literal is also used by emoji index 133
     * (id 127873); TAIWAN and CHINA differ in the first character.
     */
    private void func_emotion0_77(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1078");
        oEmotion.setFileName("1078_stand_lw");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1078_stand_lw");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "هدية");
        oEmotion.putLangText(Locale.TAIWAN, "禮物");
        oEmotion.putLangText(Locale.ENGLISH, "礼物");
        oEmotion.putLangText(Locale.ENGLISH, "Gift");
        oEmotion.putLangText(Locale.CHINA, "礼物");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 78, id 1079, file 1079_stand_yb. TAIWAN and CHINA differ in the first character.
     */
    private void func_emotion0_78(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1079");
        oEmotion.setFileName("1079_stand_yb");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1079_stand_yb");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "مُعَانَقَة");
        oEmotion.putLangText(Locale.TAIWAN, "擁抱");
        oEmotion.putLangText(Locale.ENGLISH, "拥抱");
        oEmotion.putLangText(Locale.ENGLISH, "Hug");
        oEmotion.putLangText(Locale.CHINA, "拥抱");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 79, id 1080, file 1080_stand_qiang. The id literal is a string, so 1080 reaches the
     * group key as text with no numeric conversion.
     */
    private void func_emotion0_79(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1080");
        oEmotion.setFileName("1080_stand_qiang");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1080_stand_qiang");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "رائع");
        oEmotion.putLangText(Locale.TAIWAN, "強");
        oEmotion.putLangText(Locale.ENGLISH, "强");
        oEmotion.putLangText(Locale.ENGLISH, "Great");
        oEmotion.putLangText(Locale.CHINA, "强");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 80, id 1081, file 1081_stand_ruo. One character, the same for every Chinese-locale
     * call.
     */
    private void func_emotion0_80(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1081");
        oEmotion.setFileName("1081_stand_ruo");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1081_stand_ruo");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "ضعيف");
        oEmotion.putLangText(Locale.TAIWAN, "弱");
        oEmotion.putLangText(Locale.ENGLISH, "弱");
        oEmotion.putLangText(Locale.ENGLISH, "Weak");
        oEmotion.putLangText(Locale.CHINA, "弱");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 81, id 1082, file 1082_stand_ws. The second ENGLISH text has a space; no call here
     * trims or validates texts.
     */
    private void func_emotion0_81(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1082");
        oEmotion.setFileName("1082_stand_ws");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1082_stand_ws");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "مصافحة باليد");
        oEmotion.putLangText(Locale.TAIWAN, "握手");
        oEmotion.putLangText(Locale.ENGLISH, "握手");
        oEmotion.putLangText(Locale.ENGLISH, "Handshake");
        oEmotion.putLangText(Locale.CHINA, "握手");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 82, id 1083, file 1083_stand_shl. TAIWAN and CHINA differ in the first character.
     */
    private void func_emotion0_82(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1083");
        oEmotion.setFileName("1083_stand_shl");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1083_stand_shl");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "نصر");
        oEmotion.putLangText(Locale.TAIWAN, "勝利");
        oEmotion.putLangText(Locale.ENGLISH, "胜利");
        oEmotion.putLangText(Locale.ENGLISH, "Victory");
        oEmotion.putLangText(Locale.CHINA, "胜利");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 83, id 1084, file 1084_stand_bq. The Group cast and addEmotion sit outside any try
     * block, so a failure there propagates straight out of getData.
     */
    private void func_emotion0_83(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1084");
        oEmotion.setFileName("1084_stand_bq");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1084_stand_bq");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "تحية");
        oEmotion.putLangText(Locale.TAIWAN, "抱拳");
        oEmotion.putLangText(Locale.ENGLISH, "抱拳");
        oEmotion.putLangText(Locale.ENGLISH, "Salute");
        oEmotion.putLangText(Locale.CHINA, "抱拳");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }

    /**
     * Index 84, id 1085, file 1085_stand_gy, the last helper with the List<Emotion> signature.
     */
    private void func_emotion0_84(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        oEmotion.setId("1085");
        oEmotion.setFileName("1085_stand_gy");
        oEmotion.setShortcuts("");
        oEmotion.setThumbNail("1085_stand_gy");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        oEmotion.putLangText(new Locale("ar"), "إيماءة");
        oEmotion.putLangText(Locale.TAIWAN, "勾引");
        oEmotion.putLangText(Locale.ENGLISH, "勾引");
        oEmotion.putLangText(Locale.ENGLISH, "Beckon");
        oEmotion.putLangText(Locale.CHINA, "勾引");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        emotions.add(oEmotion);
    }


    /**
     * Index 85, id 1086, file 1086_stand_qt. These helpers name their parameters emotions, groups
     * and iFileStragedy; groups is still the single sys TextPicGroup despite the plural.
     */
    private void func_emotion0_85(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1086");
        _Emotion.setFileName("1086_stand_qt");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1086_stand_qt");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "قبضة يد");
        _Emotion.putLangText(Locale.TAIWAN, "拳頭");
        _Emotion.putLangText(Locale.ENGLISH, "拳头");
        _Emotion.putLangText(Locale.ENGLISH, "Fist");
        _Emotion.putLangText(Locale.CHINA, "拳头");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 86, id 1087, file 1087_stand_cj. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion0_86(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1087");
        _Emotion.setFileName("1087_stand_cj");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1087_stand_cj");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "خنصر");
        _Emotion.putLangText(Locale.TAIWAN, "差勁");
        _Emotion.putLangText(Locale.ENGLISH, "差劲");
        _Emotion.putLangText(Locale.ENGLISH, "Pinky");
        _Emotion.putLangText(Locale.CHINA, "差劲");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 87, id 1088, file 1088_stand_aini. TAIWAN and CHINA differ in the second character;
     * ENGLISH gets the CHINA form first.
     */
    private void func_emotion0_87(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1088");
        _Emotion.setFileName("1088_stand_aini");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1088_stand_aini");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "حب");
        _Emotion.putLangText(Locale.TAIWAN, "愛妳");
        _Emotion.putLangText(Locale.ENGLISH, "爱你");
        _Emotion.putLangText(Locale.ENGLISH, "Love");
        _Emotion.putLangText(Locale.CHINA, "爱你");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 88, id 1089, file 1089_stand_bu. Every non-Arabic call passes the same Latin text NO,
     * so both ENGLISH calls carry equal text.
     */
    private void func_emotion0_88(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1089");
        _Emotion.setFileName("1089_stand_bu");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1089_stand_bu");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "لا");
        _Emotion.putLangText(Locale.TAIWAN, "NO");
        _Emotion.putLangText(Locale.ENGLISH, "NO");
        _Emotion.putLangText(Locale.ENGLISH, "NO");
        _Emotion.putLangText(Locale.CHINA, "NO");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 89, id 1090, file 1090_stand_hd. As with index 88, all four non-Arabic calls pass OK;
     * besides the id, the file name is what tells the two entries apart.
     */
    private void func_emotion0_89(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1090");
        _Emotion.setFileName("1090_stand_hd");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1090_stand_hd");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "موافق");
        _Emotion.putLangText(Locale.TAIWAN, "OK");
        _Emotion.putLangText(Locale.ENGLISH, "OK");
        _Emotion.putLangText(Locale.ENGLISH, "OK");
        _Emotion.putLangText(Locale.CHINA, "OK");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 90, id 1091, file 1091_stand_aiq. TAIWAN and CHINA differ in the first character; the
     * second ENGLISH text is two words.
     */
    private void func_emotion0_90(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1091");
        _Emotion.setFileName("1091_stand_aiq");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1091_stand_aiq");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "مغرم");
        _Emotion.putLangText(Locale.TAIWAN, "愛情");
        _Emotion.putLangText(Locale.ENGLISH, "爱情");
        _Emotion.putLangText(Locale.ENGLISH, "In love");
        _Emotion.putLangText(Locale.CHINA, "爱情");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 91, id 1092, file 1092_stand_fw. Its Arabic literal is identical to index 102's, so
     * the Arabic text alone does not single out either entry.
     */
    private void func_emotion0_91(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1092");
        _Emotion.setFileName("1092_stand_fw");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1092_stand_fw");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        _Emotion.putLangText(Locale.TAIWAN, "飛吻1");
        _Emotion.putLangText(Locale.ENGLISH, "飞吻1");
        _Emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        _Emotion.putLangText(Locale.CHINA, "飞吻1");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 92, id 1093, file 1093_stand_tiao. The same two characters for every Chinese-locale
     * call.
     */
    private void func_emotion0_92(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1093");
        _Emotion.setFileName("1093_stand_tiao");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1093_stand_tiao");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "تهادي");
        _Emotion.putLangText(Locale.TAIWAN, "跳跳");
        _Emotion.putLangText(Locale.ENGLISH, "跳跳");
        _Emotion.putLangText(Locale.ENGLISH, "Waddle");
        _Emotion.putLangText(Locale.CHINA, "跳跳");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 93, id 1094, file 1094_stand_fad. The extra parentheses around the cast inside create
     * change nothing.
     */
    private void func_emotion0_93(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1094");
        _Emotion.setFileName("1094_stand_fad");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1094_stand_fad");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "رجفة");
        _Emotion.putLangText(Locale.TAIWAN, "發抖");
        _Emotion.putLangText(Locale.ENGLISH, "发抖");
        _Emotion.putLangText(Locale.ENGLISH, "Tremble");
        _Emotion.putLangText(Locale.CHINA, "发抖");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 94, id 1095, file 1095_stand_oh. Only the Arabic text is escaped; TAIWAN and CHINA
     * differ in the first character.
     */
    private void func_emotion0_94(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1095");
        _Emotion.setFileName("1095_stand_oh");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1095_stand_oh");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
        _Emotion.putLangText(Locale.TAIWAN, "慪火");
        _Emotion.putLangText(Locale.ENGLISH, "怄火");
        _Emotion.putLangText(Locale.ENGLISH, "Fury");
        _Emotion.putLangText(Locale.CHINA, "怄火");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 95, id 1096, file 1096_stand_zhq. TAIWAN and CHINA differ in both characters.
     */
    private void func_emotion0_95(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1096");
        _Emotion.setFileName("1096_stand_zhq");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1096_stand_zhq");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "دوران");
        _Emotion.putLangText(Locale.TAIWAN, "轉圈");
        _Emotion.putLangText(Locale.ENGLISH, "转圈");
        _Emotion.putLangText(Locale.ENGLISH, "Twirl");
        _Emotion.putLangText(Locale.CHINA, "转圈");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 96, id 1097, file 1097_stand_kt. Arabic as escapes again; TAIWAN and CHINA differ in
     * the second character.
     */
    private void func_emotion0_96(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1097");
        _Emotion.setFileName("1097_stand_kt");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1097_stand_kt");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
        _Emotion.putLangText(Locale.TAIWAN, "磕頭");
        _Emotion.putLangText(Locale.ENGLISH, "磕头");
        _Emotion.putLangText(Locale.ENGLISH, "Kowtow");
        _Emotion.putLangText(Locale.CHINA, "磕头");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 97, id 1098, file 1098_stand_ht. The second ENGLISH text is two words; TAIWAN and
     * CHINA differ in the second character.
     */
    private void func_emotion0_97(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1098");
        _Emotion.setFileName("1098_stand_ht");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1098_stand_ht");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
        _Emotion.putLangText(Locale.TAIWAN, "回頭");
        _Emotion.putLangText(Locale.ENGLISH, "回头");
        _Emotion.putLangText(Locale.ENGLISH, "Turn around");
        _Emotion.putLangText(Locale.CHINA, "回头");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 98, id 1099, file 1099_stand_tsh. After this call EmotionList0 holds 99 entries,
     * indices 0 to 98.
     */
    private void func_emotion0_98(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1099");
        _Emotion.setFileName("1099_stand_tsh");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1099_stand_tsh");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "نط الحبل");
        _Emotion.putLangText(Locale.TAIWAN, "跳繩");
        _Emotion.putLangText(Locale.ENGLISH, "跳绳");
        _Emotion.putLangText(Locale.ENGLISH, "Jump rope");
        _Emotion.putLangText(Locale.CHINA, "跳绳");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 99, id 1100, file 1100_stand_hsh. Ids are written as literals, so moving from 1099 to
     * 1100 needs no arithmetic or padding.
     */
    private void func_emotion0_99(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1100");
        _Emotion.setFileName("1100_stand_hsh");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1100_stand_hsh");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "تلويح");
        _Emotion.putLangText(Locale.TAIWAN, "揮手");
        _Emotion.putLangText(Locale.ENGLISH, "挥手");
        _Emotion.putLangText(Locale.ENGLISH, "Wave");
        _Emotion.putLangText(Locale.CHINA, "挥手");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 100, id 1101, file 1101_stand_jd. Helper number 100 still equals id minus 1001.
     */
    private void func_emotion0_100(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1101");
        _Emotion.setFileName("1101_stand_jd");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1101_stand_jd");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "إثارة");
        _Emotion.putLangText(Locale.TAIWAN, "激動3");
        _Emotion.putLangText(Locale.ENGLISH, "激动3");
        _Emotion.putLangText(Locale.ENGLISH, "Excited");
        _Emotion.putLangText(Locale.CHINA, "激动3");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 101, id 1102, file 1102_stand_jw. Its Arabic escape sequence is the same as emoji
     * index 111's.
     */
    private void func_emotion0_101(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1102");
        _Emotion.setFileName("1102_stand_jw");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1102_stand_jw");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
        _Emotion.putLangText(Locale.TAIWAN, "街舞");
        _Emotion.putLangText(Locale.ENGLISH, "街舞");
        _Emotion.putLangText(Locale.ENGLISH, "Dance");
        _Emotion.putLangText(Locale.CHINA, "街舞");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 102, id 1103, file 1103_stand_xw. Shares its Arabic literal with index 91; the ids
     * 1092 and 1103 keep the two apart in the group.
     */
    private void func_emotion0_102(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1103");
        _Emotion.setFileName("1103_stand_xw");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1103_stand_xw");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        _Emotion.putLangText(Locale.TAIWAN, "獻吻");
        _Emotion.putLangText(Locale.ENGLISH, "献吻");
        _Emotion.putLangText(Locale.ENGLISH, "Throw kiss");
        _Emotion.putLangText(Locale.CHINA, "献吻");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 103, id 1104, file 1104_stand_zoutj, paired with index 104: the English texts differ
     * only in left and right, and the file suffixes in their first letters.
     */
    private void func_emotion0_103(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1104");
        _Emotion.setFileName("1104_stand_zoutj");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1104_stand_zoutj");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0644\u062a\u0644\u0648\u064a\u062d \u0628\u0627\u0644\u064a\u062f \u0627\u0644\u064a\u0633\u0631\u0649");
        _Emotion.putLangText(Locale.TAIWAN, "左太極");
        _Emotion.putLangText(Locale.ENGLISH, "左太极");
        _Emotion.putLangText(Locale.ENGLISH, "Wave left hand");
        _Emotion.putLangText(Locale.CHINA, "左太极");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Index 104, id 1105, file 1105_stand_youtj, the last sys entry, after which getData sets the
     * 105-element array.
     */
    private void func_emotion0_104(List emotions, Object groups, Object iFileStragedy) {
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        _Emotion.setId("1105");
        _Emotion.setFileName("1105_stand_youtj");
        _Emotion.setShortcuts("");
        _Emotion.setThumbNail("1105_stand_youtj");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        _Emotion.setGroupDirName("smiley_default");
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0644\u062a\u0644\u0648\u064a\u062d \u0628\u0627\u0644\u064a\u062f \u0627\u0644\u064a\u0645\u0646\u0649");
        _Emotion.putLangText(Locale.TAIWAN, "右太極");
        _Emotion.putLangText(Locale.ENGLISH, "右太极");
        _Emotion.putLangText(Locale.ENGLISH, "Wave right hand");
        _Emotion.putLangText(Locale.CHINA, "右太极");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }


	/**
	 * Index 0 of EmotionList1: id 128516, file emoji_111_e415. grp is the EmojiGroup built in
	 * getData, so create receives the EmojiGroup class. Emoji ids are not consecutive and file
	 * names are not derived from them; both are independent literals.
	 */
	private void func_emotion1_0(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
		emotion.setId("128516");
		emotion.setFileName("emoji_111_e415");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_111_e415");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "سعادة");
		// Chinese-locale texts in this group start with the letter e, which sys texts never do, so
		// emoji texts stay distinct from sys texts even for the same word.
		emotion.putLangText(Locale.TAIWAN, "e高興");
		emotion.putLangText(Locale.ENGLISH, "e高兴");
		emotion.putLangText(Locale.ENGLISH, "Happy");
		emotion.putLangText(Locale.CHINA, "e高兴");
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 1, id 128515, file emoji_112_e057. Its id is one less than index 0's; array order
	 * follows the calls in getData, not the ids.
	 */
	private void func_emotion1_1(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 2, id 128522, file emoji_113_e056. TAIWAN and CHINA differ in the second character
	 * after the e prefix.
	 */
	private void func_emotion1_2(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 3, id 9786, file emoji_114_e414, a four-digit id among six-digit ones; ids here are
	 * strings of any length.
	 */
	private void func_emotion1_3(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 4, id 128521, file emoji_115_e405. The same e-prefixed text goes to TAIWAN, the first
	 * ENGLISH call and CHINA.
	 */
	private void func_emotion1_4(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 5, id 128525, file emoji_116_e106. The second ENGLISH text is one camel-case word,
	 * stored as written.
	 */
	private void func_emotion1_5(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 6, id 128536, file emoji_117_e418, the last emoji_11x name; the next helper jumps to
	 * emoji_121, so file numbering has gaps that this code never relies on.
	 */
	private void func_emotion1_6(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 7, id 128538, file emoji_121_e417. fsgy is the shared strategy from getData, cast as
	 * it is passed to create.
	 */
	private void func_emotion1_7(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 8, id 128563, file emoji_122_e40d. The second ENGLISH text is lower-case; case is kept
	 * as written.
	 */
	private void func_emotion1_8(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 9, id 128524, file emoji_123_e40a. TAIWAN and CHINA differ in the second character.
	 */
	private void func_emotion1_9(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 10, id 128513, file emoji_124_e404. Identical e-prefixed texts for TAIWAN and CHINA,
	 * with a lower-case English word after them.
	 */
	private void func_emotion1_10(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 11, id 128540, file emoji_125_e105. setGroupType repeats strToInt("EMOJI") instead of
	 * reading the group's type, so changing the group type in getData alone leaves the emotions
	 * with the old value.
	 */
	private void func_emotion1_11(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 12, id 128541, file emoji_126_e409. TAIWAN and CHINA differ in the last character.
	 */
	private void func_emotion1_12(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 13, id 128530, file emoji_127_e40e. The same two characters after the prefix for all
	 * Chinese-locale calls.
	 */
	private void func_emotion1_13(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 14, id 128527, file emoji_131_e402. Only four locale calls here: ENGLISH gets just the
	 * e-prefixed Chinese text, with no English word after it.
	 */
	private void func_emotion1_14(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 15, id 128560, file emoji_132_e40f. TAIWAN and CHINA differ in both characters.
	 */
	private void func_emotion1_15(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 16, id 128557, file emoji_133_e411. One character after the prefix, the same for every
	 * Chinese-locale call.
	 */
	private void func_emotion1_16(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 17, id 128514, file emoji_134_e412. TAIWAN and CHINA differ in the third character.
	 */
	private void func_emotion1_17(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 18, id 128561, file emoji_135_e107. TAIWAN and CHINA differ in the first character.
	 */
	private void func_emotion1_18(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}

	/**
	 * Index 19, id 128534, file emoji_136_e407, the last helper in the grp and fsgy style.
	 */
	private void func_emotion1_19(List emotionList, Object grp, Object fsgy) {
		Emotion emotion = Emotion.create((IFileStragedy)fsgy, (Class)grp.getClass());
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
		((Group)grp).addEmotion(emotion.getId(), emotion);
		emotionList.add(emotion);
	}


    /**
     * Index 20, id 128531, file emoji_211_e108. This style names the strategy stragedy and passes
     * group.getClass() without a cast; create still receives the EmojiGroup class.
     */
    private void func_emotion1_20(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128531");
        emotion.setFileName("emoji_211_e108");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_211_e108");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "تَعَرُّق");
        emotion.putLangText(Locale.TAIWAN, "e汗");
        emotion.putLangText(Locale.ENGLISH, "e汗");
        emotion.putLangText(Locale.ENGLISH, "perspiration");
        emotion.putLangText(Locale.CHINA, "e汗");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 21, id 128552, file emoji_212_e40b. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion1_21(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128552");
        emotion.setFileName("emoji_212_e40b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_212_e40b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "اندهاش");
        emotion.putLangText(Locale.TAIWAN, "e吃驚");
        emotion.putLangText(Locale.ENGLISH, "e吃惊");
        emotion.putLangText(Locale.ENGLISH, "surprise");
        emotion.putLangText(Locale.CHINA, "e吃惊");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 22, id 128547, file emoji_213_e406. TAIWAN and CHINA differ in the first character;
     * the English word is camel case.
     */
    private void func_emotion1_22(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128547");
        emotion.setFileName("emoji_213_e406");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_213_e406");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شعور بالمرض");
        emotion.putLangText(Locale.TAIWAN, "e難受");
        emotion.putLangText(Locale.ENGLISH, "e难受");
        emotion.putLangText(Locale.ENGLISH, "FeelIll");
        emotion.putLangText(Locale.CHINA, "e难受");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 23, id 128546, file emoji_214_e413. The emotion is fully configured before the group
     * receives it, so id, texts and type are all in place at registration.
     */
    private void func_emotion1_23(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128546");
        emotion.setFileName("emoji_214_e413");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_214_e413");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حَزِن");
        emotion.putLangText(Locale.TAIWAN, "e難過");
        emotion.putLangText(Locale.ENGLISH, "e难过");
        emotion.putLangText(Locale.ENGLISH, "grieve");
        emotion.putLangText(Locale.CHINA, "e难过");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 24, id 128549, file emoji_215_e401. The second ENGLISH call passes the TAIWAN form
     * rather than an English word, so both ENGLISH texts are Chinese here.
     */
    private void func_emotion1_24(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128549");
        emotion.setFileName("emoji_215_e401");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_215_e401");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "");
        emotion.putLangText(Locale.TAIWAN, "e尷尬");
        emotion.putLangText(Locale.ENGLISH, "e尴尬");
        emotion.putLangText(Locale.ENGLISH, "e尷尬");
        emotion.putLangText(Locale.CHINA, "e尴尬");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 25, id 128532, file emoji_216_e403. TAIWAN and CHINA differ in the first character.
     */
    private void func_emotion1_25(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128532");
        emotion.setFileName("emoji_216_e403");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_216_e403");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "كآبة");
        emotion.putLangText(Locale.TAIWAN, "e憂鬱");
        emotion.putLangText(Locale.ENGLISH, "e忧郁");
        emotion.putLangText(Locale.ENGLISH, "melancholy");
        emotion.putLangText(Locale.CHINA, "e忧郁");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 26, id 128542, file emoji_217_e058. The same text after the prefix for all Chinese
     * locales.
     */
    private void func_emotion1_26(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128542");
        emotion.setFileName("emoji_217_e058");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_217_e058");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "خسارة");
        emotion.putLangText(Locale.TAIWAN, "e失落");
        emotion.putLangText(Locale.ENGLISH, "e失落");
        emotion.putLangText(Locale.ENGLISH, "lose");
        emotion.putLangText(Locale.CHINA, "e失落");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 27, id 128562, file emoji_221_e410. Chinese texts identical across the three calls;
     * the English word is camel case.
     */
    private void func_emotion1_27(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128562");
        emotion.setFileName("emoji_221_e410");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_221_e410");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أسلة مكفوفين");
        emotion.putLangText(Locale.TAIWAN, "e刺瞎");
        emotion.putLangText(Locale.ENGLISH, "e刺瞎");
        emotion.putLangText(Locale.ENGLISH, "ThornBlind");
        emotion.putLangText(Locale.CHINA, "e刺瞎");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 28, id 128544, file emoji_222_e059. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion1_28(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128544");
        emotion.setFileName("emoji_222_e059");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_222_e059");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "غضب");
        emotion.putLangText(Locale.TAIWAN, "e生氣");
        emotion.putLangText(Locale.ENGLISH, "e生气");
        emotion.putLangText(Locale.ENGLISH, "anger");
        emotion.putLangText(Locale.CHINA, "e生气");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 29, id 128545, file emoji_223_e416. Its Chinese texts extend index 28's by two leading
     * characters, yet nothing links the two entries except their place in the list.
     */
    private void func_emotion1_29(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128545");
        emotion.setFileName("emoji_223_e416");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_223_e416");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مجنون كالدجاجة المبللة");
        emotion.putLangText(Locale.TAIWAN, "e非常生氣");
        emotion.putLangText(Locale.ENGLISH, "e非常生气");
        emotion.putLangText(Locale.ENGLISH, "AsMadAsAWetHen");
        emotion.putLangText(Locale.CHINA, "e非常生气");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 30, id 128554, file emoji_224_e408. Its Arabic literal is also used by sys index 25
     * (id 1026); the two belong to different groups.
     */
    private void func_emotion1_30(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128554");
        emotion.setFileName("emoji_224_e408");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_224_e408");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "e困");
        emotion.putLangText(Locale.ENGLISH, "e困");
        emotion.putLangText(Locale.ENGLISH, "sleepy");
        emotion.putLangText(Locale.CHINA, "e困");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 31, id 128567, file emoji_225_e40c. Three-character text, the same for every
     * Chinese-locale call.
     */
    private void func_emotion1_31(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128567");
        emotion.setFileName("emoji_225_e40c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_225_e40c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "ارتداء قناع");
        emotion.putLangText(Locale.TAIWAN, "e戴口罩");
        emotion.putLangText(Locale.ENGLISH, "e戴口罩");
        emotion.putLangText(Locale.ENGLISH, "WearingAMask");
        emotion.putLangText(Locale.CHINA, "e戴口罩");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 32, id 128127, file emoji_226_e11a. Ids need not grow with the index; this one is
     * smaller than index 31's.
     */
    private void func_emotion1_32(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128127");
        emotion.setFileName("emoji_226_e11a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_226_e11a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شيطان");
        emotion.putLangText(Locale.TAIWAN, "e魔鬼");
        emotion.putLangText(Locale.ENGLISH, "e魔鬼");
        emotion.putLangText(Locale.ENGLISH, "demon");
        emotion.putLangText(Locale.CHINA, "e魔鬼");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 33, id 128125, file emoji_227_e10c. The second ENGLISH text contains hyphens.
     */
    private void func_emotion1_33(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128125");
        emotion.setFileName("emoji_227_e10c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_227_e10c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "فضائي");
        emotion.putLangText(Locale.TAIWAN, "e外星人");
        emotion.putLangText(Locale.ENGLISH, "e外星人");
        emotion.putLangText(Locale.ENGLISH, "extra-terrestrial");
        emotion.putLangText(Locale.CHINA, "e外星人");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 34, id 128123, file emoji_231_e11b. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion1_34(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128123");
        emotion.setFileName("emoji_231_e11b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_231_e11b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شَبَح");
        emotion.putLangText(Locale.TAIWAN, "e幽靈");
        emotion.putLangText(Locale.ENGLISH, "e幽灵");
        emotion.putLangText(Locale.ENGLISH, "ghost");
        emotion.putLangText(Locale.CHINA, "e幽灵");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 35, id 128128, file emoji_232_e11c. TAIWAN and CHINA differ in the second character,
     * the same difference as in sys index 37's texts.
     */
    private void func_emotion1_35(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128128");
        emotion.setFileName("emoji_232_e11c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_232_e11c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "هيكل عظمي بشري");
        emotion.putLangText(Locale.TAIWAN, "e骷髏");
        emotion.putLangText(Locale.ENGLISH, "e骷髅");
        emotion.putLangText(Locale.ENGLISH, "HumanSkeleton");
        emotion.putLangText(Locale.CHINA, "e骷髅");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 36, id 128124, file emoji_233_e04e. Two-character text shared by all Chinese locales.
     */
    private void func_emotion1_36(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128124");
        emotion.setFileName("emoji_233_e04e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_233_e04e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مَلَك");
        emotion.putLangText(Locale.TAIWAN, "e天使");
        emotion.putLangText(Locale.ENGLISH, "e天使");
        emotion.putLangText(Locale.ENGLISH, "angel");
        emotion.putLangText(Locale.CHINA, "e天使");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 37, id 127877, file emoji_234_e448. TAIWAN and CHINA differ in the first two
     * characters after the prefix.
     */
    private void func_emotion1_37(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("127877");
        emotion.setFileName("emoji_234_e448");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_234_e448");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "بابا نويل");
        emotion.putLangText(Locale.TAIWAN, "e聖誕老人");
        emotion.putLangText(Locale.ENGLISH, "e圣诞老人");
        emotion.putLangText(Locale.ENGLISH, "SantaClaus");
        emotion.putLangText(Locale.CHINA, "e圣诞老人");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 38, id 128169, file emoji_235_e05a. The Arabic text has several space-separated words,
     * stored unchanged.
     */
    private void func_emotion1_38(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128169");
        emotion.setFileName("emoji_235_e05a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_235_e05a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "بِراز غائط مواد برازية");
        emotion.putLangText(Locale.TAIWAN, "e大便");
        emotion.putLangText(Locale.ENGLISH, "e大便");
        emotion.putLangText(Locale.ENGLISH, "excrement");
        emotion.putLangText(Locale.CHINA, "e大便");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 39, id 128145, file emoji_236_e425. This helper and those up to index 58 name the list
     * emotionList and cast getClass() to a raw Class; behaviour matches the others.
     */
    private void func_emotion1_39(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128145");
        emotion.setFileName("emoji_236_e425");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_236_e425");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حب");
        emotion.putLangText(Locale.TAIWAN, "e愛情");
        emotion.putLangText(Locale.ENGLISH, "e爱情");
        emotion.putLangText(Locale.ENGLISH, "love");
        emotion.putLangText(Locale.CHINA, "e爱情");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 40, id 128170, file emoji_311_e14c, the first emoji_3xx name.
     */
    private void func_emotion1_40(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128170");
        emotion.setFileName("emoji_311_e14c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_311_e14c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عضلات");
        emotion.putLangText(Locale.TAIWAN, "e肌肉");
        emotion.putLangText(Locale.ENGLISH, "e肌肉");
        emotion.putLangText(Locale.ENGLISH, "muscle");
        emotion.putLangText(Locale.CHINA, "e肌肉");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 41, id 128074, file emoji_312_e00d. TAIWAN and CHINA differ in the second character,
     * as in sys index 85.
     */
    private void func_emotion1_41(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128074");
        emotion.setFileName("emoji_312_e00d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_312_e00d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "قبضة");
        emotion.putLangText(Locale.TAIWAN, "e拳頭");
        emotion.putLangText(Locale.ENGLISH, "e拳头");
        emotion.putLangText(Locale.ENGLISH, "fist");
        emotion.putLangText(Locale.CHINA, "e拳头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 42, id 9757, file emoji_313_e00f, another four-digit id.
     */
    private void func_emotion1_42(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9757");
        emotion.setFileName("emoji_313_e00f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_313_e00f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "السبابة");
        emotion.putLangText(Locale.TAIWAN, "e食指");
        emotion.putLangText(Locale.ENGLISH, "e食指");
        emotion.putLangText(Locale.ENGLISH, "IndexFinger");
        emotion.putLangText(Locale.CHINA, "e食指");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 43, id 128079, file emoji_314_e41f. Identical Chinese texts; if the Group cast fails,
     * this entry reaches neither the group nor the list.
     */
    private void func_emotion1_43(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128079");
        emotion.setFileName("emoji_314_e41f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_314_e41f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "تصفيق");
        emotion.putLangText(Locale.TAIWAN, "e鼓掌");
        emotion.putLangText(Locale.ENGLISH, "e鼓掌");
        emotion.putLangText(Locale.ENGLISH, "handclap");
        emotion.putLangText(Locale.CHINA, "e鼓掌");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 44, id 9994, file emoji_315_e010. Indices 44 to 46 carry ids 9994, 9996 and 9995, so
     * ids are not ordered even among neighbours.
     */
    private void func_emotion1_44(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9994");
        emotion.setFileName("emoji_315_e010");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_315_e010");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حَجَر");
        emotion.putLangText(Locale.TAIWAN, "e石頭");
        emotion.putLangText(Locale.ENGLISH, "e石头");
        emotion.putLangText(Locale.ENGLISH, "stone");
        emotion.putLangText(Locale.CHINA, "e石头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 45, id 9996, file emoji_316_e011. Identical Chinese texts for all three calls.
     */
    private void func_emotion1_45(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9996");
        emotion.setFileName("emoji_316_e011");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_316_e011");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مقص");
        emotion.putLangText(Locale.TAIWAN, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "scissor");
        emotion.putLangText(Locale.CHINA, "e剪刀");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 46, id 9995, file emoji_317_e012. One character after the prefix, the same for every
     * Chinese locale.
     */
    private void func_emotion1_46(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9995");
        emotion.setFileName("emoji_317_e012");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_317_e012");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "قطعة قماش");
        emotion.putLangText(Locale.TAIWAN, "e布");
        emotion.putLangText(Locale.ENGLISH, "e布");
        emotion.putLangText(Locale.ENGLISH, "cloth");
        emotion.putLangText(Locale.CHINA, "e布");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 47, id 128070, file emoji_321_e22e, the first of four entries whose ids run 128070 to
     * 128073 in order.
     */
    private void func_emotion1_47(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128070");
        emotion.setFileName("emoji_321_e22e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_321_e22e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أعلى");
        emotion.putLangText(Locale.TAIWAN, "e上");
        emotion.putLangText(Locale.ENGLISH, "e上");
        emotion.putLangText(Locale.ENGLISH, "up");
        emotion.putLangText(Locale.CHINA, "e上");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 48, id 128071, file emoji_322_e22f. One-character text, identical across the Chinese
     * locales.
     */
    private void func_emotion1_48(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128071");
        emotion.setFileName("emoji_322_e22f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_322_e22f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أسفل");
        emotion.putLangText(Locale.TAIWAN, "e下");
        emotion.putLangText(Locale.ENGLISH, "e下");
        emotion.putLangText(Locale.ENGLISH, "down");
        emotion.putLangText(Locale.CHINA, "e下");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 49, id 128072, file emoji_323_e230. A single-word Arabic text and a lower-case English
     * word.
     */
    private void func_emotion1_49(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128072");
        emotion.setFileName("emoji_323_e230");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_323_e230");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "يسار");
        emotion.putLangText(Locale.TAIWAN, "e左");
        emotion.putLangText(Locale.ENGLISH, "e左");
        emotion.putLangText(Locale.ENGLISH, "left");
        emotion.putLangText(Locale.CHINA, "e左");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 50, id 128073, file emoji_324_e231, the last of the four consecutive ids.
     */
    private void func_emotion1_50(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128073");
        emotion.setFileName("emoji_324_e231");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_324_e231");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "يمين");
        emotion.putLangText(Locale.TAIWAN, "e右");
        emotion.putLangText(Locale.ENGLISH, "e右");
        emotion.putLangText(Locale.ENGLISH, "right");
        emotion.putLangText(Locale.CHINA, "e右");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 51, id 128077, file emoji_325_e00e. TAIWAN and CHINA differ in the first character.
     */
    private void func_emotion1_51(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128077");
        emotion.setFileName("emoji_325_e00e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_325_e00e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عنيف");
        emotion.putLangText(Locale.TAIWAN, "e厲害");
        emotion.putLangText(Locale.ENGLISH, "e厉害");
        emotion.putLangText(Locale.ENGLISH, "fierce");
        emotion.putLangText(Locale.CHINA, "e厉害");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 52, id 128078, file emoji_326_e421. The same TAIWAN and CHINA difference as sys index
     * 86.
     */
    private void func_emotion1_52(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128078");
        emotion.setFileName("emoji_326_e421");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_326_e421");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "سيء");
        emotion.putLangText(Locale.TAIWAN, "e差勁");
        emotion.putLangText(Locale.ENGLISH, "e差劲");
        emotion.putLangText(Locale.ENGLISH, "badly");
        emotion.putLangText(Locale.CHINA, "e差劲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 53, id 128076, file emoji_327_e420. The Chinese-locale calls pass eOkay, a Latin word
     * behind the prefix, and ENGLISH then gets Okay.
     */
    private void func_emotion1_53(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128076");
        emotion.setFileName("emoji_327_e420");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_327_e420");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "على ما يرام");
        emotion.putLangText(Locale.TAIWAN, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "Okay");
        emotion.putLangText(Locale.CHINA, "eOkay");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 54, id 128064, file emoji_331_e419. Identical two-character text for the Chinese
     * locales.
     */
    private void func_emotion1_54(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128064");
        emotion.setFileName("emoji_331_e419");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_331_e419");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عين");
        emotion.putLangText(Locale.TAIWAN, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "eye");
        emotion.putLangText(Locale.CHINA, "e眼睛");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 55, id 128067, file emoji_332_e41a. The same two characters for every Chinese-locale
     * call.
     */
    private void func_emotion1_55(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128067");
        emotion.setFileName("emoji_332_e41a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_332_e41a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أَنْف");
        emotion.putLangText(Locale.TAIWAN, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "nose");
        emotion.putLangText(Locale.CHINA, "e鼻子");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 56, id 128139, file emoji_333_e003. The English word is camel case.
     */
    private void func_emotion1_56(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128139");
        emotion.setFileName("emoji_333_e003");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_333_e003");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "صورة شفاه");
        emotion.putLangText(Locale.TAIWAN, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "LipPrint");
        emotion.putLangText(Locale.CHINA, "e唇印");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 57, id 128066, file emoji_334_e41b. Ids 128064, 128067, 128139 and 128066 at indices
     * 54 to 57 show again that position does not follow id.
     */
    private void func_emotion1_57(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128066");
        emotion.setFileName("emoji_334_e41b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_334_e41b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أُذُن");
        emotion.putLangText(Locale.TAIWAN, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "ear");
        emotion.putLangText(Locale.CHINA, "e耳朵");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 58, id 128591, file emoji_335_e41d, the last emotionList-style helper.
     */
    private void func_emotion1_58(List emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128591");
        emotion.setFileName("emoji_335_e41d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_335_e41d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "تحية بالكف");
        emotion.putLangText(Locale.TAIWAN, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "bless");
        emotion.putLangText(Locale.CHINA, "e保佑");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    private void func_emotion1_59(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127867");
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0628\u0650\u064a\u0631\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "e\u5564\u9152");
        emotion.putLangText(Locale.ENGLISH, "e\u5564\u9152");
        emotion.putLangText(Locale.ENGLISH, "beer");
        emotion.putLangText(Locale.CHINA, "e\u5564\u9152");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 60, id 127834, file emoji_411_e33e, the first emoji_4xx name. TAIWAN and CHINA escapes
     * differ in the second character.
     */
    private void func_emotion1_60(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127834");
        emotion.setFileName("emoji_411_e33e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_411_e33e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0623\u0631\u0632");
        emotion.putLangText(Locale.TAIWAN, "e\u7c73\u98ef");
        emotion.putLangText(Locale.ENGLISH, "e\u7c73\u996d");
        emotion.putLangText(Locale.ENGLISH, "rice");
        emotion.putLangText(Locale.CHINA, "e\u7c73\u996d");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 61, id 127858, file emoji_412_e34d. TAIWAN and CHINA use different escapes for their
     * only character.
     */
    private void func_emotion1_61(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127858");
        emotion.setFileName("emoji_412_e34d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_412_e34d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u062d\u0633\u0627\u0621");
        emotion.putLangText(Locale.TAIWAN, "e\u6e6f");
        emotion.putLangText(Locale.ENGLISH, "e\u6c64");
        emotion.putLangText(Locale.ENGLISH, "soup");
        emotion.putLangText(Locale.CHINA, "e\u6c64");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 62, id 127836, file emoji_413_e340. TAIWAN and CHINA differ in the second escape.
     */
    private void func_emotion1_62(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127836");
        emotion.setFileName("emoji_413_e340");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_413_e340");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0639\u0643\u0631\u0648\u0646\u0629");
        emotion.putLangText(Locale.TAIWAN, "e\u9762\u689d");
        emotion.putLangText(Locale.ENGLISH, "e\u9762\u6761");
        emotion.putLangText(Locale.ENGLISH, "noodle");
        emotion.putLangText(Locale.CHINA, "e\u9762\u6761");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 63, id 127833, file emoji_414_e342. Both characters differ between TAIWAN and CHINA;
     * the English word is camel case.
     */
    private void func_emotion1_63(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0644\u0641\u0629 \u0623\u0631\u0632 \u0648\u062e\u0636\u0631\u0627\u0648\u0627\u062a");
        emotion.putLangText(Locale.TAIWAN, "e\u98ef\u5718");
        emotion.putLangText(Locale.ENGLISH, "e\u996d\u56e2");
        emotion.putLangText(Locale.ENGLISH, "RiceAndVegetableRoll");
        emotion.putLangText(Locale.CHINA, "e\u996d\u56e2");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 64, id 127857, file emoji_415_e34c. The Arabic escape text has spaces between its
     * parts.
     */
    private void func_emotion1_64(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127857");
        emotion.setFileName("emoji_415_e34c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_415_e34c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0635\u0646\u062f\u0648\u0642 \u0637\u0639\u0627\u0645 \u0627\u0644\u063a\u062f\u0627\u0621");
        emotion.putLangText(Locale.TAIWAN, "e\u76d2\u98ef");
        emotion.putLangText(Locale.ENGLISH, "e\u76d2\u996d");
        emotion.putLangText(Locale.ENGLISH, "BoxLunch");
        emotion.putLangText(Locale.CHINA, "e\u76d2\u996d");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 65, id 127843, file emoji_416_e344. TAIWAN and CHINA differ in the first escape.
     */
    private void func_emotion1_65(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127843");
        emotion.setFileName("emoji_416_e344");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_416_e344");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0633\u0648\u0634\u064a");
        emotion.putLangText(Locale.TAIWAN, "e\u58fd\u53f8");
        emotion.putLangText(Locale.ENGLISH, "e\u5bff\u53f8");
        emotion.putLangText(Locale.ENGLISH, "Sushi");
        emotion.putLangText(Locale.CHINA, "e\u5bff\u53f8");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 66, id 127842, file emoji_417_e343. Three-character texts, TAIWAN differing from CHINA
     * in the first two.
     */
    private void func_emotion1_66(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127842");
        emotion.setFileName("emoji_417_e343");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_417_e343");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0623\u0648\u062f\u0646");
        emotion.putLangText(Locale.TAIWAN, "e\u95dc\u6771\u716e");
        emotion.putLangText(Locale.ENGLISH, "e\u5173\u4e1c\u716e");
        emotion.putLangText(Locale.ENGLISH, "Oden");
        emotion.putLangText(Locale.CHINA, "e\u5173\u4e1c\u716e");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 67, id 127874, file emoji_421_e34b. TAIWAN, first ENGLISH and CHINA carry one escape
     * sequence.
     */
    private void func_emotion1_67(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127874");
        emotion.setFileName("emoji_421_e34b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_421_e34b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0643\u0639\u0643");
        emotion.putLangText(Locale.TAIWAN, "e\u86cb\u7cd5");
        emotion.putLangText(Locale.ENGLISH, "e\u86cb\u7cd5");
        emotion.putLangText(Locale.ENGLISH, "cake");
        emotion.putLangText(Locale.CHINA, "e\u86cb\u7cd5");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 68, id 127838, file emoji_422_e339. The same escapes for every Chinese-locale call.
     */
    private void func_emotion1_68(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127838");
        emotion.setFileName("emoji_422_e339");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_422_e339");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u062e\u064f\u0628\u0652\u0632");
        emotion.putLangText(Locale.TAIWAN, "e\u9762\u5305");
        emotion.putLangText(Locale.ENGLISH, "e\u9762\u5305");
        emotion.putLangText(Locale.ENGLISH, "bread");
        emotion.putLangText(Locale.CHINA, "e\u9762\u5305");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 69, id 127847, file emoji_423_e43f. The Arabic escapes contain a space; the Chinese
     * texts are identical.
     */
    private void func_emotion1_69(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127847");
        emotion.setFileName("emoji_423_e43f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_423_e43f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0627\u0621 \u0645\u064f\u062b\u0644\u062c");
        emotion.putLangText(Locale.TAIWAN, "e\u5228\u51b0");
        emotion.putLangText(Locale.ENGLISH, "e\u5228\u51b0");
        emotion.putLangText(Locale.ENGLISH, "WaterIce");
        emotion.putLangText(Locale.CHINA, "e\u5228\u51b0");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 70, id 9749, file emoji_424_e045. Same Arabic escape sequence as sys index 60; each
     * stays under its own group and id.
     */
    private void func_emotion1_70(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("9749");
        emotion.setFileName("emoji_424_e045");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_424_e045");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0642\u064e\u0647\u0652\u0648\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "e\u5496\u5561");
        emotion.putLangText(Locale.ENGLISH, "e\u5496\u5561");
        emotion.putLangText(Locale.ENGLISH, "coffee");
        emotion.putLangText(Locale.CHINA, "e\u5496\u5561");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 71, id 127828, file emoji_425_e120. TAIWAN and CHINA differ in the first escape.
     */
    private void func_emotion1_71(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127828");
        emotion.setFileName("emoji_425_e120");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_425_e120");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0647\u0627\u0645\u0628\u0631\u063a\u0631");
        emotion.putLangText(Locale.TAIWAN, "e\u6f22\u5821");
        emotion.putLangText(Locale.ENGLISH, "e\u6c49\u5821");
        emotion.putLangText(Locale.ENGLISH, "hamburger");
        emotion.putLangText(Locale.CHINA, "e\u6c49\u5821");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 72, id 127839, file emoji_426_e33b. TAIWAN and CHINA differ in the second escape.
     */
    private void func_emotion1_72(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127839");
        emotion.setFileName("emoji_426_e33b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_426_e33b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0631\u0642\u0627\u0626\u0642");
        emotion.putLangText(Locale.TAIWAN, "e\u85af\u689d");
        emotion.putLangText(Locale.ENGLISH, "e\u85af\u6761");
        emotion.putLangText(Locale.ENGLISH, "chips");
        emotion.putLangText(Locale.CHINA, "e\u85af\u6761");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 73, id 127846, file emoji_427_e33a. Three characters after the prefix, the second
     * differing between TAIWAN and CHINA.
     */
    private void func_emotion1_73(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127846");
        emotion.setFileName("emoji_427_e33a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_427_e33a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0645\u062b\u0644\u062c\u0627\u062a");
        emotion.putLangText(Locale.TAIWAN, "e\u51b0\u6ce3\u6dcb");
        emotion.putLangText(Locale.ENGLISH, "e\u51b0\u6dc7\u6dcb");
        emotion.putLangText(Locale.ENGLISH, "IceCream");
        emotion.putLangText(Locale.CHINA, "e\u51b0\u6dc7\u6dcb");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 74, id 127822, file emoji_431_e345. The first escape after the prefix differs between
     * TAIWAN and CHINA.
     */
    private void func_emotion1_74(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127822");
        emotion.setFileName("emoji_431_e345");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_431_e345");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u062a\u0641\u0627\u062d");
        emotion.putLangText(Locale.TAIWAN, "e\u860b\u679c");
        emotion.putLangText(Locale.ENGLISH, "e\u82f9\u679c");
        emotion.putLangText(Locale.ENGLISH, "apple");
        emotion.putLangText(Locale.CHINA, "e\u82f9\u679c");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 75, id 127827, file emoji_432_e347. Identical escapes for the Chinese locales.
     */
    private void func_emotion1_75(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127827");
        emotion.setFileName("emoji_432_e347");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_432_e347");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0641\u0631\u0627\u0648\u0644\u0629");
        emotion.putLangText(Locale.TAIWAN, "e\u8349\u8393");
        emotion.putLangText(Locale.ENGLISH, "e\u8349\u8393");
        emotion.putLangText(Locale.ENGLISH, "strawberry");
        emotion.putLangText(Locale.CHINA, "e\u8349\u8393");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 76, id 127818, file emoji_433_e346. Identical escapes for the Chinese locales, and an
     * escaped Arabic text as well.
     */
    private void func_emotion1_76(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127818");
        emotion.setFileName("emoji_433_e346");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_433_e346");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0628\u064f\u0631\u0652\u062a\u064f\u0642\u0627\u0644");
        emotion.putLangText(Locale.TAIWAN, "e\u6a59\u5b50");
        emotion.putLangText(Locale.ENGLISH, "e\u6a59\u5b50");
        emotion.putLangText(Locale.ENGLISH, "orange");
        emotion.putLangText(Locale.CHINA, "e\u6a59\u5b50");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 77, id 127817, file emoji_434_e348. One escape sequence for all Chinese-locale calls.
     */
    private void func_emotion1_77(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127817");
        emotion.setFileName("emoji_434_e348");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_434_e348");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0628\u0637\u064a\u062e");
        emotion.putLangText(Locale.TAIWAN, "e\u897f\u74dc");
        emotion.putLangText(Locale.ENGLISH, "e\u897f\u74dc");
        emotion.putLangText(Locale.ENGLISH, "watermelon");
        emotion.putLangText(Locale.CHINA, "e\u897f\u74dc");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 78, id 127814, file emoji_435_e34a, the last helper in the list, group and
     * fileStragedy style.
     */
    private void func_emotion1_78(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        emotion.setId("127814");
        emotion.setFileName("emoji_435_e34a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_435_e34a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "\u0628\u0627\u0630\u0650\u0646\u0652\u062c\u0627\u0646");
        emotion.putLangText(Locale.TAIWAN, "e\u8304\u5b50");
        emotion.putLangText(Locale.ENGLISH, "e\u8304\u5b50");
        emotion.putLangText(Locale.ENGLISH, "eggplant");
        emotion.putLangText(Locale.CHINA, "e\u8304\u5b50");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 79, id 128138, file emoji_436_e30f. The parameters are obj and obj2: obj is the group
     * and obj2 the strategy, matching the order getData passes them.
     */
    private void func_emotion1_79(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128138");
        emotion.setFileName("emoji_436_e30f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_436_e30f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حبوب الدواء");
        emotion.putLangText(Locale.TAIWAN, "e藥丸");
        emotion.putLangText(Locale.ENGLISH, "e药丸");
        emotion.putLangText(Locale.ENGLISH, "pills");
        emotion.putLangText(Locale.CHINA, "e药丸");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 80, id 128052, file emoji_511_e01a, the first emoji_5xx name; TAIWAN and CHINA differ
     * in their single character.
     */
    private void func_emotion1_80(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128052");
        emotion.setFileName("emoji_511_e01a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_511_e01a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حصان");
        emotion.putLangText(Locale.TAIWAN, "e馬");
        emotion.putLangText(Locale.ENGLISH, "e马");
        emotion.putLangText(Locale.ENGLISH, "horse");
        emotion.putLangText(Locale.CHINA, "e马");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 81, id 128049, file emoji_512_e04f. Swapping obj and obj2 at a call site would
     * compile, since both are Object, but fail at run time with ClassCastException.
     */
    private void func_emotion1_81(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128049");
        emotion.setFileName("emoji_512_e04f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_512_e04f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "قطة");
        emotion.putLangText(Locale.TAIWAN, "e貓");
        emotion.putLangText(Locale.ENGLISH, "e猫");
        emotion.putLangText(Locale.ENGLISH, "cat");
        emotion.putLangText(Locale.CHINA, "e猫");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 82, id 128025, file emoji_513_e10a. TAIWAN and CHINA differ in the last character.
     */
    private void func_emotion1_82(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128025");
        emotion.setFileName("emoji_513_e10a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_513_e10a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أخطبوط");
        emotion.putLangText(Locale.TAIWAN, "e八爪魚");
        emotion.putLangText(Locale.ENGLISH, "e八爪鱼");
        emotion.putLangText(Locale.ENGLISH, "octopus");
        emotion.putLangText(Locale.CHINA, "e八爪鱼");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 83, id 128055, file emoji_514_e10b. Its Arabic literal also appears in sys index 62.
     */
    private void func_emotion1_83(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128055");
        emotion.setFileName("emoji_514_e10b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_514_e10b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "خنزير");
        emotion.putLangText(Locale.TAIWAN, "e豬");
        emotion.putLangText(Locale.ENGLISH, "e猪");
        emotion.putLangText(Locale.ENGLISH, "pig");
        emotion.putLangText(Locale.CHINA, "e猪");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 84, id 128047, file emoji_515_e050. Two-character text shared by the three
     * Chinese-locale calls.
     */
    private void func_emotion1_84(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128047");
        emotion.setFileName("emoji_515_e050");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_515_e050");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "نمر");
        emotion.putLangText(Locale.TAIWAN, "e老虎");
        emotion.putLangText(Locale.ENGLISH, "e老虎");
        emotion.putLangText(Locale.ENGLISH, "tiger");
        emotion.putLangText(Locale.CHINA, "e老虎");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 85, id 128059, file emoji_516_e051. One character behind the prefix, the same for all
     * Chinese locales.
     */
    private void func_emotion1_85(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128059");
        emotion.setFileName("emoji_516_e051");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_516_e051");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "دب");
        emotion.putLangText(Locale.TAIWAN, "e熊");
        emotion.putLangText(Locale.ENGLISH, "e熊");
        emotion.putLangText(Locale.ENGLISH, "bear");
        emotion.putLangText(Locale.CHINA, "e熊");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 86, id 128054, file emoji_517_e052. The same single character for every Chinese
     * locale; the English word is lower-case.
     */
    private void func_emotion1_86(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128054");
        emotion.setFileName("emoji_517_e052");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_517_e052");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "كلب");
        emotion.putLangText(Locale.TAIWAN, "e狗");
        emotion.putLangText(Locale.ENGLISH, "e狗");
        emotion.putLangText(Locale.ENGLISH, "dog");
        emotion.putLangText(Locale.CHINA, "e狗");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 87, id 128046, file emoji_521_e52b. The trailing part of file names need not rise with
     * the index: e52b follows e052.
     */
    private void func_emotion1_87(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128046");
        emotion.setFileName("emoji_521_e52b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_521_e52b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "بقرة");
        emotion.putLangText(Locale.TAIWAN, "e牛");
        emotion.putLangText(Locale.ENGLISH, "e牛");
        emotion.putLangText(Locale.ENGLISH, "cow");
        emotion.putLangText(Locale.CHINA, "e牛");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 88, id 128048, file emoji_522_e52c. Identical Chinese texts.
     */
    private void func_emotion1_88(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128048");
        emotion.setFileName("emoji_522_e52c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_522_e52c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أرنب");
        emotion.putLangText(Locale.TAIWAN, "e兔子");
        emotion.putLangText(Locale.ENGLISH, "e兔子");
        emotion.putLangText(Locale.ENGLISH, "rabbit");
        emotion.putLangText(Locale.CHINA, "e兔子");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 89, id 128013, file emoji_523_e52d. One-character Chinese text, identical across
     * locales.
     */
    private void func_emotion1_89(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128013");
        emotion.setFileName("emoji_523_e52d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_523_e52d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حَيَّة");
        emotion.putLangText(Locale.TAIWAN, "e蛇");
        emotion.putLangText(Locale.ENGLISH, "e蛇");
        emotion.putLangText(Locale.ENGLISH, "snake");
        emotion.putLangText(Locale.CHINA, "e蛇");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 90, id 128045, file emoji_524_e053. The id comes from a literal set before any text,
     * so texts never influence the key.
     */
    private void func_emotion1_90(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128045");
        emotion.setFileName("emoji_524_e053");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_524_e053");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "فأر");
        emotion.putLangText(Locale.TAIWAN, "e老鼠");
        emotion.putLangText(Locale.ENGLISH, "e老鼠");
        emotion.putLangText(Locale.ENGLISH, "mouse");
        emotion.putLangText(Locale.CHINA, "e老鼠");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 91, id 128051, file emoji_525_e054. TAIWAN and CHINA differ in both characters.
     */
    private void func_emotion1_91(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128051");
        emotion.setFileName("emoji_525_e054");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_525_e054");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حُوْت");
        emotion.putLangText(Locale.TAIWAN, "e鯨魚");
        emotion.putLangText(Locale.ENGLISH, "e鲸鱼");
        emotion.putLangText(Locale.ENGLISH, "whale");
        emotion.putLangText(Locale.CHINA, "e鲸鱼");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 92, id 128039, file emoji_526_e055. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion1_92(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128039");
        emotion.setFileName("emoji_526_e055");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_526_e055");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "طائر البطريق");
        emotion.putLangText(Locale.TAIWAN, "e企鵝");
        emotion.putLangText(Locale.ENGLISH, "e企鹅");
        emotion.putLangText(Locale.ENGLISH, "penguin");
        emotion.putLangText(Locale.CHINA, "e企鹅");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 93, id 128053, file emoji_527_e109. Identical Chinese texts.
     */
    private void func_emotion1_93(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128053");
        emotion.setFileName("emoji_527_e109");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_527_e109");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "نِسْناس");
        emotion.putLangText(Locale.TAIWAN, "e猴子");
        emotion.putLangText(Locale.ENGLISH, "e猴子");
        emotion.putLangText(Locale.ENGLISH, "monkey");
        emotion.putLangText(Locale.CHINA, "e猴子");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 94, id 128044, file emoji_531_e520. Identical two-character Chinese text.
     */
    private void func_emotion1_94(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128044");
        emotion.setFileName("emoji_531_e520");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_531_e520");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "دلفين");
        emotion.putLangText(Locale.TAIWAN, "e海豚");
        emotion.putLangText(Locale.ENGLISH, "e海豚");
        emotion.putLangText(Locale.ENGLISH, "dolphin");
        emotion.putLangText(Locale.CHINA, "e海豚");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 95, id 128032, file emoji_532_e522. The single character differs between TAIWAN and
     * CHINA.
     */
    private void func_emotion1_95(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128032");
        emotion.setFileName("emoji_532_e522");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_532_e522");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "سمكة");
        emotion.putLangText(Locale.TAIWAN, "e魚");
        emotion.putLangText(Locale.ENGLISH, "e鱼");
        emotion.putLangText(Locale.ENGLISH, "fish");
        emotion.putLangText(Locale.CHINA, "e鱼");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 96, id 128036, file emoji_533_e523. TAIWAN and CHINA differ in the second character.
     */
    private void func_emotion1_96(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128036");
        emotion.setFileName("emoji_533_e523");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_533_e523");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "دجاجة");
        emotion.putLangText(Locale.TAIWAN, "e小雞");
        emotion.putLangText(Locale.ENGLISH, "e小鸡");
        emotion.putLangText(Locale.ENGLISH, "chicken");
        emotion.putLangText(Locale.CHINA, "e小鸡");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 97, id 128040, file emoji_534_e527. Identical Chinese texts across the three calls.
     */
    private void func_emotion1_97(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128040");
        emotion.setFileName("emoji_534_e527");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_534_e527");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "كوالا");
        emotion.putLangText(Locale.TAIWAN, "e考拉");
        emotion.putLangText(Locale.ENGLISH, "e考拉");
        emotion.putLangText(Locale.ENGLISH, "koala");
        emotion.putLangText(Locale.CHINA, "e考拉");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 98, id 128017, file emoji_535_e529, the last obj and obj2 helper; TAIWAN and CHINA
     * differ in the first character.
     */
    private void func_emotion1_98(List list, Object obj, Object obj2) {
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        emotion.setId("128017");
        emotion.setFileName("emoji_535_e529");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_535_e529");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "خروف");
        emotion.putLangText(Locale.TAIWAN, "e綿羊");
        emotion.putLangText(Locale.ENGLISH, "e绵羊");
        emotion.putLangText(Locale.ENGLISH, "sheep");
        emotion.putLangText(Locale.CHINA, "e绵羊");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }


    /**
     * Index 99, id 128056, file emoji_536_e531. The local is named emotion1 in this run of helpers
     * up to index 118; the name has no bearing on the group. The Chinese escapes are identical
     * across locales.
     */
    private void func_emotion1_99(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128056");
        emotion1.setFileName("emoji_536_e531");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_536_e531");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0636\u0650\u0641\u0652\u062f\u064e\u0639");
        emotion1.putLangText(Locale.TAIWAN, "e\u9752\u86d9");
        emotion1.putLangText(Locale.ENGLISH, "e\u9752\u86d9");
        emotion1.putLangText(Locale.ENGLISH, "frog");
        emotion1.putLangText(Locale.CHINA, "e\u9752\u86d9");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 100, id 127908, file emoji_611_e03c. The Chinese texts end in the Latin letter K after
     * an escape.
     */
    private void func_emotion1_100(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127908");
        emotion1.setFileName("emoji_611_e03c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_611_e03c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0644\u0639\u0628\u0629 \u063a\u0646\u064a");
        emotion1.putLangText(Locale.TAIWAN, "e\u5531K");
        emotion1.putLangText(Locale.ENGLISH, "e\u5531K");
        emotion1.putLangText(Locale.ENGLISH, "sing");
        emotion1.putLangText(Locale.CHINA, "e\u5531K");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 101, id 126980, file emoji_612_e12d, the smallest six-digit id in the group; TAIWAN
     * and CHINA differ in the second escape.
     */
    private void func_emotion1_101(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("126980");
        emotion1.setFileName("emoji_612_e12d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_612_e12d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0645\u0627\u062c\u0648\u0646\u063a");
        emotion1.putLangText(Locale.TAIWAN, "e\u9ebb\u5c07");
        emotion1.putLangText(Locale.ENGLISH, "e\u9ebb\u5c06");
        emotion1.putLangText(Locale.ENGLISH, "mahjong");
        emotion1.putLangText(Locale.CHINA, "e\u9ebb\u5c06");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 102, id 9824, file emoji_613_e20e. TAIWAN and CHINA differ in the first escape.
     */
    private void func_emotion1_102(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9824");
        emotion1.setFileName("emoji_613_e20e");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_613_e20e");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u0648\u0643\u0631");
        emotion1.putLangText(Locale.TAIWAN, "e\u64b2\u514b");
        emotion1.putLangText(Locale.ENGLISH, "e\u6251\u514b");
        emotion1.putLangText(Locale.ENGLISH, "poker");
        emotion1.putLangText(Locale.CHINA, "e\u6251\u514b");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 103, id 9971, file emoji_614_e014. Three escapes, TAIWAN and CHINA differing in the
     * second.
     */
    private void func_emotion1_103(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9971");
        emotion1.setFileName("emoji_614_e014");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_614_e014");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062c\u0648\u0644\u0641");
        emotion1.putLangText(Locale.TAIWAN, "e\u9ad8\u723e\u592b");
        emotion1.putLangText(Locale.ENGLISH, "e\u9ad8\u5c14\u592b");
        emotion1.putLangText(Locale.ENGLISH, "golf");
        emotion1.putLangText(Locale.CHINA, "e\u9ad8\u5c14\u592b");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 104, id 127934, file emoji_615_e015. The first escape after the prefix differs between
     * TAIWAN and CHINA.
     */
    private void func_emotion1_104(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127934");
        emotion1.setFileName("emoji_615_e015");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_615_e015");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062a\u0646\u0633");
        emotion1.putLangText(Locale.TAIWAN, "e\u7db2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u7f51\u7403");
        emotion1.putLangText(Locale.ENGLISH, "tennis");
        emotion1.putLangText(Locale.CHINA, "e\u7f51\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 105, id 9918, file emoji_616_e016. Identical Chinese escapes.
     */
    private void func_emotion1_105(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9918");
        emotion1.setFileName("emoji_616_e016");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_616_e016");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u064a\u0633\u0628\u0648\u0644");
        emotion1.putLangText(Locale.TAIWAN, "e\u68d2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u68d2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "baseball");
        emotion1.putLangText(Locale.CHINA, "e\u68d2\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 106, id 9917, file emoji_617_e018. Ids 9918 and 9917 at indices 105 and 106 run
     * downward; the Arabic text has a space.
     */
    private void func_emotion1_106(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9917");
        emotion1.setFileName("emoji_617_e018");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_617_e018");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645");
        emotion1.putLangText(Locale.TAIWAN, "e\u8db3\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u8db3\u7403");
        emotion1.putLangText(Locale.ENGLISH, "football");
        emotion1.putLangText(Locale.CHINA, "e\u8db3\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 107, id 127936, file emoji_621_e42a. TAIWAN and CHINA differ in the first escape.
     */
    private void func_emotion1_107(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127936");
        emotion1.setFileName("emoji_621_e42a");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_621_e42a");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0643\u0631\u0629 \u0627\u0644\u0633\u0644\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u7c43\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u7bee\u7403");
        emotion1.putLangText(Locale.ENGLISH, "basketball");
        emotion1.putLangText(Locale.CHINA, "e\u7bee\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 108, id 127944, file emoji_622_e42b. Three escapes, the second differing between
     * TAIWAN and CHINA.
     */
    private void func_emotion1_108(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127944");
        emotion1.setFileName("emoji_622_e42b");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_622_e42b");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0631\u064f\u0643\u0652\u0628\u0650\u064a");
        emotion1.putLangText(Locale.TAIWAN, "e\u6a44\u6b16\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u6a44\u6984\u7403");
        emotion1.putLangText(Locale.ENGLISH, "rugby");
        emotion1.putLangText(Locale.CHINA, "e\u6a44\u6984\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 109, id 127921, file emoji_623_e42c. The leading escape is the one that differs
     * between TAIWAN and CHINA.
     */
    private void func_emotion1_109(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127921");
        emotion1.setFileName("emoji_623_e42c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_623_e42c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u0644\u064a\u0627\u0631\u062f\u0648");
        emotion1.putLangText(Locale.TAIWAN, "e\u81fa\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u53f0\u7403");
        emotion1.putLangText(Locale.ENGLISH, "billiards");
        emotion1.putLangText(Locale.CHINA, "e\u53f0\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 110, id 127946, file emoji_624_e42d. The first escape differs between TAIWAN and
     * CHINA, and the later ENGLISH text is lower-case like most emoji entries.
     */
    private void func_emotion1_110(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127946");
        emotion1.setFileName("emoji_624_e42d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_624_e42d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0633\u0650\u0628\u064e\u0627\u062d\u064e\u0629\u064c");
        emotion1.putLangText(Locale.TAIWAN, "e\u904a\u6cf3");
        emotion1.putLangText(Locale.ENGLISH, "e\u6e38\u6cf3");
        emotion1.putLangText(Locale.ENGLISH, "swimming");
        emotion1.putLangText(Locale.CHINA, "e\u6e38\u6cf3");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 111, id 128111, file emoji_625_e429. Its Arabic escapes match sys index 101's.
     */
    private void func_emotion1_111(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128111");
        emotion1.setFileName("emoji_625_e429");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_625_e429");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
        emotion1.putLangText(Locale.TAIWAN, "e\u8df3\u821e");
        emotion1.putLangText(Locale.ENGLISH, "e\u8df3\u821e");
        emotion1.putLangText(Locale.ENGLISH, "dance");
        emotion1.putLangText(Locale.CHINA, "e\u8df3\u821e");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 112, id 128663, file emoji_626_e01b. TAIWAN and CHINA differ in the second escape; the
     * Arabic text has a space.
     */
    private void func_emotion1_112(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128663");
        emotion1.setFileName("emoji_626_e01b");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_626_e01b");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0627\u0644\u0633\u064a\u0627\u0631\u0629 \u0627\u0644\u0635\u063a\u064a\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u5c0f\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u5c0f\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "TheSmallCar");
        emotion1.putLangText(Locale.CHINA, "e\u5c0f\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 113, id 9992, file emoji_627_e01d. Both escapes differ between TAIWAN and CHINA.
     */
    private void func_emotion1_113(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9992");
        emotion1.setFileName("emoji_627_e01d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_627_e01d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0637\u0627\u0626\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u98db\u6a5f");
        emotion1.putLangText(Locale.ENGLISH, "e\u98de\u673a");
        emotion1.putLangText(Locale.ENGLISH, "airplane");
        emotion1.putLangText(Locale.CHINA, "e\u98de\u673a");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 114, id 128649, file emoji_631_e039. TAIWAN and CHINA differ in the second escape.
     */
    private void func_emotion1_114(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128649");
        emotion1.setFileName("emoji_631_e039");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_631_e039");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0642\u0637\u0627\u0631");
        emotion1.putLangText(Locale.TAIWAN, "e\u706b\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u706b\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "train");
        emotion1.putLangText(Locale.CHINA, "e\u706b\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 115, id 9973, file emoji_632_e01c. One escape, the same for every Chinese locale.
     */
    private void func_emotion1_115(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9973");
        emotion1.setFileName("emoji_632_e01c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_632_e01c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0642\u0627\u0631\u0650\u0628");
        emotion1.putLangText(Locale.TAIWAN, "e\u8239");
        emotion1.putLangText(Locale.ENGLISH, "e\u8239");
        emotion1.putLangText(Locale.ENGLISH, "boat");
        emotion1.putLangText(Locale.CHINA, "e\u8239");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 116, id 128645, file emoji_633_e435. The second escape is where TAIWAN and CHINA part.
     */
    private void func_emotion1_116(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128645");
        emotion1.setFileName("emoji_633_e435");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_633_e435");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0645\u0650\u062a\u0652\u0631\u064f\u0648");
        emotion1.putLangText(Locale.TAIWAN, "e\u5730\u9435");
        emotion1.putLangText(Locale.ENGLISH, "e\u5730\u94c1");
        emotion1.putLangText(Locale.ENGLISH, "metro");
        emotion1.putLangText(Locale.CHINA, "e\u5730\u94c1");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 117, id 128661, file emoji_634_e15a. Three escapes, the last differing between TAIWAN
     * and CHINA.
     */
    private void func_emotion1_117(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128661");
        emotion1.setFileName("emoji_634_e15a");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_634_e15a");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0633\u064a\u0627\u0631\u0629 \u0623\u062c\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u51fa\u79df\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u51fa\u79df\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "taxi");
        emotion1.putLangText(Locale.CHINA, "e\u51fa\u79df\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Index 118, id 128690, file emoji_635_e136, the last emotion1-style helper; the third escape
     * differs between TAIWAN and CHINA.
     */
    private void func_emotion1_118(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128690");
        emotion1.setFileName("emoji_635_e136");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_635_e136");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062f\u0631\u0627\u062c\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u81ea\u884c\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u81ea\u884c\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "bicycle");
        emotion1.putLangText(Locale.CHINA, "e\u81ea\u884c\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }


	/**
	 * Index 119, id 128640, file emoji_636_e10d. This style keeps the id and group id in local
	 * strings first; each local is assigned once and only feeds setId or setGroupID, so the result
	 * equals passing the literals directly.
	 */
	private void func_emotion1_119(List<Emotion> context, Object parentGroup, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, parentGroup.getClass());
		String emotionId;
		emotionId = "128640";
		emotion.setId(emotionId);
		emotion.setFileName("emoji_636_e10d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_636_e10d");

		emotion.setExt("png");
		emotion.setThumbExt("png");
		String groupId = "e";
		emotion.setGroupID(groupId);
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "صاروخ");
		emotion.putLangText(Locale.TAIWAN, "e火箭");
		emotion.putLangText(Locale.ENGLISH, "e火箭");
		emotion.putLangText(Locale.ENGLISH, "rockets");
		emotion.putLangText(Locale.CHINA, "e火箭");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		// context is getData's EmotionList1; appending here gives this entry index 119.
		context.add(emotion);

	}

	/**
	 * Index 120, id 128148, file emoji_711_e023. Shares its Arabic literal with sys index 67; the
	 * second ENGLISH text contains a hyphen.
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
	 * Index 121, id 11088, file emoji_712_e32f, a five-digit id; the Chinese texts are identical.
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
	 * Index 122, id 9728, file emoji_713_e04a. Arabic literal shared with sys index 76; TAIWAN and
	 * CHINA differ in the second character.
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
		emotion.putLangText(Locale.TAIWAN, "e太陽");
		emotion.putLangText(Locale.ENGLISH, "e太阳");
		emotion.putLangText(Locale.ENGLISH, "sun");
		emotion.putLangText(Locale.CHINA, "e太阳");
		((Group)parentGroup).addEmotion(emotion.getId(), emotion);

		context.add(emotion);

	}

	/**
	 * Index 123, id 127769, file emoji_714_e04c. Identical Chinese texts; Arabic literal shared
	 * with sys index 75.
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
	 * Index 124, id 128161, file emoji_715_e10f. TAIWAN and CHINA differ in the first character;
	 * the later ENGLISH text has capitals inside the word.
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
	 * Index 125, id 128293, file emoji_716_e11d. Identical Chinese texts.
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
	 * Index 126, id 128176, file emoji_717_e12f. TAIWAN and CHINA differ in the first character.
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
	 * Index 127, id 128137, file emoji_721_e13b. TAIWAN and CHINA differ in the second character;
	 * the English text is one camel-case phrase.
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
	 * Index 128, id 128164, file emoji_722_e13c. TAIWAN receives the very same string as CHINA
	 * here.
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
	 * Index 129, id 9889, file emoji_723_e13d. The same TAIWAN and CHINA difference as sys index
	 * 69.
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
	 * Index 130, id 128168, file emoji_724_e330. The single character differs between TAIWAN and
	 * CHINA.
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
	 * Index 131, id 128166, file emoji_725_e331. Identical Chinese texts; the English text is
	 * camel case.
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
	 * Index 132, id 128684, file emoji_726_e30e. TAIWAN and CHINA differ in the second character.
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
	 * Index 133, id 127873, file emoji_727_e112. Arabic literal shared with sys index 77; TAIWAN
	 * and CHINA differ in the first character.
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
	 * Index 134, id 9748, file emoji_731_e04b. TAIWAN and CHINA differ in the second character.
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
	 * Index 135, id 128299, file emoji_732_e113. parentGroup stays typed as Object throughout and
	 * is cast only in the registration statement.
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
	 * Index 136, id 128701, file emoji_733_e140. TAIWAN and CHINA differ in the first character.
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
	 * Index 137, id 128677, file emoji_734_e14e. All three characters after the prefix differ
	 * between TAIWAN and CHINA.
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
	 * Index 138, id 128089, file emoji_735_e322, the last helper keeping id and group id in
	 * locals.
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


	/**
	 * Index 139, id 128344, file emoji_736_e02c. This style names the local expression and
	 * separates the steps with blank lines; the calls match every other helper.
	 */
	private void func_emotion1_139(List emotions, Object group, Object stragedy) {
		Emotion expression = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());

		expression.setId("128344");
		expression.setFileName("emoji_736_e02c");
		expression.setShortcuts("");
		expression.setThumbNail("emoji_736_e02c");
		expression.setExt("png");
		expression.setThumbExt("png");
		expression.setGroupID("e");
		expression.setGroupDirName("smiley_emoji");
		expression.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		expression.putLangText(new Locale("ar"), "\u0633\u0627\u0639\u064e\u0629");
		expression.putLangText(Locale.TAIWAN, "e\u6642\u9418");
		expression.putLangText(Locale.ENGLISH, "e\u65f6\u949f");
		expression.putLangText(Locale.ENGLISH, "clock");
		expression.putLangText(Locale.CHINA, "e\u65f6\u949f");

		((Group) group).addEmotion(expression.getId(), expression);
		emotions.add(expression);
	}

	/**
	 * Index 140, id 128704, file emoji_811_e13f, the first emoji_8xx name; identical Chinese
	 * escapes.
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
	 * Index 141, id 127797, file emoji_812_e308. Three escapes, identical across the Chinese
	 * locales.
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

	/**
	 * Index 142, id 127803, file emoji_813_e305. The Arabic call below spans two lines but is one
	 * call with the same two arguments.
	 */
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
	 * Index 143, id 127796, file emoji_814_e307. TAIWAN and CHINA differ in the second escape.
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
	 * Index 144, id 127975, file emoji_815_e154. The Chinese-locale texts are eaTM, the prefix
	 * followed by Latin letters, and the later ENGLISH text drops the prefix.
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

	/**
	 * Index 145, id 128702, file emoji_816_e309. The same prefixed-Latin pattern, with eWc for the
	 * Chinese locales and Wc for the later ENGLISH text.
	 */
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
	 * Index 146, id 11093, file emoji_817_e332. Even the Arabic call passes the Latin letter O;
	 * only the Chinese-locale texts carry the prefix.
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
	 * Index 147, id 10060, file emoji_821_e333. One escaped symbol serves every locale, prefixed
	 * for the Chinese ones.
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
	 * Index 148, id 128162, file emoji_822_e334. Its Arabic escapes equal those of sys index 15;
	 * TAIWAN and CHINA differ in the first escape.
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
	 * Index 149, id 10068, file emoji_823_e336. The Arabic call uses a different escape from the
	 * one the other four calls share.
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
	 * Index 150, id 10069, file emoji_824_e337. The Arabic call passes a plain ASCII mark while
	 * the other calls use an escaped one.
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
	 * Index 151, id 127744, file emoji_825_e443. The long Arabic escape text continues on the next
	 * line; TAIWAN and CHINA differ in the second escape.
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
	 * Index 152, id 127974, file emoji_826_e14d. TAIWAN and CHINA differ in the first escape.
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

	/**
	 * Index 153, id 127968, file emoji_827_e036. Identical Chinese escapes.
	 */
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

	/**
	 * Index 154, id 9962, file emoji_831_e037. Identical Chinese escapes; the Arabic escapes are
	 * stored unchanged.
	 */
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
	 * Index 155, id 127973, file emoji_832_e155. The first escape after the prefix differs between
	 * TAIWAN and CHINA.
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

	/**
	 * Index 156, id 127978, file emoji_833_e156. Three escapes, identical for every Chinese
	 * locale; the English text is camel case.
	 */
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
	 * Index 157, id 127979, file emoji_834_e157. TAIWAN and CHINA differ in the first escape.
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
	 * Index 158, id 127977, file emoji_835_e501, the last emoji entry, after which getData builds
	 * the 159-element array.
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
