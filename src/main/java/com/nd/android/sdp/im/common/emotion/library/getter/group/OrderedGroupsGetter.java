/*
 * Collects emotion groups from assets, preset storage, built-in system tabs and sdcard packages,
 * gives each an order number, sorts them and returns them keyed by id. Asset and preset groups get
 * consecutive orders from 1. The recent tab takes 0, and the optional collection tab and sdcard
 * groups are placed from unzipIndex, which is returned with the map. Sorting is by ascending
 * order, with ties putting the newer createTime first. In the LinkedHashMap, a later group with a
 * repeated id replaces the value but keeps the first one's position.
 */
package com.nd.android.sdp.im.common.emotion.library.getter.group;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.DefaultPackageGetterHelper;
import com.nd.android.sdp.im.common.emotion.library.IDefaultPackageGetter;
import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.bean.OrderedGroup;
import com.nd.android.sdp.im.common.emotion.library.db.EmotionDbOperator;
import com.nd.android.sdp.im.common.emotion.library.getter.GroupGetterResult;
import com.nd.android.sdp.im.common.emotion.library.parser.DefaultGroupParser;
import com.nd.android.sdp.im.common.emotion.library.parser.OrderedGroupParser;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.AssetConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.AssetsConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.PresetConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.PresetConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.SdcardConfigsFilesStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.SdcardConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.AssetsFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.CollectionFileStrategy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.PresetFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.SdcardFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * orderedGroup getter
 * groups are sorted by order, then by create time (latest first)
 * 
 */
public class OrderedGroupsGetter implements IGroupGetter {

	@Override
	public GroupGetterResult getGroups(Context context) {
		ArrayList<OrderedGroup> arrAllGroups = new ArrayList<OrderedGroup>();

		// Shared by the asset and preset loops and advanced only on a successful parse, so their
		// orders stay contiguous.
		int index = 1;
		// files from assets
		AssetsFileStragedy assetsFileStragedy = new AssetsFileStragedy();
		OrderedGroupParser assetsOrderedGroupParser = new OrderedGroupParser(
				assetsFileStragedy);
		AssetsConfigsStragedy assetsConfigsStragedy = new AssetsConfigsStragedy();
		String[] assetsIds = assetsConfigsStragedy.getConfigs(context);
		if (null != assetsIds) {
			for (String id : assetsIds) {
				OrderedGroup group = assetsOrderedGroupParser.parse(context, id,
						new AssetConfigFileStragedy(context, id));
				if (group != null) {
					group.setOrder(index);
					arrAllGroups.add(group);
					index++;
				}
			}
		}

		// files from preset
		PresetFileStragedy presetFileStragedy = new PresetFileStragedy();
		OrderedGroupParser presetOrderedGroupParser = new OrderedGroupParser(
				presetFileStragedy);
		PresetConfigsStragedy presetConfigsStragedy = new PresetConfigsStragedy();
		String[] presetIds = presetConfigsStragedy.getConfigs(context);
		if (null != presetIds) {
			for (String id : presetIds) {
				OrderedGroup group = presetOrderedGroupParser.parse(context, id,
						new PresetConfigFileStragedy(context, id));
				if (group != null) {
					group.setOrder(index);
					arrAllGroups.add(group);
					index++;
				}
			}
		}

		// files from sdcard .unzip
		int unzipIndex = arrAllGroups.size();
		// Reserves one slot, or two when the mall is on, after the asset and preset groups. E.g. 3
		// asset plus 2 preset groups give size 5 and orders 1..5. With the mall, unzipIndex is 7
		// and the collection tab takes 6; without it, unzipIndex is 6.
		if (EmotionGlobalParams.isNeedEmotionMall()) {
			unzipIndex += 2;
		} else {
			unzipIndex += 1;
		}

		OrderedGroup group;
		// System tabs are added only after unzipIndex is computed, so the size above excludes
		// them.
		ArrayList<OrderedGroup> arrSysGroups = getSysGroups(context, unzipIndex);
		arrAllGroups.addAll(arrSysGroups);


		String[] sdcardIds = new SdcardConfigsStragedy().getConfigs(context);
		// A mutable copy is needed because default package ids are removed from it below, and
		// Arrays.asList is fixed-size.
		List<String> sdcardIdList = null == sdcardIds ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(sdcardIds));

