package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private method builds one emotion in group "sys" under directory "smiley_default". It
 * registers the emotion in the passed group under its id and appends it to the passed list. In
 * this file the id is the method suffix plus 1001: func_emotion0_45 gives "1046" and
 * func_emotion0_64 gives "1065".
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Preconditions: group must be non-null and a Group, and emotions must accept adds. A null
     * group throws NullPointerException at getClass() before anything is built. A non-Group group
     * is only rejected at addEmotion, after the emotion is fully set up and before the list is
     * touched.
     */
    private void func_emotion0_45(List emotions,Object group,Object fileStragedy){
        // The emotion is tied to the runtime class of group, not its declared Object type. A
        // fileStragedy that is not an IFileStragedy fails this cast before any field is set, while
        // null passes the cast.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // The id is also the prefix of the file name ("1046" and "1046_stand_zhh"). Every method
        // here keeps the two in step.
        emotion.setId("1046");
        emotion.setFileName("1046_stand_zhh");
        emotion.setShortcuts("");
        // The thumbnail reuses the full-size file name, and both use the png extension.
        emotion.setThumbNail("1046_stand_zhh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // Locale("ar") has a language and no country. TAIWAN is zh_TW and CHINA is zh_CN.
        emotion.putLangText(new Locale("ar"), "تعجرف! يسار");
        emotion.putLangText(Locale.TAIWAN, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Left");
        emotion.putLangText(Locale.CHINA, "左哼哼");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        // The group is updated first. If addEmotion throws, the list is left unchanged.
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1047" (46 + 1001), file "1047_stand_yhh".
     */
    private void func_emotion0_46(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1047");
        emotion.setFileName("1047_stand_yhh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1047_stand_yhh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يمين");
        emotion.putLangText(Locale.TAIWAN, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Right");
        emotion.putLangText(Locale.CHINA, "右哼哼");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1048" (47 + 1001), file "1048_stand_hq".
     */
    private void func_emotion0_47(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1048");
        emotion.setFileName("1048_stand_hq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1048_stand_hq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَثاؤب");
        emotion.putLangText(Locale.TAIWAN, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "Yawn");
        emotion.putLangText(Locale.CHINA, "哈欠");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1049" (48 + 1001), file "1049_stand_bs".
     */
    private void func_emotion0_48(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1049");
        emotion.setFileName("1049_stand_bs");
        emotion.setShortcuts("");
        emotion.setThumbNail("1049_stand_bs");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ازْدِرَاء");
        // The trailing digit appears in the Chinese texts only, not in the Arabic or English ones.
        emotion.putLangText(Locale.TAIWAN, "鄙視2");
        emotion.putLangText(Locale.ENGLISH, "鄙视2");
        emotion.putLangText(Locale.ENGLISH, "Disdain");
        emotion.putLangText(Locale.CHINA, "鄙视2");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1050" (49 + 1001), file "1050_stand_wq".
     */
    private void func_emotion0_49(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1050");
        emotion.setFileName("1050_stand_wq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1050_stand_wq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مُضْطَهَد");
        emotion.putLangText(Locale.TAIWAN, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "Wronged");
        emotion.putLangText(Locale.CHINA, "委屈1");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1051" (50 + 1001), file "1051_stand_kk".
     */
    private void func_emotion0_50(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1051");
        emotion.setFileName("1051_stand_kk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1051_stand_kk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شبه البكاء");
        emotion.putLangText(Locale.TAIWAN, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "Almost cry");
        emotion.putLangText(Locale.CHINA, "快哭了");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1052" (51 + 1001), file "1052_stand_yx".
     */
    private void func_emotion0_51(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1052");
        emotion.setFileName("1052_stand_yx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1052_stand_yx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مخادع");
        // From here on, TAIWAN (zh_TW) often gets the traditional form and CHINA (zh_CN) the
        // simplified one, as with 陰險 and 阴险.
        emotion.putLangText(Locale.TAIWAN, "陰險");
        emotion.putLangText(Locale.ENGLISH, "阴险");
        emotion.putLangText(Locale.ENGLISH, "Sly");
        emotion.putLangText(Locale.CHINA, "阴险");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1053" (52 + 1001), file "1053_stand_qq".
     */
    private void func_emotion0_52(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1053");
        emotion.setFileName("1053_stand_qq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1053_stand_qq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قبلة");
        emotion.putLangText(Locale.TAIWAN, "親親");
        emotion.putLangText(Locale.ENGLISH, "亲亲");
        emotion.putLangText(Locale.ENGLISH, "Kiss");
        emotion.putLangText(Locale.CHINA, "亲亲");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1054" (53 + 1001), file "1054_stand_xia".
     */
    private void func_emotion0_53(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1054");
        emotion.setFileName("1054_stand_xia");
        emotion.setShortcuts("");
        emotion.setThumbNail("1054_stand_xia");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مرتعب");
        emotion.putLangText(Locale.TAIWAN, "嚇");
        emotion.putLangText(Locale.ENGLISH, "吓");
        emotion.putLangText(Locale.ENGLISH, "Frightened");
        emotion.putLangText(Locale.CHINA, "吓");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1055" (54 + 1001), file "1055_stand_kel".
     */
    private void func_emotion0_54(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1055");
        emotion.setFileName("1055_stand_kel");
        emotion.setShortcuts("");
        emotion.setThumbNail("1055_stand_kel");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَنَهّد بِأنْفاس سَرِيعَة");
        emotion.putLangText(Locale.TAIWAN, "可憐2");
        emotion.putLangText(Locale.ENGLISH, "可怜2");
        emotion.putLangText(Locale.ENGLISH, "Whimper");
        emotion.putLangText(Locale.CHINA, "可怜2");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1056" (55 + 1001), file "1056_stand_cd".
     */
    private void func_emotion0_55(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1056");
        emotion.setFileName("1056_stand_cd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1056_stand_cd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساطور");
        emotion.putLangText(Locale.TAIWAN, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "Cleaver");
        emotion.putLangText(Locale.CHINA, "菜刀");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1057" (56 + 1001), file "1057_stand_xig".
     */
    private void func_emotion0_56(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1057");
        emotion.setFileName("1057_stand_xig");
        emotion.setShortcuts("");
        emotion.setThumbNail("1057_stand_xig");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بطيخ");
        emotion.putLangText(Locale.TAIWAN, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "Watermelon");
        emotion.putLangText(Locale.CHINA, "西瓜");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1058" (57 + 1001), file "1058_stand_pj".
     */
    private void func_emotion0_57(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1058");
        emotion.setFileName("1058_stand_pj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1058_stand_pj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بيرة");
        emotion.putLangText(Locale.TAIWAN, "啤酒");
        emotion.putLangText(Locale.ENGLISH, "啤酒");
        emotion.putLangText(Locale.ENGLISH, "Beer");
        emotion.putLangText(Locale.CHINA, "啤酒");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1059" (58 + 1001), file "1059_stand_lq".
     */
    private void func_emotion0_58(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1059");
        emotion.setFileName("1059_stand_lq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1059_stand_lq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "كرة السلة");
        emotion.putLangText(Locale.TAIWAN, "籃球");
        emotion.putLangText(Locale.ENGLISH, "篮球");
        emotion.putLangText(Locale.ENGLISH, "Basketball");
        emotion.putLangText(Locale.CHINA, "篮球");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1060" (59 + 1001), file "1060_stand_pp".
     */
    private void func_emotion0_59(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1060");
        emotion.setFileName("1060_stand_pp");
        emotion.setShortcuts("");
        emotion.setThumbNail("1060_stand_pp");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنس الطاولة");
        emotion.putLangText(Locale.TAIWAN, "乒乓");
        emotion.putLangText(Locale.ENGLISH, "乒乓");
        emotion.putLangText(Locale.ENGLISH, "Ping-pong");
        emotion.putLangText(Locale.CHINA, "乒乓");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1061" (60 + 1001), file "1061_stand_kf".
     */
    private void func_emotion0_60(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1061");
        emotion.setFileName("1061_stand_kf");
        emotion.setShortcuts("");
        emotion.setThumbNail("1061_stand_kf");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قَهْوَة");
        emotion.putLangText(Locale.TAIWAN, "咖啡");
        emotion.putLangText(Locale.ENGLISH, "咖啡");
        emotion.putLangText(Locale.ENGLISH, "Coffee");
        emotion.putLangText(Locale.CHINA, "咖啡");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1062" (61 + 1001), file "1062_stand_fan".
     */
    private void func_emotion0_61(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1062");
        emotion.setFileName("1062_stand_fan");
        emotion.setShortcuts("");
        emotion.setThumbNail("1062_stand_fan");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "أرز");
        emotion.putLangText(Locale.TAIWAN, "飯");
        emotion.putLangText(Locale.ENGLISH, "饭");
        emotion.putLangText(Locale.ENGLISH, "Rice");
        emotion.putLangText(Locale.CHINA, "饭");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1063" (62 + 1001), file "1063_stand_zt".
     */
    private void func_emotion0_62(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1063");
        emotion.setFileName("1063_stand_zt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1063_stand_zt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خنزير");
        emotion.putLangText(Locale.TAIWAN, "豬頭");
        emotion.putLangText(Locale.ENGLISH, "猪头");
        emotion.putLangText(Locale.ENGLISH, "Pig");
        emotion.putLangText(Locale.CHINA, "猪头");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1064" (63 + 1001), file "1064_stand_mg".
     */
    private void func_emotion0_63(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1064");
        emotion.setFileName("1064_stand_mg");
        emotion.setShortcuts("");
        emotion.setThumbNail("1064_stand_mg");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "وردي");
        emotion.putLangText(Locale.TAIWAN, "玫瑰");
        emotion.putLangText(Locale.ENGLISH, "玫瑰");
        emotion.putLangText(Locale.ENGLISH, "Rose");
        emotion.putLangText(Locale.CHINA, "玫瑰");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

    /**
     * Same steps for id "1065" (64 + 1001), file "1065_stand_dx". This is the highest id in this
     * file.
     */
    private void func_emotion0_64(List emotions,Object group,Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1065");
        emotion.setFileName("1065_stand_dx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1065_stand_dx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ذابِل");
        emotion.putLangText(Locale.TAIWAN, "凋謝");
        emotion.putLangText(Locale.ENGLISH, "凋谢");
        emotion.putLangText(Locale.ENGLISH, "Wilt");
        emotion.putLangText(Locale.CHINA, "凋谢");
        ((Group) group).addEmotion( emotion.getId(), emotion );
        emotions.add(emotion);
    }

}
