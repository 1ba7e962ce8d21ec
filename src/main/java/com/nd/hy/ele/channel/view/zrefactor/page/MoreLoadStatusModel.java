/*
 * Holds the three footer flags (more pages available, list has data, footer turned on) with the
 * same defaults as CptTickyRecyclerViewMore: false, true, false. The fields are public and are
 * also reached through getters and setters.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

public class MoreLoadStatusModel {
    public boolean isHasMore = false;
    public boolean isHasData = true;
    public boolean isShowMore = false;

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }
}
