package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Helper methods that each build a single smiley emotion with its identifiers,
 * file names, group data and localized labels, register it with the given group,
 * and add it to the supplied list.
 */
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups  {
    
 
 
    /**
     * Builds one emotion, records it in the group under its id, then appends it to emotionList.
     * group and fileStragedy are typed Object, so a wrong type only surfaces as a
     * ClassCastException at run time.
     */
    private void func_emotion1_59(List emotionList, Object group, Object fileStragedy) {
        // A null group throws NullPointerException here at getClass(), before anything is built. A
        // fileStragedy that is not an IFileStragedy fails at this cast. In both cases neither the
        // group nor the list is touched.
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127867");
        // The file name carries no extension; setExt supplies "png" separately. The thumbnail
        // reuses this same base name with its own setThumbExt.
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Group id "e" and directory "smiley_emoji" are the same constants in every method of this
        // class. Change them in all methods together, or the emotions will record different
        // groups.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is converted from its name on every call rather than held once as a constant.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// Arabic is keyed by a language-only locale, while the Chinese texts use the
		// country-specific Locale.TAIWAN and Locale.CHINA.
		emotion.putLangText(new Locale("ar"),"بِيرَة");
		emotion.putLangText(Locale.TAIWAN,"e啤酒");
		emotion.putLangText(Locale.ENGLISH,"e啤酒");
		// This is the second text given for Locale.ENGLISH. Which of the two the emotion keeps
		// depends on how putLangText handles a repeated locale, so keep this line after the
		// previous one.
		emotion.putLangText(Locale.ENGLISH,"beer");
		emotion.putLangText(Locale.CHINA,"e啤酒");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        // The same instance is held by both the group and the list. List order follows the order
        // in which these methods are called.
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127834 and base name emoji_411_e33e. The two ENGLISH
     * texts follow the same ordering rule.
     */
    private void func_emotion1_60(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127834");
        emotion.setFileName("emoji_411_e33e");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_411_e33e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"أرز");
		emotion.putLangText(Locale.TAIWAN,"e米飯");
		emotion.putLangText(Locale.ENGLISH,"e米饭");
		emotion.putLangText(Locale.ENGLISH,"rice");
		emotion.putLangText(Locale.CHINA,"e米饭");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127858 and base name emoji_412_e34d.
     */
    private void func_emotion1_61(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127858");
        emotion.setFileName("emoji_412_e34d");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_412_e34d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"حساء");
		emotion.putLangText(Locale.TAIWAN,"e湯");
		emotion.putLangText(Locale.ENGLISH,"e汤");
		emotion.putLangText(Locale.ENGLISH,"soup");
		emotion.putLangText(Locale.CHINA,"e汤");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127836 and base name emoji_413_e340.
     */
    private void func_emotion1_62(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127836");
        emotion.setFileName("emoji_413_e340");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_413_e340");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"معكرونة");
		emotion.putLangText(Locale.TAIWAN,"e面條");
		emotion.putLangText(Locale.ENGLISH,"e面条");
		emotion.putLangText(Locale.ENGLISH,"noodle");
		emotion.putLangText(Locale.CHINA,"e面条");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127833. Its English text is a single camel-case word
     * with no spaces.
     */
    private void func_emotion1_63(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"لفة أرز وخضراوات");
		emotion.putLangText(Locale.TAIWAN,"e飯團");
		emotion.putLangText(Locale.ENGLISH,"e饭团");
		emotion.putLangText(Locale.ENGLISH,"RiceAndVegetableRoll");
		emotion.putLangText(Locale.CHINA,"e饭团");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127857 and base name emoji_415_e34c.
     */
    private void func_emotion1_64(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127857");
        emotion.setFileName("emoji_415_e34c");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_415_e34c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"صندوق طعام الغداء");
		emotion.putLangText(Locale.TAIWAN,"e盒飯");
		emotion.putLangText(Locale.ENGLISH,"e盒饭");
		emotion.putLangText(Locale.ENGLISH,"BoxLunch");
		emotion.putLangText(Locale.CHINA,"e盒饭");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127843 and base name emoji_416_e344.
     */
    private void func_emotion1_65(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127843");
        emotion.setFileName("emoji_416_e344");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_416_e344");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"سوشي");
		emotion.putLangText(Locale.TAIWAN,"e壽司");
		emotion.putLangText(Locale.ENGLISH,"e寿司");
		emotion.putLangText(Locale.ENGLISH,"Sushi");
		emotion.putLangText(Locale.CHINA,"e寿司");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127842 and base name emoji_417_e343.
     */
    private void func_emotion1_66(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127842");
        emotion.setFileName("emoji_417_e343");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_417_e343");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"أودن");
		emotion.putLangText(Locale.TAIWAN,"e關東煮");
		emotion.putLangText(Locale.ENGLISH,"e关东煮");
		emotion.putLangText(Locale.ENGLISH,"Oden");
		emotion.putLangText(Locale.CHINA,"e关东煮");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127874 and base name emoji_421_e34b.
     */
    private void func_emotion1_67(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127874");
        emotion.setFileName("emoji_421_e34b");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_421_e34b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"كعك");
		emotion.putLangText(Locale.TAIWAN,"e蛋糕");
		emotion.putLangText(Locale.ENGLISH,"e蛋糕");
		emotion.putLangText(Locale.ENGLISH,"cake");
		emotion.putLangText(Locale.CHINA,"e蛋糕");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127838. Here the TAIWAN and CHINA texts are
     * identical.
     */
    private void func_emotion1_68(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127838");
        emotion.setFileName("emoji_422_e339");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_422_e339");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"خُبْز");
		emotion.putLangText(Locale.TAIWAN,"e面包");
		emotion.putLangText(Locale.ENGLISH,"e面包");
		emotion.putLangText(Locale.ENGLISH,"bread");
		emotion.putLangText(Locale.CHINA,"e面包");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127847 and base name emoji_423_e43f.
     */
    private void func_emotion1_69(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127847");
        emotion.setFileName("emoji_423_e43f");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_423_e43f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"ماء مُثلج");
		emotion.putLangText(Locale.TAIWAN,"e刨冰");
		emotion.putLangText(Locale.ENGLISH,"e刨冰");
		emotion.putLangText(Locale.ENGLISH,"WaterIce");
		emotion.putLangText(Locale.CHINA,"e刨冰");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59. Id "9749" is shorter than the others but is handled
     * identically, since the id is only a string key.
     */
    private void func_emotion1_70(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("9749");
        emotion.setFileName("emoji_424_e045");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_424_e045");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"قَهْوَة");
		emotion.putLangText(Locale.TAIWAN,"e咖啡");
		emotion.putLangText(Locale.ENGLISH,"e咖啡");
		emotion.putLangText(Locale.ENGLISH,"coffee");
		emotion.putLangText(Locale.CHINA,"e咖啡");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127828 and base name emoji_425_e120.
     */
    private void func_emotion1_71(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127828");
        emotion.setFileName("emoji_425_e120");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_425_e120");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"هامبرغر");
		emotion.putLangText(Locale.TAIWAN,"e漢堡");
		emotion.putLangText(Locale.ENGLISH,"e汉堡");
		emotion.putLangText(Locale.ENGLISH,"hamburger");
		emotion.putLangText(Locale.CHINA,"e汉堡");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127839 and base name emoji_426_e33b.
     */
    private void func_emotion1_72(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127839");
        emotion.setFileName("emoji_426_e33b");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_426_e33b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"رقائق");
		emotion.putLangText(Locale.TAIWAN,"e薯條");
		emotion.putLangText(Locale.ENGLISH,"e薯条");
		emotion.putLangText(Locale.ENGLISH,"chips");
		emotion.putLangText(Locale.CHINA,"e薯条");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127846 and base name emoji_427_e33a.
     */
    private void func_emotion1_73(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127846");
        emotion.setFileName("emoji_427_e33a");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_427_e33a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"مثلجات");
		emotion.putLangText(Locale.TAIWAN,"e冰泣淋");
		emotion.putLangText(Locale.ENGLISH,"e冰淇淋");
		emotion.putLangText(Locale.ENGLISH,"IceCream");
		emotion.putLangText(Locale.CHINA,"e冰淇淋");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127822 and base name emoji_431_e345.
     */
    private void func_emotion1_74(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127822");
        emotion.setFileName("emoji_431_e345");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_431_e345");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"تفاح");
		emotion.putLangText(Locale.TAIWAN,"e蘋果");
		emotion.putLangText(Locale.ENGLISH,"e苹果");
		emotion.putLangText(Locale.ENGLISH,"apple");
		emotion.putLangText(Locale.CHINA,"e苹果");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127827 and base name emoji_432_e347.
     */
    private void func_emotion1_75(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127827");
        emotion.setFileName("emoji_432_e347");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_432_e347");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"فراولة");
		emotion.putLangText(Locale.TAIWAN,"e草莓");
		emotion.putLangText(Locale.ENGLISH,"e草莓");
		emotion.putLangText(Locale.ENGLISH,"strawberry");
		emotion.putLangText(Locale.CHINA,"e草莓");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127818 and base name emoji_433_e346.
     */
    private void func_emotion1_76(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127818");
        emotion.setFileName("emoji_433_e346");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_433_e346");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"بُرْتُقال");
		emotion.putLangText(Locale.TAIWAN,"e橙子");
		emotion.putLangText(Locale.ENGLISH,"e橙子");
		emotion.putLangText(Locale.ENGLISH,"orange");
		emotion.putLangText(Locale.CHINA,"e橙子");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127817 and base name emoji_434_e348.
     */
    private void func_emotion1_77(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127817");
        emotion.setFileName("emoji_434_e348");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_434_e348");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"بطيخ");
		emotion.putLangText(Locale.TAIWAN,"e西瓜");
		emotion.putLangText(Locale.ENGLISH,"e西瓜");
		emotion.putLangText(Locale.ENGLISH,"watermelon");
		emotion.putLangText(Locale.CHINA,"e西瓜");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
    /**
     * Same steps as func_emotion1_59, with id 127814 and base name emoji_435_e34a.
     */
    private void func_emotion1_78(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("127814");
        emotion.setFileName("emoji_435_e34a");
        emotion.setShortcuts("");
         
        emotion.setThumbNail("emoji_435_e34a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"),"باذِنْجان");
		emotion.putLangText(Locale.TAIWAN,"e茄子");
		emotion.putLangText(Locale.ENGLISH,"e茄子");
		emotion.putLangText(Locale.ENGLISH,"eggplant");
		emotion.putLangText(Locale.CHINA,"e茄子");
        ((Group)group).addEmotion(emotion.getId(), emotion);
        emotionList.add(emotion);
    }
 
}
