package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Builds emoji entries for the "smiley_emoji" directory under group id "e". Each private method
 * makes one Emotion and registers it in two places, the caller's Group and the caller's list, and
 * the same instance goes to both.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    /**
     * Parameters are typed Object, so types are checked only by the casts inside. A null group
     * throws NullPointerException at group.getClass() before anything is built. A group that is
     * not a Group gets through create and the setters, then fails at the cast before addEmotion,
     * so neither the group nor the list changes. A fileStragedy of another type fails at the first
     * cast. A null one passes that cast, and what happens next is up to create.
     */
    private void func_emotion1_59(List list, Object group, Object fileStragedy) {
        // create receives the runtime class of the group, not the declared Group type, so a Group
        // subclass passes its own class here.
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        // The id is also the key given to addEmotion below, so changing it changes the key the
        // group receives for this entry.
        emotion.setId("127867");
        // The file and the thumbnail use the same base name and both extensions are png, so one
        // asset serves both roles. Renaming the asset means changing both setters.
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id and directory name are written as literals in every method of this class.
        // Editing them in one method alone separates that entry from the rest of the set.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // strToInt is called once per emotion with the same literal, so every entry here gets
        // whatever EmotionTypeUtils maps "EMOJI" to.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // new Locale("ar") carries no country. Locale equality is by value, so a fresh instance
        // per call names the same locale as any other Locale("ar").
        emotion.putLangText(new Locale("ar"), "\u0628\u0650\u064a\u0631\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "e\u5564\u9152");
        // Locale.ENGLISH receives two texts in a row: first the prefixed one matching CHINA, then
        // the plain English word. If putLangText keeps the last value per locale, the English word
        // is what remains, so keep this order when editing.
        emotion.putLangText(Locale.ENGLISH, "e\u5564\u9152");
        emotion.putLangText(Locale.ENGLISH, "beer");
        // TAIWAN and CHINA are separate locales and each holds its own string. In some entries the
        // two strings differ and in others they are identical.
        emotion.putLangText(Locale.CHINA, "e\u5564\u9152");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        // list.add runs only after addEmotion returns, so if the group cast or addEmotion throws,
        // the list never holds an entry the group lacks. The raw List accepts any element type.
        list.add(emotion);
    }

    /**
     * Same layout as func_emotion1_59; only the id, the asset name and the texts differ.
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
        // The English text is a single CamelCase token with no spaces. Text is stored exactly as
        // written, and no splitting or case change happens here.
        emotion.putLangText(Locale.ENGLISH, "RiceAndVegetableRoll");
        emotion.putLangText(Locale.CHINA, "e\u996d\u56e2");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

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
        // Capitalisation is kept as written ("Sushi" here, "soup" elsewhere); nothing in this
        // class normalises case.
        emotion.putLangText(Locale.ENGLISH, "Sushi");
        emotion.putLangText(Locale.CHINA, "e\u5bff\u53f8");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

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

    private void func_emotion1_70(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, group.getClass());
        // This id has four digits where its neighbours have five. Ids are passed as strings, so no
        // width or padding applies to them.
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

}
