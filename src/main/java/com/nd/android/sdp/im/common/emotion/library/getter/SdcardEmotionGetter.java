/*
 * Loads emotion groups stored on the sd card. The config strategy yields the group ids, and for
 * each id a parser reads that group's config through sd-card file and config strategies built for
 * the id. getEmotionGroups parses every id with DefaultEmotionParser. getEmotionGroupByGroupId
 * parses only the matching id, with MallEmotionParser.
 */
package com.nd.android.sdp.im.common.emotion.library.getter;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.parser.DefaultEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.parser.MallEmotionParser;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.SdcardConfigsFilesStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.SdcardConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.SdcardFileStragedy;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现将sdcard的表情信息返回
 */
public class SdcardEmotionGetter implements IEmotionGetter {

	@Override
	public List<Group> getEmotionGroups(Context context) {
		List<Group> groupList = new ArrayList<Group>();
		String[] ids = new SdcardConfigsStragedy().getConfigs(context);
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {	
				Group group = new DefaultEmotionParser(new SdcardFileStragedy(context, ids[i])).parse(context, ids[i], new SdcardConfigsFilesStragedy(context, ids[i]));
				// Ids whose config cannot be read or parsed give null and are skipped, so the list
				// can be shorter than ids, and it is empty when no ids are found.
				if(group!=null)groupList.add(group);
			}		
		}
		return groupList;
	}

	@Override
	public Group getEmotionGroupByGroupId(Context context, String groupId) {
		Group group = null;
		String[] ids = new SdcardConfigsStragedy().getConfigs(context);
		if (ids != null) {
			for (int i = 0; i < ids.length; i++){	
				// groupId must not be null. The loop does not stop at a match, so with a repeated
				// id the last parse wins; with no match the result is null.
				if(groupId.equals(ids[i])){
					group = new MallEmotionParser(new SdcardFileStragedy(context, ids[i])).parse(context, ids[i], new SdcardConfigsFilesStragedy(context, ids[i]));
				}
			}		
		}   
		
		return group;
	}

}
