package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Each private method below builds one emoji entry for group "e" (directory smiley_emoji) and
 * stores it in two places: the Group passed in, keyed by id, and the list passed in. Every entry
 * uses the same extension, the same group fields and the same five locale calls. Only the id, the
 * file name and the texts change.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups
        implements DiAssetsGroups {

    /**
     * The parameters are untyped, so group must be a Group and fs an IFileStragedy, or a
     * ClassCastException is thrown. A null group fails at getClass() before anything is stored.
     * The Group gets the emotion before the list does, so if earr.add throws, the Group already
     * holds it.
     */
    private void func_emotion1_119(List earr, Object group, Object fs) {
        // The class passed here is the runtime class of group. A subclass of Group passes its own
        // class, not Group.class.
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128640");
        emotion.setFileName("emoji_636_e10d");
        emotion.setShortcuts("");
        // The thumbnail reuses the image name, and both extensions are "png", so both point at the
        // same asset name.
        emotion.setThumbNail("emoji_636_e10d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The group type is stored as the int from strToInt, not as the string "EMOJI".
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"صاروخ");
        // zh_TW and zh_CN are separate locales. Neither is equal to plain "zh".
        emotion.putLangText(new Locale("zh", "TW"),"e火箭");
        emotion.putLangText(new Locale("en"),"e火箭");
        // Locale.ENGLISH equals new Locale("en"), so this line and the one above use the same
        // locale. If texts are kept one per locale, this English word replaces the text set just
        // before it. Swapping the two lines changes which text remains.
        emotion.putLangText(Locale.ENGLISH,"rockets");
        emotion.putLangText(new Locale("zh", "CN"),"e火箭");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128148 and image emoji_711_e023.
     */
    private void func_emotion1_120(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128148");
        emotion.setFileName("emoji_711_e023");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_711_e023");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
        emotion.putLangText(new Locale("zh", "TW"),"e心碎");
        emotion.putLangText(new Locale("en"),"e心碎");
        emotion.putLangText(Locale.ENGLISH,"heart-broken");
        emotion.putLangText(new Locale("zh", "CN"),"e心碎");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 11088 and image emoji_712_e32f.
     */
    private void func_emotion1_121(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("11088");
        emotion.setFileName("emoji_712_e32f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_712_e32f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"نجمة");
        emotion.putLangText(new Locale("zh", "TW"),"e星星");
        emotion.putLangText(new Locale("en"),"e星星");
        emotion.putLangText(Locale.ENGLISH,"star");
        emotion.putLangText(new Locale("zh", "CN"),"e星星");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 9728 and image emoji_713_e04a.
     */
    private void func_emotion1_122(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9728");
        emotion.setFileName("emoji_713_e04a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_713_e04a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"شمس");
        emotion.putLangText(new Locale("zh", "TW"),"e太陽");
        emotion.putLangText(new Locale("en"),"e太阳");
        emotion.putLangText(Locale.ENGLISH,"sun");
        emotion.putLangText(new Locale("zh", "CN"),"e太阳");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 127769 and image emoji_714_e04c.
     */
    private void func_emotion1_123(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("127769");
        emotion.setFileName("emoji_714_e04c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_714_e04c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"قمر");
        emotion.putLangText(new Locale("zh", "TW"),"e月亮");
        emotion.putLangText(new Locale("en"),"e月亮");
        emotion.putLangText(Locale.ENGLISH,"moon");
        emotion.putLangText(new Locale("zh", "CN"),"e月亮");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128161 and image emoji_715_e10f.
     */
    private void func_emotion1_124(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128161");
        emotion.setFileName("emoji_715_e10f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_715_e10f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"لمبة المصباح");
        emotion.putLangText(new Locale("zh", "TW"),"e燈泡");
        emotion.putLangText(new Locale("en"),"e灯泡");
        emotion.putLangText(Locale.ENGLISH,"LampBulL");
        emotion.putLangText(new Locale("zh", "CN"),"e灯泡");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128293 and image emoji_716_e11d.
     */
    private void func_emotion1_125(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128293");
        emotion.setFileName("emoji_716_e11d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_716_e11d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"يُلْهِب");
        emotion.putLangText(new Locale("zh", "TW"),"e火焰");
        emotion.putLangText(new Locale("en"),"e火焰");
        emotion.putLangText(Locale.ENGLISH,"flame");
        emotion.putLangText(new Locale("zh", "CN"),"e火焰");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128176 and image emoji_717_e12f.
     */
    private void func_emotion1_126(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128176");
        emotion.setFileName("emoji_717_e12f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_717_e12f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"کیف پول مجازی");
        emotion.putLangText(new Locale("zh", "TW"),"e錢袋");
        emotion.putLangText(new Locale("en"),"e钱袋");
        emotion.putLangText(Locale.ENGLISH,"wallet");
        emotion.putLangText(new Locale("zh", "CN"),"e钱袋");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128137 and image emoji_721_e13b.
     */
    private void func_emotion1_127(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128137");
        emotion.setFileName("emoji_721_e13b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_721_e13b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"أخذ حقنة");
        emotion.putLangText(new Locale("zh", "TW"),"e打針");
        emotion.putLangText(new Locale("en"),"e打针");
        emotion.putLangText(Locale.ENGLISH,"TakeAnInjection");
        emotion.putLangText(new Locale("zh", "CN"),"e打针");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128164 and image emoji_722_e13c.
     */
    private void func_emotion1_128(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128164");
        emotion.setFileName("emoji_722_e13c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_722_e13c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"نوم");
        emotion.putLangText(new Locale("zh", "TW"),"e睡觉");
        emotion.putLangText(new Locale("en"),"e睡觉");
        emotion.putLangText(Locale.ENGLISH,"sleep");
        emotion.putLangText(new Locale("zh", "CN"),"e睡觉");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 9889 and image emoji_723_e13d.
     */
    private void func_emotion1_129(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9889");
        emotion.setFileName("emoji_723_e13d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_723_e13d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"بَرْق");
        emotion.putLangText(new Locale("zh", "TW"),"e閃電");
        emotion.putLangText(new Locale("en"),"e闪电");
        emotion.putLangText(Locale.ENGLISH,"lightning");
        emotion.putLangText(new Locale("zh", "CN"),"e闪电");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128168 and image emoji_724_e330.
     */
    private void func_emotion1_130(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128168");
        emotion.setFileName("emoji_724_e330");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_724_e330");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"ريح");
        emotion.putLangText(new Locale("zh", "TW"),"e風");
        emotion.putLangText(new Locale("en"),"e风");
        emotion.putLangText(Locale.ENGLISH,"wind");
        emotion.putLangText(new Locale("zh", "CN"),"e风");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128166 and image emoji_725_e331.
     */
    private void func_emotion1_131(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128166");
        emotion.setFileName("emoji_725_e331");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_725_e331");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مطر");
        emotion.putLangText(new Locale("zh", "TW"),"e水滴");
        emotion.putLangText(new Locale("en"),"e水滴");
        emotion.putLangText(Locale.ENGLISH,"WaterDrop");
        emotion.putLangText(new Locale("zh", "CN"),"e水滴");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128684 and image emoji_726_e30e.
     */
    private void func_emotion1_132(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128684");
        emotion.setFileName("emoji_726_e30e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_726_e30e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"سِيجَارَة");
        emotion.putLangText(new Locale("zh", "TW"),"e香煙");
        emotion.putLangText(new Locale("en"),"e香烟");
        emotion.putLangText(Locale.ENGLISH,"cigarette");
        emotion.putLangText(new Locale("zh", "CN"),"e香烟");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 127873 and image emoji_727_e112.
     */
    private void func_emotion1_133(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("127873");
        emotion.setFileName("emoji_727_e112");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_727_e112");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"هدية");
        emotion.putLangText(new Locale("zh", "TW"),"e禮物");
        emotion.putLangText(new Locale("en"),"e礼物");
        emotion.putLangText(Locale.ENGLISH,"gift");
        emotion.putLangText(new Locale("zh", "CN"),"e礼物");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 9748 and image emoji_731_e04b.
     */
    private void func_emotion1_134(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("9748");
        emotion.setFileName("emoji_731_e04b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_731_e04b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مظلة");
        emotion.putLangText(new Locale("zh", "TW"),"e雨傘");
        emotion.putLangText(new Locale("en"),"e雨伞");
        emotion.putLangText(Locale.ENGLISH,"umbrella");
        emotion.putLangText(new Locale("zh", "CN"),"e雨伞");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128299 and image emoji_732_e113.
     */
    private void func_emotion1_135(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128299");
        emotion.setFileName("emoji_732_e113");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_732_e113");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"مسدس");
        emotion.putLangText(new Locale("zh", "TW"),"e手槍");
        emotion.putLangText(new Locale("en"),"e手枪");
        emotion.putLangText(Locale.ENGLISH,"handgun");
        emotion.putLangText(new Locale("zh", "CN"),"e手枪");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128701 and image emoji_733_e140.
     */
    private void func_emotion1_136(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128701");
        emotion.setFileName("emoji_733_e140");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_733_e140");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"كرسي المرحاض");
        emotion.putLangText(new Locale("zh", "TW"),"e馬桶");
        emotion.putLangText(new Locale("en"),"e马桶");
        emotion.putLangText(Locale.ENGLISH,"closestool");
        emotion.putLangText(new Locale("zh", "CN"),"e马桶");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128677 and image emoji_734_e14e.
     */
    private void func_emotion1_137(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128677");
        emotion.setFileName("emoji_734_e14e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_734_e14e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"إشارة المرور");
        emotion.putLangText(new Locale("zh", "TW"),"e紅綠燈");
        emotion.putLangText(new Locale("en"),"e红绿灯");
        emotion.putLangText(Locale.ENGLISH,"TrafficLight");
        emotion.putLangText(new Locale("zh", "CN"),"e红绿灯");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }

    /**
     * Same steps as func_emotion1_119, for id 128089 and image emoji_735_e322.
     */
    private void func_emotion1_138(List earr, Object group, Object fs) {
        Emotion emotion = Emotion.create((IFileStragedy) fs, (Class) group.getClass());
        emotion.setId("128089");
        emotion.setFileName("emoji_735_e322");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_735_e322");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"),"ملابس داخلية");
        emotion.putLangText(new Locale("zh", "TW"),"e內衣");
        emotion.putLangText(new Locale("en"),"e内衣");
        emotion.putLangText(Locale.ENGLISH,"underwear");
        emotion.putLangText(new Locale("zh", "CN"),"e内衣");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        earr.add(emotion);
    }


}
