/*
 * Loads the emotion packages bundled with the app. PresetConfigsStragedy lists the package names,
 * and a PresetEmotionParser turns each name into a Group, using a config-file strategy built for
 * that package. The list method keeps every group that parses to a non-null value, in the order of
 * the names. The lookup method parses only the package whose name equals groupId.
 */
package com.nd.android.sdp.im.common.emotion.library.getter;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.parser.IEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.parser.PresetEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.PresetConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.PresetConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.PresetFileStragedy;

import java.util.ArrayList;
import java.util.List;

public class PresetEmotionGetter implements IEmotionGetter {

	@Override
	public List<Group> getEmotionGroups(Context context) {
		ArrayList<Group> groups = new ArrayList<>();
		System.currentTimeMillis();

		// 多个预置表情包的扫描
		IEmotionParser parser0 = new PresetEmotionParser(new PresetFileStragedy());
		String[] packageNames = new PresetConfigsStragedy().getConfigs(context);
		if (packageNames != null) {
			for (String packageName : packageNames) {
				Group config = parser0.parse(context, packageName, new PresetConfigFileStragedy(context, packageName));
				if (config != null) {
					groups.add(config);
				}
			}
		}
		return groups;
	}

	@Override
	public Group getEmotionGroupByGroupId(Context context, String groupId) {
		String[] packageNames = new PresetConfigsStragedy().getConfigs(context);
		Group retGroup = null;
		if (packageNames != null) {
			for (String packageName : packageNames) {
				// groupId must be non-null or equals throws. The loop does not stop at a match, so
				// with duplicate names the last parse wins, and when no name matches the method
				// returns null.
				if (groupId.equals(packageName)) {
					// 多个预置表情包的扫描
					IEmotionParser parser0 = new PresetEmotionParser(new PresetFileStragedy());
					retGroup = parser0.parse(context, packageName,
						new PresetConfigFileStragedy(context, packageName));
				}
			}
		}
		return retGroup;
	}

}
