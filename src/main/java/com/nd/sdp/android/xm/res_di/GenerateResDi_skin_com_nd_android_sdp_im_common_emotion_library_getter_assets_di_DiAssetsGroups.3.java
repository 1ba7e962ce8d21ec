package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private method here builds one emotion of the "sys" group in the "smiley_default"
 * directory, registers it with the passed group and appends it to the passed list. The method
 * suffix runs one behind the id: func_emotion0_25 sets "1026" and func_emotion0_44 sets "1045", so
 * suffix n carries id 1001 + n.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Both group and stragedy arrive as Object. A null group throws NullPointerException at
     * getClass() before any emotion exists. A stragedy that is not an IFileStragedy throws
     * ClassCastException on the first line, so nothing is added anywhere.
     */
    private void func_emotion0_25(List<Emotion> emotionList, Object group, Object stragedy) {
        // Emotion.create receives the runtime class of group, not the declared Group type, so a
        // Group subclass passes its own class here.
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        // The id is also the key handed to addEmotion below. Ids in this class run without gaps
        // from 1026 to 1045, so an entry appended after the last one would take 1046 to keep the
        // run.
        emotion.setId("1026");
        // File name and thumbnail name are the same string, and both extensions are "png". The
        // full-size and thumbnail lookups therefore name one asset, here "1026_stand_kun" with
        // "png".
        emotion.setFileName("1026_stand_kun");
        // Every emotion in this class has an empty shortcuts string, so none of them sets a text
        // shortcut.
        emotion.setShortcuts("");
        emotion.setThumbNail("1026_stand_kun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id and directory name are identical in every method here, so all these entries
        // share one group folder.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type is converted from the string "TEXT_PIC" on every call, so a change in
        // EmotionTypeUtils.strToInt changes every entry in this class at once.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // new Locale("ar") holds a language only, while Locale.TAIWAN and Locale.CHINA are zh_TW
        // and zh_CN and Locale.ENGLISH is the language "en" with no country.
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "困");
        emotion.putLangText(Locale.ENGLISH, "困");
        emotion.putLangText(Locale.ENGLISH, "Sleepy");
        emotion.putLangText(Locale.CHINA, "困");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The cast of group to Group runs only after the emotion is fully built, and addEmotion
        // runs before the list add. If the cast or addEmotion throws, the list stays unchanged.
        // The group sees each emotion before any reader of the list does.
        emotionList.add(emotion);
    }

    /**
     * This method has the same layout as func_emotion0_25, one step on: suffix 26 gives id 1027.
     */
    private void func_emotion0_26(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1027");
        emotion.setFileName("1027_stand_jk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1027_stand_jk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ذُعْر");
        // Taiwan text uses traditional characters and China text uses simplified ones, so the two
        // can differ, as in "驚恐1" against "惊恐1". When both forms coincide, as in "困", the same
        // string is stored twice.
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 27 gives id 1028. The file name starts with that id followed by "_stand_".
     */
    private void func_emotion0_27(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1028");
        emotion.setFileName("1028_stand_lh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1028_stand_lh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عرق");
        emotion.putLangText(Locale.TAIWAN, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "Sweat");
        emotion.putLangText(Locale.CHINA, "流汗2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 28 gives id 1029.
     */
    private void func_emotion0_28(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1029");
        emotion.setFileName("1029_stand_hunx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1029_stand_hunx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضاحك");
        emotion.putLangText(Locale.TAIWAN, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "Laugh");
        emotion.putLangText(Locale.CHINA, "憨笑");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 29 gives id 1030.
     */
    private void func_emotion0_29(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1030");
        emotion.setFileName("1030_stand_db");
        emotion.setShortcuts("");
        emotion.setThumbNail("1030_stand_db");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "الاسترخاء");
        emotion.putLangText(Locale.TAIWAN, "大兵");
        emotion.putLangText(Locale.ENGLISH, "大兵");
        emotion.putLangText(Locale.ENGLISH, "Relax");
        emotion.putLangText(Locale.CHINA, "大兵");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 30 gives id 1031. A file name is always the id followed by "_stand_" and a short tag,
     * so renaming one means changing both setFileName and setThumbNail.
     */
    private void func_emotion0_30(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1031");
        emotion.setFileName("1031_stand_fendou");
        emotion.setShortcuts("");
        emotion.setThumbNail("1031_stand_fendou");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مجاهدة");
        emotion.putLangText(Locale.TAIWAN, "奮鬥1");
        emotion.putLangText(Locale.ENGLISH, "奋斗1");
        emotion.putLangText(Locale.ENGLISH, "Strive");
        emotion.putLangText(Locale.CHINA, "奋斗1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 31 gives id 1032.
     */
    private void func_emotion0_31(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1032");
        emotion.setFileName("1032_stand_zhm");
        emotion.setShortcuts("");
        emotion.setThumbNail("1032_stand_zhm");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساخر");
        emotion.putLangText(Locale.TAIWAN, "咒罵");
        emotion.putLangText(Locale.ENGLISH, "咒骂");
        emotion.putLangText(Locale.ENGLISH, "Scold");
        emotion.putLangText(Locale.CHINA, "咒骂");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 32 gives id 1033.
     */
    private void func_emotion0_32(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1033");
        emotion.setFileName("1033_stand_yiw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1033_stand_yiw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شك");
        emotion.putLangText(Locale.TAIWAN, "疑問2");
        emotion.putLangText(Locale.ENGLISH, "疑问2");
        emotion.putLangText(Locale.ENGLISH, "Doubt");
        emotion.putLangText(Locale.CHINA, "疑问2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 33 gives id 1034. Arabic texts here may contain spaces, as in this entry, so text for
     * one locale is not a single word.
     */
    private void func_emotion0_33(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1034");
        emotion.setFileName("1034_stand_xu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1034_stand_xu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 34 gives id 1035.
     */
    private void func_emotion0_34(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1035");
        emotion.setFileName("1035_stand_yun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1035_stand_yun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "دوار");
        emotion.putLangText(Locale.TAIWAN, "暈3");
        emotion.putLangText(Locale.ENGLISH, "晕3");
        emotion.putLangText(Locale.ENGLISH, "Dizzy");
        emotion.putLangText(Locale.CHINA, "晕3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 35 gives id 1036.
     */
    private void func_emotion0_35(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1036");
        emotion.setFileName("1036_stand_zhem");
        emotion.setShortcuts("");
        emotion.setThumbNail("1036_stand_zhem");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بَائس");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 36 gives id 1037.
     */
    private void func_emotion0_36(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1037");
        emotion.setFileName("1037_stand_shuai");
        emotion.setShortcuts("");
        emotion.setThumbNail("1037_stand_shuai");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خبز محمص");
        emotion.putLangText(Locale.TAIWAN, "衰1");
        emotion.putLangText(Locale.ENGLISH, "衰1");
        emotion.putLangText(Locale.ENGLISH, "Toasted");
        emotion.putLangText(Locale.CHINA, "衰1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 37 gives id 1038.
     */
    private void func_emotion0_37(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1038");
        emotion.setFileName("1038_stand_kl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1038_stand_kl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جمجمة");
        emotion.putLangText(Locale.TAIWAN, "骷髏");
        emotion.putLangText(Locale.ENGLISH, "骷髅");
        emotion.putLangText(Locale.ENGLISH, "Skull");
        emotion.putLangText(Locale.CHINA, "骷髅");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 38 gives id 1039.
     */
    private void func_emotion0_38(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1039");
        emotion.setFileName("1039_stand_qiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1039_stand_qiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مطرقة");
        emotion.putLangText(Locale.TAIWAN, "敲");
        emotion.putLangText(Locale.ENGLISH, "敲");
        emotion.putLangText(Locale.ENGLISH, "Hammer");
        emotion.putLangText(Locale.CHINA, "敲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 39 gives id 1040.
     */
    private void func_emotion0_39(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1040");
        emotion.setFileName("1040_stand_zj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1040_stand_zj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "إلى اللقاء");
        emotion.putLangText(Locale.TAIWAN, "再見");
        emotion.putLangText(Locale.ENGLISH, "再见");
        emotion.putLangText(Locale.ENGLISH, "Bye");
        emotion.putLangText(Locale.CHINA, "再见");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 40 gives id 1041.
     */
    private void func_emotion0_40(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1041");
        emotion.setFileName("1041_stand_ch");
        emotion.setShortcuts("");
        emotion.setThumbNail("1041_stand_ch");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عاجز عن الكلام");
        emotion.putLangText(Locale.TAIWAN, "出汗");
        emotion.putLangText(Locale.ENGLISH, "出汗");
        emotion.putLangText(Locale.ENGLISH, "Speechless");
        emotion.putLangText(Locale.CHINA, "出汗");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 41 gives id 1042.
     */
    private void func_emotion0_41(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1042");
        emotion.setFileName("1042_stand_kb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1042_stand_kb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنظيف الأنف");
        emotion.putLangText(Locale.TAIWAN, "摳鼻");
        emotion.putLangText(Locale.ENGLISH, "抠鼻");
        // Text may hold punctuation such as a hyphen, as in "Nose-picking".
        emotion.putLangText(Locale.ENGLISH, "Nose-picking");
        emotion.putLangText(Locale.CHINA, "抠鼻");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 42 gives id 1043.
     */
    private void func_emotion0_42(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1043");
        emotion.setFileName("1043_stand_gz");
        emotion.setShortcuts("");
        emotion.setThumbNail("1043_stand_gz");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "يصفق");
        emotion.putLangText(Locale.TAIWAN, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "Clap");
        emotion.putLangText(Locale.CHINA, "鼓掌1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * Suffix 43 gives id 1044.
     */
    private void func_emotion0_43(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1044");
        emotion.setFileName("1044_stand_qd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1044_stand_qd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خَجِل");
        emotion.putLangText(Locale.TAIWAN, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "Shame");
        emotion.putLangText(Locale.CHINA, "糗大了");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

    /**
     * This is the last entry in the class: suffix 44 gives id 1045, the highest id set here.
     */
    private void func_emotion0_44(List<Emotion> emotionList, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
        emotion.setId("1045");
        emotion.setFileName("1045_stand_huaix");
        emotion.setShortcuts("");
        emotion.setThumbNail("1045_stand_huaix");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة");
        emotion.putLangText(Locale.TAIWAN, "壞笑1");
        emotion.putLangText(Locale.ENGLISH, "坏笑1");
        emotion.putLangText(Locale.ENGLISH, "Smirk");
        emotion.putLangText(Locale.CHINA, "坏笑1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }

}
