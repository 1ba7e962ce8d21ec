package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each method builds one smiley-group emotion, sets its identifiers and
 * localized labels, registers it with a group and adds it to a list.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{
    /**
     * Both group and stragedy arrive as Object and are cast inside. A group that is not a Group,
     * or a stragedy that is not an IFileStragedy, therefore fails with ClassCastException at
     * runtime rather than at compile time. A null group fails at getClass() before any emotion is
     * created, so neither the group nor the list is touched.
     */
    private void func_emotion1_99(List emotions, Object group, Object stragedy) {
        // The runtime class of the group object is passed here. If a subclass of Group arrives,
        // Emotion.create sees that subclass, not Group itself.
        Emotion tmpEmotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        // The id is also the key under which the group stores this emotion further down. It must
        // be set before addEmotion runs, and editing it changes that key.
        tmpEmotion.setId("128056");
        tmpEmotion.setFileName("emoji_536_e531");
        tmpEmotion.setShortcuts("");
        // The thumbnail uses the same base name as the full image, and both extensions are "png".
        // Both therefore point at "emoji_536_e531" with the "png" extension.
        tmpEmotion.setThumbNail("emoji_536_e531");
        tmpEmotion.setExt("png");
        tmpEmotion.setThumbExt("png");
        // Group id "e", directory "smiley_emoji" and type "EMOJI" are identical in every method of
        // this class. Changing them in one method alone would set that emotion apart from the
        // others built here.
        tmpEmotion.setGroupID("e");
        tmpEmotion.setGroupDirName("smiley_emoji");
        // No int is kept between calls; every method converts the same name through strToInt
        // again.
        tmpEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Locale has no constant for Arabic, so a new Locale("ar") is built on each call.
        tmpEmotion.putLangText(new Locale("ar"), "ضِفْدَع");
        // Locale.TAIWAN is zh_TW and Locale.CHINA is zh_CN, so each Chinese region gets its own
        // label. Here both labels happen to be the same string.
        tmpEmotion.putLangText(Locale.TAIWAN, "e青蛙");
        tmpEmotion.putLangText(Locale.ENGLISH, "e青蛙");
        tmpEmotion.putLangText(Locale.ENGLISH, "frog");
        tmpEmotion.putLangText(Locale.CHINA, "e青蛙");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        // The raw List takes the emotion without a type check. Its position in the list follows
        // the order in which these methods are called.
        emotions.add(tmpEmotion);
    }

    /**
     * Same steps as func_emotion1_99, with id "127908" and file "emoji_611_e03c". The id read back
     * through getId() becomes the group key.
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
     * Same steps, but the TAIWAN label "e麻將" and the CHINA label "e麻将" use different characters.
     * The two Chinese locales cannot share one string here.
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
        // The zh_TW label differs from the zh_CN label at the end of this method, so these two
        // lines are not interchangeable.
        tmpEmotion.putLangText(Locale.TAIWAN, "e麻將");
        tmpEmotion.putLangText(Locale.ENGLISH, "e麻将");
        tmpEmotion.putLangText(Locale.ENGLISH, "mahjong");
        tmpEmotion.putLangText(Locale.CHINA, "e麻将");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Same steps with id "9824". It is shorter than the six-digit ids elsewhere, but it is still
     * passed as a String, so no numeric range applies.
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
        // Traditional and simplified labels differ here as well: "e撲克" for zh_TW against "e扑克" for
        // zh_CN.
        tmpEmotion.putLangText(Locale.TAIWAN, "e撲克");
        tmpEmotion.putLangText(Locale.ENGLISH, "e扑克");
        tmpEmotion.putLangText(Locale.ENGLISH, "poker");
        tmpEmotion.putLangText(Locale.CHINA, "e扑克");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Same steps with id "9971" and file "emoji_614_e014"; thumbnail and image again share that
     * name.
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
     * Same steps with id "127934". Files "emoji_615_e015" and "emoji_616_e016" in the next method
     * keep one name for image and thumbnail.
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
     * Same steps with id "9918". The TAIWAN and CHINA labels are both "e棒球", so the two locales
     * get the same string.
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
     * Same steps with id "9917", one less than the id in func_emotion1_105. Each method sets its
     * own id, and none is derived from another.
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
        // The Arabic label contains a space; it is passed through as one string.
        tmpEmotion.putLangText(new Locale("ar"), "كرة القدم");
        tmpEmotion.putLangText(Locale.TAIWAN, "e足球");
        tmpEmotion.putLangText(Locale.ENGLISH, "e足球");
        tmpEmotion.putLangText(Locale.ENGLISH, "football");
        tmpEmotion.putLangText(Locale.CHINA, "e足球");
        ((Group) group).addEmotion(tmpEmotion.getId(), tmpEmotion);
        emotions.add(tmpEmotion);
    }

    /**
     * Same steps with id "127936" and file "emoji_621_e42a".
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
     * Same steps with id "127944" and file "emoji_622_e42b".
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
     * Same steps with id "127921". The labels "e臺球" and "e台球" differ between zh_TW and zh_CN.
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
     * Same steps with id "127946" and file "emoji_624_e42d".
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
     * Same steps with id "128111" and file "emoji_625_e429".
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
     * Same steps with id "128663". The English label "TheSmallCar" is one word without spaces,
     * unlike the Arabic label in this method.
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
     * Same steps with id "9992" and file "emoji_627_e01d".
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
     * Same steps with id "128649" and file "emoji_631_e039".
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
     * Same steps with id "9973". All three Chinese-script labels are the single-character "e船".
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
     * Same steps with id "128645" and file "emoji_633_e435".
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
     * Same steps with id "128661" and file "emoji_634_e15a".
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
     * Same steps with id "128690" and file "emoji_635_e136". As in every method, a failing cast or
     * a null group stops it before either collection changes.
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

}
