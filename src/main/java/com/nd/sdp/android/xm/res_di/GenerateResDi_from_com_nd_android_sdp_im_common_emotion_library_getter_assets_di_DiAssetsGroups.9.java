package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Generated implementation of DiAssetsGroups.
 * Each func_emotion1_* method builds one emoji emotion, fills in its identifiers and localized
 * names, adds it to the given group and appends it to the given list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups
{
    /**
     * Builds one emotion and registers it in two places: in the group under its id, and in the
     * caller's list. group must be a Group and stragedy an IFileStragedy, or a cast throws
     * ClassCastException.
     */
    private void func_emotion1_39(List emotionList, Object group, Object stragedy) {
        // The emotion is created with the group's runtime class, so a Group subclass passes its
        // own class here, not Group.class. A wrong stragedy type throws here, before anything is
        // registered.
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        // The id has to be set before addEmotion below, because the group entry is keyed by
        // whatever getId() returns at that point.
        emotion.setId("128145");
        // File name and thumbnail use the same asset base name, and both take "png" as extension.
        // Renaming the asset means changing both setters.
        emotion.setFileName("emoji_236_e425");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_236_e425");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id, directory name and type are identical in every method of this class. Changing
        // them in one method only leaves emotions of the same group with different values.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // strToInt runs on every call; the type number comes from the "EMOJI" name rather than
        // from a constant.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // new Locale("ar") has a language and no country. It is a new object on each call but
        // equals any other Locale built from "ar". Locale.TAIWAN is zh_TW, Locale.CHINA is zh_CN,
        // and Locale.ENGLISH is "en" with no country.
        emotion.putLangText(new Locale("ar"), "حب");
        emotion.putLangText(Locale.TAIWAN, "e愛情");
        // Locale.ENGLISH gets two texts, the "e"-prefixed Chinese one first and the English word
        // second. Keep this order, because if putLangText holds one text per locale, only the
        // later call remains.
        emotion.putLangText(Locale.ENGLISH, "e爱情");
        emotion.putLangText(Locale.ENGLISH, "love");
        emotion.putLangText(Locale.CHINA, "e爱情");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // emotionList is a raw List, so nothing checks the element type. Entries appear in the
        // order these methods are run.
        emotionList.add(emotion);
    }

    /**
     * Same steps and order as func_emotion1_39. File name and thumbnail share emoji_311_e14c, and
     * English ends on "muscle".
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
     * Same steps as func_emotion1_39. Id "128074" is the group key, and the asset base name is
     * emoji_312_e00d.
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
     * Same steps as func_emotion1_39. This id has four digits, unlike most of its neighbours; it
     * is only used as a string key, so its length does not matter.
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
     * Same steps as func_emotion1_39. The English word "handclap" is written after the prefixed
     * text so it is the later English entry.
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
     * Same steps as func_emotion1_39. Ids here are not in file-name order: 9994, 9996 and 9995
     * belong to files 315, 316 and 317.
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
     * Same steps as func_emotion1_39. Id "9996" pairs with emoji_316_e011 for both the file and
     * the thumbnail.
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
     * Same steps as func_emotion1_39. Id "9995" pairs with emoji_317_e012. The Taiwan and China
     * texts are both "e布" because the character is the same in both scripts.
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
     * Same steps as func_emotion1_39. The four direction emotions from here on use consecutive ids
     * 128070 to 128073 and files 321 to 324.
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
     * Same steps as func_emotion1_39. Id "128071" pairs with emoji_322_e22f.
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
     * Same steps as func_emotion1_39. Id "128072" pairs with emoji_323_e230.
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
     * Same steps as func_emotion1_39. Id "128073" pairs with emoji_324_e231, the last of the
     * direction set.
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
     * Same steps as func_emotion1_39. The Taiwan text uses 厲, while the English and China slots
     * use 厉.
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
     * Same steps as func_emotion1_39. The Taiwan text uses 勁, while the English and China slots
     * use 劲.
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
     * Same steps as func_emotion1_39. Every Chinese-locale text here is the Latin "eOkay" rather
     * than Chinese characters.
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
     * Same steps as func_emotion1_39. Id "128064" pairs with emoji_331_e419.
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
     * Same steps as func_emotion1_39. Id "128067" pairs with emoji_332_e41a.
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
     * Same steps as func_emotion1_39. The English word "LipPrint" keeps its capitals as written.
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
     * Same steps as func_emotion1_39. Id "128066" pairs with emoji_334_e41b.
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
     * Same steps as func_emotion1_39. The Arabic text here has two words, while the other locales
     * use a single word.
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

}
