package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Registers emoji entries for the "smiley_emoji" directory. Every builder method below follows one
 * template: create the Emotion from the file strategy, fill in its fields, register it in the
 * current Group under its id, and then append it to the caller's list. The ids used across these
 * builders are all distinct.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds one emoji entry. The caller must pass a file strategy that is an IFileStragedy and a
     * current object that is a non-null Group. A null current fails at getClass() before anything
     * is created. A current that is not a Group fails at the cast only after the entry is fully
     * built, and the list is left untouched in that case.
     */
    private void func_emotion1_20 (List list , Object current , Object fileStrage ){
        // The class passed is the runtime class of current, not Group.class, so a Group subclass
        // reaches Emotion.create as itself.
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128531");
        // File name and thumbnail name are identical in every builder here, so one asset serves
        // both the full image and the thumbnail. Change the two together.
        emotion.setFileName("emoji_211_e108");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_211_e108");
        // Both extensions are "png" throughout this class. The ext and thumbExt fields are set
        // separately, so a different thumbnail format needs only setThumbExt changed.
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id "e" and dir name "smiley_emoji" are the same in every builder. Changing them
        // here would not move the entry, because addEmotion is always called on the current group
        // passed in.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is resolved from the string "EMOJI" on each call rather than held in a field.
        // All builders pass the same string, so all entries get the same type value.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Labels are keyed by Locale. Arabic is built with new Locale("ar") because Locale has no
        // predefined Arabic constant.
        emotion.putLangText(new Locale("ar"),"تَعَرّقُ");
        // Where the two Chinese labels differ, TAIWAN carries the traditional-character form and
        // CHINA the simplified one.
        emotion.putLangText(Locale.TAIWAN,"e汗");
        emotion.putLangText(Locale.ENGLISH,"e汗");
        // Locale.ENGLISH is passed twice, first the Chinese-style label and then the English word.
        // The order matters if putLangText keeps only the last value given for a locale.
        emotion.putLangText(Locale.ENGLISH,"perspiration");
        emotion.putLangText(Locale.CHINA,"e汗");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        // The list receives entries in the order the builders are called, and the same object is
        // shared with the group.
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_21 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128552");
        emotion.setFileName("emoji_212_e40b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_212_e40b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"اندهاش");
        emotion.putLangText(Locale.TAIWAN,"e吃驚");
        emotion.putLangText(Locale.ENGLISH,"e吃惊");
        emotion.putLangText(Locale.ENGLISH,"surprise");
        emotion.putLangText(Locale.CHINA,"e吃惊");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. The English word here is "FeelIll", written as one camel-cased token.
     */
    private void func_emotion1_22 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128547");
        emotion.setFileName("emoji_213_e406");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_213_e406");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شعور بالمرض");
        emotion.putLangText(Locale.TAIWAN,"e難受");
        emotion.putLangText(Locale.ENGLISH,"e难受");
        emotion.putLangText(Locale.ENGLISH,"FeelIll");
        emotion.putLangText(Locale.CHINA,"e难受");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_23 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128546");
        emotion.setFileName("emoji_214_e413");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_214_e413");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"حَزِن");
        emotion.putLangText(Locale.TAIWAN,"e難過");
        emotion.putLangText(Locale.ENGLISH,"e难过");
        emotion.putLangText(Locale.ENGLISH,"grieve");
        emotion.putLangText(Locale.CHINA,"e难过");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. In this builder both ENGLISH calls carry Chinese-style labels, one simplified
     * and one traditional.
     */
    private void func_emotion1_24 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128549");
        emotion.setFileName("emoji_215_e401");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_215_e401");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"");
        emotion.putLangText(Locale.TAIWAN,"e尷尬");
        emotion.putLangText(Locale.ENGLISH,"e尴尬");
        emotion.putLangText(Locale.ENGLISH,"e尷尬");
        emotion.putLangText(Locale.CHINA,"e尴尬");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_25 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128532");
        emotion.setFileName("emoji_216_e403");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_216_e403");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كآبة");
        emotion.putLangText(Locale.TAIWAN,"e憂郁");
        emotion.putLangText(Locale.ENGLISH,"e忧郁");
        emotion.putLangText(Locale.ENGLISH,"melancholy");
        emotion.putLangText(Locale.CHINA,"e忧郁");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_26 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128542");
        emotion.setFileName("emoji_217_e058");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_217_e058");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"خسارة");
        emotion.putLangText(Locale.TAIWAN,"e失落");
        emotion.putLangText(Locale.ENGLISH,"e失落");
        emotion.putLangText(Locale.ENGLISH,"lose");
        emotion.putLangText(Locale.CHINA,"e失落");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. The asset number jumps from 217 to 221 here, so the file names are not
     * consecutive across builders.
     */
    private void func_emotion1_27 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128562");
        emotion.setFileName("emoji_221_e410");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_221_e410");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"أسلة مكفوفين");
        emotion.putLangText(Locale.TAIWAN,"e刺瞎");
        emotion.putLangText(Locale.ENGLISH,"e刺瞎");
        emotion.putLangText(Locale.ENGLISH,"ThornBlind");
        emotion.putLangText(Locale.CHINA,"e刺瞎");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_28 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128544");
        emotion.setFileName("emoji_222_e059");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_222_e059");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"غضب");
        emotion.putLangText(Locale.TAIWAN,"e生氣");
        emotion.putLangText(Locale.ENGLISH,"e生气");
        emotion.putLangText(Locale.ENGLISH,"anger");
        emotion.putLangText(Locale.CHINA,"e生气");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_29 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128545");
        emotion.setFileName("emoji_223_e416");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_223_e416");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مجنون كالدجاجة المبللة");
        emotion.putLangText(Locale.TAIWAN,"e非常生氣");
        emotion.putLangText(Locale.ENGLISH,"e非常生气");
        emotion.putLangText(Locale.ENGLISH,"AsMadAsAWetHen");
        emotion.putLangText(Locale.CHINA,"e非常生气");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_30 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128554");
        emotion.setFileName("emoji_224_e408");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_224_e408");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"نعاس");
        emotion.putLangText(Locale.TAIWAN,"e困");
        emotion.putLangText(Locale.ENGLISH,"e困");
        emotion.putLangText(Locale.ENGLISH,"sleepy");
        emotion.putLangText(Locale.CHINA,"e困");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_31 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128567");
        emotion.setFileName("emoji_225_e40c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_225_e40c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"ارتداء قناع");
        emotion.putLangText(Locale.TAIWAN,"e戴口罩");
        emotion.putLangText(Locale.ENGLISH,"e戴口罩");
        emotion.putLangText(Locale.ENGLISH,"WearingAMask");
        emotion.putLangText(Locale.CHINA,"e戴口罩");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_32 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128127");
        emotion.setFileName("emoji_226_e11a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_226_e11a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شيطان");
        emotion.putLangText(Locale.TAIWAN,"e魔鬼");
        emotion.putLangText(Locale.ENGLISH,"e魔鬼");
        emotion.putLangText(Locale.ENGLISH,"demon");
        emotion.putLangText(Locale.CHINA,"e魔鬼");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. The English label "extra-terrestrial" keeps its hyphen, unlike the
     * camel-cased labels elsewhere.
     */
    private void func_emotion1_33 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128125");
        emotion.setFileName("emoji_227_e10c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_227_e10c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"فضائي");
        emotion.putLangText(Locale.TAIWAN,"e外星人");
        emotion.putLangText(Locale.ENGLISH,"e外星人");
        emotion.putLangText(Locale.ENGLISH,"extra-terrestrial");
        emotion.putLangText(Locale.CHINA,"e外星人");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. The asset number jumps from 227 to 231 here.
     */
    private void func_emotion1_34 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128123");
        emotion.setFileName("emoji_231_e11b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_231_e11b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"شَبَح");
        emotion.putLangText(Locale.TAIWAN,"e幽靈");
        emotion.putLangText(Locale.ENGLISH,"e幽灵");
        emotion.putLangText(Locale.ENGLISH,"ghost");
        emotion.putLangText(Locale.CHINA,"e幽灵");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_35 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128128");
        emotion.setFileName("emoji_232_e11c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_232_e11c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"هيكل عظمي بشري");
        emotion.putLangText(Locale.TAIWAN,"e骷髏");
        emotion.putLangText(Locale.ENGLISH,"e骷髅");
        emotion.putLangText(Locale.ENGLISH,"HumanSkeleton");
        emotion.putLangText(Locale.CHINA,"e骷髅");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_36 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128124");
        emotion.setFileName("emoji_233_e04e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_233_e04e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مَلَك");
        emotion.putLangText(Locale.TAIWAN,"e天使");
        emotion.putLangText(Locale.ENGLISH,"e天使");
        emotion.putLangText(Locale.ENGLISH,"angel");
        emotion.putLangText(Locale.CHINA,"e天使");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template as func_emotion1_20. Only the id, the asset name and the labels differ.
     */
    private void func_emotion1_37 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("127877");
        emotion.setFileName("emoji_234_e448");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_234_e448");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بابا نويل");
        emotion.putLangText(Locale.TAIWAN,"e聖誕老人");
        emotion.putLangText(Locale.ENGLISH,"e圣诞老人");
        emotion.putLangText(Locale.ENGLISH,"SantaClaus");
        emotion.putLangText(Locale.CHINA,"e圣诞老人");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same template. The Arabic label here is three words in one string, and it is stored as
     * given.
     */
    private void func_emotion1_38 (List list , Object current , Object fileStrage ){
        Emotion emotion = Emotion.create((IFileStragedy) fileStrage , (Class) current.getClass());
        emotion.setId("128169");
        emotion.setFileName("emoji_235_e05a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_235_e05a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بِراز غائط مواد برازية");
        emotion.putLangText(Locale.TAIWAN,"e大便");
        emotion.putLangText(Locale.ENGLISH,"e大便");
        emotion.putLangText(Locale.ENGLISH,"excrement");
        emotion.putLangText(Locale.CHINA,"e大便");

         ((Group) current).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

}
