package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Helper methods that each build one emotion entry, fill in its ids, file names
// and localized labels, register it with its group and add it to the supplied list.
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups
        implements DiAssetsGroups {
    

	/**
	 * Builds entry 1066. Each id is the method suffix plus 1001, so func_emotion0_65 gives 1066
	 * and func_emotion0_84 gives 1085; ids here run from 1066 to 1085 with no gaps.
	 */
	private void func_emotion0_65(List emotions ,
		Object group ,
		Object _fileStragedy){
		// The runtime class of group goes to create here, but group is cast to Group only at
		// registration. A group argument that is not a Group throws ClassCastException after the
		// entry is built and before it is registered or listed. An _fileStragedy that is not an
		// IFileStragedy fails on this line first.
		Emotion emotion = Emotion.create((IFileStragedy) _fileStragedy ,(Class) group.getClass());
		emotion.setId("1066");// id
		// The image and thumbnail share one base name of the form <id>_stand_<suffix>, and both
		// take the png extension set below, so this entry points at 1066_stand_sa.png for both.
		emotion.setFileName("1066_stand_sa");// file name
		emotion.setShortcuts("");
		emotion.setThumbNail("1066_stand_sa");// thumb_nail
		emotion.setExt("png");// ext
		emotion.setThumbExt("png");// thumb_ext
		// groupId, group_dir_name and group_type hold the same three values in every entry of this
		// class, so a new entry for this group should repeat all three.
		emotion.setGroupID("sys");// groupId
		emotion.setGroupDirName("smiley_default");// group_dir_name
		// The type is passed by name and converted on every call, not once per class.
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));// group_type
		// new Locale("ar") and Locale.ENGLISH carry only a language. Locale.TAIWAN and
		// Locale.CHINA are both zh, with different countries, so the traditional and simplified
		// labels are keyed apart only by country.
		emotion.putLangText(new Locale("ar"), "شفاه");// AR
		emotion.putLangText(Locale.TAIWAN, "示愛");// TW
		emotion.putLangText(Locale.ENGLISH, "示愛");// EN
		emotion.putLangText(Locale.ENGLISH, "Lips");// EN
		emotion.putLangText(Locale.CHINA, "示爱");// CN
		
		((Group) group).addEmotion(emotion.getId(), emotion);
		// addEmotion above is keyed by getId(), so setId must run before it. The group is filled
		// before this list, so if emotions is null the add here throws while the group already
		// holds the entry.
		emotions.add(emotion);
	}

	/**
	 * Builds entry 1067 (suffix 66 plus 1001), with image and thumbnail 1067_stand_xin.png.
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
	 * Builds entry 1068 (suffix 67 plus 1001), with image and thumbnail 1068_stand_xs.png.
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
	 * Builds entry 1069 (suffix 68 plus 1001), with image and thumbnail 1069_stand_dg.png.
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
	 * Builds entry 1070 (suffix 69 plus 1001), with image and thumbnail 1070_stand_shd.png.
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
	 * Builds entry 1071 (suffix 70 plus 1001), with image and thumbnail 1071_stand_zhd.png.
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
	 * Builds entry 1072 (suffix 71 plus 1001), with image and thumbnail 1072_stand_dao.png.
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
	 * Builds entry 1073 (suffix 72 plus 1001), with image and thumbnail 1073_stand_zq.png.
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
	 * Builds entry 1074 (suffix 73 plus 1001), with image and thumbnail 1074_stand_pch.png.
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
	 * Builds entry 1075 (suffix 74 plus 1001), with image and thumbnail 1075_stand_bb.png.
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
	 * Builds entry 1076 (suffix 75 plus 1001), with image and thumbnail 1076_stand_yl.png.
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
	 * Builds entry 1077 (suffix 76 plus 1001), with image and thumbnail 1077_stand_ty.png.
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
	 * Builds entry 1078 (suffix 77 plus 1001), with image and thumbnail 1078_stand_lw.png.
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
	 * Builds entry 1079 (suffix 78 plus 1001), with image and thumbnail 1079_stand_yb.png.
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
	 * Builds entry 1080 (suffix 79 plus 1001), with image and thumbnail 1080_stand_qiang.png.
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
	 * Builds entry 1081 (suffix 80 plus 1001), with image and thumbnail 1081_stand_ruo.png.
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
	 * Builds entry 1082 (suffix 81 plus 1001), with image and thumbnail 1082_stand_ws.png.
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
	 * Builds entry 1083 (suffix 82 plus 1001), with image and thumbnail 1083_stand_shl.png.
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
	 * Builds entry 1084 (suffix 83 plus 1001), with image and thumbnail 1084_stand_bq.png.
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
	 * Builds entry 1085, the last id in this class (suffix 84 plus 1001), with image and thumbnail
	 * 1085_stand_gy.png.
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


}
