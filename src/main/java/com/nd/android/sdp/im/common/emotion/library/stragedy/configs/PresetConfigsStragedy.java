/*
 * Lists preset emotion group ids by reading the groupId attribute of each group element in the
 * asset emotions/emotions.xml. getConfigs stores the context in a field before reading, because
 * the private stream opener takes the context from that field. The result is never null from the
 * parsing path: a missing file gives an empty array.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PresetConfigsStragedy implements IConfigsStragedy {
	
	private static final String TAG = PresetConfigsStragedy.class.getSimpleName();
	/**使用的上下文*/
	private Context mContext;
	
	@Override
	public String[] getConfigs(Context context) {
		// Has to be set first; getPresetConfigInputStream uses mContext.
		mContext = context;
		return getPresetEmotionFolderNames();
	}	
	
	/**
	 * 获取本地表情包配置 emotions/emotions.xml 的IO流
	 * @return emotions.xml文件 IO流
	 * @throws IOException
	 */
	private InputStream getPresetConfigInputStream() throws IOException {
		return mContext.getAssets().open("emotions/emotions.xml");
	}

	/**
	 * 获取内置表情的id数组
	 * @return 内置表情文件夹名称的数组
	 */
	private String[] getPresetEmotionFolderNames() {
		ArrayList<String> result = new ArrayList<String>();
		try {
			InputStream is = getPresetConfigInputStream();
			if (is == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (XmlPullParser.START_TAG == parser.getEventType()) {
					if (parser.getName().equals("group")) {
						// Group elements without groupId are skipped; duplicate ids are kept in
						// document order.
						String id = parser.getAttributeValue(null, "groupId");
						if (id != null) {
							result.add(id);
						}
					}
				}

				parser.next();
			}
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			// A missing emotions.xml is expected, so it is only logged and an empty array is
			// returned.
			Log.i(TAG, "No preset emotions.");
		} catch (XmlPullParserException e) {
			// Ids collected before a malformed part of the XML are still returned.
			e.printStackTrace();
		}
		String[] out = new String[result.size()];
		return result.toArray(out);
	}
	
}
