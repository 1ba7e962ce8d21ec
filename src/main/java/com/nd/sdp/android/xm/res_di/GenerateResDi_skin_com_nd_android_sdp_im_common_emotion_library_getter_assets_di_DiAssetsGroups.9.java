package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Builds the emotions of group "e" (directory "smiley_emoji"), one emotion per method. Every
 * method follows the same pattern: create the emotion, fill in its fields, then register it in the
 * group and in the caller's list. A change to that pattern has to be repeated in each method.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Adds one emotion. me must be a Group and files an IFileStragedy, or a cast throws
     * ClassCastException and nothing is added. me.getClass() is read at runtime, so Emotion.create
     * receives the class of the actual group object, which may be a subclass of Group.
     */
    private void func_emotion1_39(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        // The id is the key handed to addEmotion below, so it must be set before registration. It
        // must also stay distinct from the ids used in the other methods; all ids shown here
        // differ.
        emotion.setId("128145");
        // The file name and the thumbnail name are the same asset, and both use "png". Changing
        // one without the other would point the thumbnail at a different file than the emotion
        // itself.
        emotion.setFileName("emoji_236_e425");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_236_e425");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id, directory name and type are repeated verbatim in every method. They must match
        // across all methods so that every emotion built here carries the same group data as the
        // Group it is added to.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is converted from its name on each call rather than held in a shared constant,
        // so the name string must be identical in every method.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Arabic uses a language-only locale built with new Locale("ar"). The Chinese texts use
        // Locale.TAIWAN and Locale.CHINA, which carry a country, and that country is the only
        // thing that tells the traditional text from the simplified one.
        emotion.putLangText(new Locale("ar"), "حب");
        emotion.putLangText(Locale.TAIWAN, "e愛情");
        emotion.putLangText(Locale.ENGLISH, "e爱情");
        emotion.putLangText(Locale.ENGLISH, "love");
        emotion.putLangText(Locale.CHINA, "e爱情");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same pattern as func_emotion1_39; only the id, the asset name and the texts differ.
     */
    private void func_emotion1_40(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128170");
        emotion.setFileName("emoji_311_e14c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_311_e14c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عضلات");
        emotion.putLangText(Locale.TAIWAN, "e肌肉");
        emotion.putLangText(Locale.ENGLISH, "e肌肉");
        emotion.putLangText(Locale.ENGLISH, "muscle");
        emotion.putLangText(Locale.CHINA, "e肌肉");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Same pattern as func_emotion1_39; only the id, the asset name and the texts differ.
     */
    private void func_emotion1_41(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128074");
        emotion.setFileName("emoji_312_e00d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_312_e00d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "قبضة");
        emotion.putLangText(Locale.TAIWAN, "e拳頭");
        emotion.putLangText(Locale.ENGLISH, "e拳头");
        emotion.putLangText(Locale.ENGLISH, "fist");
        emotion.putLangText(Locale.CHINA, "e拳头");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_42(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        // This id has fewer digits than its neighbours. Ids are compared as strings, so its length
        // has no effect on how it is keyed in the group.
        emotion.setId("9757");
        emotion.setFileName("emoji_313_e00f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_313_e00f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "السبابة");
        emotion.putLangText(Locale.TAIWAN, "e食指");
        emotion.putLangText(Locale.ENGLISH, "e食指");
        emotion.putLangText(Locale.ENGLISH, "IndexFinger");
        emotion.putLangText(Locale.CHINA, "e食指");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_43(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128079");
        emotion.setFileName("emoji_314_e41f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_314_e41f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "تصفيق");
        emotion.putLangText(Locale.TAIWAN, "e鼓掌");
        emotion.putLangText(Locale.ENGLISH, "e鼓掌");
        emotion.putLangText(Locale.ENGLISH, "handclap");
        emotion.putLangText(Locale.CHINA, "e鼓掌");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_44(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("9994");
        emotion.setFileName("emoji_315_e010");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_315_e010");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "حَجَر");
        emotion.putLangText(Locale.TAIWAN, "e石頭");
        emotion.putLangText(Locale.ENGLISH, "e石头");
        emotion.putLangText(Locale.ENGLISH, "stone");
        emotion.putLangText(Locale.CHINA, "e石头");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_45(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("9996");
        emotion.setFileName("emoji_316_e011");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_316_e011");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "مقص");
        emotion.putLangText(Locale.TAIWAN, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "scissor");
        emotion.putLangText(Locale.CHINA, "e剪刀");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_46(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("9995");
        emotion.setFileName("emoji_317_e012");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_317_e012");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "قطعة قماش");
        emotion.putLangText(Locale.TAIWAN, "e布");
        emotion.putLangText(Locale.ENGLISH, "e布");
        emotion.putLangText(Locale.ENGLISH, "cloth");
        emotion.putLangText(Locale.CHINA, "e布");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * This method and the three after it use consecutive ids and asset numbers (321 to 324). Each
     * one must keep its own id so that none replaces another in the group.
     */
    private void func_emotion1_47(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128070");
        emotion.setFileName("emoji_321_e22e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_321_e22e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أعلى");
        emotion.putLangText(Locale.TAIWAN, "e上");
        emotion.putLangText(Locale.ENGLISH, "e上");
        emotion.putLangText(Locale.ENGLISH, "up");
        emotion.putLangText(Locale.CHINA, "e上");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_48(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128071");
        emotion.setFileName("emoji_322_e22f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_322_e22f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أسفل");
        emotion.putLangText(Locale.TAIWAN, "e下");
        emotion.putLangText(Locale.ENGLISH, "e下");
        emotion.putLangText(Locale.ENGLISH, "down");
        emotion.putLangText(Locale.CHINA, "e下");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_49(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128072");
        emotion.setFileName("emoji_323_e230");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_323_e230");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "يسار");
        emotion.putLangText(Locale.TAIWAN, "e左");
        emotion.putLangText(Locale.ENGLISH, "e左");
        emotion.putLangText(Locale.ENGLISH, "left");
        emotion.putLangText(Locale.CHINA, "e左");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_50(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128073");
        emotion.setFileName("emoji_324_e231");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_324_e231");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "يمين");
        emotion.putLangText(Locale.TAIWAN, "e右");
        emotion.putLangText(Locale.ENGLISH, "e右");
        emotion.putLangText(Locale.ENGLISH, "right");
        emotion.putLangText(Locale.CHINA, "e右");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_51(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128077");
        emotion.setFileName("emoji_325_e00e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_325_e00e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عنيف");
        emotion.putLangText(Locale.TAIWAN, "e厲害");
        emotion.putLangText(Locale.ENGLISH, "e厉害");
        emotion.putLangText(Locale.ENGLISH, "fierce");
        emotion.putLangText(Locale.CHINA, "e厉害");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_52(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128078");
        emotion.setFileName("emoji_326_e421");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_326_e421");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "سيء");
        emotion.putLangText(Locale.TAIWAN, "e差勁");
        emotion.putLangText(Locale.ENGLISH, "e差劲");
        emotion.putLangText(Locale.ENGLISH, "badly");
        emotion.putLangText(Locale.CHINA, "e差劲");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_53(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128076");
        emotion.setFileName("emoji_327_e420");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_327_e420");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "على ما يرام");
        emotion.putLangText(Locale.TAIWAN, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "Okay");
        emotion.putLangText(Locale.CHINA, "eOkay");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_54(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128064");
        emotion.setFileName("emoji_331_e419");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_331_e419");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "عين");
        emotion.putLangText(Locale.TAIWAN, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "eye");
        emotion.putLangText(Locale.CHINA, "e眼睛");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_55(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128067");
        emotion.setFileName("emoji_332_e41a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_332_e41a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أَنْف");
        emotion.putLangText(Locale.TAIWAN, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "nose");
        emotion.putLangText(Locale.CHINA, "e鼻子");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_56(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128139");
        emotion.setFileName("emoji_333_e003");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_333_e003");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "صورة شفاه");
        emotion.putLangText(Locale.TAIWAN, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "LipPrint");
        emotion.putLangText(Locale.CHINA, "e唇印");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_57(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128066");
        emotion.setFileName("emoji_334_e41b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_334_e41b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أُذُن");
        emotion.putLangText(Locale.TAIWAN, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "ear");
        emotion.putLangText(Locale.CHINA, "e耳朵");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_58(List emotions, Object me, Object files) {
        Emotion emotion = Emotion.create((IFileStragedy) files, me.getClass());
        emotion.setId("128591");
        emotion.setFileName("emoji_335_e41d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_335_e41d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "تحية بالكف");
        emotion.putLangText(Locale.TAIWAN, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "bless");
        emotion.putLangText(Locale.CHINA, "e保佑");
        ((Group) me).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

}
