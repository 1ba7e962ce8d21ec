/*
 * Reads one preset emotion group from an XML config stream with a pull parser. It builds a Group
 * subclass chosen by the type attribute, tags it "preset", gives it an order number, and adds one
 * Emotion for each smiley element with its per-language texts. Image files resolve through the
 * file strategy passed to the constructor, and the dir name is the given group id. Reading stops
 * at the first closing group tag. IO or XML errors are printed and yield null, and the stream is
 * closed in finally.
 */
package com.nd.android.sdp.im.common.emotion.library.parser;

import android.content.Context;
import android.util.Xml;

import com.nd.android.sdp.im.common.emotion.library.bean.EmojiGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.PicGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PresetEmotionParser implements IEmotionParser {

	private IFileStragedy mFileStragedy;
	
	public PresetEmotionParser(IFileStragedy _fileStragedy) {
		this.mFileStragedy = _fileStragedy;
	}
	
	@Override
	public Group parse(Context context, String groupId, IConfigFileStragedy configFileStragedy) {
		InputStream in = null;
		try {
			in = configFileStragedy.getConfig();
			// A missing config stream gives null before any parser is created.
			if (in == null) {
				return null;
			}
			
			String dirName = groupId;
			
			IFileStragedy fs = mFileStragedy;
			
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			
		
			List<Emotion> mList = new ArrayList<Emotion>();
			Emotion emotion = null;
			Group group = null;
			// The order counter starts at 3 and rises by one for each group start tag met before
			// the first closing group tag, so a file with a single group gets order 3.
			int i = 0x03;
			
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (XmlPullParser.START_TAG == parser.getEventType()) {
					String tagName = parser.getName();
					// group tag
					if (tagName.equals("group")) {
						// 初始化表情组
						String tag = parser.getAttributeValue(null, "type");
						// TEXT_PIC and EMOJI select their own classes; every other value, or none,
						// falls back to PicGroup.
						if ("TEXT_PIC".equals(tag)) {
							group = new TextPicGroup(fs);
						}else if("EMOJI".equals(tag)){
							group = new EmojiGroup(fs);
						} else {
							group = new PicGroup(fs);
						}
						// The "preset" tag distinguishes these groups from those built by the
						// other parsers.
						group.setGroupTag("preset");
						group.setId(parser.getAttributeValue(null, "id"));
						group.setNormalImg(parser.getAttributeValue(null, "normal_img"));
						group.setSelectedImg(parser.getAttributeValue(null, "selected_img"));
						
						group.setType(EmotionTypeUtils.strToInt(tag));
						group.setExt(parser.getAttributeValue(null, "smiley_ext"));
						group.setThumbExt(parser.getAttributeValue(null, "thumb_ext"));
						
						group.setDirName(dirName);
						group.setOrder(i);
						i++;
							
					}
					
					// 初始化表情
					else if (tagName.equals("smiley")) {
						// The Emotion variant is created from the group's class, so a group
						// element must come before any smiley element.
						emotion = Emotion.create(fs, group.getClass());
						emotion.setId(parser.getAttributeValue(null, "id"));
						emotion.setFileName(parser.getAttributeValue(null, "filename"));
						emotion.setGroupID(group.getId());
						emotion.setGroupDirName(dirName);
						emotion.setGroupType(group.getType());
						group.addEmotion(emotion.getId(), emotion);
						emotion.setExt(group.getExt());
						emotion.setThumbExt(group.getThumbExt());
						
						emotion.setThumbNail(parser.getAttributeValue(null, "thumbnail"));
						emotion.setShortcuts(parser.getAttributeValue(null, "shortcuts"));

						// The list keeps smileys in document order and is turned into the group's
						// emotion array once the loop ends.
						mList.add(emotion);
					}					
					else if (tagName.equalsIgnoreCase("def")) {
						// Language texts go to the last smiley seen, and def and en share
						// Locale.ENGLISH. nextText ends on the closing tag, which next() then
						// skips.
						emotion.putLangText(Locale.ENGLISH, parser.nextText().trim());
					}					
					else if (tagName.equalsIgnoreCase("cn")) {
						emotion.putLangText(Locale.CHINA, parser.nextText().trim());
					}
					else if (tagName.equalsIgnoreCase("tw")) {
						emotion.putLangText(Locale.TAIWAN, parser.nextText().trim());
					}
					else if (tagName.equalsIgnoreCase("en")) {
						emotion.putLangText(Locale.ENGLISH, parser.nextText().trim());
					}
					else if (tagName.equalsIgnoreCase("ar")) {
						emotion.putLangText(LOCALE_AR, parser.nextText().trim());
					}
				} else if (XmlPullParser.END_TAG == parser.getEventType()) {
					String name = parser.getName();
					if (name.equals("group")) {
						// Leaving at the first closing group tag ignores any further group in the
						// stream.
						break;
					}
				}
				
				parser.next();
			}
			
			group.setEmotionArrays(mList.toArray(new Emotion[mList.size()]));
			if (in != null) {
				in.close();
			}
			return group;
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}
	
}
