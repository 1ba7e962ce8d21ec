package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装关于附件Tile/Platter的工具方法
 */
public class PlatterUtils {

	/**
	 * Returns null for an empty input list but an empty list when nothing matches. Matching is by
	 * exact class, so subclasses are excluded.
	 */
	public static List<BaseTile> getExistedTiles(List<BaseTile> tiles, Class tileClass) {
		if (ParamUtils.isListEmpty(tiles)) {
			return null;
		}

		List<BaseTile> existedTiles = new ArrayList<>();
		for (BaseTile baseTile : tiles) {
			if (baseTile.getClass() == tileClass) {
				existedTiles.add(baseTile);
			}
		}

		return existedTiles;
	}
}
