package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Generated DiAssetsGroups implementation.
 * Each private helper builds one smiley emotion, fills in its file names, group data and
 * localized texts, adds it to the group and appends it to the list.
 */
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{

    /**
     * Builds emotion 1046 and registers it twice: once in the parent Group under its id, then in
     * output. The helpers that follow all share this shape, so a change to one usually has to be
     * made to all of them.
     */
    private void func_emotion0_45(List output, Object parent, Object mStrategy) {
        // parent must be a Group and mStrategy an IFileStragedy, or a ClassCastException follows.
        // A null parent fails here on getClass(), before any state changes. The runtime class of
        // parent is passed through to Emotion.create as well.
        Emotion bean45 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        // The id is the helper's suffix plus 1001 (func_emotion0_45 gives 1046, func_emotion0_64
        // gives 1065). It becomes the Group key, so every helper keeps a different value.
        bean45.setId("1046");
        // The file name is the id, then "_stand_", then a short tag. The thumbnail below uses the
        // same name, so the full image and the thumbnail point at one asset base name.
        bean45.setFileName("1046_stand_zhh");
        bean45.setShortcuts("");
        bean45.setThumbNail("1046_stand_zhh");
        // Ext and ThumbExt both stay "png" to match the shared base name. Changing only one would
        // point the two at different files.
        bean45.setExt("png");
        bean45.setThumbExt("png");
        // Every helper here uses group id "sys" and directory "smiley_default". An emotion moved
        // to another group needs both values changed together.
        bean45.setGroupID("sys");
        bean45.setGroupDirName("smiley_default");
        // The group type is recomputed from the string "TEXT_PIC" on each call rather than held in
        // a constant. A misspelt name would only show up in what strToInt returns.
        bean45.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // new Locale("ar") has a language and no country, unlike the TAIWAN and CHINA constants
        // below, which carry both.
        bean45.putLangText(new Locale("ar"), "تعجرف! يسار");
        // Locale.TAIWAN and Locale.CHINA are both Chinese but differ by country (zh_TW and zh_CN),
        // so each gets its own text entry.
        bean45.putLangText(Locale.TAIWAN, "左哼哼");
        bean45.putLangText(Locale.ENGLISH, "左哼哼");
        bean45.putLangText(Locale.ENGLISH, "Bah! Left");
        bean45.putLangText(Locale.CHINA, "左哼哼");
        ((Group) parent).addEmotion(bean45.getId(), bean45);
        // The emotion reaches output only after addEmotion has returned. If registration throws,
        // output never sees this emotion, and the Group and the list stay in step.
        output.add(bean45);
    }

    /**
     * Builds emotion 1047 (suffix 46 plus 1001) in the same order: create, fill fields, add texts,
     * register in the Group, append to output.
     */
    private void func_emotion0_46(List output, Object parent, Object mStrategy) {
        Emotion bean46 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean46.setId("1047");
        bean46.setFileName("1047_stand_yhh");
        bean46.setShortcuts("");
        bean46.setThumbNail("1047_stand_yhh");
        bean46.setExt("png");
        bean46.setThumbExt("png");
        bean46.setGroupID("sys");
        bean46.setGroupDirName("smiley_default");
        bean46.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean46.putLangText(new Locale("ar"), "تعجرف! يمين");
        bean46.putLangText(Locale.TAIWAN, "右哼哼");
        bean46.putLangText(Locale.ENGLISH, "右哼哼");
        bean46.putLangText(Locale.ENGLISH, "Bah! Right");
        bean46.putLangText(Locale.CHINA, "右哼哼");
        ((Group) parent).addEmotion(bean46.getId(), bean46);
        output.add(bean46);
    }

    private void func_emotion0_47(List output, Object parent, Object mStrategy) {
        Emotion bean47 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean47.setId("1048");
        bean47.setFileName("1048_stand_hq");
        bean47.setShortcuts("");
        bean47.setThumbNail("1048_stand_hq");
        bean47.setExt("png");
        bean47.setThumbExt("png");
        bean47.setGroupID("sys");
        bean47.setGroupDirName("smiley_default");
        bean47.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean47.putLangText(new Locale("ar"), "\u062a\u064e\u062b\u0627\u0624\u0628");
        bean47.putLangText(Locale.TAIWAN, "哈欠");
        bean47.putLangText(Locale.ENGLISH, "哈欠");
        bean47.putLangText(Locale.ENGLISH, "Yawn");
        bean47.putLangText(Locale.CHINA, "哈欠");
        ((Group) parent).addEmotion(bean47.getId(), bean47);
        output.add(bean47);
    }

    /**
     * Builds emotion 1049. Here the Taiwan text is escaped while the CHINA and ENGLISH texts are
     * literal, and both forms compile to ordinary strings.
     */
    private void func_emotion0_48(List output, Object parent, Object mStrategy) {
        Emotion bean48 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean48.setId("1049");
        bean48.setFileName("1049_stand_bs");
        bean48.setShortcuts("");
        bean48.setThumbNail("1049_stand_bs");
        bean48.setExt("png");
        bean48.setThumbExt("png");
        bean48.setGroupID("sys");
        bean48.setGroupDirName("smiley_default");
        bean48.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean48.putLangText(new Locale("ar"), "\u0627\u0632\u0652\u062f\u0650\u0631\u064e\u0627\u0621");
        bean48.putLangText(Locale.TAIWAN, "\u9119\u89962");
        bean48.putLangText(Locale.ENGLISH, "鄙视2");
        bean48.putLangText(Locale.ENGLISH, "Disdain");
        bean48.putLangText(Locale.CHINA, "鄙视2");
        ((Group) parent).addEmotion(bean48.getId(), bean48);
        output.add(bean48);
    }

    /**
     * Builds emotion 1050 with file name "1050_stand_wq". The number in the file name must match
     * the id.
     */
    private void func_emotion0_49(List output, Object parent, Object mStrategy) {
        Emotion bean49 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean49.setId("1050");
        bean49.setFileName("1050_stand_wq");
        bean49.setShortcuts("");
        bean49.setThumbNail("1050_stand_wq");
        bean49.setExt("png");
        bean49.setThumbExt("png");
        bean49.setGroupID("sys");
        bean49.setGroupDirName("smiley_default");
        bean49.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean49.putLangText(new Locale("ar"), "\u0645\u064f\u0636\u0652\u0637\u064e\u0647\u064e\u062f");
        bean49.putLangText(Locale.TAIWAN, "委屈1");
        bean49.putLangText(Locale.ENGLISH, "委屈1");
        bean49.putLangText(Locale.ENGLISH, "Wronged");
        bean49.putLangText(Locale.CHINA, "委屈1");
        ((Group) parent).addEmotion(bean49.getId(), bean49);
        output.add(bean49);
    }

    /**
     * Builds emotion 1051 with the same group, directory and type as its neighbours.
     */
    private void func_emotion0_50(List output, Object parent, Object mStrategy) {
        Emotion bean50 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean50.setId("1051");
        bean50.setFileName("1051_stand_kk");
        bean50.setShortcuts("");
        bean50.setThumbNail("1051_stand_kk");
        bean50.setExt("png");
        bean50.setThumbExt("png");
        bean50.setGroupID("sys");
        bean50.setGroupDirName("smiley_default");
        bean50.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean50.putLangText(new Locale("ar"), "شبه البكاء");
        bean50.putLangText(Locale.TAIWAN, "快哭了");
        bean50.putLangText(Locale.ENGLISH, "快哭了");
        bean50.putLangText(Locale.ENGLISH, "Almost cry");
        bean50.putLangText(Locale.CHINA, "快哭了");
        ((Group) parent).addEmotion(bean50.getId(), bean50);
        output.add(bean50);
    }

    /**
     * Builds emotion 1052. Its Taiwan text is escaped and the other Chinese entries are literal.
     */
    private void func_emotion0_51(List output, Object parent, Object mStrategy) {
        Emotion bean51 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean51.setId("1052");
        bean51.setFileName("1052_stand_yx");
        bean51.setShortcuts("");
        bean51.setThumbNail("1052_stand_yx");
        bean51.setExt("png");
        bean51.setThumbExt("png");
        bean51.setGroupID("sys");
        bean51.setGroupDirName("smiley_default");
        bean51.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean51.putLangText(new Locale("ar"), "مخادع");
        bean51.putLangText(Locale.TAIWAN, "\u9670\u96aa");
        bean51.putLangText(Locale.ENGLISH, "阴险");
        bean51.putLangText(Locale.ENGLISH, "Sly");
        bean51.putLangText(Locale.CHINA, "阴险");
        ((Group) parent).addEmotion(bean51.getId(), bean51);
        output.add(bean51);
    }

    /**
     * Builds emotion 1053. Its id and file-name prefix are both 1053.
     */
    private void func_emotion0_52(List output, Object parent, Object mStrategy) {
        Emotion bean52 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean52.setId("1053");
        bean52.setFileName("1053_stand_qq");
        bean52.setShortcuts("");
        bean52.setThumbNail("1053_stand_qq");
        bean52.setExt("png");
        bean52.setThumbExt("png");
        bean52.setGroupID("sys");
        bean52.setGroupDirName("smiley_default");
        bean52.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean52.putLangText(new Locale("ar"), "قبلة");
        bean52.putLangText(Locale.TAIWAN, "\u89aa\u89aa");
        bean52.putLangText(Locale.ENGLISH, "亲亲");
        bean52.putLangText(Locale.ENGLISH, "Kiss");
        bean52.putLangText(Locale.CHINA, "亲亲");
        ((Group) parent).addEmotion(bean52.getId(), bean52);
        output.add(bean52);
    }

    /**
     * Builds emotion 1054 under the tag "xia". The tag is part of the asset name and has to match
     * the file on disk.
     */
    private void func_emotion0_53(List output, Object parent, Object mStrategy) {
        Emotion bean53 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean53.setId("1054");
        bean53.setFileName("1054_stand_xia");
        bean53.setShortcuts("");
        bean53.setThumbNail("1054_stand_xia");
        bean53.setExt("png");
        bean53.setThumbExt("png");
        bean53.setGroupID("sys");
        bean53.setGroupDirName("smiley_default");
        bean53.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean53.putLangText(new Locale("ar"), "مرتعب");
        bean53.putLangText(Locale.TAIWAN, "\u5687");
        bean53.putLangText(Locale.ENGLISH, "吓");
        bean53.putLangText(Locale.ENGLISH, "Frightened");
        bean53.putLangText(Locale.CHINA, "吓");
        ((Group) parent).addEmotion(bean53.getId(), bean53);
        output.add(bean53);
    }

    /**
     * Builds emotion 1055. Both its Arabic and its Taiwan texts are given as escapes.
     */
    private void func_emotion0_54(List output, Object parent, Object mStrategy) {
        Emotion bean54 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean54.setId("1055");
        bean54.setFileName("1055_stand_kel");
        bean54.setShortcuts("");
        bean54.setThumbNail("1055_stand_kel");
        bean54.setExt("png");
        bean54.setThumbExt("png");
        bean54.setGroupID("sys");
        bean54.setGroupDirName("smiley_default");
        bean54.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean54.putLangText(new Locale("ar"), "\u062a\u064e\u0646\u064e\u0647\u0651\u062f \u0628\u0650\u0623\u0646\u0652\u0641\u0627\u0633 \u0633\u064e\u0631\u0650\u064a\u0639\u064e\u0629");
        bean54.putLangText(Locale.TAIWAN, "\u53ef\u61902");
        bean54.putLangText(Locale.ENGLISH, "可怜2");
        bean54.putLangText(Locale.ENGLISH, "Whimper");
        bean54.putLangText(Locale.CHINA, "可怜2");
        ((Group) parent).addEmotion(bean54.getId(), bean54);
        output.add(bean54);
    }

    /**
     * Builds emotion 1056 with all of its texts written as literals.
     */
    private void func_emotion0_55(List output, Object parent, Object mStrategy) {
        Emotion bean55 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean55.setId("1056");
        bean55.setFileName("1056_stand_cd");
        bean55.setShortcuts("");
        bean55.setThumbNail("1056_stand_cd");
        bean55.setExt("png");
        bean55.setThumbExt("png");
        bean55.setGroupID("sys");
        bean55.setGroupDirName("smiley_default");
        bean55.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean55.putLangText(new Locale("ar"), "ساطور");
        bean55.putLangText(Locale.TAIWAN, "菜刀");
        bean55.putLangText(Locale.ENGLISH, "菜刀");
        bean55.putLangText(Locale.ENGLISH, "Cleaver");
        bean55.putLangText(Locale.CHINA, "菜刀");
        ((Group) parent).addEmotion(bean55.getId(), bean55);
        output.add(bean55);
    }

    /**
     * Builds emotion 1057. It shares the "sys" group key space with the others, so id 1057 must
     * not be reused.
     */
    private void func_emotion0_56(List output, Object parent, Object mStrategy) {
        Emotion bean56 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean56.setId("1057");
        bean56.setFileName("1057_stand_xig");
        bean56.setShortcuts("");
        bean56.setThumbNail("1057_stand_xig");
        bean56.setExt("png");
        bean56.setThumbExt("png");
        bean56.setGroupID("sys");
        bean56.setGroupDirName("smiley_default");
        bean56.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean56.putLangText(new Locale("ar"), "بطيخ");
        bean56.putLangText(Locale.TAIWAN, "西瓜");
        bean56.putLangText(Locale.ENGLISH, "西瓜");
        bean56.putLangText(Locale.ENGLISH, "Watermelon");
        bean56.putLangText(Locale.CHINA, "西瓜");
        ((Group) parent).addEmotion(bean56.getId(), bean56);
        output.add(bean56);
    }

    /**
     * Builds emotion 1058 in the same create, fill, register, append order.
     */
    private void func_emotion0_57(List output, Object parent, Object mStrategy) {
        Emotion bean57 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean57.setId("1058");
        bean57.setFileName("1058_stand_pj");
        bean57.setShortcuts("");
        bean57.setThumbNail("1058_stand_pj");
        bean57.setExt("png");
        bean57.setThumbExt("png");
        bean57.setGroupID("sys");
        bean57.setGroupDirName("smiley_default");
        bean57.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean57.putLangText(new Locale("ar"), "بيرة");
        bean57.putLangText(Locale.TAIWAN, "啤酒");
        bean57.putLangText(Locale.ENGLISH, "啤酒");
        bean57.putLangText(Locale.ENGLISH, "Beer");
        bean57.putLangText(Locale.CHINA, "啤酒");
        ((Group) parent).addEmotion(bean57.getId(), bean57);
        output.add(bean57);
    }

    /**
     * Builds emotion 1059. Its Taiwan text is escaped.
     */
    private void func_emotion0_58(List output, Object parent, Object mStrategy) {
        Emotion bean58 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean58.setId("1059");
        bean58.setFileName("1059_stand_lq");
        bean58.setShortcuts("");
        bean58.setThumbNail("1059_stand_lq");
        bean58.setExt("png");
        bean58.setThumbExt("png");
        bean58.setGroupID("sys");
        bean58.setGroupDirName("smiley_default");
        bean58.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean58.putLangText(new Locale("ar"), "كرة السلة");
        bean58.putLangText(Locale.TAIWAN, "\u7c43\u7403");
        bean58.putLangText(Locale.ENGLISH, "篮球");
        bean58.putLangText(Locale.ENGLISH, "Basketball");
        bean58.putLangText(Locale.CHINA, "篮球");
        ((Group) parent).addEmotion(bean58.getId(), bean58);
        output.add(bean58);
    }

    /**
     * Builds emotion 1060. Its Arabic text contains a space and is stored as given.
     */
    private void func_emotion0_59(List output, Object parent, Object mStrategy) {
        Emotion bean59 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean59.setId("1060");
        bean59.setFileName("1060_stand_pp");
        bean59.setShortcuts("");
        bean59.setThumbNail("1060_stand_pp");
        bean59.setExt("png");
        bean59.setThumbExt("png");
        bean59.setGroupID("sys");
        bean59.setGroupDirName("smiley_default");
        bean59.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean59.putLangText(new Locale("ar"), "تنس الطاولة");
        bean59.putLangText(Locale.TAIWAN, "乒乓");
        bean59.putLangText(Locale.ENGLISH, "乒乓");
        bean59.putLangText(Locale.ENGLISH, "Ping-pong");
        bean59.putLangText(Locale.CHINA, "乒乓");
        ((Group) parent).addEmotion(bean59.getId(), bean59);
        output.add(bean59);
    }

    /**
     * Builds emotion 1061. Its Arabic text is escaped and its Chinese texts are literal.
     */
    private void func_emotion0_60(List output, Object parent, Object mStrategy) {
        Emotion bean60 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean60.setId("1061");
        bean60.setFileName("1061_stand_kf");
        bean60.setShortcuts("");
        bean60.setThumbNail("1061_stand_kf");
        bean60.setExt("png");
        bean60.setThumbExt("png");
        bean60.setGroupID("sys");
        bean60.setGroupDirName("smiley_default");
        bean60.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean60.putLangText(new Locale("ar"), "\u0642\u064e\u0647\u0652\u0648\u064e\u0629");
        bean60.putLangText(Locale.TAIWAN, "咖啡");
        bean60.putLangText(Locale.ENGLISH, "咖啡");
        bean60.putLangText(Locale.ENGLISH, "Coffee");
        bean60.putLangText(Locale.CHINA, "咖啡");
        ((Group) parent).addEmotion(bean60.getId(), bean60);
        output.add(bean60);
    }

    /**
     * Builds emotion 1062 under the tag "fan". The thumbnail reuses the same name.
     */
    private void func_emotion0_61(List output, Object parent, Object mStrategy) {
        Emotion bean61 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean61.setId("1062");
        bean61.setFileName("1062_stand_fan");
        bean61.setShortcuts("");
        bean61.setThumbNail("1062_stand_fan");
        bean61.setExt("png");
        bean61.setThumbExt("png");
        bean61.setGroupID("sys");
        bean61.setGroupDirName("smiley_default");
        bean61.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean61.putLangText(new Locale("ar"), "أرز");
        bean61.putLangText(Locale.TAIWAN, "\u98ef");
        bean61.putLangText(Locale.ENGLISH, "饭");
        bean61.putLangText(Locale.ENGLISH, "Rice");
        bean61.putLangText(Locale.CHINA, "饭");
        ((Group) parent).addEmotion(bean61.getId(), bean61);
        output.add(bean61);
    }

    /**
     * Builds emotion 1063. Its Taiwan text is escaped.
     */
    private void func_emotion0_62(List output, Object parent, Object mStrategy) {
        Emotion bean62 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean62.setId("1063");
        bean62.setFileName("1063_stand_zt");
        bean62.setShortcuts("");
        bean62.setThumbNail("1063_stand_zt");
        bean62.setExt("png");
        bean62.setThumbExt("png");
        bean62.setGroupID("sys");
        bean62.setGroupDirName("smiley_default");
        bean62.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean62.putLangText(new Locale("ar"), "خنزير");
        bean62.putLangText(Locale.TAIWAN, "\u8c6c\u982d");
        bean62.putLangText(Locale.ENGLISH, "猪头");
        bean62.putLangText(Locale.ENGLISH, "Pig");
        bean62.putLangText(Locale.CHINA, "猪头");
        ((Group) parent).addEmotion(bean62.getId(), bean62);
        output.add(bean62);
    }

    /**
     * Builds emotion 1064. File name and thumbnail are both "1064_stand_mg".
     */
    private void func_emotion0_63(List output, Object parent, Object mStrategy) {
        Emotion bean63 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean63.setId("1064");
        bean63.setFileName("1064_stand_mg");
        bean63.setShortcuts("");
        bean63.setThumbNail("1064_stand_mg");
        bean63.setExt("png");
        bean63.setThumbExt("png");
        bean63.setGroupID("sys");
        bean63.setGroupDirName("smiley_default");
        bean63.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean63.putLangText(new Locale("ar"), "وردي");
        bean63.putLangText(Locale.TAIWAN, "玫瑰");
        bean63.putLangText(Locale.ENGLISH, "玫瑰");
        bean63.putLangText(Locale.ENGLISH, "Rose");
        bean63.putLangText(Locale.CHINA, "玫瑰");
        ((Group) parent).addEmotion(bean63.getId(), bean63);
        output.add(bean63);
    }

    /**
     * Builds emotion 1065, the highest id here (suffix 64 plus 1001). A new helper following this
     * pattern would take suffix 65 and id 1066.
     */
    private void func_emotion0_64(List output, Object parent, Object mStrategy) {
        Emotion bean64 = Emotion.create((IFileStragedy) mStrategy, (Class) parent.getClass());
        bean64.setId("1065");
        bean64.setFileName("1065_stand_dx");
        bean64.setShortcuts("");
        bean64.setThumbNail("1065_stand_dx");
        bean64.setExt("png");
        bean64.setThumbExt("png");
        bean64.setGroupID("sys");
        bean64.setGroupDirName("smiley_default");
        bean64.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        bean64.putLangText(new Locale("ar"), "\u0630\u0627\u0628\u0650\u0644");
        bean64.putLangText(Locale.TAIWAN, "\u96d5\u8b1d");
        bean64.putLangText(Locale.ENGLISH, "凋谢");
        bean64.putLangText(Locale.ENGLISH, "Wilt");
        bean64.putLangText(Locale.CHINA, "凋谢");
        ((Group) parent).addEmotion(bean64.getId(), bean64);
        output.add(bean64);
    }

}
