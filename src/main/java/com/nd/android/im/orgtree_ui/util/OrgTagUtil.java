/*
 * Builds complete lists of tags and tag dimensions by paging through two sources and appending
 * pages in order. The tag SDK is read in pages of 500 and the org tag manager in pages of 100. It
 * also picks display names from language-keyed maps, falling back to a code or to a dimension's
 * own name. Org-side calls need Org.getIOrgManager() to also implement IOrgTagManager, or they
 * throw OrgException.
 */
package com.nd.android.im.orgtree_ui.util;

import android.text.TextUtils;

import com.nd.sdp.tag_sdk.TagSdkManager;
import com.nd.sdp.tag_sdk.bean.Tag;
import com.nd.sdp.tag_sdk.bean.TagDimension;
import com.nd.sdp.tag_sdk.bean.TagDimensions;
import com.nd.sdp.tag_sdk.bean.Tags;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrgTagUtil {
	private static final int PAGE_SIZE = 500;

	/**
	 * Keeps requesting while the page's count is at least PAGE_SIZE. Counts of 500 then 120 give
	 * requests at offsets 0 and 500, then the loop stops.
	 */
	public static List<Tag> getAllTagByDimensionId(long dimensionId) throws Exception {
		int tempOffset = 0;
		Tags tags = null;
		List<Tag> tagList = new ArrayList<Tag>();
		do {
			tags = TagSdkManager.getInstance().getTags(dimensionId, null, null, 1, null, tempOffset, PAGE_SIZE);
			if (tags.getTags() != null) {
				tagList.addAll(tags.getTags());
			}	
			tempOffset += PAGE_SIZE;
		} while (tags.getCount() >= PAGE_SIZE);

		return tagList;
	}

	/**
	 * A null or empty page ends the loop at once, so nothing is added for it.
	 */
	public static List<TagDimension> getAllTagDimension() throws Exception{
		List<TagDimension> dimensions = new ArrayList<TagDimension>();
		TagDimensions tempDimensions = null;
		int offset = 0;
		do {
			tempDimensions = TagSdkManager.getInstance().getTagDimensions(offset, PAGE_SIZE);
			if(tempDimensions == null || tempDimensions.getTagDimensions() == null || tempDimensions.getTagDimensions().size() ==0){
				break;
			}
			dimensions.addAll(tempDimensions.getTagDimensions());
			offset += PAGE_SIZE;
		} while (tempDimensions.getCount() >= PAGE_SIZE);
		return dimensions;
	}

    /**
     * A page shorter than 100 ends the loop without a further request. Pages of 100 then 37 give
     * 137 tags after two calls. A full page of 100 followed by an empty one also takes two calls.
     */
    public static List<? extends InstTag> getInstTags() throws OrgException {
        IOrgTagManager iOrgTagManager = getIOrgTagManager();
        List<InstTag> instTags = new ArrayList<>();
        int offset = 0;
        int pageSize = 100;
        while (true) {
            List<? extends InstTag> temTags = iOrgTagManager.getTags(offset, pageSize);

            if (CollectionUtils.isEmpty(temTags)) {
                break;
            }

            instTags.addAll(temTags);

            if (temTags.size() < pageSize) {
                break;
            }

            offset += pageSize;
        }

        return instTags;
    }

    /**
     * Same paging as getInstTags: stop on an empty page or on one shorter than 100.
     */
    public static List<InstTagDimension> getInstTagDimensions() throws OrgException {
        IOrgTagManager iOrgTagManager = getIOrgTagManager();
        List<InstTagDimension> instTagDimensions = new ArrayList<>();
        int offset = 0;
        int pagesize = 100;

        while (true) {
            List<InstTagDimension> temTagDimensions = iOrgTagManager.getTagDimensions(offset, pagesize);

            if (CollectionUtils.isEmpty(temTagDimensions)) {
                break;
            }

            instTagDimensions.addAll(temTagDimensions);

            if (temTagDimensions.size() < pagesize) {
                break;
            }

            offset += pagesize;
        }

        return instTagDimensions;
    }

	public static List<Tag> getTagsByIds(final long[] ids) throws Exception{
		int offset = 0;
		List<Tag> tags = new ArrayList<Tag>();
		Tags tempTags = null;
		do {
			// Filters by the given ids with dimension 0 and empty strings. A null page, a count of
			// 0 or null tags ends the loop.
			tempTags = TagSdkManager.getInstance().getTags(0,"","", 1, ids, offset, PAGE_SIZE);
			if(tempTags == null || tempTags.getCount() == 0 ||
					tempTags.getTags() == null){
				break;
			}
			tags.addAll(tempTags.getTags());
			offset += PAGE_SIZE;
		} while (tempTags.getCount() >= PAGE_SIZE);

		return tags;
	}

	public static String getNameFromGlobelNames(Map<String, String> names, String look4orgCode){
		String name = null;

		if(names != null && !names.isEmpty()){
			// Looks the name up under the app's current accept-language key.
			String key = ClientResourceUtils.getAppMafAcceptLanguage();
			name = names.get(key);
		}
		//处理缺省情况
		if(TextUtils.isEmpty(name)){
			// A null or empty map, a missing key or an empty entry all fall back to look4orgCode,
			// which may itself be null.
			name = look4orgCode;
		}
		return name;
	}

	public static String getNameFromTagDimeonsion(TagDimension dimension){
		String name = null;
		if(dimension == null){
			// A null dimension yields an empty string rather than null.
			return "";
		}

		Map<String, String> names = dimension.getGlobalNames();

		if(names != null && !names.isEmpty()){
			String key = ClientResourceUtils.getAppMafAcceptLanguage();
			name = names.get(key);
		}
		//处理缺省情况
		if(TextUtils.isEmpty(name)){
			// Same language lookup as above, but the fallback is the dimension's plain name.
			name = dimension.getName();
		}
		return name;
	}

    private static IOrgTagManager getIOrgTagManager() throws OrgException {
        IOrgManager iOrgManager = Org.getIOrgManager();

        // The shared org manager is used only if it also implements the tag interface.
        if (iOrgManager instanceof IOrgTagManager) {
            return (IOrgTagManager) iOrgManager;
        } else {
            throw new OrgException("getIOrgTagManager fail");
        }
    }
}
