/*
 * Contract for turning an emotion directory's config stream into a Group, with an Arabic Locale
 * and its language code as shared constants.
 */
package com.nd.android.sdp.im.common.emotion.library.parser;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;

import java.util.Locale;

public interface IEmotionParser {
	public static final Locale LOCALE_AR = new Locale("ar");
	public static final String AR = "ar";
	public Group parse(Context context, String dirName, IConfigFileStragedy io);
}