		int orderIndex = unzipIndex;
		DefaultGroupParser defaultGroupParser;
		IDefaultPackageGetter getter = DefaultPackageGetterHelper.getGetter();
		// Default packages found on sdcard get consecutive orders from unzipIndex, in the getter's
		// list order. Each is removed from sdcardIdList so the loop below does not parse it again.
		// Default ids absent from sdcard are skipped.
		if (getter != null) {
			List<String> listDefaultPackageIds = getter.getDefaultPackageIds();
			if (listDefaultPackageIds != null && !listDefaultPackageIds.isEmpty()) {
				for (String defaultId : listDefaultPackageIds) {
					if (!sdcardIdList.contains(defaultId)) {
						continue;
					}
					sdcardIdList.remove(defaultId);

					defaultGroupParser = new DefaultGroupParser(new SdcardFileStragedy(context, defaultId));
					group = defaultGroupParser.parse(context, defaultId,
							new SdcardConfigsFilesStragedy(context, defaultId));
					if (group != null) {
						group.setOrder(orderIndex++);
						arrAllGroups.add(group);
					}
				}
			}
		}

		// Remaining sdcard groups are ordered by their stored order plus orderIndex, e.g. 9 + 2 =
		// 11. This can tie with other groups, which createTime then breaks.
		if (null != sdcardIds) {
			for (String id : sdcardIdList) {
				OrderedGroup orderedGroup = new OrderedGroupParser(
						new SdcardFileStragedy(context, id)).parse(context,
						id, new SdcardConfigsFilesStragedy(context, id));
				if (orderedGroup != null) {
					// sdcard groups are placed after all other groups
					int lastIndex = EmotionDbOperator.getInstance().getOrderByGroupId(orderedGroup
							.getId()) + orderIndex;
					orderedGroup.setOrder(lastIndex);
					arrAllGroups.add(orderedGroup);
				}
			}
		}

		Collections.sort(arrAllGroups, new Comparator<OrderedGroup>() {
			@Override
			public int compare(OrderedGroup g1, OrderedGroup g2) {
				if (g1.getOrder() - g2.getOrder() == 0) {
					long t1 = g1.getCreateTime();
					long t2 = g2.getCreateTime();

					// t2 < t1 means g1 is newer, and -1 puts g1 first.
					if (0 == t2 - t1) {
						return 0;
					}

					if (t2 - t1 < 0) {
						return -1;
					}

					return 1;
				} else {
					return g1.getOrder() - g2.getOrder();
				}
			}
		});
		// Insertion follows the sorted order, so iterating the map yields groups in display order.
		LinkedHashMap<String, OrderedGroup> hmGroups = new LinkedHashMap<String, OrderedGroup>();
		for (OrderedGroup _group : arrAllGroups) {
			hmGroups.put(_group.getId(), _group);
		}
		return new GroupGetterResult(hmGroups, unzipIndex);
	}

	/**
	 * Builds the built-in tabs. Recent gets order 0 so it sorts before asset groups, which start
	 * at 1. When the mall is enabled, the collection tab takes sysGroupIndex - 1, the slot
	 * reserved just before sdcard groups.
	 */
	private ArrayList<OrderedGroup> getSysGroups(Context context, int sysGroupIndex) {
		OrderedGroup group;
		ArrayList<OrderedGroup> arrSysGroups = new ArrayList<OrderedGroup>();
		if (EmotionGlobalParams.isNeedEmotionMall()) {
			group = new OrderedGroup(new CollectionFileStrategy());
			group.setGroupName(context.getString(R.string.emotion_i_like));
			group.setSelectedImg("drawable://"
					+ R.drawable.emotion_view_tab_collections);
			group.setId("u");
			group.setType(8);
			group.setThumbExt("png");
			group.setOrder(sysGroupIndex - 1);
			arrSysGroups.add(group);
		}

		group = new OrderedGroup(new AssetsFileStragedy());
		group.setGroupName(context.getString(R.string.emotion_recent));
		group.setSelectedImg("drawable://" + R.drawable.smiley_history_select);
		group.setId("recent");
		group.setThumbExt("png");
		group.setDirName("");
		group.setOrder(0);
		arrSysGroups.add(group);

		return arrSysGroups;
	}
}
