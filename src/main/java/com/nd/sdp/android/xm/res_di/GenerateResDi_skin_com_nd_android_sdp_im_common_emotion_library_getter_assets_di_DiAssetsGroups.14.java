package com.nd.sdp.android.xm.res_di;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Generated class. Each helper method builds one emoji entry, sets its identifiers and
// localized names, registers it with its group, and adds it to the supplied list.
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	/**
	 * Builds one entry of group "e". The group must be a Group and stragedy an IFileStragedy. Each
	 * call adds one new Emotion to the group and one to lstTmp.
	 */
	private void func_emotion1_139(List lstTmp, Object group, Object stragedy) {

		// The group's runtime class, not the Group type, is passed to Emotion.create. A null group
		// throws here before anything is built, and stragedy must be an IFileStragedy or the cast
		// fails.
		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		// The id must be set before addEmotion, which reads it back through getId() as the key for
		// the group.
		emo0.setId("128344");
		emo0.setFileName("emoji_736_e02c");
		emo0.setShortcuts("");
		// The thumbnail reuses the full image's file name, and both use the png extension.
		emo0.setThumbNail("emoji_736_e02c");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		// strToInt runs again for every emotion. Every helper here passes the same "EMOJI" type.
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// A new Locale("ar") is built on each call because java.util.Locale has no Arabic
		// constant.
		emo0.putLangText(new Locale("ar"), "ساعَة");
		// Here TAIWAN gets traditional characters and CHINA simplified ones, each with an "e"
		// prefix.
		emo0.putLangText(Locale.TAIWAN, "e時鐘");
		emo0.putLangText(Locale.ENGLISH, "e时钟");
		// This uses the same ENGLISH locale key as the line above. Keep the plain English name
		// second, since the later call is the one any per-locale store would keep.
		emo0.putLangText(Locale.ENGLISH, "clock");
		emo0.putLangText(Locale.CHINA, "e时钟");
		((Group) group).addEmotion(emo0.getId(), emo0);
		// This line runs only after the Group cast and addEmotion have both returned, so lstTmp
		// never gets an emotion that was not first handed to its group.
		lstTmp.add(emo0);

	}

	/**
	 * This follows the same steps as func_emotion1_139. Only the id, file names and labels differ.
	 */
	private void func_emotion1_140(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128704");
		emo0.setFileName("emoji_811_e13f");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_811_e13f");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "أخذ حمام");
		emo0.putLangText(Locale.TAIWAN, "e沐浴");
		emo0.putLangText(Locale.ENGLISH, "e沐浴");
		emo0.putLangText(Locale.ENGLISH, "TakeAShower");
		emo0.putLangText(Locale.CHINA, "e沐浴");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	/**
	 * This follows the same steps as func_emotion1_139, with its own id, file names and labels.
	 */
	private void func_emotion1_141(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127797");
		emo0.setFileName("emoji_812_e308");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_812_e308");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "الصبار");
		emo0.putLangText(Locale.TAIWAN, "e仙人掌");
		emo0.putLangText(Locale.ENGLISH, "e仙人掌");
		emo0.putLangText(Locale.ENGLISH, "cactus");
		emo0.putLangText(Locale.CHINA, "e仙人掌");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_142(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127803");
		emo0.setFileName("emoji_813_e305");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_813_e305");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "زهرةعباد الشمس");
		emo0.putLangText(Locale.TAIWAN, "e向日葵");
		emo0.putLangText(Locale.ENGLISH, "e向日葵");
		emo0.putLangText(Locale.ENGLISH, "sunflower");
		emo0.putLangText(Locale.CHINA, "e向日葵");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_143(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127796");
		emo0.setFileName("emoji_814_e307");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_814_e307");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "شجرة جوز الهند");
		emo0.putLangText(Locale.TAIWAN, "e椰樹");
		emo0.putLangText(Locale.ENGLISH, "e椰树");
		emo0.putLangText(Locale.ENGLISH, "CoconutTree");
		emo0.putLangText(Locale.CHINA, "e椰树");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_144(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127975");
		emo0.setFileName("emoji_815_e154");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_815_e154");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "جهاز الصرف الآلي");
		// In this entry TAIWAN and CHINA get the same text, so the traditional/simplified split
		// does not hold for every entry.
		emo0.putLangText(Locale.TAIWAN, "eaTM");
		emo0.putLangText(Locale.ENGLISH, "eaTM");
		emo0.putLangText(Locale.ENGLISH, "aTM");
		emo0.putLangText(Locale.CHINA, "eaTM");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_145(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128702");
		emo0.setFileName("emoji_816_e309");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_816_e309");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "المرحاض");
		emo0.putLangText(Locale.TAIWAN, "eWc");
		emo0.putLangText(Locale.ENGLISH, "eWc");
		emo0.putLangText(Locale.ENGLISH, "Wc");
		emo0.putLangText(Locale.CHINA, "eWc");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_146(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		// Ids have no fixed width. This one has five digits, most others have six, and
		// func_emotion1_154 has four.
		emo0.setId("11093");
		emo0.setFileName("emoji_817_e332");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_817_e332");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// For symbol entries the bare symbol serves as both the Arabic and the plain English
		// label.
		emo0.putLangText(new Locale("ar"), "O");
		emo0.putLangText(Locale.TAIWAN, "eO");
		emo0.putLangText(Locale.ENGLISH, "eO");
		emo0.putLangText(Locale.ENGLISH, "O");
		emo0.putLangText(Locale.CHINA, "eO");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_147(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10060");
		emo0.setFileName("emoji_821_e333");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_821_e333");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "×");
		emo0.putLangText(Locale.TAIWAN, "e×");
		emo0.putLangText(Locale.ENGLISH, "e×");
		emo0.putLangText(Locale.ENGLISH, "×");
		emo0.putLangText(Locale.CHINA, "e×");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_148(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("128162");
		emo0.setFileName("emoji_822_e334");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_822_e334");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "عبوس");
		emo0.putLangText(Locale.TAIWAN, "e皺眉");
		emo0.putLangText(Locale.ENGLISH, "e皱眉");
		emo0.putLangText(Locale.ENGLISH, "frown");
		emo0.putLangText(Locale.CHINA, "e皱眉");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_149(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10068");
		emo0.setFileName("emoji_823_e336");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_823_e336");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "؟");
		emo0.putLangText(Locale.TAIWAN, "e？");
		// The Chinese and English labels use the fullwidth question mark, while the Arabic label
		// uses the Arabic one.
		emo0.putLangText(Locale.ENGLISH, "e？");
		emo0.putLangText(Locale.ENGLISH, "？");
		emo0.putLangText(Locale.CHINA, "e？");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_150(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("10069");
		emo0.setFileName("emoji_824_e337");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_824_e337");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// The Arabic label here is an ASCII exclamation mark, while the other labels use the
		// fullwidth form.
		emo0.putLangText(new Locale("ar"), "!");
		emo0.putLangText(Locale.TAIWAN, "e！");
		emo0.putLangText(Locale.ENGLISH, "e！");
		emo0.putLangText(Locale.ENGLISH, "！");
		emo0.putLangText(Locale.CHINA, "e！");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_151(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127744");
		emo0.setFileName("emoji_825_e443");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_825_e443");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "لفائف الملف الكهربائي");
		emo0.putLangText(Locale.TAIWAN, "e螺線圈");
		emo0.putLangText(Locale.ENGLISH, "e螺线圈");
		emo0.putLangText(Locale.ENGLISH, "SolenoidCoil");
		emo0.putLangText(Locale.CHINA, "e螺线圈");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_152(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127974");
		emo0.setFileName("emoji_826_e14d");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_826_e14d");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "بنك");
		emo0.putLangText(Locale.TAIWAN, "e銀行");
		emo0.putLangText(Locale.ENGLISH, "e银行");
		emo0.putLangText(Locale.ENGLISH, "bank");
		emo0.putLangText(Locale.CHINA, "e银行");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_153(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127968");
		emo0.setFileName("emoji_827_e036");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_827_e036");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "مَنْزِل");
		emo0.putLangText(Locale.TAIWAN, "e房子");
		emo0.putLangText(Locale.ENGLISH, "e房子");
		emo0.putLangText(Locale.ENGLISH, "house");
		emo0.putLangText(Locale.CHINA, "e房子");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_154(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("9962");
		emo0.setFileName("emoji_831_e037");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_831_e037");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "كَنِيسَة");
		emo0.putLangText(Locale.TAIWAN, "e教堂");
		emo0.putLangText(Locale.ENGLISH, "e教堂");
		emo0.putLangText(Locale.ENGLISH, "church");
		emo0.putLangText(Locale.CHINA, "e教堂");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_155(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127973");
		emo0.setFileName("emoji_832_e155");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_832_e155");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "سْتَشْفَى");
		emo0.putLangText(Locale.TAIWAN, "e醫院");
		emo0.putLangText(Locale.ENGLISH, "e医院");
		emo0.putLangText(Locale.ENGLISH, "hospital");
		emo0.putLangText(Locale.CHINA, "e医院");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_156(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127978");
		emo0.setFileName("emoji_833_e156");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_833_e156");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "محل بقالة");
		emo0.putLangText(Locale.TAIWAN, "e便利店");
		emo0.putLangText(Locale.ENGLISH, "e便利店");
		emo0.putLangText(Locale.ENGLISH, "ConvenienceStore");
		emo0.putLangText(Locale.CHINA, "e便利店");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_157(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127979");
		emo0.setFileName("emoji_834_e157");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_834_e157");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "مدرسة");
		emo0.putLangText(Locale.TAIWAN, "e學校");
		emo0.putLangText(Locale.ENGLISH, "e学校");
		emo0.putLangText(Locale.ENGLISH, "school");
		emo0.putLangText(Locale.CHINA, "e学校");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

	private void func_emotion1_158(List lstTmp, Object group, Object stragedy) {

		Emotion emo0 = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emo0.setId("127977");
		emo0.setFileName("emoji_835_e501");
		emo0.setShortcuts("");
		emo0.setThumbNail("emoji_835_e501");
		emo0.setExt("png");
		emo0.setThumbExt("png");
		emo0.setGroupID("e");
		emo0.setGroupDirName("smiley_emoji");
		emo0.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emo0.putLangText(new Locale("ar"), "خمارة");
		emo0.putLangText(Locale.TAIWAN, "e酒店");
		emo0.putLangText(Locale.ENGLISH, "e酒店");
		emo0.putLangText(Locale.ENGLISH, "grogshop");
		emo0.putLangText(Locale.CHINA, "e酒店");
		((Group) group).addEmotion(emo0.getId(), emo0);
		lstTmp.add(emo0);

	}

}
