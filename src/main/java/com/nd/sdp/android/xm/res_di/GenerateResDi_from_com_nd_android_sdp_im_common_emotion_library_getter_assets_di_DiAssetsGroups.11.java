package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Builds the emoji entries of the "smiley_emoji" directory, one private method per emoji. Every
 * method has the same shape: create an Emotion, fill its fields, register it in the group under
 * its id, then append it to the caller's list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    /**
     * Expects obj to be a Group and obj2 to be an IFileStragedy. A null obj fails at getClass()
     * before either collection is touched. A non-Group obj is only caught by the Group cast near
     * the end, after all setters but still before list.add, so the list never receives an emotion
     * the group was not given.
     */
    private void func_emotion1_79(List list, Object obj, Object obj2) {
        // The class handed to create is the runtime class of obj, not of this generator, so it
        // follows whichever Group subclass the caller passes.
        Emotion emotion = Emotion.create((IFileStragedy) obj2, obj.getClass());
        // This id becomes the key for addEmotion below. The twenty ids in this file, ranging from
        // 128013 to 128138, are all distinct, so no two of these methods give the group the same
        // key. Keep that true when adding an entry.
        emotion.setId("128138");
        // File name and thumbnail carry the same base name, and both extensions are png. Renaming
        // the asset means changing both setters together.
        emotion.setFileName("emoji_436_e30f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_436_e30f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id "e" and directory "smiley_emoji" are repeated word for word in all twenty
        // methods. Moving these emojis to another group means editing every method.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is looked up from the string "EMOJI" on every call rather than stored once.
        // Each emotion gets whatever int strToInt returns for that string.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Texts are keyed by Locale. Arabic is keyed by language alone, Locale.TAIWAN and
        // Locale.CHINA are zh_TW and zh_CN (traditional and simplified script in the texts), and
        // Locale.ENGLISH is the bare "en" language.
        emotion.putLangText(new Locale("ar"), "حبوب الدواء");
        emotion.putLangText(Locale.TAIWAN, "e藥丸");
        emotion.putLangText(Locale.ENGLISH, "e药丸");
        emotion.putLangText(Locale.ENGLISH, "pills");
        emotion.putLangText(Locale.CHINA, "e药丸");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        // Runs after addEmotion, so if registration throws, the list is left as it was. Calling
        // the same method twice creates a second Emotion with the same id, registers it again
        // under that key and appends it to the list a second time.
        list.add(emotion);
    }

    /**
     * Same steps as func_emotion1_79; only the id, asset name and texts change. Ids do not rise
     * with the method number (79 has 128138, 80 has 128052), so sorting by method name and sorting
     * by id give different orders.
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
     * Asset numbers are not contiguous across methods: 81 uses emoji_512, while 86 to 87 jump from
     * emoji_517 to emoji_521. Look up an entry by its asset name, not by position.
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
     * The Arabic text here includes vowel marks. It is passed through as given, so a text match
     * against the unmarked spelling would see a different string.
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
     * The Arabic text carries vowel marks, as in func_emotion1_89. Keep them if this text is
     * edited, so the two stay written the same way.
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
        // The only Arabic text in this file made of two words. Anything that splits or trims these
        // texts has to allow for the inner space.
        emotion.putLangText(new Locale("ar"), "طائر البطريق");
        emotion.putLangText(Locale.TAIWAN, "e企鵝");
        emotion.putLangText(Locale.ENGLISH, "e企鹅");
        emotion.putLangText(Locale.ENGLISH, "penguin");
        emotion.putLangText(Locale.CHINA, "e企鹅");
        ((Group) obj).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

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
     * Last of the twenty methods. Its id, 128017, is not the lowest here (128013 belongs to
     * func_emotion1_89), which is another case where method order and id order differ.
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
}
