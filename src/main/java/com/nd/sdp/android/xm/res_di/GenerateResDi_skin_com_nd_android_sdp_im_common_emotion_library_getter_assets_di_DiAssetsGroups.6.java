package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Private helpers that each build one smiley emotion in the default system group
// and register it with the group and the list.
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds emotion "1086" and registers it twice: in the group under its id, then at the end of
     * the list. The group is cast to Group and the strategy to IFileStragedy, so passing any other
     * type throws ClassCastException. A null group throws NullPointerException before anything is
     * created.
     */
    private void func_emotion0_85(List emotions, Object group, Object iFileStragedy) {
        // The group's runtime class is passed, not Group.class, so a subclass of Group reaches
        // create() as that subclass.
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                // The id follows the method suffix plus 1001: suffix 85 gives
                                // "1086". Keep ids unique, because the group stores each emotion
                                // under this id.
                                emotion.setId("1086");
                                // The file name begins with the id and an underscore, "1086_"
                                // here, and every method in this class keeps that prefix.
                                emotion.setFileName("1086_stand_qt");
                                emotion.setShortcuts("");
                                // The thumbnail uses the same base name as the full image, so both
                                // refer to one asset name.
                                emotion.setThumbNail("1086_stand_qt");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                // Every method in this class uses the group id "sys" and the
                                // directory "smiley_default". An emotion made with a different
                                // pair would not match the rest of this group.
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                // The type is given by name and turned into the int that
                                // setGroupType takes.
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"قبضة يد");
                    // Locale.TAIWAN (zh_TW) gets the traditional-script text and Locale.CHINA
                    // (zh_CN) the simplified one, for example 拳頭 and 拳头.
                    emotion.putLangText(Locale.TAIWAN,"拳頭");
                    emotion.putLangText(Locale.ENGLISH,"拳头");
                    emotion.putLangText(Locale.ENGLISH,"Fist");
            emotion.putLangText(Locale.CHINA,"拳头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list is appended only after addEmotion returns. If registration in the group throws,
        // the list is left unchanged.
        emotions.add(emotion);
    }

    /**
     * Same steps as the method above for id "1087", which is 86 + 1001. The file name prefix is
     * "1087_".
     */
    private void func_emotion0_86(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1087");
                                emotion.setFileName("1087_stand_cj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1087_stand_cj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"خنصر");
                    emotion.putLangText(Locale.TAIWAN,"差勁");
                    emotion.putLangText(Locale.ENGLISH,"差劲");
                    emotion.putLangText(Locale.ENGLISH,"Pinky");
            emotion.putLangText(Locale.CHINA,"差劲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1088", which is 87 + 1001.
     */
    private void func_emotion0_87(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1088");
                                emotion.setFileName("1088_stand_aini");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1088_stand_aini");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"حب");
                    emotion.putLangText(Locale.TAIWAN,"愛妳");
                    emotion.putLangText(Locale.ENGLISH,"爱你");
                    emotion.putLangText(Locale.ENGLISH,"Love");
            emotion.putLangText(Locale.CHINA,"爱你");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1089", which is 88 + 1001.
     */
    private void func_emotion0_88(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1089");
                                emotion.setFileName("1089_stand_bu");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1089_stand_bu");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"لا");
                    // The Taiwan, English and China entries all carry the Latin text "NO"; only
                    // the Arabic entry differs.
                    emotion.putLangText(Locale.TAIWAN,"NO");
                    emotion.putLangText(Locale.ENGLISH,"NO");
                    emotion.putLangText(Locale.ENGLISH,"NO");
            emotion.putLangText(Locale.CHINA,"NO");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1090", which is 89 + 1001.
     */
    private void func_emotion0_89(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1090");
                                emotion.setFileName("1090_stand_hd");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1090_stand_hd");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"موافق");
                    // As in "1089", the three non-Arabic locales share one Latin text, "OK".
                    emotion.putLangText(Locale.TAIWAN,"OK");
                    emotion.putLangText(Locale.ENGLISH,"OK");
                    emotion.putLangText(Locale.ENGLISH,"OK");
            emotion.putLangText(Locale.CHINA,"OK");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1091", which is 90 + 1001.
     */
    private void func_emotion0_90(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1091");
                                emotion.setFileName("1091_stand_aiq");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1091_stand_aiq");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"مغرم");
                    emotion.putLangText(Locale.TAIWAN,"愛情");
                    emotion.putLangText(Locale.ENGLISH,"爱情");
                    emotion.putLangText(Locale.ENGLISH,"In love");
            emotion.putLangText(Locale.CHINA,"爱情");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1092", which is 91 + 1001.
     */
    private void func_emotion0_91(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1092");
                                emotion.setFileName("1092_stand_fw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1092_stand_fw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                // This Arabic text is repeated word for word in emotion "1103", so
                                // Arabic text alone cannot tell the two apart. Look them up by id.
                                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
                    // The trailing digit is part of the display text, and it is the same under
                    // Taiwan, the first English call and China.
                    emotion.putLangText(Locale.TAIWAN,"飛吻1");
                    emotion.putLangText(Locale.ENGLISH,"飞吻1");
                    emotion.putLangText(Locale.ENGLISH,"Blow kiss");
            emotion.putLangText(Locale.CHINA,"飞吻1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1093", which is 92 + 1001.
     */
    private void func_emotion0_92(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1093");
                                emotion.setFileName("1093_stand_tiao");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1093_stand_tiao");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"تهادي");
                    emotion.putLangText(Locale.TAIWAN,"跳跳");
                    emotion.putLangText(Locale.ENGLISH,"跳跳");
                    emotion.putLangText(Locale.ENGLISH,"Waddle");
            emotion.putLangText(Locale.CHINA,"跳跳");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1094", which is 93 + 1001.
     */
    private void func_emotion0_93(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1094");
                                emotion.setFileName("1094_stand_fad");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1094_stand_fad");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"رجفة");
                    emotion.putLangText(Locale.TAIWAN,"發抖");
                    emotion.putLangText(Locale.ENGLISH,"发抖");
                    emotion.putLangText(Locale.ENGLISH,"Tremble");
            emotion.putLangText(Locale.CHINA,"发抖");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1095", which is 94 + 1001.
     */
    private void func_emotion0_94(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1095");
                                emotion.setFileName("1095_stand_oh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1095_stand_oh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
                    emotion.putLangText(Locale.TAIWAN,"慪火");
                    emotion.putLangText(Locale.ENGLISH,"怄火");
                    emotion.putLangText(Locale.ENGLISH,"Fury");
            emotion.putLangText(Locale.CHINA,"怄火");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1096", which is 95 + 1001.
     */
    private void func_emotion0_95(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1096");
                                emotion.setFileName("1096_stand_zhq");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1096_stand_zhq");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"دوران");
                    emotion.putLangText(Locale.TAIWAN,"轉圈");
                    emotion.putLangText(Locale.ENGLISH,"转圈");
                    emotion.putLangText(Locale.ENGLISH,"Twirl");
            emotion.putLangText(Locale.CHINA,"转圈");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1097", which is 96 + 1001.
     */
    private void func_emotion0_96(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1097");
                                emotion.setFileName("1097_stand_kt");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1097_stand_kt");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
                    emotion.putLangText(Locale.TAIWAN,"磕頭");
                    emotion.putLangText(Locale.ENGLISH,"磕头");
                    emotion.putLangText(Locale.ENGLISH,"Kowtow");
            emotion.putLangText(Locale.CHINA,"磕头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1098", which is 97 + 1001.
     */
    private void func_emotion0_97(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1098");
                                emotion.setFileName("1098_stand_ht");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1098_stand_ht");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
                    emotion.putLangText(Locale.TAIWAN,"回頭");
                    emotion.putLangText(Locale.ENGLISH,"回头");
                    emotion.putLangText(Locale.ENGLISH,"Turn around");
            emotion.putLangText(Locale.CHINA,"回头");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1099", which is 98 + 1001.
     */
    private void func_emotion0_98(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1099");
                                emotion.setFileName("1099_stand_tsh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1099_stand_tsh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"نط الحبل");
                    emotion.putLangText(Locale.TAIWAN,"跳繩");
                    emotion.putLangText(Locale.ENGLISH,"跳绳");
                    emotion.putLangText(Locale.ENGLISH,"Jump rope");
            emotion.putLangText(Locale.CHINA,"跳绳");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1100", which is 99 + 1001. This is the first four-digit suffix with a
     * leading "11", and the file name prefix follows it as "1100_".
     */
    private void func_emotion0_99(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1100");
                                emotion.setFileName("1100_stand_hsh");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1100_stand_hsh");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"تلويح");
                    emotion.putLangText(Locale.TAIWAN,"揮手");
                    emotion.putLangText(Locale.ENGLISH,"挥手");
                    emotion.putLangText(Locale.ENGLISH,"Wave");
            emotion.putLangText(Locale.CHINA,"挥手");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1101", which is 100 + 1001.
     */
    private void func_emotion0_100(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1101");
                                emotion.setFileName("1101_stand_jd");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1101_stand_jd");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"إثارة");
                    // As in "1092", a digit ends the display text under Taiwan, the first English
                    // call and China, but not under the second English call.
                    emotion.putLangText(Locale.TAIWAN,"激動3");
                    emotion.putLangText(Locale.ENGLISH,"激动3");
                    emotion.putLangText(Locale.ENGLISH,"Excited");
            emotion.putLangText(Locale.CHINA,"激动3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1102", which is 101 + 1001.
     */
    private void func_emotion0_101(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1102");
                                emotion.setFileName("1102_stand_jw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1102_stand_jw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"\u0631\u064e\u0642\u0652\u0635");
                    emotion.putLangText(Locale.TAIWAN,"街舞");
                    emotion.putLangText(Locale.ENGLISH,"街舞");
                    emotion.putLangText(Locale.ENGLISH,"Dance");
            emotion.putLangText(Locale.CHINA,"街舞");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1103", which is 102 + 1001.
     */
    private void func_emotion0_102(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1103");
                                emotion.setFileName("1103_stand_xw");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1103_stand_xw");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                // The Arabic text is identical to that of "1092", while the
                                // Chinese and English texts differ between the two.
                                emotion.putLangText(new Locale("ar"),"قبلة على الهواء");
                    emotion.putLangText(Locale.TAIWAN,"獻吻");
                    emotion.putLangText(Locale.ENGLISH,"献吻");
                    emotion.putLangText(Locale.ENGLISH,"Throw kiss");
            emotion.putLangText(Locale.CHINA,"献吻");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1104", which is 103 + 1001. It forms a pair with "1105": the file names
     * differ only in the "zou"/"you" part, and the texts name the left and the right hand.
     */
    private void func_emotion0_103(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1104");
                                emotion.setFileName("1104_stand_zoutj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1104_stand_zoutj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"التلويح باليد اليسرى");
                    emotion.putLangText(Locale.TAIWAN,"左太極");
                    emotion.putLangText(Locale.ENGLISH,"左太极");
                    emotion.putLangText(Locale.ENGLISH,"Wave left hand");
            emotion.putLangText(Locale.CHINA,"左太极");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1105", which is 104 + 1001. It is the right-hand twin of "1104", and it
     * has the highest id built in this class.
     */
    private void func_emotion0_104(List emotions, Object group, Object iFileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
                                emotion.setId("1105");
                                emotion.setFileName("1105_stand_youtj");
                                emotion.setShortcuts("");
                                emotion.setThumbNail("1105_stand_youtj");
                                emotion.setExt("png");
                                emotion.setThumbExt("png");
                                emotion.setGroupID("sys");
                                emotion.setGroupDirName("smiley_default");
                                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
                                emotion.putLangText(new Locale("ar"),"التلويح باليد اليمنى");
                    emotion.putLangText(Locale.TAIWAN,"右太極");
                    emotion.putLangText(Locale.ENGLISH,"右太极");
                    emotion.putLangText(Locale.ENGLISH,"Wave right hand");
            emotion.putLangText(Locale.CHINA,"右太极");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Each method appends exactly one emotion. The list order therefore follows the order in
        // which these methods are called, not the id order, unless the caller calls them in
        // ascending suffix order.
        emotions.add(emotion);
    }
}
