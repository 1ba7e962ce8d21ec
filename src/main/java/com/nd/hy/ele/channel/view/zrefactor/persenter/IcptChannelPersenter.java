/*
 * Abstract presenter contract for a channel detail page. It covers tag selection and filtering,
 * plate loading, paged list loading, a filter popup, sticky lookup by list position and
 * first-visible-item handling. It only declares methods, so its behaviour lies entirely in
 * subclasses.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.view.base.BaseViewPresenter;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ItemVbProviderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class IcptChannelPersenter<T> extends BaseViewPresenter<T> {
    /**
     * Receives the selected tags as lists of TagVo keyed by string.
     */
    public abstract void setmSelectMap(HashMap<String, ArrayList<TagVo>> mSelectMap) ;

    /**
     *   加载界面需要的数据，初始化model
     */
    public abstract void loadDataMayInitModel();

    public abstract void getPlateListRemate();


    /**
     * 加载详细的列表
     */
    public abstract void getListMoreDataByRemote(final int mRequestPageType, final int mRequestPageSize, final Object refactorStickyViewInternalAdapter);
    public abstract void notifyExpandRefresh();
    public abstract void setChannelTypeUiPoll(ItemVbProviderFactory itemVbProviderFactory);
    /**
     * Returns the page data for a list position, which sticky-header logic can query.
     */
    public abstract ChanelPageData getIsSticklyData(int position);

    public abstract boolean isSelectFilter();
    /**
     * 处理第一个可见Item所在的位置
     * @param visibleItemPosition
     */
    public abstract void doFindFirstVisibleItemPosition(int visibleItemPosition);

    public abstract void loadInnerOrCommonMode();

    public abstract void setListHeadtatus(String mRequestBody);

    public abstract void createPopData(int numSelect);
    public abstract List<String> getRemoteSelectTagIds();

    public abstract void showChannelDetailData();

    public abstract TagVo getTagVo();

    public abstract int getTagType();

    public abstract void initParam();

    public abstract String getSelectTagId();

    public abstract void refreshChannelSections();
}
