package com.nd.android.sdp.im.common.emotion.library.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.bean.EmojiGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.PicGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 解析表情组配置（smiley.xml）：group 节点得表情组，smiley 节点得表情，def/cn/tw/en/ar 为文字说明。
 * 内置表情（system 为 true）的组名取本地化的“默认表情”“emoji”。
 */
public class DefaultEmotionParser implements IEmotionParser {

    private final IFileStragedy mFileStragedy;
    private final boolean mIsSystem;

    public DefaultEmotionParser(IFileStragedy fileStragedy) {
        this(fileStragedy, false);
    }

    public DefaultEmotionParser(IFileStragedy fileStragedy, boolean isSystem) {
        mFileStragedy = fileStragedy;
        mIsSystem = isSystem;
    }

    @Override
    public Group parse(Context context, String dirName, IConfigFileStragedy configFileStragedy) {
        InputStream in = null;
        try {
            in = configFileStragedy.getConfig();
            if (in == null) {
                return null;
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<Emotion> list = new ArrayList<Emotion>();
            Emotion emotion = null;
            Group group = null;
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (XmlPullParser.START_TAG == parser.getEventType()) {
                    String tagName = parser.getName();
                    if (tagName.equals("group")) {
                        String type = parser.getAttributeValue(null, "type");
                        if ("TEXT_PIC".equals(type)) {
                            group = new TextPicGroup(mFileStragedy);
                        } else if ("EMOJI".equals(type)) {
                            group = new EmojiGroup(mFileStragedy);
                        } else {
                            group = new PicGroup(mFileStragedy);
                        }
                        group.setId(parser.getAttributeValue(null, "id"));
                        group.setNormalImg(parser.getAttributeValue(null, "normal_img"));
                        group.setSelectedImg(parser.getAttributeValue(null, "selected_img"));
                        group.setType(EmotionTypeUtils.strToInt(type));
                        group.setExt(parser.getAttributeValue(null, "smiley_ext"));
                        group.setThumbExt(parser.getAttributeValue(null, "thumb_ext"));
                        group.setDirName(dirName);
                        String order = parser.getAttributeValue(null, "order");
                        if (!TextUtils.isEmpty(order)) {
                            try {
                                group.setOrder(Integer.parseInt(order));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        if (mIsSystem) {
                            String name = parser.getAttributeValue(null, "name");
                            if ("默认表情".equals(name)) {
                                group.setGroupName(context.getString(R.string.emotion_system));
                            } else if ("emoji".equals(name)) {
                                group.setGroupName(context.getString(R.string.emotion_emoji));
                            }
                        }
                    } else if (tagName.equals("smiley") && group != null) {
                        emotion = Emotion.create(mFileStragedy, group.getClass());
                        emotion.setId(parser.getAttributeValue(null, "id"));
                        emotion.setFileName(parser.getAttributeValue(null, "filename"));
                        emotion.setGroupID(group.getId());
                        emotion.setGroupDirName(dirName);
                        emotion.setGroupType(group.getType());
                        emotion.setExt(group.getExt());
                        emotion.setThumbExt(group.getThumbExt());
                        emotion.setThumbNail(parser.getAttributeValue(null, "thumbnail"));
                        emotion.setShortcuts(parser.getAttributeValue(null, "shortcuts"));
                        group.addEmotion(emotion.getId(), emotion);
                        list.add(emotion);
                    } else if (emotion != null) {
                        if (tagName.equalsIgnoreCase("def") || tagName.equalsIgnoreCase("en")) {
                            emotion.putLangText(Locale.ENGLISH, parser.nextText().trim());
                        } else if (tagName.equalsIgnoreCase("cn")) {
                            emotion.putLangText(Locale.CHINA, parser.nextText().trim());
                        } else if (tagName.equalsIgnoreCase("tw")) {
                            emotion.putLangText(Locale.TAIWAN, parser.nextText().trim());
                        } else if (tagName.equalsIgnoreCase("ar")) {
                            emotion.putLangText(LOCALE_AR, parser.nextText().trim());
                        }
                    }
                } else if (XmlPullParser.END_TAG == parser.getEventType() && "group".equals(parser.getName())) {
                    break;
                }
                parser.next();
            }
            if (group != null) {
                group.setEmotionArrays(list.toArray(new Emotion[list.size()]));
            }
            return group;
        } catch (IOException | XmlPullParserException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
