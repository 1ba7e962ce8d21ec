package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Every helper here fills one emotion from fixed literals only. The id is the helper suffix plus
 * 1001: func_emotion0_5 gives "1006" and func_emotion0_24 gives "1025". A helper added after these
 * would take the next pair, suffix 25 and id "1026".
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    // Each helper builds one default emotion, registers it with the group and adds it to the list.
    private void func_emotion0_5(List emotionList, Object group, Object fileStragedy) {
        // group.getClass() runs before any cast, so a null group throws NullPointerException here,
        // before anything is added. A non-null group that is not a Group passes this line and
        // fails only at the Group cast, after all setters have run. A fileStragedy that is not an
        // IFileStragedy throws ClassCastException here.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        // The id is the key handed to addEmotion, so it must stay distinct across the helpers that
        // fill the same group. The file name and thumbnail start with the same number, and that
        // match holds in every helper.
        emotion.setId("1006");
        emotion.setFileName("1006_stand_ll");
        emotion.setShortcuts("");
        // The thumbnail reuses the full-size file name and both extensions are png. Changing one
        // of these four values without the others breaks that match.
        emotion.setThumbNail("1006_stand_ll");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id and directory name are the same literals in every helper here. A new helper
        // for this set has to copy both, or its emotion carries a different group id and directory
        // than the others added to the same group.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type is converted from its string name on every call, not cached. The same name is
        // used in all helpers.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // This is a language-only Arabic locale with no country. A lookup by an Arabic locale that
        // carries a country is not equal to it under Locale.equals.
        emotion.putLangText(new Locale("ar"), "تنهد");
        // The TAIWAN text is in traditional characters and the CHINA text in simplified ones.
        // Where a character has no separate simplified form, the two texts are identical, as in
        // the helpers for 1009 and 1017.
        emotion.putLangText(Locale.TAIWAN, "流淚2");
        // ENGLISH receives two texts in a row. The English word is put second, so if putLangText
        // keeps one text per locale, the English word is the one left. Swapping these two lines
        // would change that outcome.
        emotion.putLangText(Locale.ENGLISH, "流泪2");
        emotion.putLangText(Locale.ENGLISH, "Sob");
        emotion.putLangText(Locale.CHINA, "流泪2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list is raw, so any element type is accepted. Its order is the order in which the
        // helpers are called.
        emotionList.add(emotion);
    }

    /**
     * Suffix 6 gives id "1007". The body follows the same steps as the helper for "1006".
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
     * Suffix 9 gives id "1010". From here on the id has no leading-digit change: four digits cover
     * every helper shown.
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
     * Suffix 13 gives id "1014". The Arabic text is a single word, while the one for "1017" is two
     * words, so texts may contain spaces.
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
        // This Arabic text is two words separated by a space. It is stored as one string, like the
        // single-word texts.
        emotion.putLangText(new Locale("ar"), "ابتسامة مثيرة");
        emotion.putLangText(Locale.TAIWAN, "酷");
        emotion.putLangText(Locale.ENGLISH, "酷");
        emotion.putLangText(Locale.ENGLISH, "Cool");
        emotion.putLangText(Locale.CHINA, "酷");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 17 gives id "1018". Its file name part after "stand_" is longer than in most helpers;
     * names are not fixed-width.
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
     * Suffix 24 gives id "1025", the highest in this class.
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

}
