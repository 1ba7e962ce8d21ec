/*
 * Supplies, through getData, the built-in emotion groups as a list of two: a TEXT_PIC group with
 * id "sys" holding 105 entries, then an EMOJI group with id "e" holding 159 entries. getData takes
 * one IFileStragedy from EmotionManager, creates each group with it, and sets the group's id,
 * images, extensions, order and directory. It then calls one private helper per entry, passing the
 * shared list, the group and the strategy as Objects. Each helper casts them back, fills one
 * Emotion with literal values, registers it on the group by id and appends it to the list. After a
 * group's last helper, the list is copied into an Emotion array on the group and the group is
 * added to the result.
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

// Builds the default text-picture and emoji emotion groups from the assets.
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
	/**
	 * Returns a new raw List on every call, holding two Group objects. Index 0 is the "sys"
	 * TEXT_PIC group with order 1, and index 1 is the "e" EMOJI group with order 2. Nothing is
	 * cached, so each call rebuilds both groups and all 264 Emotion objects.
	 */
	@Override
	public List getData() {
		// A raw ArrayList, matching the raw List return type. Callers read its elements as Object
		// and must cast them to Group.
		List data = new ArrayList();


		// One file strategy is taken from the EmotionManager singleton and shared by both groups
		// and by every Emotion.create call. It is not checked here; whatever reference the factory
		// returns is passed on unchanged.
		IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();

		// Declared as the base type so the same variable can hold the TextPicGroup first and the
		// EmojiGroup later. The helpers receive it as Object and cast it back to Group before
		// registering each emotion.
		Group group;
		// The TEXT_PIC group gets the shared strategy in its constructor. The same instance is
		// later handed to each of its 105 emotions through the helpers.
		group = new TextPicGroup(fileStragedy);
		// Group id "sys" must equal the setGroupID value in every func_emotion0_* helper. Changing
		// one side alone leaves the emotions naming a group id that differs from the group that
		// holds them.
		group.setId("sys");
		// The same resource name is given for the normal and the selected image of this group.
		group.setNormalImg("smiley_default_select");
		group.setSelectedImg("smiley_default_select");
		// The int type is derived from the string "TEXT_PIC". Each func_emotion0_* helper derives
		// its emotion's group type from the same string, so group and emotions carry the same
		// value for any fixed result of strToInt.
		group.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// Both extensions are "png", the same pair every text-picture emotion sets for itself.
		group.setExt("png");
		group.setThumbExt("png");
		// Order 1 here and order 2 on the emoji group. The result list also puts this group first,
		// so both orderings agree.
		group.setOrder(1);
		// Directory "smiley_default" is repeated as setGroupDirName in each of the 105
		// text-picture helpers, and the two must be kept in step.
		group.setDirName("smiley_default");
		// Collects this group's emotions in call order. The helpers append to it, and after the
		// last call it becomes the group's array.
		List emotionArrays = new ArrayList();
		// The 105 calls func_emotion0_0 through func_emotion0_104 run in suffix order, so the
		// helper with suffix n produces element n of the final array. For example, func_emotion0_0
		// builds id 1001 at index 0 and func_emotion0_104 builds id 1105 at index 104. Reordering
		// these calls reorders the emotions, and dropping one leaves its entry out of both the
		// list and the group's id registration.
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
		// toArray with an array of exactly emotionArrays.size() elements fills and returns that
		// same array in list order; here it is an Emotion[105]. The cast is needed because, on a
		// raw List, toArray(T[]) is typed to return Object[].
		group.setEmotionArrays((Emotion[]) emotionArrays.toArray(new Emotion[emotionArrays.size()]));
		// The group joins the result only after its array is set, so index 0 of the returned list
		// already carries its full emotion array.
		data.add(group);

		// The group variable is rebound to a new EmojiGroup. The finished TEXT_PIC group stays
		// reachable only through the result list.
		group = new EmojiGroup(fileStragedy);
		// Group id "e" must match setGroupID("e") in every func_emotion1_* helper.
		group.setId("e");
		group.setNormalImg("smiley_emoji_select");
		group.setSelectedImg("smiley_emoji_select");
		// The type comes from the string "EMOJI", the same string each func_emotion1_* helper
		// passes to strToInt for its emotion's group type.
		group.setType(EmotionTypeUtils.strToInt("EMOJI"));
		group.setExt("png");
		group.setThumbExt("png");
		// Order 2 places this group after the text-picture group, matching its position at index 1
		// of the result.
		group.setOrder(2);
		// Directory "smiley_emoji" is repeated as setGroupDirName in all 159 emoji helpers.
		group.setDirName("smiley_emoji");
		// A fresh list is required. Reusing the previous one would put the 105 text-picture
		// emotions at the front of the emoji group's array as well.
		emotionArrays = new ArrayList();
		// func_emotion1_0 through func_emotion1_158 run in suffix order, so suffix n is index n in
		// this group's array. func_emotion1_0 builds id 128516 at index 0, and func_emotion1_158
		// builds id 127977 at index 158. Emoji ids are not in numeric order, so the array follows
		// call order, not id.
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
		// The same conversion as for the first group, here producing an Emotion[159] in call
		// order.
		group.setEmotionArrays((Emotion[]) emotionArrays.toArray(new Emotion[emotionArrays.size()]));
		// Added second, so the emoji group is always index 1 of the result.
		data.add(group);

		// The list returned always holds exactly these two groups: text-picture first, emoji
		// second.
		return data;
	}

	/**
	 * Builds the first text-picture entry, id "1001", at index 0 of the "sys" array. Every
	 * func_emotion0_* helper follows the same sequence. It creates the Emotion from the strategy
	 * and the group's runtime class, then sets the id, equal file and thumbnail names, PNG
	 * extensions, the "sys" group id, the "smiley_default" directory and the TEXT_PIC type. It
	 * then adds locale labels, registers the emotion on the group by id and appends it to the
	 * list. The English label here is "Smile".
	 */
	private void func_emotion0_0(List emotionArrays, Object group, Object fileStragedy) {
		// group.getClass() is the runtime class: TextPicGroup for every func_emotion0_* call and
		// EmojiGroup for every func_emotion1_* call. Each Emotion is therefore created against its
		// owning group's class. The cast throws ClassCastException if a non-null object that is
		// not an IFileStragedy is passed.
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
		// The id string is both the Emotion id and, through getId, the key used when registering
		// on the group. Ids in this group run from 1001 to 1105 with no gaps, one per helper.
		emotion.setId("1001");
		// File name and thumbnail name carry the same value, "1001_stand_wx". Every text-picture
		// file name starts with its entry's id.
		emotion.setFileName("1001_stand_wx");
		// Shortcuts are set to an empty string here and in every other helper of both groups.
		emotion.setShortcuts("");
		emotion.setThumbNail("1001_stand_wx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Must stay equal to the group's setId("sys") in getData.
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		// Derived from the same "TEXT_PIC" string as the group's own type.
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// Labels are keyed by Locale: Arabic through new Locale("ar"), then Locale.TAIWAN,
		// Locale.ENGLISH twice, and Locale.CHINA. The Taiwan, first English and China texts carry
		// the Chinese label, and the second English call carries the English word.
		emotion.putLangText(new Locale("ar"), "ابتسامة");
		emotion.putLangText(Locale.TAIWAN, "微笑2");
		emotion.putLangText(Locale.ENGLISH, "微笑2");
		// Locale.ENGLISH receives the Chinese text first and "Smile" second. This call order
		// repeats in every helper, so putLangText always sees the English word last for that key.
		emotion.putLangText(Locale.ENGLISH, "Smile");
		emotion.putLangText(Locale.CHINA, "微笑2");
		((Group) group).addEmotion(emotion.getId(), emotion);
		// Appending after registration keeps list order equal to helper call order, which becomes
		// array order once getData converts the list.
		emotionArrays.add(emotion);
	}

	/**
	 * Index 1 of the "sys" array: id "1002", file and thumbnail "1002_stand_pz", English label
	 * "Confounded". As in every text-picture helper, the id prefix of the file name matches the
	 * id.
	 */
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

	/**
	 * Index 2: id "1003" with file and thumbnail "1003_stand_s" and English label "Drool". It is
	 * registered on the group under "1003" before being appended.
	 */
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

	/**
	 * Index 3 of the text-picture array: id "1004", image name "1004_stand_fd", English label
	 * "Dazed". The Taiwan label is in traditional characters, while the first English and the
	 * China labels share the simplified form.
	 */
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

	/**
	 * Index 4: id "1005", file and thumbnail "1005_stand_dy", English label "Proud". This is the
	 * last helper in this block to cast getClass() to a raw Class before passing it to
	 * Emotion.create.
	 */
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


    // Each helper builds one default emotion, registers it with the group and adds it to the list.
    private void func_emotion0_5(List emotionList, Object group, Object fileStragedy) {
        // Entry id "1006" at index 5, file and thumbnail "1006_stand_ll", English label "Sob".
        // Here Emotion.create receives group.getClass() without the raw Class cast used elsewhere;
        // the argument is the same runtime class either way.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1006");
        emotion.setFileName("1006_stand_ll");
        emotion.setShortcuts("");
        emotion.setThumbNail("1006_stand_ll");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنهد");
        emotion.putLangText(Locale.TAIWAN, "流淚2");
        emotion.putLangText(Locale.ENGLISH, "流泪2");
        emotion.putLangText(Locale.ENGLISH, "Sob");
        emotion.putLangText(Locale.CHINA, "流泪2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 6: id "1007", image name "1007_stand_hx", English label "Shy". The list parameter is
     * named emotionList in this block, but it is the same list getData passes to every
     * text-picture helper.
     */
    private void func_emotion0_6(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1007");
        emotion.setFileName("1007_stand_hx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1007_stand_hx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خجول");
        emotion.putLangText(Locale.TAIWAN, "害羞5");
        emotion.putLangText(Locale.ENGLISH, "害羞5");
        emotion.putLangText(Locale.ENGLISH, "Shy");
        emotion.putLangText(Locale.CHINA, "害羞5");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 7: id "1008", file and thumbnail "1008_stand_bz", English label "Silent". It is
     * registered on the "sys" group and appended in that order.
     */
    private void func_emotion0_7(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1008");
        emotion.setFileName("1008_stand_bz");
        emotion.setShortcuts("");
        emotion.setThumbNail("1008_stand_bz");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "صامت");
        emotion.putLangText(Locale.TAIWAN, "閉嘴1");
        emotion.putLangText(Locale.ENGLISH, "闭嘴1");
        emotion.putLangText(Locale.ENGLISH, "Silent");
        emotion.putLangText(Locale.CHINA, "闭嘴1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 8: id "1009", image "1009_stand_shui", English label "Sleep". Taiwan, first English
     * and China all receive the same Chinese text.
     */
    private void func_emotion0_8(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1009");
        emotion.setFileName("1009_stand_shui");
        emotion.setShortcuts("");
        emotion.setThumbNail("1009_stand_shui");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "سكون");
        emotion.putLangText(Locale.TAIWAN, "睡");
        emotion.putLangText(Locale.ENGLISH, "睡");
        emotion.putLangText(Locale.ENGLISH, "Sleep");
        emotion.putLangText(Locale.CHINA, "睡");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 9: id "1010", file and thumbnail "1010_stand_dk", English label "Cry".
     */
    private void func_emotion0_9(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1010");
        emotion.setFileName("1010_stand_dk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1010_stand_dk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بكاء");
        emotion.putLangText(Locale.TAIWAN, "大哭7");
        emotion.putLangText(Locale.ENGLISH, "大哭7");
        emotion.putLangText(Locale.ENGLISH, "Cry");
        emotion.putLangText(Locale.CHINA, "大哭7");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 10: id "1011", image "1011_stand_gg", English label "Awkward". The Taiwan text differs
     * from the China text only in character form.
     */
    private void func_emotion0_10(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1011");
        emotion.setFileName("1011_stand_gg");
        emotion.setShortcuts("");
        emotion.setThumbNail("1011_stand_gg");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "حرج");
        emotion.putLangText(Locale.TAIWAN, "尷尬1");
        emotion.putLangText(Locale.ENGLISH, "尴尬1");
        emotion.putLangText(Locale.ENGLISH, "Awkward");
        emotion.putLangText(Locale.CHINA, "尴尬1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 11: id "1012", file and thumbnail "1012_stand_fn", English label "Angry".
     */
    private void func_emotion0_11(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1012");
        emotion.setFileName("1012_stand_fn");
        emotion.setShortcuts("");
        emotion.setThumbNail("1012_stand_fn");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "غاضب");
        emotion.putLangText(Locale.TAIWAN, "發怒");
        emotion.putLangText(Locale.ENGLISH, "发怒");
        emotion.putLangText(Locale.ENGLISH, "Angry");
        emotion.putLangText(Locale.CHINA, "发怒");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 12: id "1013", image "1013_stand_tp", English label "Grimace".
     */
    private void func_emotion0_12(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1013");
        emotion.setFileName("1013_stand_tp");
        emotion.setShortcuts("");
        emotion.setThumbNail("1013_stand_tp");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تكشيرة");
        emotion.putLangText(Locale.TAIWAN, "調皮1");
        emotion.putLangText(Locale.ENGLISH, "调皮1");
        emotion.putLangText(Locale.ENGLISH, "Grimace");
        emotion.putLangText(Locale.CHINA, "调皮1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 13: id "1014", file and thumbnail "1014_stand_cy", English label "Grin". Its Arabic
     * text is the same string as the Arabic text of id 1001; only the id and file differ.
     */
    private void func_emotion0_13(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1014");
        emotion.setFileName("1014_stand_cy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1014_stand_cy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة");
        emotion.putLangText(Locale.TAIWAN, "呲牙");
        emotion.putLangText(Locale.ENGLISH, "呲牙");
        emotion.putLangText(Locale.ENGLISH, "Grin");
        emotion.putLangText(Locale.CHINA, "呲牙");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 14: id "1015", image "1015_stand_jy", English label "Surprised".
     */
    private void func_emotion0_14(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1015");
        emotion.setFileName("1015_stand_jy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1015_stand_jy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "اندهاش");
        emotion.putLangText(Locale.TAIWAN, "驚訝4");
        emotion.putLangText(Locale.ENGLISH, "惊讶4");
        emotion.putLangText(Locale.ENGLISH, "Surprised");
        emotion.putLangText(Locale.CHINA, "惊讶4");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 15: id "1016", file and thumbnail "1016_stand_ng", English label "Frown".
     */
    private void func_emotion0_15(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1016");
        emotion.setFileName("1016_stand_ng");
        emotion.setShortcuts("");
        emotion.setThumbNail("1016_stand_ng");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عبوس");
        emotion.putLangText(Locale.TAIWAN, "難過");
        emotion.putLangText(Locale.ENGLISH, "难过");
        emotion.putLangText(Locale.ENGLISH, "Frown");
        emotion.putLangText(Locale.CHINA, "难过");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 16: id "1017", image "1017_stand_kuk", English label "Cool".
     */
    private void func_emotion0_16(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1017");
        emotion.setFileName("1017_stand_kuk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1017_stand_kuk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة مثيرة");
        emotion.putLangText(Locale.TAIWAN, "酷");
        emotion.putLangText(Locale.ENGLISH, "酷");
        emotion.putLangText(Locale.ENGLISH, "Cool");
        emotion.putLangText(Locale.CHINA, "酷");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 17: id "1018", file and thumbnail "1018_stand_lengh", English label "Oops".
     */
    private void func_emotion0_17(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1018");
        emotion.setFileName("1018_stand_lengh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1018_stand_lengh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "اعتذار");
        emotion.putLangText(Locale.TAIWAN, "冷汗");
        emotion.putLangText(Locale.ENGLISH, "冷汗");
        emotion.putLangText(Locale.ENGLISH, "Oops");
        emotion.putLangText(Locale.CHINA, "冷汗");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 18: id "1019", image "1019_stand_zk", English label "Scream".
     */
    private void func_emotion0_18(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1019");
        emotion.setFileName("1019_stand_zk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1019_stand_zk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "صراخ");
        emotion.putLangText(Locale.TAIWAN, "抓狂");
        emotion.putLangText(Locale.ENGLISH, "抓狂");
        emotion.putLangText(Locale.ENGLISH, "Scream");
        emotion.putLangText(Locale.CHINA, "抓狂");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 19: id "1020", file and thumbnail "1020_stand_tu", English label "Puke".
     */
    private void func_emotion0_19(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1020");
        emotion.setFileName("1020_stand_tu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1020_stand_tu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تقيؤ");
        emotion.putLangText(Locale.TAIWAN, "吐");
        emotion.putLangText(Locale.ENGLISH, "吐");
        emotion.putLangText(Locale.ENGLISH, "Puke");
        emotion.putLangText(Locale.CHINA, "吐");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 20: id "1021", image "1021_stand_tx", English label "Chuckle".
     */
    private void func_emotion0_20(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1021");
        emotion.setFileName("1021_stand_tx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1021_stand_tx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضحك");
        emotion.putLangText(Locale.TAIWAN, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "Chuckle");
        emotion.putLangText(Locale.CHINA, "偷笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 21: id "1022", file and thumbnail "1022_stand_ka", English label "Cute". The emoji
     * group also has an entry labelled "Cute", but it uses a different id and group, so the two
     * registrations do not meet.
     */
    private void func_emotion0_21(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1022");
        emotion.setFileName("1022_stand_ka");
        emotion.setShortcuts("");
        emotion.setThumbNail("1022_stand_ka");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "لطيف");
        emotion.putLangText(Locale.TAIWAN, "可愛1");
        emotion.putLangText(Locale.ENGLISH, "可爱1");
        emotion.putLangText(Locale.ENGLISH, "Cute");
        emotion.putLangText(Locale.CHINA, "可爱1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 22: id "1023", image "1023_stand_by", English label "Slight".
     */
    private void func_emotion0_22(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1023");
        emotion.setFileName("1023_stand_by");
        emotion.setShortcuts("");
        emotion.setThumbNail("1023_stand_by");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "طفيف");
        emotion.putLangText(Locale.TAIWAN, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "Slight");
        emotion.putLangText(Locale.CHINA, "白眼1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 23: id "1024", file and thumbnail "1024_stand_am", English label "Smug".
     */
    private void func_emotion0_23(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1024");
        emotion.setFileName("1024_stand_am");
        emotion.setShortcuts("");
        emotion.setThumbNail("1024_stand_am");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "نَظِيف");
        emotion.putLangText(Locale.TAIWAN, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "Smug");
        emotion.putLangText(Locale.CHINA, "傲慢");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Index 24: id "1025", image "1025_stand_jie", English label "Hungry". The Taiwan, first
     * English and China labels are written as Unicode escape sequences rather than literal
     * characters; Java turns them into the same characters either way.
     */
    private void func_emotion0_24(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1025");
        emotion.setFileName("1025_stand_jie");
        emotion.setShortcuts("");
        emotion.setThumbNail("1025_stand_jie");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جائع");
        emotion.putLangText(Locale.TAIWAN, "\u9951\u99132");
        emotion.putLangText(Locale.ENGLISH, "\u9965\u997f2");
        emotion.putLangText(Locale.ENGLISH, "Hungry");
        emotion.putLangText(Locale.CHINA, "\u9965\u997f2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }


    /**
     * Index 25: id "1026", image "1026_stand_kun", English label "Sleepy". This block declares the
     * list as List<Emotion>; getData passes a raw List, which the compiler accepts as an unchecked
     * conversion.
     */
    private void func_emotion0_25(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 26: id "1027", file and thumbnail "1027_stand_jk", English label "Panic". The strategy
     * parameter is named stragedy here but is the same shared instance.
     */
    private void func_emotion0_26(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 27: id "1028", image "1028_stand_lh", English label "Sweat".
     */
    private void func_emotion0_27(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 28: id "1029", file and thumbnail "1029_stand_hunx", English label "Laugh".
     */
    private void func_emotion0_28(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 29: id "1030", image "1030_stand_db", English label "Relax".
     */
    private void func_emotion0_29(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 30: id "1031", file and thumbnail "1031_stand_fendou", English label "Strive".
     */
    private void func_emotion0_30(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 31: id "1032", image "1032_stand_zhm", English label "Scold".
     */
    private void func_emotion0_31(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 32: id "1033", file and thumbnail "1033_stand_yiw", English label "Doubt".
     */
    private void func_emotion0_32(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 33: id "1034", image "1034_stand_xu", English label "Shh".
     */
    private void func_emotion0_33(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 34: id "1035", file and thumbnail "1035_stand_yun", English label "Dizzy".
     */
    private void func_emotion0_34(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 35: id "1036", image "1036_stand_zhem", English label "Torment".
     */
    private void func_emotion0_35(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 36: id "1037", file and thumbnail "1037_stand_shuai", English label "Toasted".
     */
    private void func_emotion0_36(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 37: id "1038", image "1038_stand_kl", English label "Skull". The emoji group has a
     * similar skull entry under id 128128; the two are kept apart by group.
     */
    private void func_emotion0_37(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 38: id "1039", file and thumbnail "1039_stand_qiao", English label "Hammer".
     */
    private void func_emotion0_38(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 39: id "1040", image "1040_stand_zj", English label "Bye".
     */
    private void func_emotion0_39(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 40: id "1041", file and thumbnail "1041_stand_ch", English label "Speechless".
     */
    private void func_emotion0_40(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 41: id "1042", image "1042_stand_kb", English label "Nose-picking".
     */
    private void func_emotion0_41(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 42: id "1043", file and thumbnail "1043_stand_gz", English label "Clap".
     */
    private void func_emotion0_42(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 43: id "1044", image "1044_stand_qd", English label "Shame". Taiwan, first English and
     * China all share one Chinese string.
     */
    private void func_emotion0_43(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }

    /**
     * Index 44: id "1045", file and thumbnail "1045_stand_huaix", English label "Smirk". It is the
     * last helper of the List<Emotion> block.
     */
    private void func_emotion0_44(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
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
        emotionList.add(emotion);
    }


    /**
     * Index 45: id "1046", image "1046_stand_zhh", English label "Bah! Left". It pairs with the
     * next helper, id 1047, whose English label is "Bah! Right"; both keep adjacent indices only
     * while their calls stay adjacent in getData.
     */
    private void func_emotion0_45(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1046");
        emotion.setFileName("1046_stand_zhh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1046_stand_zhh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يسار");
        emotion.putLangText(Locale.TAIWAN, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Left");
        emotion.putLangText(Locale.CHINA, "左哼哼");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 46: id "1047", file and thumbnail "1047_stand_yhh", English label "Bah! Right".
     */
    private void func_emotion0_46(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1047");
        emotion.setFileName("1047_stand_yhh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1047_stand_yhh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يمين");
        emotion.putLangText(Locale.TAIWAN, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Right");
        emotion.putLangText(Locale.CHINA, "右哼哼");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 47: id "1048", image "1048_stand_hq", English label "Yawn".
     */
    private void func_emotion0_47(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1048");
        emotion.setFileName("1048_stand_hq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1048_stand_hq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَثاؤب");
        emotion.putLangText(Locale.TAIWAN, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "Yawn");
        emotion.putLangText(Locale.CHINA, "哈欠");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 48: id "1049", file and thumbnail "1049_stand_bs", English label "Disdain".
     */
    private void func_emotion0_48(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1049");
        emotion.setFileName("1049_stand_bs");
        emotion.setShortcuts("");
        emotion.setThumbNail("1049_stand_bs");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ازْدِرَاء");
        emotion.putLangText(Locale.TAIWAN, "鄙視2");
        emotion.putLangText(Locale.ENGLISH, "鄙视2");
        emotion.putLangText(Locale.ENGLISH, "Disdain");
        emotion.putLangText(Locale.CHINA, "鄙视2");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 49: id "1050", image "1050_stand_wq", English label "Wronged".
     */
    private void func_emotion0_49(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1050");
        emotion.setFileName("1050_stand_wq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1050_stand_wq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مُضْطَهَد");
        emotion.putLangText(Locale.TAIWAN, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "Wronged");
        emotion.putLangText(Locale.CHINA, "委屈1");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 50: id "1051", file and thumbnail "1051_stand_kk", English label "Almost cry"; the
     * English text includes a space.
     */
    private void func_emotion0_50(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1051");
        emotion.setFileName("1051_stand_kk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1051_stand_kk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شبه البكاء");
        emotion.putLangText(Locale.TAIWAN, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "Almost cry");
        emotion.putLangText(Locale.CHINA, "快哭了");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 51: id "1052", image "1052_stand_yx", English label "Sly".
     */
    private void func_emotion0_51(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1052");
        emotion.setFileName("1052_stand_yx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1052_stand_yx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مخادع");
        emotion.putLangText(Locale.TAIWAN, "陰險");
        emotion.putLangText(Locale.ENGLISH, "阴险");
        emotion.putLangText(Locale.ENGLISH, "Sly");
        emotion.putLangText(Locale.CHINA, "阴险");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 52: id "1053", file and thumbnail "1053_stand_qq", English label "Kiss".
     */
    private void func_emotion0_52(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1053");
        emotion.setFileName("1053_stand_qq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1053_stand_qq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قبلة");
        emotion.putLangText(Locale.TAIWAN, "親親");
        emotion.putLangText(Locale.ENGLISH, "亲亲");
        emotion.putLangText(Locale.ENGLISH, "Kiss");
        emotion.putLangText(Locale.CHINA, "亲亲");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 53: id "1054", image "1054_stand_xia", English label "Frightened".
     */
    private void func_emotion0_53(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1054");
        emotion.setFileName("1054_stand_xia");
        emotion.setShortcuts("");
        emotion.setThumbNail("1054_stand_xia");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مرتعب");
        emotion.putLangText(Locale.TAIWAN, "嚇");
        emotion.putLangText(Locale.ENGLISH, "吓");
        emotion.putLangText(Locale.ENGLISH, "Frightened");
        emotion.putLangText(Locale.CHINA, "吓");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 54: id "1055", file and thumbnail "1055_stand_kel", English label "Whimper".
     */
    private void func_emotion0_54(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1055");
        emotion.setFileName("1055_stand_kel");
        emotion.setShortcuts("");
        emotion.setThumbNail("1055_stand_kel");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَنَهّد بِأنْفاس سَرِيعَة");
        emotion.putLangText(Locale.TAIWAN, "可憐2");
        emotion.putLangText(Locale.ENGLISH, "可怜2");
        emotion.putLangText(Locale.ENGLISH, "Whimper");
        emotion.putLangText(Locale.CHINA, "可怜2");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 55: id "1056", image "1056_stand_cd", English label "Cleaver". From here the entries
     * are objects rather than faces, but they go through the same steps and group.
     */
    private void func_emotion0_55(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1056");
        emotion.setFileName("1056_stand_cd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1056_stand_cd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساطور");
        emotion.putLangText(Locale.TAIWAN, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "Cleaver");
        emotion.putLangText(Locale.CHINA, "菜刀");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 56: id "1057", file and thumbnail "1057_stand_xig", English label "Watermelon". The
     * emoji group has its own watermelon at id 127817.
     */
    private void func_emotion0_56(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1057");
        emotion.setFileName("1057_stand_xig");
        emotion.setShortcuts("");
        emotion.setThumbNail("1057_stand_xig");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بطيخ");
        emotion.putLangText(Locale.TAIWAN, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "Watermelon");
        emotion.putLangText(Locale.CHINA, "西瓜");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 57: id "1058", image "1058_stand_pj", English label "Beer".
     */
    private void func_emotion0_57(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1058");
        emotion.setFileName("1058_stand_pj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1058_stand_pj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بيرة");
        emotion.putLangText(Locale.TAIWAN, "啤酒");
        emotion.putLangText(Locale.ENGLISH, "啤酒");
        emotion.putLangText(Locale.ENGLISH, "Beer");
        emotion.putLangText(Locale.CHINA, "啤酒");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 58: id "1059", file and thumbnail "1059_stand_lq", English label "Basketball".
     */
    private void func_emotion0_58(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1059");
        emotion.setFileName("1059_stand_lq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1059_stand_lq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "كرة السلة");
        emotion.putLangText(Locale.TAIWAN, "籃球");
        emotion.putLangText(Locale.ENGLISH, "篮球");
        emotion.putLangText(Locale.ENGLISH, "Basketball");
        emotion.putLangText(Locale.CHINA, "篮球");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 59: id "1060", image "1060_stand_pp", English label "Ping-pong".
     */
    private void func_emotion0_59(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1060");
        emotion.setFileName("1060_stand_pp");
        emotion.setShortcuts("");
        emotion.setThumbNail("1060_stand_pp");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنس الطاولة");
        emotion.putLangText(Locale.TAIWAN, "乒乓");
        emotion.putLangText(Locale.ENGLISH, "乒乓");
        emotion.putLangText(Locale.ENGLISH, "Ping-pong");
        emotion.putLangText(Locale.CHINA, "乒乓");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 60: id "1061", file and thumbnail "1061_stand_kf", English label "Coffee".
     */
    private void func_emotion0_60(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1061");
        emotion.setFileName("1061_stand_kf");
        emotion.setShortcuts("");
        emotion.setThumbNail("1061_stand_kf");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قَهْوَة");
        emotion.putLangText(Locale.TAIWAN, "咖啡");
        emotion.putLangText(Locale.ENGLISH, "咖啡");
        emotion.putLangText(Locale.ENGLISH, "Coffee");
        emotion.putLangText(Locale.CHINA, "咖啡");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 61: id "1062", image "1062_stand_fan", English label "Rice".
     */
    private void func_emotion0_61(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1062");
        emotion.setFileName("1062_stand_fan");
        emotion.setShortcuts("");
        emotion.setThumbNail("1062_stand_fan");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "أرز");
        emotion.putLangText(Locale.TAIWAN, "飯");
        emotion.putLangText(Locale.ENGLISH, "饭");
        emotion.putLangText(Locale.ENGLISH, "Rice");
        emotion.putLangText(Locale.CHINA, "饭");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 62: id "1063", file and thumbnail "1063_stand_zt", English label "Pig".
     */
    private void func_emotion0_62(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1063");
        emotion.setFileName("1063_stand_zt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1063_stand_zt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خنزير");
        emotion.putLangText(Locale.TAIWAN, "豬頭");
        emotion.putLangText(Locale.ENGLISH, "猪头");
        emotion.putLangText(Locale.ENGLISH, "Pig");
        emotion.putLangText(Locale.CHINA, "猪头");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 63: id "1064", image "1064_stand_mg", English label "Rose".
     */
    private void func_emotion0_63(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1064");
        emotion.setFileName("1064_stand_mg");
        emotion.setShortcuts("");
        emotion.setThumbNail("1064_stand_mg");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "وردي");
        emotion.putLangText(Locale.TAIWAN, "玫瑰");
        emotion.putLangText(Locale.ENGLISH, "玫瑰");
        emotion.putLangText(Locale.ENGLISH, "Rose");
        emotion.putLangText(Locale.CHINA, "玫瑰");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Index 64: id "1065", file and thumbnail "1065_stand_dx", English label "Wilt". It closes the
     * block that declares the list parameter as emotions.
     */
    private void func_emotion0_64(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1065");
        emotion.setFileName("1065_stand_dx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1065_stand_dx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ذابِل");
        emotion.putLangText(Locale.TAIWAN, "凋謝");
        emotion.putLangText(Locale.ENGLISH, "凋谢");
        emotion.putLangText(Locale.ENGLISH, "Wilt");
        emotion.putLangText(Locale.CHINA, "凋谢");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    

	/**
	 * Index 65: id "1066", image "1066_stand_sa", English label "Lips". The strategy parameter is
	 * named _fileStragedy in this block. The Taiwan and first English texts use one character
	 * form, while China uses another.
	 */
	private void func_emotion0_65(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1066");// id
		emotion.setFileName("1066_stand_sa");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1066_stand_sa");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "شفاه");// AR
		emotion.putLangText(Locale.TAIWAN, "示愛");// TW
		emotion.putLangText(Locale.ENGLISH, "示愛");// EN
		emotion.putLangText(Locale.ENGLISH, "Lips");// EN
		emotion.putLangText(Locale.CHINA, "示爱");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 66: id "1067", file and thumbnail "1067_stand_xin", English label "Heart".
	 */
	private void func_emotion0_66(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1067");// id
		emotion.setFileName("1067_stand_xin");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1067_stand_xin");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "قلب");// AR
		emotion.putLangText(Locale.TAIWAN, "愛心");// TW
		emotion.putLangText(Locale.ENGLISH, "爱心");// EN
		emotion.putLangText(Locale.ENGLISH, "Heart");// EN
		emotion.putLangText(Locale.CHINA, "爱心");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 67: id "1068", image "1068_stand_xs", English label "Broken heart".
	 */
	private void func_emotion0_67(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1068");// id
		emotion.setFileName("1068_stand_xs");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1068_stand_xs");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "مكسور الخاطر");// AR
		emotion.putLangText(Locale.TAIWAN, "心碎");// TW
		emotion.putLangText(Locale.ENGLISH, "心碎");// EN
		emotion.putLangText(Locale.ENGLISH, "Broken heart");// EN
		emotion.putLangText(Locale.CHINA, "心碎");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 68: id "1069", file and thumbnail "1069_stand_dg", English label "Cake".
	 */
	private void func_emotion0_68(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1069");// id
		emotion.setFileName("1069_stand_dg");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1069_stand_dg");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "كعك");// AR
		emotion.putLangText(Locale.TAIWAN, "蛋糕");// TW
		emotion.putLangText(Locale.ENGLISH, "蛋糕");// EN
		emotion.putLangText(Locale.ENGLISH, "Cake");// EN
		emotion.putLangText(Locale.CHINA, "蛋糕");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 69: id "1070", image "1070_stand_shd", English label "Lightning".
	 */
	private void func_emotion0_69(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1070");// id
		emotion.setFileName("1070_stand_shd");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1070_stand_shd");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "برق");// AR
		emotion.putLangText(Locale.TAIWAN, "閃電");// TW
		emotion.putLangText(Locale.ENGLISH, "闪电");// EN
		emotion.putLangText(Locale.ENGLISH, "Lightning");// EN
		emotion.putLangText(Locale.CHINA, "闪电");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 70: id "1071", file and thumbnail "1071_stand_zhd", English label "Bomb".
	 */
	private void func_emotion0_70(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1071");// id
		emotion.setFileName("1071_stand_zhd");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1071_stand_zhd");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "قنبلة");// AR
		emotion.putLangText(Locale.TAIWAN, "炸彈");// TW
		emotion.putLangText(Locale.ENGLISH, "炸弹");// EN
		emotion.putLangText(Locale.ENGLISH, "Bomb");// EN
		emotion.putLangText(Locale.CHINA, "炸弹");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 71: id "1072", image "1072_stand_dao", English label "Dagger".
	 */
	private void func_emotion0_71(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1072");// id
		emotion.setFileName("1072_stand_dao");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1072_stand_dao");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "خنجر");// AR
		emotion.putLangText(Locale.TAIWAN, "刀");// TW
		emotion.putLangText(Locale.ENGLISH, "刀");// EN
		emotion.putLangText(Locale.ENGLISH, "Dagger");// EN
		emotion.putLangText(Locale.CHINA, "刀");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 72: id "1073", file and thumbnail "1073_stand_zq", English label "Football".
	 */
	private void func_emotion0_72(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1073");// id
		emotion.setFileName("1073_stand_zq");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1073_stand_zq");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "كرة القدم");// AR
		emotion.putLangText(Locale.TAIWAN, "足球");// TW
		emotion.putLangText(Locale.ENGLISH, "足球");// EN
		emotion.putLangText(Locale.ENGLISH, "Football");// EN
		emotion.putLangText(Locale.CHINA, "足球");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 73: id "1074", image "1074_stand_pch", English label "Ladybug".
	 */
	private void func_emotion0_73(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1074");// id
		emotion.setFileName("1074_stand_pch");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1074_stand_pch");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "خنفساء");// AR
		emotion.putLangText(Locale.TAIWAN, "瓢蟲");// TW
		emotion.putLangText(Locale.ENGLISH, "瓢虫");// EN
		emotion.putLangText(Locale.ENGLISH, "Ladybug");// EN
		emotion.putLangText(Locale.CHINA, "瓢虫");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 74: id "1075", file and thumbnail "1075_stand_bb", English label "Poop".
	 */
	private void func_emotion0_74(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1075");// id
		emotion.setFileName("1075_stand_bb");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1075_stand_bb");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "براز");// AR
		emotion.putLangText(Locale.TAIWAN, "便便");// TW
		emotion.putLangText(Locale.ENGLISH, "便便");// EN
		emotion.putLangText(Locale.ENGLISH, "Poop");// EN
		emotion.putLangText(Locale.CHINA, "便便");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 75: id "1076", image "1076_stand_yl", English label "Moon".
	 */
	private void func_emotion0_75(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1076");// id
		emotion.setFileName("1076_stand_yl");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1076_stand_yl");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "قمر");// AR
		emotion.putLangText(Locale.TAIWAN, "月亮");// TW
		emotion.putLangText(Locale.ENGLISH, "月亮");// EN
		emotion.putLangText(Locale.ENGLISH, "Moon");// EN
		emotion.putLangText(Locale.CHINA, "月亮");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 76: id "1077", file and thumbnail "1077_stand_ty", English label "Sun".
	 */
	private void func_emotion0_76(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1077");// id
		emotion.setFileName("1077_stand_ty");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1077_stand_ty");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "شمس");// AR
		emotion.putLangText(Locale.TAIWAN, "太陽");// TW
		emotion.putLangText(Locale.ENGLISH, "太阳");// EN
		emotion.putLangText(Locale.ENGLISH, "Sun");// EN
		emotion.putLangText(Locale.CHINA, "太阳");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 77: id "1078", image "1078_stand_lw", English label "Gift".
	 */
	private void func_emotion0_77(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1078");// id
		emotion.setFileName("1078_stand_lw");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1078_stand_lw");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "هدية");// AR
		emotion.putLangText(Locale.TAIWAN, "禮物");// TW
		emotion.putLangText(Locale.ENGLISH, "礼物");// EN
		emotion.putLangText(Locale.ENGLISH, "Gift");// EN
		emotion.putLangText(Locale.CHINA, "礼物");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 78: id "1079", file and thumbnail "1079_stand_yb", English label "Hug".
	 */
	private void func_emotion0_78(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1079");// id
		emotion.setFileName("1079_stand_yb");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1079_stand_yb");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "مُعَانَقَة");// AR
		emotion.putLangText(Locale.TAIWAN, "擁抱");// TW
		emotion.putLangText(Locale.ENGLISH, "拥抱");// EN
		emotion.putLangText(Locale.ENGLISH, "Hug");// EN
		emotion.putLangText(Locale.CHINA, "拥抱");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 79: id "1080", image "1080_stand_qiang", English label "Great".
	 */
	private void func_emotion0_79(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1080");// id
		emotion.setFileName("1080_stand_qiang");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1080_stand_qiang");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "رائع");// AR
		emotion.putLangText(Locale.TAIWAN, "強");// TW
		emotion.putLangText(Locale.ENGLISH, "强");// EN
		emotion.putLangText(Locale.ENGLISH, "Great");// EN
		emotion.putLangText(Locale.CHINA, "强");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 80: id "1081", file and thumbnail "1081_stand_ruo", English label "Weak".
	 */
	private void func_emotion0_80(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1081");// id
		emotion.setFileName("1081_stand_ruo");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1081_stand_ruo");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "ضعيف");// AR
		emotion.putLangText(Locale.TAIWAN, "弱");// TW
		emotion.putLangText(Locale.ENGLISH, "弱");// EN
		emotion.putLangText(Locale.ENGLISH, "Weak");// EN
		emotion.putLangText(Locale.CHINA, "弱");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 81: id "1082", image "1082_stand_ws", English label "Handshake".
	 */
	private void func_emotion0_81(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1082");// id
		emotion.setFileName("1082_stand_ws");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1082_stand_ws");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "مصافحة باليد");// AR
		emotion.putLangText(Locale.TAIWAN, "握手");// TW
		emotion.putLangText(Locale.ENGLISH, "握手");// EN
		emotion.putLangText(Locale.ENGLISH, "Handshake");// EN
		emotion.putLangText(Locale.CHINA, "握手");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 82: id "1083", file and thumbnail "1083_stand_shl", English label "Victory".
	 */
	private void func_emotion0_82(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1083");// id
		emotion.setFileName("1083_stand_shl");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1083_stand_shl");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "نصر");// AR
		emotion.putLangText(Locale.TAIWAN, "勝利");// TW
		emotion.putLangText(Locale.ENGLISH, "胜利");// EN
		emotion.putLangText(Locale.ENGLISH, "Victory");// EN
		emotion.putLangText(Locale.CHINA, "胜利");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 83: id "1084", image "1084_stand_bq", English label "Salute".
	 */
	private void func_emotion0_83(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1084");// id
		emotion.setFileName("1084_stand_bq");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1084_stand_bq");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "تحية");// AR
		emotion.putLangText(Locale.TAIWAN, "抱拳");// TW
		emotion.putLangText(Locale.ENGLISH, "抱拳");// EN
		emotion.putLangText(Locale.ENGLISH, "Salute");// EN
		emotion.putLangText(Locale.CHINA, "抱拳");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}

	/**
	 * Index 84: id "1085", file and thumbnail "1085_stand_gy", English label "Beckon". It is the
	 * last helper of the _fileStragedy block.
	 */
	private void func_emotion0_84(List emotions ,
		Object group ,
		Object _fileStragedy){
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1085");// id
		emotion.setFileName("1085_stand_gy");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1085_stand_gy");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		emotion.putLangText(new Locale("ar"), "إيماءة");// AR
		emotion.putLangText(Locale.TAIWAN, "勾引");// TW
		emotion.putLangText(Locale.ENGLISH, "勾引");// EN
		emotion.putLangText(Locale.ENGLISH, "Beckon");// EN
		emotion.putLangText(Locale.CHINA, "勾引");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}


    /**
     * Index 85: id "1086", image "1086_stand_qt", English label "Fist". The uneven indentation in
     * this block has no effect; the statements run top to bottom as in every other helper.
     */
    private void func_emotion0_85(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1086");
                                emotion.setFileName("1086_stand_qt");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1086_stand_qt");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"قبضة يد");
                    emotion.putLangText(Locale.TAIWAN,"拳頭");
                    emotion.putLangText(Locale.ENGLISH,"拳头");
                    emotion.putLangText(Locale.ENGLISH,"Fist");
            emotion.putLangText(Locale.CHINA,"拳头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 86: id "1087", file and thumbnail "1087_stand_cj", English label "Pinky".
     */
    private void func_emotion0_86(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1087");
                                emotion.setFileName("1087_stand_cj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1087_stand_cj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"خنصر");
                    emotion.putLangText(Locale.TAIWAN,"差勁");
                    emotion.putLangText(Locale.ENGLISH,"差劲");
                    emotion.putLangText(Locale.ENGLISH,"Pinky");
            emotion.putLangText(Locale.CHINA,"差劲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 87: id "1088", image "1088_stand_aini", English label "Love".
     */
    private void func_emotion0_87(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1088");
                                emotion.setFileName("1088_stand_aini");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1088_stand_aini");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"حب");
                    emotion.putLangText(Locale.TAIWAN,"愛妳");
                    emotion.putLangText(Locale.ENGLISH,"爱你");
                    emotion.putLangText(Locale.ENGLISH,"Love");
            emotion.putLangText(Locale.CHINA,"爱你");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 88: id "1089", file and thumbnail "1089_stand_bu". Every non-Arabic label, both
     * English calls included, is the Latin text "NO".
     */
    private void func_emotion0_88(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1089");
                                emotion.setFileName("1089_stand_bu");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1089_stand_bu");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"لا");
                    emotion.putLangText(Locale.TAIWAN,"NO");
                    emotion.putLangText(Locale.ENGLISH,"NO");
                    emotion.putLangText(Locale.ENGLISH,"NO");
            emotion.putLangText(Locale.CHINA,"NO");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 89: id "1090", image "1090_stand_hd". As with the entry before it, all non-Arabic
     * labels are the same Latin text, here "OK".
     */
    private void func_emotion0_89(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1090");
                                emotion.setFileName("1090_stand_hd");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1090_stand_hd");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"موافق");
                    emotion.putLangText(Locale.TAIWAN,"OK");
                    emotion.putLangText(Locale.ENGLISH,"OK");
                    emotion.putLangText(Locale.ENGLISH,"OK");
            emotion.putLangText(Locale.CHINA,"OK");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 90: id "1091", file and thumbnail "1091_stand_aiq", English label "In love".
     */
    private void func_emotion0_90(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1091");
                                emotion.setFileName("1091_stand_aiq");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1091_stand_aiq");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"مغرم");
                    emotion.putLangText(Locale.TAIWAN,"愛情");
                    emotion.putLangText(Locale.ENGLISH,"爱情");
                    emotion.putLangText(Locale.ENGLISH,"In love");
            emotion.putLangText(Locale.CHINA,"爱情");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 91: id "1092", image "1092_stand_fw", English label "Blow kiss". Its Arabic text is
     * the same string as that of id 1103, though the two entries have different ids and files.
     */
    private void func_emotion0_91(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1092");
                                emotion.setFileName("1092_stand_fw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1092_stand_fw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
                    emotion.putLangText(Locale.TAIWAN,"飛吻1");
                    emotion.putLangText(Locale.ENGLISH,"飞吻1");
                    emotion.putLangText(Locale.ENGLISH,"Blow kiss");
            emotion.putLangText(Locale.CHINA,"飞吻1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 92: id "1093", file and thumbnail "1093_stand_tiao", English label "Waddle".
     */
    private void func_emotion0_92(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1093");
                                emotion.setFileName("1093_stand_tiao");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1093_stand_tiao");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"تهادي");
                    emotion.putLangText(Locale.TAIWAN,"跳跳");
                    emotion.putLangText(Locale.ENGLISH,"跳跳");
                    emotion.putLangText(Locale.ENGLISH,"Waddle");
            emotion.putLangText(Locale.CHINA,"跳跳");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 93: id "1094", image "1094_stand_fad", English label "Tremble".
     */
    private void func_emotion0_93(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1094");
                                emotion.setFileName("1094_stand_fad");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1094_stand_fad");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"رجفة");
                    emotion.putLangText(Locale.TAIWAN,"發抖");
                    emotion.putLangText(Locale.ENGLISH,"发抖");
                    emotion.putLangText(Locale.ENGLISH,"Tremble");
            emotion.putLangText(Locale.CHINA,"发抖");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 94: id "1095", file and thumbnail "1095_stand_oh", English label "Fury". The Arabic
     * text is written as Unicode escapes, which Java reads exactly as the literal characters would
     * be read.
     */
    private void func_emotion0_94(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1095");
                                emotion.setFileName("1095_stand_oh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1095_stand_oh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
                    emotion.putLangText(Locale.TAIWAN,"慪火");
                    emotion.putLangText(Locale.ENGLISH,"怄火");
                    emotion.putLangText(Locale.ENGLISH,"Fury");
            emotion.putLangText(Locale.CHINA,"怄火");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 95: id "1096", image "1096_stand_zhq", English label "Twirl".
     */
    private void func_emotion0_95(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1096");
                                emotion.setFileName("1096_stand_zhq");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1096_stand_zhq");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"دوران");
                    emotion.putLangText(Locale.TAIWAN,"轉圈");
                    emotion.putLangText(Locale.ENGLISH,"转圈");
                    emotion.putLangText(Locale.ENGLISH,"Twirl");
            emotion.putLangText(Locale.CHINA,"转圈");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 96: id "1097", file and thumbnail "1097_stand_kt", English label "Kowtow". The Arabic
     * text is again given as Unicode escapes.
     */
    private void func_emotion0_96(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1097");
                                emotion.setFileName("1097_stand_kt");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1097_stand_kt");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
                    emotion.putLangText(Locale.TAIWAN,"磕頭");
                    emotion.putLangText(Locale.ENGLISH,"磕头");
                    emotion.putLangText(Locale.ENGLISH,"Kowtow");
            emotion.putLangText(Locale.CHINA,"磕头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 97: id "1098", image "1098_stand_ht", English label "Turn around"; the Arabic text is
     * written with Unicode escapes.
     */
    private void func_emotion0_97(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1098");
                                emotion.setFileName("1098_stand_ht");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1098_stand_ht");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
                    emotion.putLangText(Locale.TAIWAN,"回頭");
                    emotion.putLangText(Locale.ENGLISH,"回头");
                    emotion.putLangText(Locale.ENGLISH,"Turn around");
            emotion.putLangText(Locale.CHINA,"回头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 98: id "1099", file and thumbnail "1099_stand_tsh", English label "Jump rope".
     */
    private void func_emotion0_98(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1099");
                                emotion.setFileName("1099_stand_tsh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1099_stand_tsh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"نط الحبل");
                    emotion.putLangText(Locale.TAIWAN,"跳繩");
                    emotion.putLangText(Locale.ENGLISH,"跳绳");
                    emotion.putLangText(Locale.ENGLISH,"Jump rope");
            emotion.putLangText(Locale.CHINA,"跳绳");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 99: id "1100", image "1100_stand_hsh", English label "Wave".
     */
    private void func_emotion0_99(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1100");
                                emotion.setFileName("1100_stand_hsh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1100_stand_hsh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"تلويح");
                    emotion.putLangText(Locale.TAIWAN,"揮手");
                    emotion.putLangText(Locale.ENGLISH,"挥手");
                    emotion.putLangText(Locale.ENGLISH,"Wave");
            emotion.putLangText(Locale.CHINA,"挥手");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 100: id "1101", file and thumbnail "1101_stand_jd", English label "Excited".
     */
    private void func_emotion0_100(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1101");
                                emotion.setFileName("1101_stand_jd");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1101_stand_jd");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"إثارة");
                    emotion.putLangText(Locale.TAIWAN,"激動3");
                    emotion.putLangText(Locale.ENGLISH,"激动3");
                    emotion.putLangText(Locale.ENGLISH,"Excited");
            emotion.putLangText(Locale.CHINA,"激动3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 101: id "1102", image "1102_stand_jw", English label "Dance". The Arabic text uses
     * Unicode escapes.
     */
    private void func_emotion0_101(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1102");
                                emotion.setFileName("1102_stand_jw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1102_stand_jw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0631\u064e\u0642\u0652\u0635");
                    emotion.putLangText(Locale.TAIWAN,"街舞");
                    emotion.putLangText(Locale.ENGLISH,"街舞");
                    emotion.putLangText(Locale.ENGLISH,"Dance");
            emotion.putLangText(Locale.CHINA,"街舞");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 102: id "1103", file and thumbnail "1103_stand_xw", English label "Throw kiss".
     */
    private void func_emotion0_102(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1103");
                                emotion.setFileName("1103_stand_xw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1103_stand_xw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
                    emotion.putLangText(Locale.TAIWAN,"獻吻");
                    emotion.putLangText(Locale.ENGLISH,"献吻");
                    emotion.putLangText(Locale.ENGLISH,"Throw kiss");
            emotion.putLangText(Locale.CHINA,"献吻");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 103: id "1104", image "1104_stand_zoutj", English label "Wave left hand". It is paired
     * with the next helper's right-hand entry.
     */
    private void func_emotion0_103(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1104");
                                emotion.setFileName("1104_stand_zoutj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1104_stand_zoutj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"التلويح باليد اليسرى");
                    emotion.putLangText(Locale.TAIWAN,"左太極");
                    emotion.putLangText(Locale.ENGLISH,"左太极");
                    emotion.putLangText(Locale.ENGLISH,"Wave left hand");
            emotion.putLangText(Locale.CHINA,"左太极");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Last text-picture entry, index 104: id "1105", file and thumbnail "1105_stand_youtj",
     * English label "Wave right hand". After it returns, getData converts the 105-element list
     * into the group's array.
     */
    private void func_emotion0_104(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1105");
                                emotion.setFileName("1105_stand_youtj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1105_stand_youtj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"التلويح باليد اليمنى");
                    emotion.putLangText(Locale.TAIWAN,"右太極");
                    emotion.putLangText(Locale.ENGLISH,"右太极");
                    emotion.putLangText(Locale.ENGLISH,"Wave right hand");
            emotion.putLangText(Locale.CHINA,"右太极");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }


	/**
	 * First emoji entry, index 0 of the "e" array: id "128516", file and thumbnail
	 * "emoji_111_e415", English label "Happy". Emoji helpers follow the text-picture sequence, but
	 * with group id "e", directory "smiley_emoji" and type "EMOJI". Their Chinese labels all begin
	 * with the letter e. The group parameter is named inst_group in this block.
	 */
	private void func_emotion1_0(List emo_list, Object inst_group, Object fileStragedy) {
		// Here getClass() returns EmojiGroup, so each emoji Emotion is created with that class.
		// The call is passed without the raw Class cast.
		Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, inst_group.getClass());
		// Emoji ids are not sequential or sorted; this one is "128516" while the next helper uses
		// "128515". Array position comes only from call order.
		emotion.setId("128516");
		// Emoji file names do not start with the id as text-picture ones do. File and thumbnail
		// names are still equal.
		emotion.setFileName("emoji_111_e415");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_111_e415");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Must match the group's setId("e") in getData.
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		// Uses the same "EMOJI" string as the group's type.
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "سعادة");
		emotion.putLangText(Locale.TAIWAN, "e高興");
		emotion.putLangText(Locale.ENGLISH, "e高兴");
		emotion.putLangText(Locale.ENGLISH, "Happy");
		emotion.putLangText(Locale.CHINA, "e高兴");
		((Group) inst_group).addEmotion(emotion.getId(), emotion);
		emo_list.add(emotion);
	}

	/**
	 * Index 1: id "128515", image "emoji_112_e057", English label "smiling".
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
	 * Index 2: id "128522", file and thumbnail "emoji_113_e056", English label "Cute".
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
	 * Index 3: id "9786", image "emoji_114_e414", English label "Shy". This is a four-digit id
	 * between five- and six-digit neighbours, which shows again that index follows call order
	 * rather than id.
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
	 * Index 4: id "128521", file and thumbnail "emoji_115_e405", English label "Blink".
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
	 * Index 5: id "128525", image "emoji_116_e106", English label "FickleInLove". Like many emoji
	 * labels, it is written as one camel-case word.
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
	 * Index 6: id "128536", file and thumbnail "emoji_117_e418", English label
	 * "ThrowSomeoneAKiss".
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
	 * Index 7: id "128538", image "emoji_121_e417", English label "Whistle".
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
	 * Index 8: id "128563", file and thumbnail "emoji_122_e40d", English label "glare".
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
	 * Index 9: id "128524", image "emoji_123_e40a", English label "satisfy".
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
	 * Index 10: id "128513", file and thumbnail "emoji_124_e404", English label "risus".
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
	 * Index 11: id "128540", image "emoji_125_e105", English label "naughty".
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
	 * Index 12: id "128541", file and thumbnail "emoji_126_e409", English label
	 * "StickingTongueOut".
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
	 * Index 13: id "128530", image "emoji_127_e40e", English label "tropia".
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
	 * Index 14: id "128527", file and thumbnail "emoji_131_e402". This helper makes only four
	 * putLangText calls: the Arabic text is an empty string, and there is no second Locale.ENGLISH
	 * call, so the English key gets only the Chinese label.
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
	 * Index 15: id "128560", image "emoji_132_e40f", English label "nervous".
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
	 * Index 16: id "128557", file and thumbnail "emoji_133_e411", English label "cry".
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
	 * Index 17: id "128514", image "emoji_134_e412", English label "CryWithJoy".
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
	 * Index 18: id "128561", file and thumbnail "emoji_135_e107", English label "terrified".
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
	 * Index 19: id "128534", image "emoji_136_e407", English label "GoCrazy". It closes the
	 * inst_group block.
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


    /**
     * Index 20: id "128531", file and thumbnail "emoji_211_e108", English label "perspiration". In
     * this block the group parameter is called current and the strategy fileStrage; both hold the
     * same objects getData passes everywhere.
     */
    private void func_emotion1_20 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128531");
        emotion.setFileName("emoji_211_e108");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_211_e108");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"تَعَرّقُ");
        emotion.putLangText(Locale.TAIWAN,"e汗");
        emotion.putLangText(Locale.ENGLISH,"e汗");
        emotion.putLangText(Locale.ENGLISH,"perspiration");
        emotion.putLangText(Locale.CHINA,"e汗");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 21: id "128552", image "emoji_212_e40b", English label "surprise".
     */
    private void func_emotion1_21 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128552");
        emotion.setFileName("emoji_212_e40b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_212_e40b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"اندهاش");
        emotion.putLangText(Locale.TAIWAN,"e吃驚");
        emotion.putLangText(Locale.ENGLISH,"e吃惊");
        emotion.putLangText(Locale.ENGLISH,"surprise");
        emotion.putLangText(Locale.CHINA,"e吃惊");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 22: id "128547", file and thumbnail "emoji_213_e406", English label "FeelIll".
     */
    private void func_emotion1_22 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128547");
        emotion.setFileName("emoji_213_e406");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_213_e406");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شعور بالمرض");
        emotion.putLangText(Locale.TAIWAN,"e難受");
        emotion.putLangText(Locale.ENGLISH,"e难受");
        emotion.putLangText(Locale.ENGLISH,"FeelIll");
        emotion.putLangText(Locale.CHINA,"e难受");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 23: id "128546", image "emoji_214_e413", English label "grieve".
     */
    private void func_emotion1_23 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128546");
        emotion.setFileName("emoji_214_e413");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_214_e413");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"حَزِن");
        emotion.putLangText(Locale.TAIWAN,"e難過");
        emotion.putLangText(Locale.ENGLISH,"e难过");
        emotion.putLangText(Locale.ENGLISH,"grieve");
        emotion.putLangText(Locale.CHINA,"e难过");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 24: id "128549", file and thumbnail "emoji_215_e401". The Arabic text is an empty
     * string, and the second Locale.ENGLISH call passes the same Chinese text as the Taiwan call.
     */
    private void func_emotion1_24 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128549");
        emotion.setFileName("emoji_215_e401");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_215_e401");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"");
        emotion.putLangText(Locale.TAIWAN,"e尷尬");
        emotion.putLangText(Locale.ENGLISH,"e尴尬");
        emotion.putLangText(Locale.ENGLISH,"e尷尬");
        emotion.putLangText(Locale.CHINA,"e尴尬");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 25: id "128532", image "emoji_216_e403", English label "melancholy".
     */
    private void func_emotion1_25 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128532");
        emotion.setFileName("emoji_216_e403");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_216_e403");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كآبة");
        emotion.putLangText(Locale.TAIWAN,"e憂郁");
        emotion.putLangText(Locale.ENGLISH,"e忧郁");
        emotion.putLangText(Locale.ENGLISH,"melancholy");
        emotion.putLangText(Locale.CHINA,"e忧郁");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 26: id "128542", file and thumbnail "emoji_217_e058", English label "lose".
     */
    private void func_emotion1_26 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128542");
        emotion.setFileName("emoji_217_e058");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_217_e058");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"خسارة");
        emotion.putLangText(Locale.TAIWAN,"e失落");
        emotion.putLangText(Locale.ENGLISH,"e失落");
        emotion.putLangText(Locale.ENGLISH,"lose");
        emotion.putLangText(Locale.CHINA,"e失落");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 27: id "128562", image "emoji_221_e410", English label "ThornBlind".
     */
    private void func_emotion1_27 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128562");
        emotion.setFileName("emoji_221_e410");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_221_e410");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"أسلة مكفوفين");
        emotion.putLangText(Locale.TAIWAN,"e刺瞎");
        emotion.putLangText(Locale.ENGLISH,"e刺瞎");
        emotion.putLangText(Locale.ENGLISH,"ThornBlind");
        emotion.putLangText(Locale.CHINA,"e刺瞎");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 28: id "128544", file and thumbnail "emoji_222_e059", English label "anger".
     */
    private void func_emotion1_28 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128544");
        emotion.setFileName("emoji_222_e059");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_222_e059");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"غضب");
        emotion.putLangText(Locale.TAIWAN,"e生氣");
        emotion.putLangText(Locale.ENGLISH,"e生气");
        emotion.putLangText(Locale.ENGLISH,"anger");
        emotion.putLangText(Locale.CHINA,"e生气");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 29: id "128545", image "emoji_223_e416", English label "AsMadAsAWetHen".
     */
    private void func_emotion1_29 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128545");
        emotion.setFileName("emoji_223_e416");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_223_e416");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مجنون كالدجاجة المبللة");
        emotion.putLangText(Locale.TAIWAN,"e非常生氣");
        emotion.putLangText(Locale.ENGLISH,"e非常生气");
        emotion.putLangText(Locale.ENGLISH,"AsMadAsAWetHen");
        emotion.putLangText(Locale.CHINA,"e非常生气");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 30: id "128554", file and thumbnail "emoji_224_e408", English label "sleepy".
     */
    private void func_emotion1_30 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128554");
        emotion.setFileName("emoji_224_e408");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_224_e408");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"نعاس");
        emotion.putLangText(Locale.TAIWAN,"e困");
        emotion.putLangText(Locale.ENGLISH,"e困");
        emotion.putLangText(Locale.ENGLISH,"sleepy");
        emotion.putLangText(Locale.CHINA,"e困");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 31: id "128567", image "emoji_225_e40c", English label "WearingAMask".
     */
    private void func_emotion1_31 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128567");
        emotion.setFileName("emoji_225_e40c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_225_e40c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"ارتداء قناع");
        emotion.putLangText(Locale.TAIWAN,"e戴口罩");
        emotion.putLangText(Locale.ENGLISH,"e戴口罩");
        emotion.putLangText(Locale.ENGLISH,"WearingAMask");
        emotion.putLangText(Locale.CHINA,"e戴口罩");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 32: id "128127", file and thumbnail "emoji_226_e11a", English label "demon".
     */
    private void func_emotion1_32 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128127");
        emotion.setFileName("emoji_226_e11a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_226_e11a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شيطان");
        emotion.putLangText(Locale.TAIWAN,"e魔鬼");
        emotion.putLangText(Locale.ENGLISH,"e魔鬼");
        emotion.putLangText(Locale.ENGLISH,"demon");
        emotion.putLangText(Locale.CHINA,"e魔鬼");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 33: id "128125", image "emoji_227_e10c", English label "extra-terrestrial".
     */
    private void func_emotion1_33 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128125");
        emotion.setFileName("emoji_227_e10c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_227_e10c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"فضائي");
        emotion.putLangText(Locale.TAIWAN,"e外星人");
        emotion.putLangText(Locale.ENGLISH,"e外星人");
        emotion.putLangText(Locale.ENGLISH,"extra-terrestrial");
        emotion.putLangText(Locale.CHINA,"e外星人");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 34: id "128123", file and thumbnail "emoji_231_e11b", English label "ghost".
     */
    private void func_emotion1_34 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128123");
        emotion.setFileName("emoji_231_e11b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_231_e11b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شَبَح");
        emotion.putLangText(Locale.TAIWAN,"e幽靈");
        emotion.putLangText(Locale.ENGLISH,"e幽灵");
        emotion.putLangText(Locale.ENGLISH,"ghost");
        emotion.putLangText(Locale.CHINA,"e幽灵");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 35: id "128128", image "emoji_232_e11c", English label "HumanSkeleton".
     */
    private void func_emotion1_35 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128128");
        emotion.setFileName("emoji_232_e11c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_232_e11c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"هيكل عظمي بشري");
        emotion.putLangText(Locale.TAIWAN,"e骷髏");
        emotion.putLangText(Locale.ENGLISH,"e骷髅");
        emotion.putLangText(Locale.ENGLISH,"HumanSkeleton");
        emotion.putLangText(Locale.CHINA,"e骷髅");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 36: id "128124", file and thumbnail "emoji_233_e04e", English label "angel".
     */
    private void func_emotion1_36 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128124");
        emotion.setFileName("emoji_233_e04e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_233_e04e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مَلَك");
        emotion.putLangText(Locale.TAIWAN,"e天使");
        emotion.putLangText(Locale.ENGLISH,"e天使");
        emotion.putLangText(Locale.ENGLISH,"angel");
        emotion.putLangText(Locale.CHINA,"e天使");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 37: id "127877", image "emoji_234_e448", English label "SantaClaus".
     */
    private void func_emotion1_37 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("127877");
        emotion.setFileName("emoji_234_e448");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_234_e448");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بابا نويل");
        emotion.putLangText(Locale.TAIWAN,"e聖誕老人");
        emotion.putLangText(Locale.ENGLISH,"e圣诞老人");
        emotion.putLangText(Locale.ENGLISH,"SantaClaus");
        emotion.putLangText(Locale.CHINA,"e圣诞老人");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 38: id "128169", file and thumbnail "emoji_235_e05a", English label "excrement". It is
     * the last helper of the current/fileStrage block.
     */
    private void func_emotion1_38 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128169");
        emotion.setFileName("emoji_235_e05a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_235_e05a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بِراز غائط مواد برازية");
        emotion.putLangText(Locale.TAIWAN,"e大便");
        emotion.putLangText(Locale.ENGLISH,"e大便");
        emotion.putLangText(Locale.ENGLISH,"excrement");
        emotion.putLangText(Locale.CHINA,"e大便");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }


    /**
     * Index 39: id "128145", image "emoji_236_e425", English label "love". The group parameter is
     * called me and the strategy files in this block; getClass() on me is still EmojiGroup.
     */
    private void func_emotion1_39(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 40: id "128170", file and thumbnail "emoji_311_e14c", English label "muscle".
     */
    private void func_emotion1_40(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 41: id "128074", image "emoji_312_e00d", English label "fist".
     */
    private void func_emotion1_41(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 42: id "9757", file and thumbnail "emoji_313_e00f", English label "IndexFinger".
     */
    private void func_emotion1_42(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 43: id "128079", image "emoji_314_e41f", English label "handclap".
     */
    private void func_emotion1_43(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 44: id "9994", file and thumbnail "emoji_315_e010", English label "stone". The next
     * two helpers, "scissor" and "cloth", continue this set of three at indices 45 and 46.
     */
    private void func_emotion1_44(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 45: id "9996", image "emoji_316_e011", English label "scissor".
     */
    private void func_emotion1_45(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 46: id "9995", file and thumbnail "emoji_317_e012", English label "cloth". Its id is
     * one below the previous entry's, so ids run 9994, 9996, 9995 across these three indices.
     */
    private void func_emotion1_46(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 47: id "128070", image "emoji_321_e22e", English label "up". It starts a run of four
     * direction entries, up, down, left and right, at indices 47 to 50.
     */
    private void func_emotion1_47(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 48: id "128071", file and thumbnail "emoji_322_e22f", English label "down".
     */
    private void func_emotion1_48(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 49: id "128072", image "emoji_323_e230", English label "left".
     */
    private void func_emotion1_49(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 50: id "128073", file and thumbnail "emoji_324_e231", English label "right".
     */
    private void func_emotion1_50(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 51: id "128077", image "emoji_325_e00e", English label "fierce".
     */
    private void func_emotion1_51(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 52: id "128078", file and thumbnail "emoji_326_e421", English label "badly".
     */
    private void func_emotion1_52(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 53: id "128076", image "emoji_327_e420", English label "Okay". The Chinese-locale
     * labels here are the Latin text "eOkay".
     */
    private void func_emotion1_53(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 54: id "128064", file and thumbnail "emoji_331_e419", English label "eye".
     */
    private void func_emotion1_54(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 55: id "128067", image "emoji_332_e41a", English label "nose".
     */
    private void func_emotion1_55(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 56: id "128139", file and thumbnail "emoji_333_e003", English label "LipPrint".
     */
    private void func_emotion1_56(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 57: id "128066", image "emoji_334_e41b", English label "ear".
     */
    private void func_emotion1_57(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 58: id "128591", file and thumbnail "emoji_335_e41d", English label "bless". It ends
     * the me/files block.
     */
    private void func_emotion1_58(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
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
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    
 
 
    /**
     * Index 59: id "127867", image "emoji_336_e30c", English label "beer". This block goes back to
     * the names group and fileStragedy and casts getClass() to a raw Class; the blank line before
     * setThumbNail changes nothing.
     */
    private void func_emotion1_59(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127867");
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"بِيرَة");
		emotion.putLangText(Locale.TAIWAN,"e啤酒");
		emotion.putLangText(Locale.ENGLISH,"e啤酒");
		emotion.putLangText(Locale.ENGLISH,"beer");
		emotion.putLangText(Locale.CHINA,"e啤酒");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 60: id "127834", file and thumbnail "emoji_411_e33e", English label "rice". It starts
     * a run of food entries.
     */
    private void func_emotion1_60(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127834");
        emotion.setFileName("emoji_411_e33e");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_411_e33e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"أرز");
		emotion.putLangText(Locale.TAIWAN,"e米飯");
		emotion.putLangText(Locale.ENGLISH,"e米饭");
		emotion.putLangText(Locale.ENGLISH,"rice");
		emotion.putLangText(Locale.CHINA,"e米饭");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 61: id "127858", image "emoji_412_e34d", English label "soup".
     */
    private void func_emotion1_61(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127858");
        emotion.setFileName("emoji_412_e34d");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_412_e34d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"حساء");
		emotion.putLangText(Locale.TAIWAN,"e湯");
		emotion.putLangText(Locale.ENGLISH,"e汤");
		emotion.putLangText(Locale.ENGLISH,"soup");
		emotion.putLangText(Locale.CHINA,"e汤");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 62: id "127836", file and thumbnail "emoji_413_e340", English label "noodle".
     */
    private void func_emotion1_62(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127836");
        emotion.setFileName("emoji_413_e340");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_413_e340");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"معكرونة");
		emotion.putLangText(Locale.TAIWAN,"e面條");
		emotion.putLangText(Locale.ENGLISH,"e面条");
		emotion.putLangText(Locale.ENGLISH,"noodle");
		emotion.putLangText(Locale.CHINA,"e面条");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 63: id "127833", image "emoji_414_e342", English label "RiceAndVegetableRoll".
     */
    private void func_emotion1_63(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"لفة أرز وخضراوات");
		emotion.putLangText(Locale.TAIWAN,"e飯團");
		emotion.putLangText(Locale.ENGLISH,"e饭团");
		emotion.putLangText(Locale.ENGLISH,"RiceAndVegetableRoll");
		emotion.putLangText(Locale.CHINA,"e饭团");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 64: id "127857", file and thumbnail "emoji_415_e34c", English label "BoxLunch".
     */
    private void func_emotion1_64(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127857");
        emotion.setFileName("emoji_415_e34c");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_415_e34c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"صندوق طعام الغداء");
		emotion.putLangText(Locale.TAIWAN,"e盒飯");
		emotion.putLangText(Locale.ENGLISH,"e盒饭");
		emotion.putLangText(Locale.ENGLISH,"BoxLunch");
		emotion.putLangText(Locale.CHINA,"e盒饭");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 65: id "127843", image "emoji_416_e344", English label "Sushi".
     */
    private void func_emotion1_65(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127843");
        emotion.setFileName("emoji_416_e344");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_416_e344");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"سوشي");
		emotion.putLangText(Locale.TAIWAN,"e壽司");
		emotion.putLangText(Locale.ENGLISH,"e寿司");
		emotion.putLangText(Locale.ENGLISH,"Sushi");
		emotion.putLangText(Locale.CHINA,"e寿司");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 66: id "127842", file and thumbnail "emoji_417_e343", English label "Oden".
     */
    private void func_emotion1_66(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127842");
        emotion.setFileName("emoji_417_e343");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_417_e343");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"أودن");
		emotion.putLangText(Locale.TAIWAN,"e關東煮");
		emotion.putLangText(Locale.ENGLISH,"e关东煮");
		emotion.putLangText(Locale.ENGLISH,"Oden");
		emotion.putLangText(Locale.CHINA,"e关东煮");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 67: id "127874", image "emoji_421_e34b", English label "cake".
     */
    private void func_emotion1_67(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127874");
        emotion.setFileName("emoji_421_e34b");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_421_e34b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"كعك");
		emotion.putLangText(Locale.TAIWAN,"e蛋糕");
		emotion.putLangText(Locale.ENGLISH,"e蛋糕");
		emotion.putLangText(Locale.ENGLISH,"cake");
		emotion.putLangText(Locale.CHINA,"e蛋糕");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 68: id "127838", file and thumbnail "emoji_422_e339", English label "bread". Here the
     * Taiwan text is the same string as the China text.
     */
    private void func_emotion1_68(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127838");
        emotion.setFileName("emoji_422_e339");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_422_e339");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"خُبْز");
		emotion.putLangText(Locale.TAIWAN,"e面包");
		emotion.putLangText(Locale.ENGLISH,"e面包");
		emotion.putLangText(Locale.ENGLISH,"bread");
		emotion.putLangText(Locale.CHINA,"e面包");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 69: id "127847", image "emoji_423_e43f", English label "WaterIce".
     */
    private void func_emotion1_69(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127847");
        emotion.setFileName("emoji_423_e43f");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_423_e43f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"ماء مُثلج");
		emotion.putLangText(Locale.TAIWAN,"e刨冰");
		emotion.putLangText(Locale.ENGLISH,"e刨冰");
		emotion.putLangText(Locale.ENGLISH,"WaterIce");
		emotion.putLangText(Locale.CHINA,"e刨冰");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 70: id "9749", file and thumbnail "emoji_424_e045", English label "coffee".
     */
    private void func_emotion1_70(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("9749");
        emotion.setFileName("emoji_424_e045");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_424_e045");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"قَهْوَة");
		emotion.putLangText(Locale.TAIWAN,"e咖啡");
		emotion.putLangText(Locale.ENGLISH,"e咖啡");
		emotion.putLangText(Locale.ENGLISH,"coffee");
		emotion.putLangText(Locale.CHINA,"e咖啡");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 71: id "127828", image "emoji_425_e120", English label "hamburger".
     */
    private void func_emotion1_71(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127828");
        emotion.setFileName("emoji_425_e120");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_425_e120");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"هامبرغر");
		emotion.putLangText(Locale.TAIWAN,"e漢堡");
		emotion.putLangText(Locale.ENGLISH,"e汉堡");
		emotion.putLangText(Locale.ENGLISH,"hamburger");
		emotion.putLangText(Locale.CHINA,"e汉堡");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 72: id "127839", file and thumbnail "emoji_426_e33b", English label "chips".
     */
    private void func_emotion1_72(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127839");
        emotion.setFileName("emoji_426_e33b");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_426_e33b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"رقائق");
		emotion.putLangText(Locale.TAIWAN,"e薯條");
		emotion.putLangText(Locale.ENGLISH,"e薯条");
		emotion.putLangText(Locale.ENGLISH,"chips");
		emotion.putLangText(Locale.CHINA,"e薯条");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 73: id "127846", image "emoji_427_e33a", English label "IceCream". The Taiwan text
     * differs from the first English and China texts by one character.
     */
    private void func_emotion1_73(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127846");
        emotion.setFileName("emoji_427_e33a");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_427_e33a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"مثلجات");
		emotion.putLangText(Locale.TAIWAN,"e冰泣淋");
		emotion.putLangText(Locale.ENGLISH,"e冰淇淋");
		emotion.putLangText(Locale.ENGLISH,"IceCream");
		emotion.putLangText(Locale.CHINA,"e冰淇淋");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 74: id "127822", file and thumbnail "emoji_431_e345", English label "apple".
     */
    private void func_emotion1_74(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127822");
        emotion.setFileName("emoji_431_e345");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_431_e345");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"تفاح");
		emotion.putLangText(Locale.TAIWAN,"e蘋果");
		emotion.putLangText(Locale.ENGLISH,"e苹果");
		emotion.putLangText(Locale.ENGLISH,"apple");
		emotion.putLangText(Locale.CHINA,"e苹果");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 75: id "127827", image "emoji_432_e347", English label "strawberry".
     */
    private void func_emotion1_75(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127827");
        emotion.setFileName("emoji_432_e347");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_432_e347");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"فراولة");
		emotion.putLangText(Locale.TAIWAN,"e草莓");
		emotion.putLangText(Locale.ENGLISH,"e草莓");
		emotion.putLangText(Locale.ENGLISH,"strawberry");
		emotion.putLangText(Locale.CHINA,"e草莓");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 76: id "127818", file and thumbnail "emoji_433_e346", English label "orange".
     */
    private void func_emotion1_76(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127818");
        emotion.setFileName("emoji_433_e346");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_433_e346");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"بُرْتُقال");
		emotion.putLangText(Locale.TAIWAN,"e橙子");
		emotion.putLangText(Locale.ENGLISH,"e橙子");
		emotion.putLangText(Locale.ENGLISH,"orange");
		emotion.putLangText(Locale.CHINA,"e橙子");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 77: id "127817", image "emoji_434_e348", English label "watermelon".
     */
    private void func_emotion1_77(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127817");
        emotion.setFileName("emoji_434_e348");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_434_e348");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"بطيخ");
		emotion.putLangText(Locale.TAIWAN,"e西瓜");
		emotion.putLangText(Locale.ENGLISH,"e西瓜");
		emotion.putLangText(Locale.ENGLISH,"watermelon");
		emotion.putLangText(Locale.CHINA,"e西瓜");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Index 78: id "127814", file and thumbnail "emoji_435_e34a", English label "eggplant". It is
     * the last helper of this block.
     */
    private void func_emotion1_78(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127814");
        emotion.setFileName("emoji_435_e34a");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_435_e34a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"باذِنْجان");
		emotion.putLangText(Locale.TAIWAN,"e茄子");
		emotion.putLangText(Locale.ENGLISH,"e茄子");
		emotion.putLangText(Locale.ENGLISH,"eggplant");
		emotion.putLangText(Locale.CHINA,"e茄子");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }


    /**
     * Index 79: id "128138", image "emoji_436_e30f", English label "pills".
     */
    private void func_emotion1_79(List emotions, Object group, Object fileStragedy) {
        // final only stops the local from being reassigned; the Emotion it names is still changed
        // by each setter below.
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 80: id "128052", file and thumbnail "emoji_511_e01a", English label "horse". It starts
     * a run of animal entries.
     */
    private void func_emotion1_80(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 81: id "128049", image "emoji_512_e04f", English label "cat".
     */
    private void func_emotion1_81(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 82: id "128025", file and thumbnail "emoji_513_e10a", English label "octopus".
     */
    private void func_emotion1_82(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 83: id "128055", image "emoji_514_e10b", English label "pig".
     */
    private void func_emotion1_83(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 84: id "128047", file and thumbnail "emoji_515_e050", English label "tiger".
     */
    private void func_emotion1_84(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 85: id "128059", image "emoji_516_e051", English label "bear".
     */
    private void func_emotion1_85(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 86: id "128054", file and thumbnail "emoji_517_e052", English label "dog".
     */
    private void func_emotion1_86(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 87: id "128046", image "emoji_521_e52b", English label "cow".
     */
    private void func_emotion1_87(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 88: id "128048", file and thumbnail "emoji_522_e52c", English label "rabbit".
     */
    private void func_emotion1_88(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 89: id "128013", image "emoji_523_e52d", English label "snake".
     */
    private void func_emotion1_89(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 90: id "128045", file and thumbnail "emoji_524_e053", English label "mouse".
     */
    private void func_emotion1_90(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 91: id "128051", image "emoji_525_e054", English label "whale".
     */
    private void func_emotion1_91(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 92: id "128039", file and thumbnail "emoji_526_e055", English label "penguin".
     */
    private void func_emotion1_92(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 93: id "128053", image "emoji_527_e109", English label "monkey".
     */
    private void func_emotion1_93(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 94: id "128044", file and thumbnail "emoji_531_e520", English label "dolphin".
     */
    private void func_emotion1_94(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 95: id "128032", image "emoji_532_e522", English label "fish".
     */
    private void func_emotion1_95(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 96: id "128036", file and thumbnail "emoji_533_e523", English label "chicken".
     */
    private void func_emotion1_96(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 97: id "128040", image "emoji_534_e527", English label "koala".
     */
    private void func_emotion1_97(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 98: id "128017", file and thumbnail "emoji_535_e529", English label "sheep". It is the
     * last helper that declares the local as final.
     */
    private void func_emotion1_98(List emotions, Object group, Object fileStragedy) {
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 99: id "128056", image "emoji_536_e531", English label "frog". In this block the local
     * is called tmpEmotion; it is still the object that ends up registered and in the array, not a
     * temporary copy.
     */
    private void func_emotion1_99(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128056");
        tmpEmotion.setFileName("emoji_536_e531");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_536_e531");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "ضِفْدَع");
        tmpEmotion.putLangText(Locale.TAIWAN, "e青蛙");
        tmpEmotion.putLangText(Locale.ENGLISH, "e青蛙");
        tmpEmotion.putLangText(Locale.ENGLISH, "frog");
        tmpEmotion.putLangText(Locale.CHINA, "e青蛙");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 100: id "127908", file and thumbnail "emoji_611_e03c", English label "sing". It starts
     * a run of games, sports and vehicles.
     */
    private void func_emotion1_100(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127908");
        tmpEmotion.setFileName("emoji_611_e03c");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_611_e03c");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "لعبة غني");
        tmpEmotion.putLangText(Locale.TAIWAN, "e唱K");
        tmpEmotion.putLangText(Locale.ENGLISH, "e唱K");
        tmpEmotion.putLangText(Locale.ENGLISH, "sing");
        tmpEmotion.putLangText(Locale.CHINA, "e唱K");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 101: id "126980", image "emoji_612_e12d", English label "mahjong".
     */
    private void func_emotion1_101(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("126980");
        tmpEmotion.setFileName("emoji_612_e12d");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_612_e12d");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "ماجونغ");
        tmpEmotion.putLangText(Locale.TAIWAN, "e麻將");
        tmpEmotion.putLangText(Locale.ENGLISH, "e麻将");
        tmpEmotion.putLangText(Locale.ENGLISH, "mahjong");
        tmpEmotion.putLangText(Locale.CHINA, "e麻将");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 102: id "9824", file and thumbnail "emoji_613_e20e", English label "poker".
     */
    private void func_emotion1_102(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9824");
        tmpEmotion.setFileName("emoji_613_e20e");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_613_e20e");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "بوكر");
        tmpEmotion.putLangText(Locale.TAIWAN, "e撲克");
        tmpEmotion.putLangText(Locale.ENGLISH, "e扑克");
        tmpEmotion.putLangText(Locale.ENGLISH, "poker");
        tmpEmotion.putLangText(Locale.CHINA, "e扑克");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 103: id "9971", image "emoji_614_e014", English label "golf".
     */
    private void func_emotion1_103(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9971");
        tmpEmotion.setFileName("emoji_614_e014");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_614_e014");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "جولف");
        tmpEmotion.putLangText(Locale.TAIWAN, "e高爾夫");
        tmpEmotion.putLangText(Locale.ENGLISH, "e高尔夫");
        tmpEmotion.putLangText(Locale.ENGLISH, "golf");
        tmpEmotion.putLangText(Locale.CHINA, "e高尔夫");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 104: id "127934", file and thumbnail "emoji_615_e015", English label "tennis".
     */
    private void func_emotion1_104(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127934");
        tmpEmotion.setFileName("emoji_615_e015");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_615_e015");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "تنس");
        tmpEmotion.putLangText(Locale.TAIWAN, "e網球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e网球");
        tmpEmotion.putLangText(Locale.ENGLISH, "tennis");
        tmpEmotion.putLangText(Locale.CHINA, "e网球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 105: id "9918", image "emoji_616_e016", English label "baseball".
     */
    private void func_emotion1_105(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9918");
        tmpEmotion.setFileName("emoji_616_e016");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_616_e016");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "بيسبول");
        tmpEmotion.putLangText(Locale.TAIWAN, "e棒球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e棒球");
        tmpEmotion.putLangText(Locale.ENGLISH, "baseball");
        tmpEmotion.putLangText(Locale.CHINA, "e棒球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 106: id "9917", file and thumbnail "emoji_617_e018", English label "football". Its
     * Arabic text is the same string as that of text-picture id 1073, but the entries live in
     * different groups.
     */
    private void func_emotion1_106(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9917");
        tmpEmotion.setFileName("emoji_617_e018");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_617_e018");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "كرة القدم");
        tmpEmotion.putLangText(Locale.TAIWAN, "e足球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e足球");
        tmpEmotion.putLangText(Locale.ENGLISH, "football");
        tmpEmotion.putLangText(Locale.CHINA, "e足球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 107: id "127936", image "emoji_621_e42a", English label "basketball".
     */
    private void func_emotion1_107(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127936");
        tmpEmotion.setFileName("emoji_621_e42a");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_621_e42a");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "كرة السلة");
        tmpEmotion.putLangText(Locale.TAIWAN, "e籃球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e篮球");
        tmpEmotion.putLangText(Locale.ENGLISH, "basketball");
        tmpEmotion.putLangText(Locale.CHINA, "e篮球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 108: id "127944", file and thumbnail "emoji_622_e42b", English label "rugby".
     */
    private void func_emotion1_108(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127944");
        tmpEmotion.setFileName("emoji_622_e42b");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_622_e42b");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "رُكْبِي");
        tmpEmotion.putLangText(Locale.TAIWAN, "e橄欖球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e橄榄球");
        tmpEmotion.putLangText(Locale.ENGLISH, "rugby");
        tmpEmotion.putLangText(Locale.CHINA, "e橄榄球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 109: id "127921", image "emoji_623_e42c", English label "billiards".
     */
    private void func_emotion1_109(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127921");
        tmpEmotion.setFileName("emoji_623_e42c");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_623_e42c");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "بلياردو");
        tmpEmotion.putLangText(Locale.TAIWAN, "e臺球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e台球");
        tmpEmotion.putLangText(Locale.ENGLISH, "billiards");
        tmpEmotion.putLangText(Locale.CHINA, "e台球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 110: id "127946", file and thumbnail "emoji_624_e42d", English label "swimming". The
     * Arabic text is written as Unicode escapes, which compile to the same string literal
     * characters would give.
     */
    private void func_emotion1_110(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("127946");
        tmpEmotion.setFileName("emoji_624_e42d");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_624_e42d");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "\u0633\u0650\u0628\u064e\u0627\u062d\u064e\u0629\u064c");
        tmpEmotion.putLangText(Locale.TAIWAN, "e遊泳");
        tmpEmotion.putLangText(Locale.ENGLISH, "e游泳");
        tmpEmotion.putLangText(Locale.ENGLISH, "swimming");
        tmpEmotion.putLangText(Locale.CHINA, "e游泳");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 111: id "128111", image "emoji_625_e429", English label "dance".
     */
    private void func_emotion1_111(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128111");
        tmpEmotion.setFileName("emoji_625_e429");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_625_e429");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "رَقْص");
        tmpEmotion.putLangText(Locale.TAIWAN, "e跳舞");
        tmpEmotion.putLangText(Locale.ENGLISH, "e跳舞");
        tmpEmotion.putLangText(Locale.ENGLISH, "dance");
        tmpEmotion.putLangText(Locale.CHINA, "e跳舞");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 112: id "128663", file and thumbnail "emoji_626_e01b", English label "TheSmallCar".
     */
    private void func_emotion1_112(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128663");
        tmpEmotion.setFileName("emoji_626_e01b");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_626_e01b");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "السيارة الصغيرة");
        tmpEmotion.putLangText(Locale.TAIWAN, "e小車");
        tmpEmotion.putLangText(Locale.ENGLISH, "e小车");
        tmpEmotion.putLangText(Locale.ENGLISH, "TheSmallCar");
        tmpEmotion.putLangText(Locale.CHINA, "e小车");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 113: id "9992", image "emoji_627_e01d", English label "airplane".
     */
    private void func_emotion1_113(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9992");
        tmpEmotion.setFileName("emoji_627_e01d");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_627_e01d");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "طائرة");
        tmpEmotion.putLangText(Locale.TAIWAN, "e飛機");
        tmpEmotion.putLangText(Locale.ENGLISH, "e飞机");
        tmpEmotion.putLangText(Locale.ENGLISH, "airplane");
        tmpEmotion.putLangText(Locale.CHINA, "e飞机");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 114: id "128649", file and thumbnail "emoji_631_e039", English label "train".
     */
    private void func_emotion1_114(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128649");
        tmpEmotion.setFileName("emoji_631_e039");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_631_e039");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "قطار");
        tmpEmotion.putLangText(Locale.TAIWAN, "e火車");
        tmpEmotion.putLangText(Locale.ENGLISH, "e火车");
        tmpEmotion.putLangText(Locale.ENGLISH, "train");
        tmpEmotion.putLangText(Locale.CHINA, "e火车");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 115: id "9973", image "emoji_632_e01c", English label "boat".
     */
    private void func_emotion1_115(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("9973");
        tmpEmotion.setFileName("emoji_632_e01c");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_632_e01c");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "قارِب");
        tmpEmotion.putLangText(Locale.TAIWAN, "e船");
        tmpEmotion.putLangText(Locale.ENGLISH, "e船");
        tmpEmotion.putLangText(Locale.ENGLISH, "boat");
        tmpEmotion.putLangText(Locale.CHINA, "e船");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 116: id "128645", file and thumbnail "emoji_633_e435", English label "metro".
     */
    private void func_emotion1_116(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128645");
        tmpEmotion.setFileName("emoji_633_e435");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_633_e435");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "مِتْرُو");
        tmpEmotion.putLangText(Locale.TAIWAN, "e地鐵");
        tmpEmotion.putLangText(Locale.ENGLISH, "e地铁");
        tmpEmotion.putLangText(Locale.ENGLISH, "metro");
        tmpEmotion.putLangText(Locale.CHINA, "e地铁");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 117: id "128661", image "emoji_634_e15a", English label "taxi".
     */
    private void func_emotion1_117(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128661");
        tmpEmotion.setFileName("emoji_634_e15a");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_634_e15a");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "سيارة أجرة");
        tmpEmotion.putLangText(Locale.TAIWAN, "e出租車");
        tmpEmotion.putLangText(Locale.ENGLISH, "e出租车");
        tmpEmotion.putLangText(Locale.ENGLISH, "taxi");
        tmpEmotion.putLangText(Locale.CHINA, "e出租车");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Index 118: id "128690", file and thumbnail "emoji_635_e136", English label "bicycle". It
     * ends the tmpEmotion block.
     */
    private void func_emotion1_118(List emotions, Object group, Object stragedy) {
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        tmpEmotion.setId("128690");
        tmpEmotion.setFileName("emoji_635_e136");
        tmpEmotion.setShortcuts("");
        tmpEmotion.setThumbNail("emoji_635_e136");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tmpEmotion.putLangText(new Locale("ar"), "دراجة");
        tmpEmotion.putLangText(Locale.TAIWAN, "e自行車");
        tmpEmotion.putLangText(Locale.ENGLISH, "e自行车");
        tmpEmotion.putLangText(Locale.ENGLISH, "bicycle");
        tmpEmotion.putLangText(Locale.CHINA, "e自行车");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }


    /**
     * Index 119: id "128640", image "emoji_636_e10d", English label "rockets". This block builds
     * its locales with constructors instead of the Locale constants. By Locale.equals they name
     * the same keys: new Locale("zh", "TW") equals Locale.TAIWAN, new Locale("en") equals
     * Locale.ENGLISH, and new Locale("zh", "CN") equals Locale.CHINA.
     */
    private void func_emotion1_119(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128640");
        emotion.setFileName("emoji_636_e10d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_636_e10d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"صاروخ");
        // Equal to Locale.TAIWAN, since language and country match and the variant is empty in
        // both.
        emotion.putLangText(new Locale("zh", "TW"),"e火箭");
        // Equal to Locale.ENGLISH, so this key and the next call's key are the same locale, just
        // as in the helpers that use the constant twice.
        emotion.putLangText(new Locale("en"),"e火箭");
        emotion.putLangText(Locale.ENGLISH,"rockets");
        // Equal to Locale.CHINA.
        emotion.putLangText(new Locale("zh", "CN"),"e火箭");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 120: id "128148", file and thumbnail "emoji_711_e023", English label "heart-broken".
     */
    private void func_emotion1_120(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128148");
        emotion.setFileName("emoji_711_e023");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_711_e023");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
        emotion.putLangText(new Locale("zh", "TW"),"e心碎");
        emotion.putLangText(new Locale("en"),"e心碎");
        emotion.putLangText(Locale.ENGLISH,"heart-broken");
        emotion.putLangText(new Locale("zh", "CN"),"e心碎");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 121: id "11088", image "emoji_712_e32f", English label "star".
     */
    private void func_emotion1_121(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("11088");
        emotion.setFileName("emoji_712_e32f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_712_e32f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"نجمة");
        emotion.putLangText(new Locale("zh", "TW"),"e星星");
        emotion.putLangText(new Locale("en"),"e星星");
        emotion.putLangText(Locale.ENGLISH,"star");
        emotion.putLangText(new Locale("zh", "CN"),"e星星");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 122: id "9728", file and thumbnail "emoji_713_e04a", English label "sun".
     */
    private void func_emotion1_122(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9728");
        emotion.setFileName("emoji_713_e04a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_713_e04a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"شمس");
        emotion.putLangText(new Locale("zh", "TW"),"e太陽");
        emotion.putLangText(new Locale("en"),"e太阳");
        emotion.putLangText(Locale.ENGLISH,"sun");
        emotion.putLangText(new Locale("zh", "CN"),"e太阳");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 123: id "127769", image "emoji_714_e04c", English label "moon".
     */
    private void func_emotion1_123(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("127769");
        emotion.setFileName("emoji_714_e04c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_714_e04c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"قمر");
        emotion.putLangText(new Locale("zh", "TW"),"e月亮");
        emotion.putLangText(new Locale("en"),"e月亮");
        emotion.putLangText(Locale.ENGLISH,"moon");
        emotion.putLangText(new Locale("zh", "CN"),"e月亮");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 124: id "128161", file and thumbnail "emoji_715_e10f", English label "LampBulL", with
     * the capital L at the end as written.
     */
    private void func_emotion1_124(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128161");
        emotion.setFileName("emoji_715_e10f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_715_e10f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"لمبة المصباح");
        emotion.putLangText(new Locale("zh", "TW"),"e燈泡");
        emotion.putLangText(new Locale("en"),"e灯泡");
        emotion.putLangText(Locale.ENGLISH,"LampBulL");
        emotion.putLangText(new Locale("zh", "CN"),"e灯泡");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 125: id "128293", image "emoji_716_e11d", English label "flame".
     */
    private void func_emotion1_125(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128293");
        emotion.setFileName("emoji_716_e11d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_716_e11d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"يُلْهِب");
        emotion.putLangText(new Locale("zh", "TW"),"e火焰");
        emotion.putLangText(new Locale("en"),"e火焰");
        emotion.putLangText(Locale.ENGLISH,"flame");
        emotion.putLangText(new Locale("zh", "CN"),"e火焰");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 126: id "128176", file and thumbnail "emoji_717_e12f", English label "wallet". The
     * string under the "ar" locale is used as given.
     */
    private void func_emotion1_126(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128176");
        emotion.setFileName("emoji_717_e12f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_717_e12f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"کیف پول مجازی");
        emotion.putLangText(new Locale("zh", "TW"),"e錢袋");
        emotion.putLangText(new Locale("en"),"e钱袋");
        emotion.putLangText(Locale.ENGLISH,"wallet");
        emotion.putLangText(new Locale("zh", "CN"),"e钱袋");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 127: id "128137", image "emoji_721_e13b", English label "TakeAnInjection".
     */
    private void func_emotion1_127(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128137");
        emotion.setFileName("emoji_721_e13b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_721_e13b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"أخذ حقنة");
        emotion.putLangText(new Locale("zh", "TW"),"e打針");
        emotion.putLangText(new Locale("en"),"e打针");
        emotion.putLangText(Locale.ENGLISH,"TakeAnInjection");
        emotion.putLangText(new Locale("zh", "CN"),"e打针");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 128: id "128164", file and thumbnail "emoji_722_e13c", English label "sleep". Here the
     * "zh"/"TW" text is the same string as the "zh"/"CN" text.
     */
    private void func_emotion1_128(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128164");
        emotion.setFileName("emoji_722_e13c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_722_e13c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"نوم");
        emotion.putLangText(new Locale("zh", "TW"),"e睡觉");
        emotion.putLangText(new Locale("en"),"e睡觉");
        emotion.putLangText(Locale.ENGLISH,"sleep");
        emotion.putLangText(new Locale("zh", "CN"),"e睡觉");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 129: id "9889", image "emoji_723_e13d", English label "lightning".
     */
    private void func_emotion1_129(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9889");
        emotion.setFileName("emoji_723_e13d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_723_e13d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"بَرْق");
        emotion.putLangText(new Locale("zh", "TW"),"e閃電");
        emotion.putLangText(new Locale("en"),"e闪电");
        emotion.putLangText(Locale.ENGLISH,"lightning");
        emotion.putLangText(new Locale("zh", "CN"),"e闪电");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 130: id "128168", file and thumbnail "emoji_724_e330", English label "wind".
     */
    private void func_emotion1_130(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128168");
        emotion.setFileName("emoji_724_e330");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_724_e330");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"ريح");
        emotion.putLangText(new Locale("zh", "TW"),"e風");
        emotion.putLangText(new Locale("en"),"e风");
        emotion.putLangText(Locale.ENGLISH,"wind");
        emotion.putLangText(new Locale("zh", "CN"),"e风");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 131: id "128166", image "emoji_725_e331", English label "WaterDrop".
     */
    private void func_emotion1_131(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128166");
        emotion.setFileName("emoji_725_e331");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_725_e331");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مطر");
        emotion.putLangText(new Locale("zh", "TW"),"e水滴");
        emotion.putLangText(new Locale("en"),"e水滴");
        emotion.putLangText(Locale.ENGLISH,"WaterDrop");
        emotion.putLangText(new Locale("zh", "CN"),"e水滴");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 132: id "128684", file and thumbnail "emoji_726_e30e", English label "cigarette".
     */
    private void func_emotion1_132(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128684");
        emotion.setFileName("emoji_726_e30e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_726_e30e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"سِيجَارَة");
        emotion.putLangText(new Locale("zh", "TW"),"e香煙");
        emotion.putLangText(new Locale("en"),"e香烟");
        emotion.putLangText(Locale.ENGLISH,"cigarette");
        emotion.putLangText(new Locale("zh", "CN"),"e香烟");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 133: id "127873", image "emoji_727_e112", English label "gift".
     */
    private void func_emotion1_133(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("127873");
        emotion.setFileName("emoji_727_e112");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_727_e112");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"هدية");
        emotion.putLangText(new Locale("zh", "TW"),"e禮物");
        emotion.putLangText(new Locale("en"),"e礼物");
        emotion.putLangText(Locale.ENGLISH,"gift");
        emotion.putLangText(new Locale("zh", "CN"),"e礼物");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 134: id "9748", file and thumbnail "emoji_731_e04b", English label "umbrella".
     */
    private void func_emotion1_134(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9748");
        emotion.setFileName("emoji_731_e04b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_731_e04b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مظلة");
        emotion.putLangText(new Locale("zh", "TW"),"e雨傘");
        emotion.putLangText(new Locale("en"),"e雨伞");
        emotion.putLangText(Locale.ENGLISH,"umbrella");
        emotion.putLangText(new Locale("zh", "CN"),"e雨伞");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 135: id "128299", image "emoji_732_e113", English label "handgun".
     */
    private void func_emotion1_135(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128299");
        emotion.setFileName("emoji_732_e113");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_732_e113");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مسدس");
        emotion.putLangText(new Locale("zh", "TW"),"e手槍");
        emotion.putLangText(new Locale("en"),"e手枪");
        emotion.putLangText(Locale.ENGLISH,"handgun");
        emotion.putLangText(new Locale("zh", "CN"),"e手枪");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 136: id "128701", file and thumbnail "emoji_733_e140", English label "closestool".
     */
    private void func_emotion1_136(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128701");
        emotion.setFileName("emoji_733_e140");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_733_e140");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"كرسي المرحاض");
        emotion.putLangText(new Locale("zh", "TW"),"e馬桶");
        emotion.putLangText(new Locale("en"),"e马桶");
        emotion.putLangText(Locale.ENGLISH,"closestool");
        emotion.putLangText(new Locale("zh", "CN"),"e马桶");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 137: id "128677", image "emoji_734_e14e", English label "TrafficLight".
     */
    private void func_emotion1_137(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128677");
        emotion.setFileName("emoji_734_e14e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_734_e14e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"إشارة المرور");
        emotion.putLangText(new Locale("zh", "TW"),"e紅綠燈");
        emotion.putLangText(new Locale("en"),"e红绿灯");
        emotion.putLangText(Locale.ENGLISH,"TrafficLight");
        emotion.putLangText(new Locale("zh", "CN"),"e红绿灯");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Index 138: id "128089", file and thumbnail "emoji_735_e322", English label "underwear". It
     * is the last helper that builds locales with constructors.
     */
    private void func_emotion1_138(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128089");
        emotion.setFileName("emoji_735_e322");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_735_e322");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"ملابس داخلية");
        emotion.putLangText(new Locale("zh", "TW"),"e內衣");
        emotion.putLangText(new Locale("en"),"e内衣");
        emotion.putLangText(Locale.ENGLISH,"underwear");
        emotion.putLangText(new Locale("zh", "CN"),"e内衣");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }


	/**
	 * Index 139: id "128344", image "emoji_736_e02c", English label "clock". This block calls the
	 * local emo0 and goes back to the Locale constants; Emotion.create again receives getClass()
	 * without a cast.
	 */
	private void func_emotion1_139(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128344");
		emo0.setFileName("emoji_736_e02c");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_736_e02c");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "ساعَة");
		emo0.putLangText(Locale.TAIWAN, "e時鐘");
		emo0.putLangText(Locale.ENGLISH, "e时钟");
		emo0.putLangText(Locale.ENGLISH, "clock");
		emo0.putLangText(Locale.CHINA, "e时钟");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 140: id "128704", file and thumbnail "emoji_811_e13f", English label "TakeAShower".
	 */
	private void func_emotion1_140(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128704");
		emo0.setFileName("emoji_811_e13f");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_811_e13f");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "أخذ حمام");
		emo0.putLangText(Locale.TAIWAN, "e沐浴");
		emo0.putLangText(Locale.ENGLISH, "e沐浴");
		emo0.putLangText(Locale.ENGLISH, "TakeAShower");
		emo0.putLangText(Locale.CHINA, "e沐浴");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 141: id "127797", image "emoji_812_e308", English label "cactus".
	 */
	private void func_emotion1_141(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127797");
		emo0.setFileName("emoji_812_e308");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_812_e308");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "الصبار");
		emo0.putLangText(Locale.TAIWAN, "e仙人掌");
		emo0.putLangText(Locale.ENGLISH, "e仙人掌");
		emo0.putLangText(Locale.ENGLISH, "cactus");
		emo0.putLangText(Locale.CHINA, "e仙人掌");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 142: id "127803", file and thumbnail "emoji_813_e305", English label "sunflower".
	 */
	private void func_emotion1_142(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127803");
		emo0.setFileName("emoji_813_e305");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_813_e305");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "زهرةعباد الشمس");
		emo0.putLangText(Locale.TAIWAN, "e向日葵");
		emo0.putLangText(Locale.ENGLISH, "e向日葵");
		emo0.putLangText(Locale.ENGLISH, "sunflower");
		emo0.putLangText(Locale.CHINA, "e向日葵");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 143: id "127796", image "emoji_814_e307", English label "CoconutTree".
	 */
	private void func_emotion1_143(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127796");
		emo0.setFileName("emoji_814_e307");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_814_e307");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "شجرة جوز الهند");
		emo0.putLangText(Locale.TAIWAN, "e椰樹");
		emo0.putLangText(Locale.ENGLISH, "e椰树");
		emo0.putLangText(Locale.ENGLISH, "CoconutTree");
		emo0.putLangText(Locale.CHINA, "e椰树");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 144: id "127975", file and thumbnail "emoji_815_e154", English label "aTM". The
	 * Chinese-locale keys receive the Latin text "eaTM".
	 */
	private void func_emotion1_144(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127975");
		emo0.setFileName("emoji_815_e154");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_815_e154");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "جهاز الصرف الآلي");
		emo0.putLangText(Locale.TAIWAN, "eaTM");
		emo0.putLangText(Locale.ENGLISH, "eaTM");
		emo0.putLangText(Locale.ENGLISH, "aTM");
		emo0.putLangText(Locale.CHINA, "eaTM");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 145: id "128702", image "emoji_816_e309", English label "Wc", with "eWc" under the
	 * Chinese-locale keys.
	 */
	private void func_emotion1_145(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128702");
		emo0.setFileName("emoji_816_e309");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_816_e309");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "المرحاض");
		emo0.putLangText(Locale.TAIWAN, "eWc");
		emo0.putLangText(Locale.ENGLISH, "eWc");
		emo0.putLangText(Locale.ENGLISH, "Wc");
		emo0.putLangText(Locale.CHINA, "eWc");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 146: id "11093", file and thumbnail "emoji_817_e332". Its labels are the single Latin
	 * letter "O", with "eO" under the Chinese-locale keys; the Arabic key also gets "O".
	 */
	private void func_emotion1_146(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("11093");
		emo0.setFileName("emoji_817_e332");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_817_e332");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "O");
		emo0.putLangText(Locale.TAIWAN, "eO");
		emo0.putLangText(Locale.ENGLISH, "eO");
		emo0.putLangText(Locale.ENGLISH, "O");
		emo0.putLangText(Locale.CHINA, "eO");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 147: id "10060", image "emoji_821_e333". Its labels are the multiplication sign "×",
	 * with the letter e in front for the Chinese-locale keys.
	 */
	private void func_emotion1_147(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10060");
		emo0.setFileName("emoji_821_e333");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_821_e333");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "×");
		emo0.putLangText(Locale.TAIWAN, "e×");
		emo0.putLangText(Locale.ENGLISH, "e×");
		emo0.putLangText(Locale.ENGLISH, "×");
		emo0.putLangText(Locale.CHINA, "e×");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 148: id "128162", file and thumbnail "emoji_822_e334", English label "frown".
	 */
	private void func_emotion1_148(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128162");
		emo0.setFileName("emoji_822_e334");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_822_e334");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "عبوس");
		emo0.putLangText(Locale.TAIWAN, "e皺眉");
		emo0.putLangText(Locale.ENGLISH, "e皱眉");
		emo0.putLangText(Locale.ENGLISH, "frown");
		emo0.putLangText(Locale.CHINA, "e皱眉");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 149: id "10068", image "emoji_823_e336". The English label is a full-width question
	 * mark, and the Arabic key gets the Arabic question mark.
	 */
	private void func_emotion1_149(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10068");
		emo0.setFileName("emoji_823_e336");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_823_e336");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "؟");
		emo0.putLangText(Locale.TAIWAN, "e？");
		emo0.putLangText(Locale.ENGLISH, "e？");
		emo0.putLangText(Locale.ENGLISH, "？");
		emo0.putLangText(Locale.CHINA, "e？");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 150: id "10069", file and thumbnail "emoji_824_e337". The English label is a
	 * full-width exclamation mark, while the Arabic key gets an ASCII "!".
	 */
	private void func_emotion1_150(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10069");
		emo0.setFileName("emoji_824_e337");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_824_e337");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "!");
		emo0.putLangText(Locale.TAIWAN, "e！");
		emo0.putLangText(Locale.ENGLISH, "e！");
		emo0.putLangText(Locale.ENGLISH, "！");
		emo0.putLangText(Locale.CHINA, "e！");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 151: id "127744", image "emoji_825_e443", English label "SolenoidCoil".
	 */
	private void func_emotion1_151(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127744");
		emo0.setFileName("emoji_825_e443");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_825_e443");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "لفائف الملف الكهربائي");
		emo0.putLangText(Locale.TAIWAN, "e螺線圈");
		emo0.putLangText(Locale.ENGLISH, "e螺线圈");
		emo0.putLangText(Locale.ENGLISH, "SolenoidCoil");
		emo0.putLangText(Locale.CHINA, "e螺线圈");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 152: id "127974", file and thumbnail "emoji_826_e14d", English label "bank".
	 */
	private void func_emotion1_152(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127974");
		emo0.setFileName("emoji_826_e14d");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_826_e14d");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "بنك");
		emo0.putLangText(Locale.TAIWAN, "e銀行");
		emo0.putLangText(Locale.ENGLISH, "e银行");
		emo0.putLangText(Locale.ENGLISH, "bank");
		emo0.putLangText(Locale.CHINA, "e银行");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 153: id "127968", image "emoji_827_e036", English label "house".
	 */
	private void func_emotion1_153(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127968");
		emo0.setFileName("emoji_827_e036");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_827_e036");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "مَنْزِل");
		emo0.putLangText(Locale.TAIWAN, "e房子");
		emo0.putLangText(Locale.ENGLISH, "e房子");
		emo0.putLangText(Locale.ENGLISH, "house");
		emo0.putLangText(Locale.CHINA, "e房子");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 154: id "9962", file and thumbnail "emoji_831_e037", English label "church".
	 */
	private void func_emotion1_154(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("9962");
		emo0.setFileName("emoji_831_e037");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_831_e037");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "كَنِيسَة");
		emo0.putLangText(Locale.TAIWAN, "e教堂");
		emo0.putLangText(Locale.ENGLISH, "e教堂");
		emo0.putLangText(Locale.ENGLISH, "church");
		emo0.putLangText(Locale.CHINA, "e教堂");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 155: id "127973", image "emoji_832_e155", English label "hospital".
	 */
	private void func_emotion1_155(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127973");
		emo0.setFileName("emoji_832_e155");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_832_e155");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "سْتَشْفَى");
		emo0.putLangText(Locale.TAIWAN, "e醫院");
		emo0.putLangText(Locale.ENGLISH, "e医院");
		emo0.putLangText(Locale.ENGLISH, "hospital");
		emo0.putLangText(Locale.CHINA, "e医院");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 156: id "127978", file and thumbnail "emoji_833_e156", English label
	 * "ConvenienceStore".
	 */
	private void func_emotion1_156(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127978");
		emo0.setFileName("emoji_833_e156");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_833_e156");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "محل بقالة");
		emo0.putLangText(Locale.TAIWAN, "e便利店");
		emo0.putLangText(Locale.ENGLISH, "e便利店");
		emo0.putLangText(Locale.ENGLISH, "ConvenienceStore");
		emo0.putLangText(Locale.CHINA, "e便利店");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Index 157: id "127979", image "emoji_834_e157", English label "school".
	 */
	private void func_emotion1_157(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127979");
		emo0.setFileName("emoji_834_e157");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_834_e157");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "مدرسة");
		emo0.putLangText(Locale.TAIWAN, "e學校");
		emo0.putLangText(Locale.ENGLISH, "e学校");
		emo0.putLangText(Locale.ENGLISH, "school");
		emo0.putLangText(Locale.CHINA, "e学校");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * Last emoji entry, index 158: id "127977", file and thumbnail "emoji_835_e501", English label
	 * "grogshop". After it returns, getData turns the 159-element list into the group's array and
	 * adds the group at index 1 of the result.
	 */
	private void func_emotion1_158(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127977");
		emo0.setFileName("emoji_835_e501");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_835_e501");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "خمارة");
		emo0.putLangText(Locale.TAIWAN, "e酒店");
		emo0.putLangText(Locale.ENGLISH, "e酒店");
		emo0.putLangText(Locale.ENGLISH, "grogshop");
		emo0.putLangText(Locale.CHINA, "e酒店");
		((Group) group).addEmotion(emo0.getId(), emo0);
		// This append brings the emoji list to its final size of 159, the count getData uses for
		// the array length.
		lstTmp.add(emo0);

	}
}
