/*
 * Builds an OrderedGroup from the first group element of an emotion directory's smiley.xml, read
 * from the stream an IConfigFileStragedy supplies. Each attribute of that element maps onto a
 * group field, while dirName comes from the caller and the creation time from the emotion database
 * by id. The IFileStragedy given at construction travels with the group so later path lookups use
 * it. A null stream, IOException or XmlPullParserException gives null.
 */
package com.nd.android.sdp.im.common.emotion.library.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.bean.OrderedGroup;
import com.nd.android.sdp.im.common.emotion.library.db.EmotionDbOperator;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderedGroupParser implements IGroupParser {
	/**
	 * Stored only to be handed to each new OrderedGroup; parsing itself never calls it.
	 */
	private IFileStragedy mFileStragedy;
	public OrderedGroupParser(IFileStragedy fileStragedy) {
		mFileStragedy = fileStragedy;
	}
	@Override
	public OrderedGroup parse(Context context, String dirName, IConfigFileStragedy configStragedy) {
		InputStream is = null;
		try {
			is = configStragedy.getConfig();
			// A strategy with no config makes parse return null before a parser is created.
			if (is == null) {
				return null;
			}
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			OrderedGroup emojiGroup = new OrderedGroup(mFileStragedy);
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (XmlPullParser.START_TAG == parser.getEventType()) {
					if (parser.getName().equals("group")) {
						String type = parser.getAttributeValue(null, "type");
						String groupName = parser.getAttributeValue(null, "name");
						// 仅内置分组名称替换为本地化名称，其余名称置空
						if (!TextUtils.isEmpty(groupName)) {
							// When the name attribute is absent or empty none of these setters run
							// and the group name stays at its initial value.
							if (groupName.equals("默认表情"))
								emojiGroup.setGroupName(context.getString(R.string.emotion_system));
							else if (groupName.equals("emoji"))
								emojiGroup.setGroupName(context.getString(R.string.emotion_emoji));
							else
								emojiGroup.setGroupName(null);
						}
						emojiGroup.setId(parser.getAttributeValue(null, "id"));
						emojiGroup.setSelectedImg(parser.getAttributeValue(null, "selected_img"));
						emojiGroup.setNormalImg(parser.getAttributeValue(null,"normal_img"));
						emojiGroup.setDirName(dirName);
						emojiGroup.setType(EmotionTypeUtils.strToInt(type));
						emojiGroup.setThumbExt(parser.getAttributeValue(null, "thumb_ext"));
						// Falls back to "png" only when thumb_ext is missing; a present value,
						// even an unusual one, is kept as written.
						if (emojiGroup.getThumbExt() == null) {
							emojiGroup.setThumbExt("png");
						}
						// Must follow setId, because the creation time is read from the database
						// by that id.
						emojiGroup.setCreateTime(EmotionDbOperator.getInstance().getCreateTimeByGroupId(emojiGroup.getId()));
						
						// Stops at the first group element without calling next, so only one group
						// per file is ever read.
						break;
					}
				}
				parser.next();
			}
			if (is != null) {
				is.close();
			}
			// A file with no group element still yields a non-null group whose parsed fields are
			// unset.
			return emojiGroup;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
}
