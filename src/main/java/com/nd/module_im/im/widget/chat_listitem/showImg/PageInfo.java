/*
 * Mutable paging state shared with LoadMorePageChageListener. Both sides count as loadable until a
 * short page sets them false.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

public class PageInfo {
	public List<GalleryData> data;
	public int position;
	public boolean needListBtn;
	public long firstMsgTime = 0;
	public long lastMsgTime = 0;
	public int count = 0;
	public boolean hasPrePage = true;
	public boolean hasNextPage = true;
}
