/*
 * View contract that a presenter drives for a paged channel screen. Through it the presenter
 * pushes page lists with their paging state, load-more outcomes, sticky-header visibility, and
 * switches between an inner mode for one channel item and a common mode. It also pushes the
 * current sort, time and pay filter values, and popup entries together with the current tag index.
 */
package com.nd.hy.ele.channel.view.zrefactor.view;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.channel.view.zrefactor.pop.IItemClickItem;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.List;

public interface IcptChannelView extends IBaseView {
    void refreshPageState(boolean hasNext, List<ChanelPageData> pageDataList);

    /**
     * Error path: receives the error and the channel pages, together with whether the channel can
     * be used.
     */
    void refreshPageStateErr(boolean canUserChannel, List<ChanelPageData> allChannelvo, Throwable throwable);

    void setPageListData(List<ChanelPageData> pageDataList, boolean hasNext);

    /**
     * Reports whether loading more pages succeeded, whether more remain, and whether the channel
     * can be used.
     */
    void setMoreLoadStatus(boolean success, boolean hasMore, boolean canUser);

    void setMoreLoadStatusFail();

    void hideExpandStickyHead(Setting.Data setting);

    void scrollToPosition(int position);

    void showExpandStickyHead(Setting.Data setting, String mCurrentName);

    void showPageInnerMode(ChannelItemVo tCurrentItemVo);

    void showPageCommonMode();



    void setListSortStatus(int mSortMode);

    void setListTimeStatus(int siftTime);

    void setListPayStatus(int iscStudyOK);

    void setPopupWindowDataList(List<IItemClickItem> data, int mCurrentTagIndex);

    void setFilterOnclickSelect(boolean select);
}
