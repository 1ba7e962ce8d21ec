/*
 * Builds the list of system emotion groups shipped in assets and keeps it after the first call to
 * getEmotionGroups. Group ids come from EmotionCache's injected DI list, or, when that is null,
 * from the strategy factory's asset configs, which are then stored back into the cache. Each id is
 * looked up in EmotionCache first; only misses are parsed and saved to the cache.
 * getEmotionGroupByGroupId searches that same kept list.
 */
package com.nd.android.sdp.im.common.emotion.library.getter.assets;

import android.content.Context;
import android.util.Log;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.cache.EmotionCache;
import com.nd.android.sdp.im.common.emotion.library.getter.IEmotionGetter;
import com.nd.android.sdp.im.common.emotion.library.parser.DefaultEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.parser.IEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.stragedy.IAssetsStragedyFactory;

import java.util.ArrayList;
import java.util.List;

public class AssetsEmotionGetter implements IEmotionGetter {

	private static final String TAG = "AssetsEmotionGetter";
	
	/**
	 * Null until the first getEmotionGroups call and never rebuilt afterwards. A null context on
	 * that first call stores an empty list, and later calls return it.
	 */
	private List<Group> mGroupList;

	@Override
	public List<Group> getEmotionGroups(Context context) {
		if (null == mGroupList) {
			long t = System.currentTimeMillis();
			// A null id array here makes createAssetsGroups fall back to the factory's asset
			// configs.
			mGroupList = createAssetsGroups(context, EmotionCache.INSTANCE().injectResDiSystemEmotion());
			Log.i(TAG, "getEmotionGroups time-->"
					+ (System.currentTimeMillis() - t));
		}
		return mGroupList;
	}

	private List<Group> createAssetsGroups(Context context, String[] gruopIds) {
		List<Group> groups = new ArrayList<Group>();
		if (null == context) {
			return groups;
		}

		IEmotionParser defaultParser = null;
		IAssetsStragedyFactory factory = EmotionManager.getInstance().getAssetsStragedyFactory();
		if (null == gruopIds) {
			gruopIds = factory.getAssetsConfigs().getConfigs(context);
			// Records the config-derived ids as the cache's system smileys.
			EmotionCache.INSTANCE().setSystemSmileys(gruopIds);
		}
		if (null != gruopIds) {
			for (String gruopId : gruopIds) {
				Group group = EmotionCache.INSTANCE().getCachedSystemEmotion(gruopId);
				if (null == group) {
					// The parser is built only on the first cache miss, so none is created when
					// every id is already cached.
					if (null == defaultParser) {
						defaultParser = new DefaultEmotionParser(
								factory.getFileStragedy(), true);
					}
					group = defaultParser.parse(context, gruopId,
							factory.getConfigFileStragedy(context, gruopId));
					// Groups that fail to parse are neither cached nor returned, so the result can
					// be shorter than the id list.
					if (null == group) {
						continue;
					}
					EmotionCache.INSTANCE().saveSystemEmotion(gruopId, group);					
				}
				groups.add(group);
			}
		}

		return groups;
	}

	@Override
	public Group getEmotionGroupByGroupId(Context context, String gruopId) {
		List<Group> groups = getEmotionGroups(context);
		for (Group group : groups) {
			// gruopId must be non-null because equals is called on it; the first match in list
			// order wins, and null means no match.
			if (gruopId.equals(group.getId())) {
				return group;
			}
		}
		return null;
	}
}
