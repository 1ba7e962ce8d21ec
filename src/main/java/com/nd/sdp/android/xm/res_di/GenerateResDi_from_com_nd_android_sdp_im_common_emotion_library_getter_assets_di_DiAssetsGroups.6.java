package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Implements DiAssetsGroups. The methods below each build one smiley emotion from asset data,
 * register it in the given group and add it to the given list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds emotion 1086, registers it in the group and appends it to the list. The groups
     * argument must be a Group and iFileStragedy must be an IFileStragedy, or the casts throw
     * ClassCastException. A null groups throws NullPointerException at getClass() before anything
     * is created. The method suffix is the id minus 1001 (85 + 1001 = 1086), and every sibling
     * method below follows the same pattern.
     */
    private void func_emotion0_85(List emotions, Object groups, Object iFileStragedy) {
        // The runtime class of groups is passed, not Group.class, so a subclass of Group is
        // reported as itself.
        Emotion _Emotion = Emotion.create(((IFileStragedy)iFileStragedy), groups.getClass());
        // This id is the key passed to addEmotion below and is also the prefix of the file name
        // ("1086" in "1086_stand_qt"). Change both together.
        _Emotion.setId("1086");
        _Emotion.setFileName("1086_stand_qt");
        _Emotion.setShortcuts("");
        // The thumbnail uses the same base name and png extension as the full image, so one asset
        // file serves both.
        _Emotion.setThumbNail("1086_stand_qt");
        _Emotion.setExt("png");
        _Emotion.setThumbExt("png");
        _Emotion.setGroupID("sys");
        // Every method in this class sets the same group id and directory, so all these emotions
        // belong to the one sys group under smiley_default.
        _Emotion.setGroupDirName("smiley_default");
        // The type name is converted anew on each call. It must be a name that strToInt accepts.
        _Emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // new Locale("ar") carries a language with no country, unlike TAIWAN (zh_TW) and CHINA
        // (zh_CN).
        _Emotion.putLangText(new Locale("ar"), "قبضة يد");
        _Emotion.putLangText(Locale.TAIWAN, "拳頭");
        // Locale.ENGLISH gets two texts, the Chinese one first and the English one last. Keep this
        // order: if putLangText holds one text per locale, the last call decides what English
        // users see.
        _Emotion.putLangText(Locale.ENGLISH, "拳头");
        _Emotion.putLangText(Locale.ENGLISH, "Fist");
        _Emotion.putLangText(Locale.CHINA, "拳头");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        // The emotion reaches the list only after the group has taken it. If addEmotion throws,
        // the list is left unchanged.
        emotions.add(_Emotion);
    }

    /**
     * Builds emotion 1087 (86 + 1001), with the same argument rules as the methods above.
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
        // This later English call follows the Chinese text placed under the same locale just
        // above.
        _Emotion.putLangText(Locale.ENGLISH, "Pinky");
        _Emotion.putLangText(Locale.CHINA, "差劲");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
     * Builds emotion 1089 (88 + 1001).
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
        // Every non-Arabic locale gets the same Latin text, so Chinese settings also show NO.
        _Emotion.putLangText(Locale.TAIWAN, "NO");
        _Emotion.putLangText(Locale.ENGLISH, "NO");
        _Emotion.putLangText(Locale.ENGLISH, "NO");
        _Emotion.putLangText(Locale.CHINA, "NO");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Builds emotion 1090 (89 + 1001).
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
        // As with 1089, all non-Arabic locales share one Latin label.
        _Emotion.putLangText(Locale.TAIWAN, "OK");
        _Emotion.putLangText(Locale.ENGLISH, "OK");
        _Emotion.putLangText(Locale.ENGLISH, "OK");
        _Emotion.putLangText(Locale.CHINA, "OK");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
        // This Arabic text is the same as the one for emotion 1103. In Arabic the two can be told
        // apart only by id and image.
        _Emotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        // The trailing digit belongs to the stored label and is shown as written.
        _Emotion.putLangText(Locale.TAIWAN, "飛吻1");
        _Emotion.putLangText(Locale.ENGLISH, "飞吻1");
        _Emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        _Emotion.putLangText(Locale.CHINA, "飞吻1");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
        // The Java compiler resolves Unicode escapes, so this string is the same as typing the
        // characters directly. Editing it in either form gives the same result.
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
        _Emotion.putLangText(Locale.TAIWAN, "慪火");
        _Emotion.putLangText(Locale.ENGLISH, "怄火");
        _Emotion.putLangText(Locale.ENGLISH, "Fury");
        _Emotion.putLangText(Locale.CHINA, "怄火");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
        // Written as escapes, like emotion 1095. The compiler treats them the same as literal
        // letters.
        _Emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
        _Emotion.putLangText(Locale.TAIWAN, "磕頭");
        _Emotion.putLangText(Locale.ENGLISH, "磕头");
        _Emotion.putLangText(Locale.ENGLISH, "Kowtow");
        _Emotion.putLangText(Locale.CHINA, "磕头");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
     * Builds emotion 1101 (100 + 1001). From here the suffix has three digits and the id is still
     * four.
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
        // The digit is part of the label, as with 1092.
        _Emotion.putLangText(Locale.TAIWAN, "激動3");
        _Emotion.putLangText(Locale.ENGLISH, "激动3");
        _Emotion.putLangText(Locale.ENGLISH, "Excited");
        _Emotion.putLangText(Locale.CHINA, "激动3");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
        // The same Arabic text as emotion 1092 above, so the two share an Arabic label.
        _Emotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        _Emotion.putLangText(Locale.TAIWAN, "獻吻");
        _Emotion.putLangText(Locale.ENGLISH, "献吻");
        _Emotion.putLangText(Locale.ENGLISH, "Throw kiss");
        _Emotion.putLangText(Locale.CHINA, "献吻");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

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
        // This escaped text contains a space escape, so it holds more than one word. Keep the
        // escapes intact when editing.
        _Emotion.putLangText(new Locale("ar"), "\u0627\u0644\u062a\u0644\u0648\u064a\u062d \u0628\u0627\u0644\u064a\u062f \u0627\u0644\u064a\u0633\u0631\u0649");
        _Emotion.putLangText(Locale.TAIWAN, "左太極");
        _Emotion.putLangText(Locale.ENGLISH, "左太极");
        _Emotion.putLangText(Locale.ENGLISH, "Wave left hand");
        _Emotion.putLangText(Locale.CHINA, "左太极");
        ((Group)groups).addEmotion(_Emotion.getId(), _Emotion);
        emotions.add(_Emotion);
    }

    /**
     * Last builder shown: 104 + 1001 = 1105. Its texts mirror 1104, which uses left in place of
     * right.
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

}
