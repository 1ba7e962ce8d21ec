package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Builds the entries of the smiley_emoji assets group. Each private method adds exactly one
 * Emotion to two places: the group, keyed by its id, and the caller's list. The list order
 * therefore follows the order in which the methods are called, not the id order.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Adds one emoji entry. The parameters are typed Object, so the casts throw ClassCastException
     * when fileStragedy is not an IFileStragedy or group is not a Group. A null group throws
     * NullPointerException on getClass before any entry is created.
     */
    private void func_emotion1_79(List emotions, Object group, Object fileStragedy) {
        // The runtime class of group, not the declared Group type, is handed to the factory.
        final Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // This id is also the key under which the group stores the entry. It must stay unique
        // among all entries added to the same group, or two entries would collide on one key.
        emotion.setId("128138");
        // The image and the thumbnail share one base name and the png extension. If the file is
        // renamed, both setters must change together.
        emotion.setFileName("emoji_436_e30f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_436_e30f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id, directory name and type are the same in every method of this class. Keep them
        // in step so that no single entry lands apart from its siblings.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is converted from the string "EMOJI" on every call rather than held in a
        // constant.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // This is a language-only locale with no country part, unlike the two Chinese locales
        // below, which carry one.
        emotion.putLangText(new Locale("ar"), "حبوب الدواء");
        // Locale.TAIWAN is zh_TW and takes the traditional-character text. Locale.CHINA further
        // down is zh_CN and takes the simplified text.
        emotion.putLangText(Locale.TAIWAN, "e藥丸");
        emotion.putLangText(Locale.ENGLISH, "e药丸");
        emotion.putLangText(Locale.ENGLISH, "pills");
        emotion.putLangText(Locale.CHINA, "e药丸");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // This runs only after the cast and addEmotion succeed. If either throws, the entry is
        // missing from the list as well, so the list and the group match only when both lines
        // complete.
        emotions.add(emotion);
    }

    /**
     * The number in the file name rises from method to method (436, 511, 512, …), while the ids do
     * not. Nothing here sorts by id.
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
     * Same shape as the methods above. Only the id, the file names and the localized texts differ.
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
     * Same shape as the methods above. The id and file name pair must keep matching an image in
     * the group directory.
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
     * Same shape as the methods above. The ids of all methods in this class are distinct, so no
     * entry replaces another in the group.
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
     * Same shape as the methods above. Here the traditional and simplified texts happen to be
     * identical.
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
     * Same shape as the methods above. Each call creates a new Emotion, so repeating a method
     * would add a second object under the same id.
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
     * Same shape as the methods above. Both the list and the group receive the same object, so a
     * later change to it shows through both.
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
     * Same shape as the methods above. Its file name number jumps from 517 to 521, and the entries
     * are not required to be contiguous.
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
     * Same shape as the methods above. It depends on the group and strategy objects passed in, not
     * on any field, since the class keeps no state.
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
     * Same shape as the methods above. The Arabic text carries vowel marks, and it is stored
     * exactly as written.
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
     * Same shape as the methods above, with one image used as both the full image and the
     * thumbnail.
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
     * Same shape as the methods above. Like the other Arabic texts, this one is stored under a
     * locale with language "ar" only.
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
     * Same shape as the methods above. The Arabic text here is two words, separated by a space.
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
     * Same shape as the methods above. The id is kept as a string and is not parsed here.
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
     * Same shape as the methods above. Its file name number jumps from 527 to 531.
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
     * Same shape as the methods above. The extension is set without a leading dot, matching every
     * other entry.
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
     * Same shape as the methods above. The id is read back through getId when registering in the
     * group, so the key always equals the id that was set.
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
     * Same shape as the methods above. The traditional and simplified texts are identical here as
     * well.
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
     * The last entry of this class. Because the list is appended in call order, it ends up after
     * every entry added before it.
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
}
