package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Supplies the built-in emotion definitions of the DI assets groups. Each helper
 * method builds one emotion entry, fills in its ids, file names and localized
 * labels, registers it with the group and adds it to the given list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{

    /**
     * Builds entry 1066, labelled Lips. Every helper here follows the same numbering: the method
     * suffix plus 1001 gives the id, so func_emotion0_65 yields "1066" and func_emotion0_84 yields
     * "1085". mGroup must be non-null and a Group, and mFileStragedy must be an IFileStragedy or
     * null. Otherwise the casts or getClass() throw and nothing reaches the list.
     */
    private void func_emotion0_65(List<Emotion> emotions, Object mGroup, Object mFileStragedy) {
        // Emotion.create receives the runtime class of the group object, not the group itself. The
        // group instance is used only later, at registration. A null mGroup fails here with a
        // NullPointerException before anything is built.
        Emotion oEmotion = Emotion.create((IFileStragedy) mFileStragedy, mGroup.getClass());
        // The id has to be set before the group registration at the end of this method, because
        // that call keys the entry by getId(). Registering any earlier would file the entry before
        // its id is assigned.
        oEmotion.setId("1066");
        oEmotion.setFileName("1066_stand_sa");
        oEmotion.setShortcuts("");
        // The thumbnail uses the same base name as the full image, and both extensions are png.
        // Renaming one asset means changing both names together.
        oEmotion.setThumbNail("1066_stand_sa");
        oEmotion.setExt("png");
        oEmotion.setThumbExt("png");
        // Every helper in this class sets this same group id and directory name. A new entry
        // should use the identical pair so it sits with the others.
        oEmotion.setGroupID("sys");
        oEmotion.setGroupDirName("smiley_default");
        // The type name is passed as a literal string on each call, so changing its spelling
        // changes the type value that this entry receives.
        oEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));


        // Java has no Locale constant for Arabic, so this locale is built from the language code
        // "ar".
        oEmotion.putLangText(new Locale("ar"), "شفاه");
        // Locale.TAIWAN is zh_TW and takes the traditional-character label, while Locale.CHINA
        // below is zh_CN and takes the simplified one. They often differ, as 示愛 here against 示爱.
        oEmotion.putLangText(Locale.TAIWAN, "示愛");
        oEmotion.putLangText(Locale.ENGLISH, "示愛");
        oEmotion.putLangText(Locale.ENGLISH, "Lips");
        oEmotion.putLangText(Locale.CHINA, "示爱");
        ((Group) mGroup).addEmotion(oEmotion.getId(), oEmotion);
        // The caller's list is appended only after the cast to Group and the registration succeed,
        // so a failed cast leaves the list without this entry. Calling the same helper twice
        // appends a second, separate entry to the list, whatever the group does with the repeated
        // id.
        emotions.add(oEmotion);
    }

    /**
     * Builds entry 1067, labelled Heart; 66 plus 1001 gives the id. Same steps and preconditions
     * as func_emotion0_65.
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
     * Builds entry 1068, labelled Broken heart; 67 plus 1001 gives the id.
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
     * Builds entry 1069, labelled Cake; 68 plus 1001 gives the id.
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
     * Builds entry 1070, labelled Lightning; 69 plus 1001 gives the id.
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
     * Builds entry 1071, labelled Bomb; 70 plus 1001 gives the id.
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
     * Builds entry 1072, labelled Dagger; 71 plus 1001 gives the id.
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
     * Builds entry 1073, labelled Football; 72 plus 1001 gives the id.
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
     * Builds entry 1074, labelled Ladybug; 73 plus 1001 gives the id.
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
     * Builds entry 1075, labelled Poop; 74 plus 1001 gives the id.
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
     * Builds entry 1076, labelled Moon; 75 plus 1001 gives the id.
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
     * Builds entry 1077, labelled Sun; 76 plus 1001 gives the id.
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
     * Builds entry 1078, labelled Gift; 77 plus 1001 gives the id.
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
     * Builds entry 1079, labelled Hug; 78 plus 1001 gives the id.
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
     * Builds entry 1080, labelled Great; 79 plus 1001 gives the id.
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
     * Builds entry 1081, labelled Weak; 80 plus 1001 gives the id.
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
     * Builds entry 1082, labelled Handshake; 81 plus 1001 gives the id.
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
     * Builds entry 1083, labelled Victory; 82 plus 1001 gives the id.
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
     * Builds entry 1084, labelled Salute; 83 plus 1001 gives the id.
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
     * Builds entry 1085, labelled Beckon. It is the last helper in the file, so 84 plus 1001 gives
     * the highest id here.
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
}
