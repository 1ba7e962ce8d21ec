/*
 * Parser that ignores any data source and returns a fresh empty Danmakus collection on each parse,
 * also kept in the danmakus field.
 */
package com.torsavio.chatroom.core.bidanmaku;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class LiveBiDanmakuParser extends BaseDanmakuParser {
	Danmakus danmakus;
	@Override
	protected IDanmakus parse() {
		danmakus = new Danmakus();
		return danmakus;
	}
}
