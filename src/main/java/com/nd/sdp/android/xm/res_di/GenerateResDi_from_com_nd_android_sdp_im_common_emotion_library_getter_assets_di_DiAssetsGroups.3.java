package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Private helpers, each of which builds one emotion entry with its localized names
// and adds it to a group and to a list.
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {


    /**
     * Builds emotion 1026 and registers it in both the group and the list. group must be a Group
     * and fileStragedy an IFileStragedy, or a ClassCastException is thrown. The fileStragedy cast
     * happens before anything is built, while the group cast comes only after the emotion is fully
     * set up. The method suffix n maps to id 1001 + n, so 25 gives 1026.
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy) {
        // The runtime class of group is passed, not the Group type itself, so a subclass of Group
        // reaches Emotion.create as that subclass.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // The id is the key the group stores this emotion under below, so it has to differ from
        // every other id added to the same group.
        emotion.setId("1026");
        // The file name and thumbnail share one base name and both use "png", so one asset serves
        // both until these values are split.
        emotion.setFileName("1026_stand_kun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1026_stand_kun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id "sys" and directory "smiley_default" are the same in every entry here, and
        // changing them in one entry alone moves it away from the rest.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type string is converted again on every call, and "TEXT_PIC" must be a name that
        // strToInt accepts.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // new Locale("ar") carries a language only. TAIWAN (zh_TW) and CHINA (zh_CN) carry a
        // country as well, and ENGLISH is language only.
        emotion.putLangText(new Locale("ar"), "نعاس");
        // The TAIWAN text uses traditional characters where they differ from the CHINA text, e.g.
        // 驚恐1 against 惊恐1 in the 1027 entry.
        emotion.putLangText(Locale.TAIWAN, "困");
        // Two texts go to Locale.ENGLISH. Which one is kept depends on how putLangText treats a
        // repeated locale, so keep this order, with the Latin word last.
        emotion.putLangText(Locale.ENGLISH, "困");
        emotion.putLangText(Locale.ENGLISH, "Sleepy");
        emotion.putLangText(Locale.CHINA, "困");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The emotion is added to the list only after the group has accepted it, so a failure in
        // addEmotion leaves the list without this entry. The list is raw, so any List is accepted.
        list.add(emotion);

    }

    /**
     * Builds emotion 1027 (26 + 1001) with the same steps and the same order of locales as 1026.
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        // The Chinese texts keep their digit suffix in every locale that gets one. Only the second
        // ENGLISH text and the Arabic text drop it.
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Builds emotion 1028 (27 + 1001). Its texts keep a digit suffix, as in 1027.
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1029 (28 + 1001). The file name base is the id followed by "_stand_" and a
     * short tag, as in every entry here.
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1030 (29 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1031 (30 + 1001). Its TAIWAN text differs from its CHINA text in one
     * character.
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1032 (31 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1033 (32 + 1001). Its texts keep a digit suffix, as in 1027.
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1034 (33 + 1001). Its Arabic text is several words, so code that shows these
     * texts should not assume a single word.
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1035 (34 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1036 (35 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_35(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1037 (36 + 1001). Its Arabic text holds a space, as in 1034.
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1038 (37 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1039 (38 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1040 (39 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_39(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1041 (40 + 1001). Its file tag and its Chinese text do not follow the same
     * word as its English text, so each field has to be edited on its own.
     */
    private void func_emotion0_40(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1042 (41 + 1001). Its English text holds a hyphen, so it is not a single
     * plain word.
     */
    private void func_emotion0_41(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        emotion.putLangText(Locale.ENGLISH, "Nose-picking");
        emotion.putLangText(Locale.CHINA, "抠鼻");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);

    }

    /**
     * Builds emotion 1043 (42 + 1001) with the same steps as 1026.
     */
    private void func_emotion0_42(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1044 (43 + 1001). Its Chinese text is three characters and has no digit
     * suffix.
     */
    private void func_emotion0_43(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

    /**
     * Builds emotion 1045 (44 + 1001), the highest id added here. A new entry in this series would
     * take 1046 with the suffix 45.
     */
    private void func_emotion0_44(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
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
        list.add(emotion);

    }

}
