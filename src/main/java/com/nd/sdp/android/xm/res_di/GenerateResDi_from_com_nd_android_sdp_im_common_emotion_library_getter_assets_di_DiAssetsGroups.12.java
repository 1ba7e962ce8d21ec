package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Private helpers, each of which builds one smiley-style emoji entry, fills in its file names,
 * group data and localized labels, then registers it with its group and the given list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the "frog" entry under id "128056" and registers it. The group must be a Group and
     * fileStragedy an IFileStragedy, or a ClassCastException is thrown. A null group throws
     * NullPointerException at getClass() before anything is built. Each call makes a new Emotion,
     * so calling it twice adds two list entries with the same id.
     */
    private void func_emotion1_99(List emotions, Object group, Object fileStragedy) {
        // Emotion.create receives the runtime class of the group object, not a fixed class, so it
        // depends on which Group subtype the caller passes.
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // The id must be set before registration, because the group entry below is keyed by
        // getId().
        emotion1.setId("128056");
        // The image and thumbnail share one base name, with the extension set separately on the
        // next lines. Keep the two names in step if the asset is renamed.
        emotion1.setFileName("emoji_536_e531");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_536_e531");
        // Both the full image and the thumbnail use "png", so a single file can serve both.
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        // Every entry in this class uses group id "e" and directory "smiley_emoji". A change here
        // must be made in every method, or the entries will split across groups.
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        // The group type comes from the string "EMOJI" through EmotionTypeUtils on each call.
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // A new Locale is built for Arabic on each call because Locale has no constant for it.
        // TAIWAN and CHINA use the library constants.
        emotion1.putLangText(new Locale("ar"), "\u0636\u0650\u0641\u0652\u062f\u064e\u0639");
        emotion1.putLangText(Locale.TAIWAN, "e\u9752\u86d9");
        emotion1.putLangText(Locale.ENGLISH, "e\u9752\u86d9");
        emotion1.putLangText(Locale.ENGLISH, "frog");
        emotion1.putLangText(Locale.CHINA, "e\u9752\u86d9");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        // The entry joins the list only after the cast to Group has succeeded. If the group has
        // the wrong type, the list is left unchanged.
        emotions.add(emotion1);
    }

    /**
     * Builds the "sing" entry under id "127908". It follows the same steps and rules as the frog
     * entry.
     */
    private void func_emotion1_100(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127908");
        emotion1.setFileName("emoji_611_e03c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_611_e03c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0644\u0639\u0628\u0629 \u063a\u0646\u064a");
        emotion1.putLangText(Locale.TAIWAN, "e\u5531K");
        emotion1.putLangText(Locale.ENGLISH, "e\u5531K");
        emotion1.putLangText(Locale.ENGLISH, "sing");
        emotion1.putLangText(Locale.CHINA, "e\u5531K");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "mahjong" entry under id "126980". Here the TAIWAN text differs from the CHINA
     * text, while ENGLISH carries the CHINA text before the word label.
     */
    private void func_emotion1_101(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("126980");
        emotion1.setFileName("emoji_612_e12d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_612_e12d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0645\u0627\u062c\u0648\u0646\u063a");
        emotion1.putLangText(Locale.TAIWAN, "e\u9ebb\u5c07");
        emotion1.putLangText(Locale.ENGLISH, "e\u9ebb\u5c06");
        emotion1.putLangText(Locale.ENGLISH, "mahjong");
        emotion1.putLangText(Locale.CHINA, "e\u9ebb\u5c06");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "poker" entry under id "9824". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_102(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9824");
        emotion1.setFileName("emoji_613_e20e");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_613_e20e");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u0648\u0643\u0631");
        emotion1.putLangText(Locale.TAIWAN, "e\u64b2\u514b");
        emotion1.putLangText(Locale.ENGLISH, "e\u6251\u514b");
        emotion1.putLangText(Locale.ENGLISH, "poker");
        emotion1.putLangText(Locale.CHINA, "e\u6251\u514b");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "golf" entry under id "9971". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_103(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9971");
        emotion1.setFileName("emoji_614_e014");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_614_e014");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062c\u0648\u0644\u0641");
        emotion1.putLangText(Locale.TAIWAN, "e\u9ad8\u723e\u592b");
        emotion1.putLangText(Locale.ENGLISH, "e\u9ad8\u5c14\u592b");
        emotion1.putLangText(Locale.ENGLISH, "golf");
        emotion1.putLangText(Locale.CHINA, "e\u9ad8\u5c14\u592b");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "tennis" entry under id "127934". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_104(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127934");
        emotion1.setFileName("emoji_615_e015");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_615_e015");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062a\u0646\u0633");
        emotion1.putLangText(Locale.TAIWAN, "e\u7db2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u7f51\u7403");
        emotion1.putLangText(Locale.ENGLISH, "tennis");
        emotion1.putLangText(Locale.CHINA, "e\u7f51\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "baseball" entry under id "9918". The TAIWAN, ENGLISH and CHINA texts are
     * identical before the word label.
     */
    private void func_emotion1_105(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9918");
        emotion1.setFileName("emoji_616_e016");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_616_e016");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u064a\u0633\u0628\u0648\u0644");
        emotion1.putLangText(Locale.TAIWAN, "e\u68d2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u68d2\u7403");
        emotion1.putLangText(Locale.ENGLISH, "baseball");
        emotion1.putLangText(Locale.CHINA, "e\u68d2\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "football" entry under id "9917". Its Arabic label holds a space, so display code
     * must not assume single-word labels.
     */
    private void func_emotion1_106(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9917");
        emotion1.setFileName("emoji_617_e018");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_617_e018");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645");
        emotion1.putLangText(Locale.TAIWAN, "e\u8db3\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u8db3\u7403");
        emotion1.putLangText(Locale.ENGLISH, "football");
        emotion1.putLangText(Locale.CHINA, "e\u8db3\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "basketball" entry under id "127936". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_107(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127936");
        emotion1.setFileName("emoji_621_e42a");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_621_e42a");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0643\u0631\u0629 \u0627\u0644\u0633\u0644\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u7c43\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u7bee\u7403");
        emotion1.putLangText(Locale.ENGLISH, "basketball");
        emotion1.putLangText(Locale.CHINA, "e\u7bee\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "rugby" entry under id "127944". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_108(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127944");
        emotion1.setFileName("emoji_622_e42b");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_622_e42b");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0631\u064f\u0643\u0652\u0628\u0650\u064a");
        emotion1.putLangText(Locale.TAIWAN, "e\u6a44\u6b16\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u6a44\u6984\u7403");
        emotion1.putLangText(Locale.ENGLISH, "rugby");
        emotion1.putLangText(Locale.CHINA, "e\u6a44\u6984\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "billiards" entry under id "127921". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_109(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127921");
        emotion1.setFileName("emoji_623_e42c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_623_e42c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0628\u0644\u064a\u0627\u0631\u062f\u0648");
        emotion1.putLangText(Locale.TAIWAN, "e\u81fa\u7403");
        emotion1.putLangText(Locale.ENGLISH, "e\u53f0\u7403");
        emotion1.putLangText(Locale.ENGLISH, "billiards");
        emotion1.putLangText(Locale.CHINA, "e\u53f0\u7403");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "swimming" entry under id "127946". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_110(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("127946");
        emotion1.setFileName("emoji_624_e42d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_624_e42d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0633\u0650\u0628\u064e\u0627\u062d\u064e\u0629\u064c");
        emotion1.putLangText(Locale.TAIWAN, "e\u904a\u6cf3");
        emotion1.putLangText(Locale.ENGLISH, "e\u6e38\u6cf3");
        emotion1.putLangText(Locale.ENGLISH, "swimming");
        emotion1.putLangText(Locale.CHINA, "e\u6e38\u6cf3");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "dance" entry under id "128111". The TAIWAN, ENGLISH and CHINA texts are
     * identical.
     */
    private void func_emotion1_111(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128111");
        emotion1.setFileName("emoji_625_e429");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_625_e429");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
        emotion1.putLangText(Locale.TAIWAN, "e\u8df3\u821e");
        emotion1.putLangText(Locale.ENGLISH, "e\u8df3\u821e");
        emotion1.putLangText(Locale.ENGLISH, "dance");
        emotion1.putLangText(Locale.CHINA, "e\u8df3\u821e");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the entry labelled "TheSmallCar" under id "128663". Its English label is one
     * camel-case word, and its Arabic label holds a space.
     */
    private void func_emotion1_112(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128663");
        emotion1.setFileName("emoji_626_e01b");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_626_e01b");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0627\u0644\u0633\u064a\u0627\u0631\u0629 \u0627\u0644\u0635\u063a\u064a\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u5c0f\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u5c0f\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "TheSmallCar");
        emotion1.putLangText(Locale.CHINA, "e\u5c0f\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "airplane" entry under id "9992". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_113(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9992");
        emotion1.setFileName("emoji_627_e01d");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_627_e01d");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0637\u0627\u0626\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u98db\u6a5f");
        emotion1.putLangText(Locale.ENGLISH, "e\u98de\u673a");
        emotion1.putLangText(Locale.ENGLISH, "airplane");
        emotion1.putLangText(Locale.CHINA, "e\u98de\u673a");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "train" entry under id "128649". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_114(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128649");
        emotion1.setFileName("emoji_631_e039");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_631_e039");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0642\u0637\u0627\u0631");
        emotion1.putLangText(Locale.TAIWAN, "e\u706b\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u706b\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "train");
        emotion1.putLangText(Locale.CHINA, "e\u706b\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "boat" entry under id "9973". Its Chinese texts are the shortest in this class,
     * one character after the "e".
     */
    private void func_emotion1_115(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("9973");
        emotion1.setFileName("emoji_632_e01c");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_632_e01c");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0642\u0627\u0631\u0650\u0628");
        emotion1.putLangText(Locale.TAIWAN, "e\u8239");
        emotion1.putLangText(Locale.ENGLISH, "e\u8239");
        emotion1.putLangText(Locale.ENGLISH, "boat");
        emotion1.putLangText(Locale.CHINA, "e\u8239");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "metro" entry under id "128645". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_116(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128645");
        emotion1.setFileName("emoji_633_e435");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_633_e435");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0645\u0650\u062a\u0652\u0631\u064f\u0648");
        emotion1.putLangText(Locale.TAIWAN, "e\u5730\u9435");
        emotion1.putLangText(Locale.ENGLISH, "e\u5730\u94c1");
        emotion1.putLangText(Locale.ENGLISH, "metro");
        emotion1.putLangText(Locale.CHINA, "e\u5730\u94c1");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "taxi" entry under id "128661". Its Arabic label holds a space, and the TAIWAN
     * and CHINA texts differ.
     */
    private void func_emotion1_117(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128661");
        emotion1.setFileName("emoji_634_e15a");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_634_e15a");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u0633\u064a\u0627\u0631\u0629 \u0623\u062c\u0631\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u51fa\u79df\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u51fa\u79df\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "taxi");
        emotion1.putLangText(Locale.CHINA, "e\u51fa\u79df\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

    /**
     * Builds the "bicycle" entry under id "128690". The TAIWAN and CHINA texts differ here.
     */
    private void func_emotion1_118(List emotions, Object group, Object fileStragedy) {
        Emotion emotion1 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion1.setId("128690");
        emotion1.setFileName("emoji_635_e136");
        emotion1.setShortcuts("");
        emotion1.setThumbNail("emoji_635_e136");
        emotion1.setExt("png");
        emotion1.setThumbExt("png");
        emotion1.setGroupID("e");
        emotion1.setGroupDirName("smiley_emoji");
        emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion1.putLangText(new Locale("ar"), "\u062f\u0631\u0627\u062c\u0629");
        emotion1.putLangText(Locale.TAIWAN, "e\u81ea\u884c\u8eca");
        emotion1.putLangText(Locale.ENGLISH, "e\u81ea\u884c\u8f66");
        emotion1.putLangText(Locale.ENGLISH, "bicycle");
        emotion1.putLangText(Locale.CHINA, "e\u81ea\u884c\u8f66");
        ((Group) group).addEmotion(emotion1.getId(), emotion1);
        emotions.add(emotion1);
    }

}
