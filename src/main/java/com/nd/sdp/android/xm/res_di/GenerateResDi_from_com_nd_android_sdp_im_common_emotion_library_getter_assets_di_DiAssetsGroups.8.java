package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private method builds one Emotion for the emoji group and registers the same object in both
 * the passed group and the passed list. All of them share group id "e", directory "smiley_emoji"
 * and type "EMOJI". An added entry must repeat all three or it is filed elsewhere.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the emotion with id "128531" and file "emoji_211_e108". The caller must pass a Group,
     * an IFileStragedy and a list that accepts add. Nothing is returned; the result is visible
     * only through the group and the list.
     */
    private void func_emotion1_20(List emotions, Object group, Object stragedy) {
        // The raw parameters are cast here. A stragedy that is not an IFileStragedy throws
        // ClassCastException. A null group throws NullPointerException at getClass() before
        // anything is built. create receives the group's runtime class, not the Group type.
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128531");
        emotion.setFileName("emoji_211_e108");
        emotion.setShortcuts("");
        // The thumbnail name and extension repeat the file name and extension, so renaming the
        // image means changing both pairs together.
        emotion.setThumbNail("emoji_211_e108");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is given as the string "EMOJI" and converted on every call, so that string must
        // be one strToInt accepts.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // new Locale("ar") has a language and no country. TAIWAN is zh_TW and CHINA is zh_CN, so
        // those two share the language "zh" and differ only by country.
        emotion.putLangText(new Locale("ar"), "تَعَرُّق");
        // TAIWAN gets traditional characters and CHINA gets simplified ones. Keep the pair in step
        // when the text changes.
        emotion.putLangText(Locale.TAIWAN, "e汗");
        emotion.putLangText(Locale.ENGLISH, "e汗");
        // This is the second call with Locale.ENGLISH, made after the Chinese text on the line
        // above. Which of the two texts the emotion keeps is decided by putLangText, so removing
        // or swapping either line can change the English label.
        emotion.putLangText(Locale.ENGLISH, "perspiration");
        emotion.putLangText(Locale.CHINA, "e汗");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        // The list is filled only after the group. If addEmotion throws, this emotion never
        // reaches the list.
        emotions.add(emotion);
    }

    /**
     * Same layout as func_emotion1_20, with id "128552" and file "emoji_212_e40b".
     */
    private void func_emotion1_21(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128552");
        emotion.setFileName("emoji_212_e40b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_212_e40b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "اندهاش");
        emotion.putLangText(Locale.TAIWAN, "e吃驚");
        emotion.putLangText(Locale.ENGLISH, "e吃惊");
        emotion.putLangText(Locale.ENGLISH, "surprise");
        emotion.putLangText(Locale.CHINA, "e吃惊");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same layout, with id "128547" and file "emoji_213_e406".
     */
    private void func_emotion1_22(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128547");
        emotion.setFileName("emoji_213_e406");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_213_e406");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شعور بالمرض");
        emotion.putLangText(Locale.TAIWAN, "e難受");
        emotion.putLangText(Locale.ENGLISH, "e难受");
        emotion.putLangText(Locale.ENGLISH, "FeelIll");
        emotion.putLangText(Locale.CHINA, "e难受");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_23(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128546");
        emotion.setFileName("emoji_214_e413");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_214_e413");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حَزِن");
        emotion.putLangText(Locale.TAIWAN, "e難過");
        emotion.putLangText(Locale.ENGLISH, "e难过");
        emotion.putLangText(Locale.ENGLISH, "grieve");
        emotion.putLangText(Locale.CHINA, "e难过");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_24(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128549");
        emotion.setFileName("emoji_215_e401");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_215_e401");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "");
        emotion.putLangText(Locale.TAIWAN, "e尷尬");
        emotion.putLangText(Locale.ENGLISH, "e尴尬");
        emotion.putLangText(Locale.ENGLISH, "e尷尬");
        emotion.putLangText(Locale.CHINA, "e尴尬");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same layout, with id "128532" and file "emoji_216_e403". The ids across these methods are
     * not in ascending order, so order in the list comes only from call order.
     */
    private void func_emotion1_25(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128532");
        emotion.setFileName("emoji_216_e403");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_216_e403");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "كآبة");
        emotion.putLangText(Locale.TAIWAN, "e憂鬱");
        emotion.putLangText(Locale.ENGLISH, "e忧郁");
        emotion.putLangText(Locale.ENGLISH, "melancholy");
        emotion.putLangText(Locale.CHINA, "e忧郁");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_26(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128542");
        emotion.setFileName("emoji_217_e058");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_217_e058");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "خسارة");
        emotion.putLangText(Locale.TAIWAN, "e失落");
        emotion.putLangText(Locale.ENGLISH, "e失落");
        emotion.putLangText(Locale.ENGLISH, "lose");
        emotion.putLangText(Locale.CHINA, "e失落");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * The number in the file name does not follow the method suffix. For example, func_emotion1_26
     * loads emoji_217 and this one loads emoji_221, so a file name cannot be worked out from the
     * suffix.
     */
    private void func_emotion1_27(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128562");
        emotion.setFileName("emoji_221_e410");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_221_e410");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أسلة مكفوفين");
        emotion.putLangText(Locale.TAIWAN, "e刺瞎");
        emotion.putLangText(Locale.ENGLISH, "e刺瞎");
        emotion.putLangText(Locale.ENGLISH, "ThornBlind");
        emotion.putLangText(Locale.CHINA, "e刺瞎");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_28(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128544");
        emotion.setFileName("emoji_222_e059");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_222_e059");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "غضب");
        emotion.putLangText(Locale.TAIWAN, "e生氣");
        emotion.putLangText(Locale.ENGLISH, "e生气");
        emotion.putLangText(Locale.ENGLISH, "anger");
        emotion.putLangText(Locale.CHINA, "e生气");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_29(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128545");
        emotion.setFileName("emoji_223_e416");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_223_e416");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مجنون كالدجاجة المبللة");
        emotion.putLangText(Locale.TAIWAN, "e非常生氣");
        emotion.putLangText(Locale.ENGLISH, "e非常生气");
        emotion.putLangText(Locale.ENGLISH, "AsMadAsAWetHen");
        emotion.putLangText(Locale.CHINA, "e非常生气");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same layout, with id "128554" and file "emoji_224_e408".
     */
    private void func_emotion1_30(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128554");
        emotion.setFileName("emoji_224_e408");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_224_e408");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "e困");
        emotion.putLangText(Locale.ENGLISH, "e困");
        emotion.putLangText(Locale.ENGLISH, "sleepy");
        emotion.putLangText(Locale.CHINA, "e困");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_31(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128567");
        emotion.setFileName("emoji_225_e40c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_225_e40c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "ارتداء قناع");
        emotion.putLangText(Locale.TAIWAN, "e戴口罩");
        emotion.putLangText(Locale.ENGLISH, "e戴口罩");
        emotion.putLangText(Locale.ENGLISH, "WearingAMask");
        emotion.putLangText(Locale.CHINA, "e戴口罩");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_32(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128127");
        emotion.setFileName("emoji_226_e11a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_226_e11a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شيطان");
        emotion.putLangText(Locale.TAIWAN, "e魔鬼");
        emotion.putLangText(Locale.ENGLISH, "e魔鬼");
        emotion.putLangText(Locale.ENGLISH, "demon");
        emotion.putLangText(Locale.CHINA, "e魔鬼");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_33(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128125");
        emotion.setFileName("emoji_227_e10c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_227_e10c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "فضائي");
        emotion.putLangText(Locale.TAIWAN, "e外星人");
        emotion.putLangText(Locale.ENGLISH, "e外星人");
        emotion.putLangText(Locale.ENGLISH, "extra-terrestrial");
        emotion.putLangText(Locale.CHINA, "e外星人");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same layout, with id "128123" and file "emoji_231_e11b". Here the suffix and the file number
     * differ by 197, while in func_emotion1_20 they differ by 191.
     */
    private void func_emotion1_34(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128123");
        emotion.setFileName("emoji_231_e11b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_231_e11b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "شَبَح");
        emotion.putLangText(Locale.TAIWAN, "e幽靈");
        emotion.putLangText(Locale.ENGLISH, "e幽灵");
        emotion.putLangText(Locale.ENGLISH, "ghost");
        emotion.putLangText(Locale.CHINA, "e幽灵");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_35(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128128");
        emotion.setFileName("emoji_232_e11c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_232_e11c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "هيكل عظمي بشري");
        emotion.putLangText(Locale.TAIWAN, "e骷髏");
        emotion.putLangText(Locale.ENGLISH, "e骷髅");
        emotion.putLangText(Locale.ENGLISH, "HumanSkeleton");
        emotion.putLangText(Locale.CHINA, "e骷髅");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_36(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128124");
        emotion.setFileName("emoji_233_e04e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_233_e04e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مَلَك");
        emotion.putLangText(Locale.TAIWAN, "e天使");
        emotion.putLangText(Locale.ENGLISH, "e天使");
        emotion.putLangText(Locale.ENGLISH, "angel");
        emotion.putLangText(Locale.CHINA, "e天使");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_37(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("127877");
        emotion.setFileName("emoji_234_e448");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_234_e448");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "بابا نويل");
        emotion.putLangText(Locale.TAIWAN, "e聖誕老人");
        emotion.putLangText(Locale.ENGLISH, "e圣诞老人");
        emotion.putLangText(Locale.ENGLISH, "SantaClaus");
        emotion.putLangText(Locale.CHINA, "e圣诞老人");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same layout, with id "128169" and file "emoji_235_e05a". Like every method here, it changes
     * only the passed group and list.
     */
    private void func_emotion1_38(List emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)stragedy, group.getClass());
        emotion.setId("128169");
        emotion.setFileName("emoji_235_e05a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_235_e05a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "بِراز غائط مواد برازية");
        emotion.putLangText(Locale.TAIWAN, "e大便");
        emotion.putLangText(Locale.ENGLISH, "e大便");
        emotion.putLangText(Locale.ENGLISH, "excrement");
        emotion.putLangText(Locale.CHINA, "e大便");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

}
