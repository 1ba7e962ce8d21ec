/*
 * Static helpers for a channel page that turn section configuration into list rows, build list
 * requests and run the filter popup, sticky rows and embedded fragments. getDataSessionBaseList
 * makes one ChanelPageData per section that has a view binder, and later loads copy or append item
 * lists into those rows through their plate ids or the last row. getChannelPostVo and
 * getChannelDbPostVo read the section's Setting, the catalog filter map and a shared CptParameter
 * to build a ChannelPostVo, and the first one also writes defaults back into that parameter.
 * setListHeadtatus stores popup choices in the same parameter, so later request builds pick them
 * up. Rows whose original type is 20 are treated as sticky rows: they can be found by plate id or
 * provider, their adsorb state is switched as the first visible position changes, and observers
 * are attached to their data providers.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItem;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.zrefactor.persenter.CptParameter;
import com.nd.hy.ele.channel.view.zrefactor.plateview.FragmentExpandUtil;
import com.nd.hy.ele.channel.view.zrefactor.plateview.ItemVbProviderFactory;
import com.nd.hy.ele.channel.view.zrefactor.pop.AllFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.AllPriceFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.ComplexFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.DoingFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.EndFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.FreeFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.HotFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.IItemClickItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.NewestFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.PaidFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.pop.WaitingFilterItem;
import com.nd.hy.ele.channel.view.zrefactor.view.IcptChannelView;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.script.webkit.H5Fragment;
import com.nd.smartcan.appfactory.script.webkit.H5WebViewUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods and a log tag, so all state lives in the lists, CptParameter and views
 * that callers pass in.
 */
public class CptChannelUtil {

    private final static String TAG = "CptChannelUtil";

    /**
     * Only section type 9 counts as a list plate, which is also the type createDefautSection
     * builds; a null section gives false.
     */
    public static boolean isHasListPlate(ChannelSectionVo mTab) {
        if (mTab == null) {
            return false;
        }
        if (mTab.getType() == 9L) {
            return true;
        }
        return false;
    }

    /**
     * Appends rows to listData and never clears it, so calling twice with the same list duplicates
     * rows. Sections whose type has no view binder are dropped, so row positions need not match
     * section positions. Nothing is added when any argument is null or the section list is empty.
     */
    public static void getDataSessionBaseList(List<ChannelSectionVo> list,
                                              List<ChanelPageData> listData, ItemVbProviderFactory mFactory, String tabId) {
        if (list == null || mFactory == null || listData == null || list.size() <= 0) {
            return;
        }
        // Called once before the loop, so every lookup made in this pass starts from the factory's
        // reset state.
        mFactory.resetProviderType();
        for (ChannelSectionVo mChannelSectionVo : list) {
            Object mViewBinder = mFactory.getViewBinderProvider((int) mChannelSectionVo.getType());
            ChanelPageData mChanelPageData;
            if (mViewBinder != null) {
                // The type returned here becomes the row's view type. The raw section type is
                // stored separately on the next lines, so code that tests for type 20 still sees
                // the configured type.
                int pvType = mFactory.isUniqueProviderType((int) mChannelSectionVo.getType());
                // The plate id is the section id, and the paginated flag is true only for section
                // types 4, 5 and 9.
                mChanelPageData = new ChanelPageData<>(
                        pvType, getTypeCanPaginated(mChannelSectionVo.getType()),
                        mChannelSectionVo, mChannelSectionVo.getId());
                mChanelPageData.setOriginalType((int) mChannelSectionVo.getType());
                mChanelPageData.setChannelId(tabId);
                listData.add(mChanelPageData);
            }
        }
    }

    /**
     * Gives mListData to every row whose plate id equals the given row's plate id, compared
     * case-sensitively. Rows with a null plate id never match. A null mListData is also passed on,
     * which clears the matching rows' lists.
     */
    public static void setChanelPageData(List<ChanelPageData> list,
                                         ChanelPageData mChanelPageData, List mListData) {
        if (list == null || mChanelPageData == null || list.size() <= 0) {
            return;
        }
        for (ChanelPageData mItem : list) {
            if (mItem.getPalteId() != null && mItem.getPalteId().equals(mChanelPageData.getPalteId())) {
                mItem.setListData(mListData);
            }
        }
    }

    /**
     * Merges one loaded page into the last row only. Example: the last row holds 20 items and a
     * page of 20 arrives, so it ends with 40. Does nothing when either list is null or empty.
     */
    public static void addLastChanelPageData(List<ChanelPageData> mChanelPageDatas, List mListData) {
        if (mChanelPageDatas == null || mChanelPageDatas.size() <= 0 || mListData == null || mListData.size() <= 0) {
            return;
        }
        ChanelPageData mLastChanelPageData = mChanelPageDatas.get(mChanelPageDatas.size() - 1);
        List oldList = mLastChanelPageData.getListData();
        // With no list yet, the incoming list object is handed to setListData. Otherwise its items
        // are appended to the row's existing list.
        if (oldList == null) {
            mLastChanelPageData.setListData(mListData);
        } else {
            if (mListData == null || mListData.isEmpty()) {
                return;
            }
            oldList.addAll(mListData);
        }

    }

    /**
     * Updates mOldDatas in place and returns that same list, which is null when the caller passed
     * null. Old rows with a blank plate id are never updated.
     */
    public static List<ChanelPageData> advanceListDataToPage(List<ChanelPageData> mOldDatas, List<ChanelPageData> mNewDatas) {
        if (mNewDatas == null || mNewDatas.size() == 0 || mOldDatas == null || mOldDatas.size() == 0) {
            return mOldDatas;
        }
        for (ChanelPageData oldCframeList : mOldDatas) {
            if (StringUtil.isBlank(oldCframeList.getPalteId())) {
                continue;
            }
            for (ChanelPageData newCframeList : mNewDatas) {
                // Plate ids are compared ignoring case. A new row with a null plate id never
                // matches. If several new rows match one old row, the last of them supplies the
                // data.
                if (oldCframeList.getPalteId().equalsIgnoreCase(newCframeList.getPalteId())) {
                    oldCframeList.setListData(newCframeList.getListData());
                }
            }

        }
        return mOldDatas;
    }

    /**
     * Returns a one-element list holding a type 9 section, so isHasListPlate and
     * getTypeCanPaginated are true for it. The id serves as both the section id and the library
     * id.
     */
    public static List<ChannelSectionVo> createDefautSection(String id) {
        ChannelSectionVo data = new ChannelSectionVo();
        data.setType(9L);
        data.setId(id);
        Setting mSetting = new Setting();
        Setting.Data mdata = new Setting.Data();
        mdata.setLibraryId(id);
        mSetting.setData(mdata);
        // These display values become request defaults in getChannelPostVo: a parameter whose
        // TIME_STATUS and SORT_STATUS are -1 takes 2 and 3 from here. getTagType returns 2 for
        // this section.
        Display mDisplay = new Display();
        mDisplay.setIs_catalog_show(true);
        mDisplay.setCatalog_show_type(2);
        mDisplay.setIs_filter_enabled(true);
        mDisplay.setFilter_type(2);
        mDisplay.setIs_sort_enabled(true);
        mDisplay.setOrderType(3);
        mSetting.setDisplay(mDisplay);
        data.setSetting(mSetting);
        List<ChannelSectionVo> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    /**
     * Builds a single paginated row from the fetched items and returns it in a new list. The same
     * item list is also merged into the last row of mOldDatas through addLastChanelPageData.
     */
    public static List<ChanelPageData> getChanelPageData(List<ChanelPageData> mOldDatas, ChannelResItemListVo mListVo, List<ChannelResItem> mItemList) {

        ChanelPageData mChanelPageData = new ChanelPageData();
        mChanelPageData.setPaginated(true);
        mChanelPageData.setListData(mItemList);
        List<ChanelPageData> mNewDatas = new ArrayList<>();
        mNewDatas.add(mChanelPageData);
        addLastChanelPageData(mOldDatas, mItemList);
        return mNewDatas;
    }

    /**
     * Item order matters because getPopDataSelectPosition returns an index into this list. Type 1
     * gives the four time items, type 2 the three sort items, type 3 the three price items, and
     * any other type an empty list.
     */
    public static List<IItemClickItem> createPopListData(int mFilterType) {
        List<IItemClickItem> list = new ArrayList<>();
        if (mFilterType == 1) {
            AllFilterItem mAllFilterItem = new AllFilterItem();
            WaitingFilterItem mWaitingFilterItem = new WaitingFilterItem();

            DoingFilterItem mDoingFilterItem = new DoingFilterItem();
            EndFilterItem mEndFilterItem = new EndFilterItem();

            list.add(mAllFilterItem);
            list.add(mWaitingFilterItem);
            list.add(mDoingFilterItem);
            list.add(mEndFilterItem);
        } else if (mFilterType == 2) {
            NewestFilterItem mNewestFilterItem = new NewestFilterItem();
            HotFilterItem mHotFilterItem = new HotFilterItem();

            ComplexFilterItem mComplexFilterItem = new ComplexFilterItem();

            list.add(mNewestFilterItem);
            list.add(mHotFilterItem);
            list.add(mComplexFilterItem);
        } else if (mFilterType == 3) {
            AllPriceFilterItem mAllPriceFilterItem = new AllPriceFilterItem();
            PaidFilterItem mPaidFilterItem = new PaidFilterItem();

            FreeFilterItem mFreeFilterItem = new FreeFilterItem();
            list.add(mAllPriceFilterItem);
            list.add(mPaidFilterItem);
            list.add(mFreeFilterItem);
        }

        return list;
    }

    /**
     * The filter type picks which status is compared against each item's getValue(null), and the
     * index of the first match is returned. Example: with type 2, SORT_STATUS 2 and a second item
     * whose value is 2, the loop stops with i at 1. The result is -1 on no match or an unknown
     * type. The list must not be null for types 1 to 3.
     */
    public static int getPopDataSelectPosition(List<IItemClickItem> list, int mFilterType, int TIME_STATUS, int SORT_STATUS, int PAY_STATUS) {
        int position = -1;
        int i = 0;
        if (mFilterType == 1) {
            for (IItemClickItem mClickItem : list) {
                if (mClickItem.getValue(null) == TIME_STATUS) {
                    position = i;
                    break;
                }
                i++;
            }
        } else if (mFilterType == 2) {
            for (IItemClickItem mClickItem : list) {
                if (mClickItem.getValue(null) == SORT_STATUS) {
                    position = i;
                    break;
                }
                i++;
            }
        } else if (mFilterType == 3) {
            for (IItemClickItem mClickItem : list) {
                if (mClickItem.getValue(null) == PAY_STATUS) {
                    position = i;
                    break;
                }
                i++;
            }
        } else {
            return position;
        }

        return position;
    }

    /**
     * Reuses a fragment already registered under the tag, so mNewFragment is added only when none
     * exists, replacing whatever the container held. The transaction is committed even when it
     * carries no operation.
     */
    public static void showFragment(int id, String tag, Fragment mNewFragment, FragmentManager manager) {
        Fragment mFragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment newFragment;
        if (null == mFragment) {
            transaction.replace(id, mNewFragment, tag);
            newFragment = mNewFragment;
        } else {
            newFragment = mFragment;
        }
        // A reused fragment that was hidden earlier would stay invisible without this show.
        if (newFragment != null && newFragment.isHidden()) {
            transaction.show(newFragment);
        }
        // commitAllowingStateLoss does not throw after the host has saved its state, but the
        // change may be lost on restore. executePendingTransactions then runs it at once, so the
        // fragment is attached when this method returns.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Same find-or-replace flow as showFragment, but the web fragment is built only when no
     * fragment carries the tag, so url and mIntent are used only in that case.
     */
    public static void showWebFragment(int id, String tag, String url, FragmentManager manager, Context mContext, Intent mIntent) {
        Fragment mFragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment newFragment;
        if (null == mFragment) {
            newFragment = createWebFragment(tag, url, mContext, mIntent);
            transaction.replace(id, newFragment, tag);
        } else {
            newFragment = mFragment;
        }
        if (newFragment != null && newFragment.isHidden()) {
            transaction.show(newFragment);
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Adds the navigation bar flag with "?" or "&", depending on whether the url already has a
     * query. Example: "p" becomes "p?_maf_show_navigationbar=false" and "p?a=1" becomes
     * "p?a=1&_maf_show_navigationbar=false". A null url throws. The caller's intent is filled with
     * the page uri and then used to create the fragment.
     */
    public static Fragment createWebFragment(String tag, String url, Context mContext, Intent mIntent) {
        Fragment mFragment;
        if (url.contains("?")) {
            url = url + "&" + "_maf_show_navigationbar=" + false;
        } else {
            url = url + "?" + "_maf_show_navigationbar=" + false;
        }
        H5WebViewUtils.setStartIntentExtra(mContext, new PageUri(url), mIntent);
        mFragment = H5Fragment.newInstance(mIntent);
        return mFragment;
    }


    /**
     * Returns the list index of the first type 20 row whose section id equals plateId, or -1.
     * Every row is counted, including skipped ones, so the index matches adapter positions.
     * Example: rows [type 4, type 20 "a", type 20 "b"] with plateId "b" give 2.
     */
    public static int finidscrollPositionByPlateId(List<ChanelPageData> mItems, String plateId) {
        if (mItems == null || mItems.size() <= 0 || StringUtil.isBlank(plateId)) {
            return -1;
        }
        int i = 0;
        for (ChanelPageData mPageData : mItems) {
            // The counter must advance before each continue; otherwise every later match would be
            // reported too low.
            if (mPageData.getOriginalType() != 20) {
                i++;
                continue;
            }
            // The cast holds for rows made by getDataSessionBaseList, which store the
            // ChannelSectionVo itself as row data.
            ChannelSectionVo mChannelSectionVo = (ChannelSectionVo) mPageData.getData();
            //得到数据view内容
            Setting setting = mChannelSectionVo.getSetting();
            if (setting == null) {
                i++;
                continue;
            }
            Setting.Data expData = setting.getData();
            // Rows whose data FragmentExpandUtil rejects are logged and skipped, never matched.
            if (FragmentExpandUtil.isErrParam(expData)) {
                LogHandler.w(TAG, "onChange: isErrParam");
                i++;
                continue;
            }
            if (plateId.equals(mChannelSectionVo.getId())) {
                return i;
            }

            i++;
        }
        return -1;
    }

    /**
     * Same scan as finidscrollPositionByPlateId, except a row matches only when both its provider
     * name and its provider object key equal the arguments.
     */
    public static int finidscrollPositionByPvNameAndPvKey(List<ChanelPageData> mItems, String mPvName, String mPvKey) {
        if (mItems == null || mItems.size() <= 0) {
            return -1;
        }
        int i = 0;
        for (ChanelPageData mPageData : mItems) {
            if (mPageData.getOriginalType() != 20) {
                i++;
                continue;
            }
            ChannelSectionVo mChannelSectionVo = (ChannelSectionVo) mPageData.getData();
            //得到数据view内容
            Setting setting = mChannelSectionVo.getSetting();
            if (setting == null) {
                i++;
                continue;
            }
            Setting.Data expData = setting.getData();
            if (FragmentExpandUtil.isErrParam(expData)) {
                LogHandler.w(TAG, "onChange: isErrParam");
                i++;
                continue;
            }

            if (expData.getProviderName().equals(mPvName) && expData.getProviderObjectKey().equals(mPvKey)) {
                return i;
            }

            i++;
        }
        return -1;
    }

    /**
     * An id match is searched across all tabs first, and only then a match on part of the mobile
     * url. Example: tabs [url "x/cmp", id "7"] with channelId "7" and part "cmp" give 1, not 0.
     * Blank arguments skip their pass, and the result is -1 when neither pass finds a tab.
     */
    public static int getTabIndexbyChannelIdOrCmp(List<ChannelItemVo> mTabItems, String channelId, String mobileUrlPart) {
        if (mTabItems == null || mTabItems.size() == 0) {
            return -1;
        }
        if (StringUtil.isNotBlank(channelId)) {
            for (int i = 0; i < mTabItems.size(); i++) {
                String mId = mTabItems.get(i).getId();
                if (channelId.equals(mId)) {
                    return i;
                }
            }
        }
        if (StringUtil.isNotBlank(mobileUrlPart)) {
            for (int i = 0; i < mTabItems.size(); i++) {
                ChannelItemVo mChannelItemVo = mTabItems.get(i);
                if (mChannelItemVo.getMobileUrl() != null
                        && mChannelItemVo.getMobileUrl().contains(mobileUrlPart)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * hasData is false only on a refresh that returned nothing. showMore and hasMore are read from
     * the last row alone, and only when that row is paginated and holds a non-empty list. Example
     * with pageSize 20: 20 items give hasMore true, and 12 items give false.
     */
    public static MoreLoadStatusModel getMoreLoadStatus(List<ChanelPageData> mCframeList, boolean isRefresh, int pageSize) {
        boolean mHasData = true;
        boolean mShowMore = false;
        boolean mHasMore = false;
        if (isRefresh && (mCframeList == null || mCframeList.size() == 0)) {
            mHasData = false;
        }

        if (mCframeList != null && mCframeList.size() != 0) {
            ChanelPageData mCframeList2 = mCframeList.get(mCframeList.size() - 1);
            // instanceof is also false for a null list, so a paginated row with no data leaves
            // both flags false.
            if (mCframeList2.getIsPaginated() && mCframeList2.getListData() instanceof List) {
                List mList = mCframeList2.getListData();
                if (mList != null && mList.size() != 0) {
                    mShowMore = true;
                    if (mList.size() < pageSize) {
                        mHasMore = false;
                    } else {
                        mHasMore = true;
                    }
                }
            }

        }
        MoreLoadStatusModel mMoreLoadStatusModel = new MoreLoadStatusModel();
        mMoreLoadStatusModel.setHasData(mHasData);
        mMoreLoadStatusModel.setHasMore(mHasMore);
        mMoreLoadStatusModel.setShowMore(mShowMore);

        return mMoreLoadStatusModel;

    }

    /**
     * Only section types 4, 5 and 9 load page by page.
     */
    public static boolean getTypeCanPaginated(long type) {
        if (type == 4L || type == 5L || type == 9L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the page request and mutates parameter along the way. On the first call it seeds the
     * tag selection, it always clears isFirstSet, it fills unset statuses from the display, and it
     * maps PAY_STATUS to isFree. mCframeList and parameter must not be null, and view must not be
     * null when seeding runs.
     */
    public static ChannelPostVo getChannelPostVo(int pageNo, int pageSize, ChannelSectionVo mCframeList, CptParameter parameter, HashMap<String, ArrayList<TagVo>> mFilterDataForCatlog, IcptChannelView view) {
        ChannelPostVo mPostVo = new ChannelPostVo();
        mPostVo.setPageNo(pageNo);
        mPostVo.setPageSize(pageSize);

        if (mCframeList.getSetting() != null) {
            Setting.Data Data = mCframeList.getSetting().getData();
            // Content types are sent only for type 9 sections whose list is non-empty.
            if (Data != null && mCframeList.getType() == 9L) {
                if (Data.getContentTypes() != null && Data.getContentTypes().size() > 0) {
                    mPostVo.setContentTypes(Data.getContentTypes());
                }
            }
            // Seeding runs once, when no tag is selected yet and data exists. A non-empty catalog
            // filter map clears both seeded values. Otherwise the configured tagId is used, then
            // the configured catalog ids, and failing both everything is cleared. Each branch
            // tells the view whether the filter shows as selected.
            if (StringUtil.isBlank(parameter.mSelectTagId) && parameter.isFirstSet && Data != null) {//不是筛选更新下来的，且第一次进入
                if (mFilterDataForCatlog != null && mFilterDataForCatlog.size() != 0) {
                    parameter.mRemoteSelectTagIds = null;
                    parameter.mSelectTagId = null;
                    view.setFilterOnclickSelect(false);
                } else {
                    if (Data != null && !StringUtil.isBlank(Data.getTagId())) {
                        parameter.mSelectTagId = Data.getTagId();
                        view.setFilterOnclickSelect(true);
                    } else {
                        parameter.mRemoteSelectTagIds = null;
                        if (Data != null && Data.getCatalogsIds() != null && Data.getCatalogsIds().size() > 0) {
                            parameter.mRemoteSelectTagIds = Data.getCatalogsIds();
                            view.setFilterOnclickSelect(true);
                        } else {
                            parameter.mRemoteSelectTagIds = null;
                            parameter.mSelectTagId = null;
                            view.setFilterOnclickSelect(false);
                        }
                    }

                }
            }
        }
        // Cleared even when the section has no setting, so later pages and refreshes never seed
        // again.
        parameter.isFirstSet = false;
        if (mCframeList.getSetting() != null && mCframeList.getSetting().getDisplay() != null) {
            Display display = mCframeList.getSetting().getDisplay();

            // -1 marks a status the user has not chosen; only then does the display default apply.
            // Values set by setListHeadtatus, including 0, are kept.
            if (parameter.TIME_STATUS == -1) {
                parameter.TIME_STATUS = display.getFilter_type();
            }
            if (parameter.SORT_STATUS == -1) {
                parameter.SORT_STATUS = display.getOrderType();
            }

            // PAY_STATUS 1 asks for paid items (isFree false), 2 asks for free items (true), and
            // -1, 0 or any other value sends no price filter. Without a display this mapping is
            // skipped and isFree keeps its earlier value.
            if (parameter.PAY_STATUS == -1 || parameter.PAY_STATUS == 0) {
                parameter.isFree = null;
            } else if (parameter.PAY_STATUS == 1) {
                parameter.isFree = false;
            } else if (parameter.PAY_STATUS == 2) {
                parameter.isFree = true;
            } else {
                parameter.isFree = null;
            }
        }

        // A time status is sent only when positive, so 0 from the "all" item and -1 leave it out.
        // The sort type is always sent, even -1.
        if (parameter.TIME_STATUS > 0) {
            mPostVo.setTimeStatus(parameter.TIME_STATUS);
        }
        mPostVo.setSortType(parameter.SORT_STATUS);
        mPostVo.setFree(parameter.isFree);
        // Catalog precedence: the filter map, then the single selected tag, then the remote tag
        // ids.
        if (mFilterDataForCatlog != null && mFilterDataForCatlog.size() > 0) {
            ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
            List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
            for (ArrayList<TagVo> item :
                    mFilterDataForCatlog.values()) {
                if (item != null && item.size() > 0) {
                    ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                    List<String> ids = new ArrayList<>();
                    for (TagVo mTagVo : item) {
                        // A tag's code is preferred, and its id is used only when the code is
                        // blank.
                        if (!StringUtil.isBlank(mTagVo.getCode())) {
                            ids.add(mTagVo.getCode());
                        } else {
                            ids.add(mTagVo.getId());
                        }
                        mCItems.setIds(ids);
                        mcItems.add(mCItems);
                    }
                }
                mCatalog.setItems(mcItems);
                mPostVo.setCatalog(mCatalog);
            }
        } else {
            // A single selected tag becomes one catalog item holding just that id.
            if (StringUtil.isNotBlank(parameter.mSelectTagId)) {
                ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
                List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                ids.add(parameter.mSelectTagId);
                ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                mCItems.setIds(ids);
                mcItems.add(mCItems);
                mCatalog.setItems(mcItems);
                mPostVo.setCatalog(mCatalog);
            } else {
                // Each remote id becomes its own catalog item. Example: ["a","b"] gives two items,
                // [a] and [b].
                if (parameter.mRemoteSelectTagIds != null && parameter.mRemoteSelectTagIds.size() > 0) {
                    ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
                    List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
                    for (String item :
                            parameter.mRemoteSelectTagIds) {
                        List<String> ids = new ArrayList<>();
                        ids.add(item);
                        ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                        mCItems.setIds(ids);
                        mcItems.add(mCItems);
                    }
                    mCatalog.setItems(mcItems);
                    mPostVo.setCatalog(mCatalog);
                }
            }
        }
        return mPostVo;
    }

    /**
     * Variant of getChannelPostVo that reads parameter statuses without writing them back and
     * always sends no price filter. It ignores isFirstSet, so tag seeding from the section data
     * can happen on every call.
     */
    public static ChannelPostVo getChannelDbPostVo(int pageNo, int pageSize, ChannelSectionVo mCframeList, CptParameter parameter, HashMap<String, ArrayList<TagVo>> mFilterDataForCatlog, IcptChannelView view) {
        ChannelPostVo mPostVo = new ChannelPostVo();
        mPostVo.setPageNo(pageNo);
        mPostVo.setPageSize(pageSize);

        int time_s = -1;
        int sort_status = -1;

        // Without a display, time_s and sort_status stay -1 and no tag seeding happens. The
        // request then carries no time status and sort type -1.
        if (mCframeList.getSetting() != null && mCframeList.getSetting().getDisplay() != null) {
            Display display = mCframeList.getSetting().getDisplay();

            time_s = display.getFilter_type();
            sort_status = display.getOrderType();
            // Only positive parameter values override the display default. Example: TIME_STATUS 0
            // with display filter type 2 sends 2, where getChannelPostVo would send no time
            // status.
            if (parameter.TIME_STATUS > 0) {
                time_s = parameter.TIME_STATUS;
            }
            if (parameter.SORT_STATUS > 0) {
                sort_status = parameter.SORT_STATUS;
            }
            if (mCframeList.getSetting() != null) {
                Setting.Data Data = mCframeList.getSetting().getData();
                if (Data != null && mCframeList.getType() == 9L) {
                    if (Data.getContentTypes() != null && Data.getContentTypes().size() > 0) {
                        mPostVo.setContentTypes(Data.getContentTypes());
                    }
                }

                // Both blocks below can run on one call. The configured tagId goes to
                // mselectTagIdDb rather than mSelectTagId, so the user's own selection field stays
                // untouched.
                if (StringUtil.isBlank(parameter.mSelectTagId)) {
                    if (Data != null) { //列表数据层
                        if (mFilterDataForCatlog == null || mFilterDataForCatlog.size() == 0) {
                            if (Data.getCatalogsIds() != null && Data.getCatalogsIds().size() > 0) {
                                parameter.mRemoteSelectTagIds = Data.getCatalogsIds();
                                view.setFilterOnclickSelect(true);
                            }
                        }
                    }
                    if (Data != null) { //列表数据层
                        if (mFilterDataForCatlog == null || mFilterDataForCatlog.size() == 0) {
                            if (!StringUtil.isBlank(Data.getTagId())) {
                                parameter.mselectTagIdDb = Data.getTagId();
                                view.setFilterOnclickSelect(true);
                            }
                        }
                    }
                }

            }
        }

        if (time_s > 0) {
            mPostVo.setTimeStatus(time_s);
        }
        mPostVo.setSortType(sort_status);
        // Price filtering is never sent from this builder, whatever PAY_STATUS holds.
        mPostVo.setFree(null);

        if (mFilterDataForCatlog != null && mFilterDataForCatlog.size() > 0) {
            ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
            List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
            for (ArrayList<TagVo> item :
                    mFilterDataForCatlog.values()) {
                if (item != null && item.size() > 0) {
                    ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                    List<String> ids = new ArrayList<>();
                    for (TagVo mTagVo : item) {
                        if (!StringUtil.isBlank(mTagVo.getCode())) {
                            ids.add(mTagVo.getCode());
                        } else {
                            ids.add(mTagVo.getId());
                        }
                        mCItems.setIds(ids);
                        mcItems.add(mCItems);
                    }
                }
                mCatalog.setItems(mcItems);
                mPostVo.setCatalog(mCatalog);
            }
        } else {
            // Precedence: the filter map, then mSelectTagId, then mselectTagIdDb, then the remote
            // ids. A configured tagId therefore beats configured catalog ids.
            if (StringUtil.isNotBlank(parameter.mSelectTagId)) {
                ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
                List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                ids.add(parameter.mSelectTagId);
                ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                mCItems.setIds(ids);
                mcItems.add(mCItems);
                mCatalog.setItems(mcItems);
                mPostVo.setCatalog(mCatalog);
            } else {
                if (StringUtil.isNotBlank(parameter.mselectTagIdDb)) {
                    ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
                    List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    ids.add(parameter.mselectTagIdDb);
                    ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                    mCItems.setIds(ids);
                    mcItems.add(mCItems);
                    mCatalog.setItems(mcItems);
                    mPostVo.setCatalog(mCatalog);
                } else {
                    if (parameter.mRemoteSelectTagIds != null && parameter.mRemoteSelectTagIds.size() > 0) {
                        ChannelPostVo.Catalog mCatalog = new ChannelPostVo.Catalog();
                        List<ChannelPostVo.CItems> mcItems = new ArrayList<>();
                        for (String item :
                                parameter.mRemoteSelectTagIds) {
                            List<String> ids = new ArrayList<>();
                            ids.add(item);
                            ChannelPostVo.CItems mCItems = new ChannelPostVo.CItems();
                            mCItems.setIds(ids);
                            mcItems.add(mCItems);
                        }
                        mCatalog.setItems(mcItems);
                        mPostVo.setCatalog(mCatalog);
                    }
                }
            }
        }
        return mPostVo;
    }

    /**
     * Maps a popup item tag to a status code and pushes it to the view. Unknown tags change
     * nothing, and a null tag throws. These codes feed getChannelPostVo: time 0 is left out of the
     * request, pay 1 sends isFree false, and pay 2 sends true. Because none of them is -1, display
     * defaults no longer replace them.
     */
    public static void setListHeadtatus(String tag, CptParameter parameter, IcptChannelView view) {
        //筛选条件
        if (tag.equals(AllFilterItem.TAG)) {
            //时间条件:全部
            parameter.TIME_STATUS = 0;
            view.setListTimeStatus(parameter.TIME_STATUS);
        } else if (tag.equals(WaitingFilterItem.TAG)) {
            //时间状态：等待
            parameter.TIME_STATUS = 1;
            view.setListTimeStatus(parameter.TIME_STATUS);
        } else if (tag.equals(DoingFilterItem.TAG)) {
            //时间状态：进行中
            parameter.TIME_STATUS = 2;
            view.setListTimeStatus(parameter.TIME_STATUS);
        } else if (tag.equals(EndFilterItem.TAG)) {
            //时间状态：结束
            parameter.TIME_STATUS = 3;
            view.setListTimeStatus(parameter.TIME_STATUS);
        } else if (tag.equals(ComplexFilterItem.TAG)) {
            //排序状态：综合
            parameter.SORT_STATUS = 3;
            view.setListSortStatus(parameter.SORT_STATUS);
        } else if (tag.equals(NewestFilterItem.TAG)) {
            //排序条件：最新
            parameter.SORT_STATUS = 1;
            view.setListSortStatus(parameter.SORT_STATUS);
        } else if (tag.equals(HotFilterItem.TAG)) {
            //排序条件：最热
            parameter.SORT_STATUS = 2;
            view.setListSortStatus(parameter.SORT_STATUS);
        } else if (tag.equals(AllPriceFilterItem.TAG)) {
            //付费条件：全部
            parameter.PAY_STATUS = 0;
            view.setListPayStatus(parameter.PAY_STATUS);
        } else if (tag.equals(PaidFilterItem.TAG)) {
            //付费条件：付费
            parameter.PAY_STATUS = 1;
            view.setListPayStatus(parameter.PAY_STATUS);
        } else if (tag.equals(FreeFilterItem.TAG)) {
            //付费条件：免费
            parameter.PAY_STATUS = 2;
            view.setListPayStatus(parameter.PAY_STATUS);
        }
    }

    /**
     * Returns the row at index only when its original type is 20. Otherwise, and for a null list
     * or an index past the end, it returns null. A negative index throws inside the try and is
     * logged, and the method then returns null.
     */
    public static ChanelPageData getIsSticklyData(int index, List<ChanelPageData> list) {

        try {
            if (list != null && list.size() > index) {
                ChanelPageData mChanelPageData = list.get(index);
                if (mChanelPageData.getOriginalType() == 20) {
                    return mChanelPageData;
                }
            }
        } catch (Exception e) {
            LogHandler.w(TAG, "getiSStikyData" + e.getMessage());
        }
        return null;
    }

    /**
     * Asks FragmentExpandUtil to refresh each type 20 row that has a setting, passing its setting
     * data and section id.
     */
    public static void notifyExpandRefresh(List<ChanelPageData> mItems) {
        if (mItems != null && mItems.size() > 0) {

            for (ChanelPageData mPageData : mItems) {
                if (mPageData.getOriginalType() != 20) {
                    continue;
                }
                ChannelSectionVo mChannelSectionVo = (ChannelSectionVo) mPageData.getData();
                //得到数据view内容
                Setting setting = mChannelSectionVo.getSetting();
                if (setting != null) {
                    Setting.Data expData = setting.getData();
                    String expId = mChannelSectionVo.getId();
                    FragmentExpandUtil.expandRefreshBySdata(expData, expId);
                }
            }

        }
    }

    /**
     * Meant to be fed the first visible adapter position. A type 20 row with setting data there
     * becomes the sticky head. Any other row un-adsorbs the previous sticky section, hides the
     * head and forgets it. A negative or out-of-range position changes nothing.
     */
    public static void doFindFirstVisibleItemPosition(int pos, CptParameter parameter, List<ChanelPageData> items, IcptChannelView view) {

        if (pos >= 0 && items != null && items.size() > pos) {
            //吸顶广告条
            ChanelPageData mItem = items.get(pos);
            if (mItem.getOriginalType() == 20) {
                if (mItem.getData() instanceof ChannelSectionVo) {
                    ChannelSectionVo sdatas = (ChannelSectionVo) mItem.getData();
                    Setting mSetting = sdatas.getSetting();
                    if (mSetting != null && mSetting.getData() != null) {
                        isLastExpandAdsorb(sdatas, parameter);
                        view.showExpandStickyHead(mSetting.getData(), sdatas.getId());
                        // Returning here skips the hide path below, so the header stays visible
                        // while a sticky row is at the top.
                        return;
                    }
                }
            }
            // Example: scrolling from a sticky row to an ordinary row sends "not_adsorb" for the
            // stored section, and the stored reference is then cleared.
            if (parameter.lastStickyChannelSectionVo != null && parameter.lastStickyChannelSectionVo.getSetting() != null) {
                FragmentExpandUtil.expandAdsorbStatus(parameter.lastStickyChannelSectionVo.getSetting().getData(),
                        parameter.lastStickyChannelSectionVo.getId(), "not_adsorb");
            }
            view.hideExpandStickyHead(null);
            parameter.lastStickyChannelSectionVo = null;
        }
    }

    /**
     * Sends only state changes. The same id as last time sends nothing; a different id marks the
     * old one "not_adsorb" and the new one "adsorb"; no previous section marks just the new one. A
     * stored section with a null id sends nothing. The given section is always stored as the last
     * one, and its setting must not be null.
     */
    public static void isLastExpandAdsorb(ChannelSectionVo sdatas, CptParameter parameter) {
        if (parameter.lastStickyChannelSectionVo != null && parameter.lastStickyChannelSectionVo.getId() != null) {//如果最后一个吸顶广告不为空
            if (!parameter.lastStickyChannelSectionVo.getId().equals(sdatas.getId())) {//如果不是同一个吸顶广告
                //改变上一个吸顶广告的吸顶状态
                FragmentExpandUtil.expandAdsorbStatus(parameter.lastStickyChannelSectionVo.getSetting().getData(),
                        parameter.lastStickyChannelSectionVo.getId(), "not_adsorb");
                //改变本次吸顶广告的吸顶状态
                FragmentExpandUtil.expandAdsorbStatus(sdatas.getSetting().getData(),
                        sdatas.getId(), "adsorb");
            }
        } else if (parameter.lastStickyChannelSectionVo == null) { //如果上一个吸顶为空
            //改变本次吸顶广告的吸顶状态
            FragmentExpandUtil.expandAdsorbStatus(sdatas.getSetting().getData(),
                    sdatas.getId(), "adsorb");
        }
        parameter.lastStickyChannelSectionVo = sdatas;
    }


    /**
     * Registers observer on each type 20 row's provider under its object key plus "_scroll_top",
     * and records the provider names in pvNames so removeObserver can detach later. A row rejected
     * by isErrParam ends the whole method, so rows after it get no observer.
     */
    public static void addObserverScrollTop(List<ChanelPageData> items, List<String> pvNames, IKvDataObserver observer) {
        if (items != null && items.size() > 0) {

            for (ChanelPageData mPageData : items) {
                if (mPageData.getOriginalType() != 20) {
                    continue;
                }
                ChannelSectionVo mChannelSectionVo = (ChannelSectionVo) mPageData.getData();
                //得到数据view内容
                Setting mSetting = mChannelSectionVo.getSetting();
                if (mSetting == null) {
                    continue;
                }
                Setting.Data expData = mSetting.getData();
                if (FragmentExpandUtil.isErrParam(expData)) {
                    LogHandler.w(TAG, "expandRefreshBySdata: isErrParam");
                    return;
                }

                // The name is recorded before the provider lookup, so it is listed even when no
                // provider is found.
                addDataToProviderNameList(expData.getProviderName(), pvNames);

                KvDataProviderBase pv = FragmentExpandUtil.getDataProvider(expData.getProviderName());

                if (pv != null) {
                    pv.addObserver(expData.getProviderObjectKey() + "_scroll_top", observer);
                }

            }
        }
    }

    /**
     * Keeps pvNames free of blanks and duplicates. pvNames must not be null.
     */
    public static void addDataToProviderNameList(String providerName, List<String> pvNames) {
        if (StringUtil.isNotBlank(providerName) && !pvNames.contains(providerName)) {
            pvNames.add(providerName);
        }
    }

    /**
     * Detaches observer from every provider named in pvNames, typically the list filled by
     * addObserverScrollTop. Names with no provider are skipped, and a null list throws.
     */
    public static void removeObserver(List<String> pvNames, IKvDataObserver observer) {
        for (String mName : pvNames) {
            KvDataProviderBase pv = FragmentExpandUtil.getDataProvider(mName);
            if (pv != null) {
                pv.removeObserver(observer);
            }
        }
    }

    /**
     * True only when at least one value list is non-empty. A map whose lists are all empty or null
     * counts as no selection.
     */
    public static boolean isSelectFilter(HashMap<String, ArrayList<TagVo>> mSelectFilterData) {
        if (mSelectFilterData != null && mSelectFilterData.size() > 0) {
            for (ArrayList<TagVo> list :
                    mSelectFilterData.values()) {
                if (list != null && list.size() > 0) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Defaults to 1 and reads the display's catalog show type only for type 9 sections. A null
     * setting, display or module along the way throws inside the try, is logged, and leaves 1.
     * Example: the section from createDefautSection gives 2.
     */
    public static int getTagType(ChannelSectionVo mModule) {
        int catalog_show_type = 1;
        try {
            if (mModule.getType() == 9L) {
                catalog_show_type = mModule.getSetting().getDisplay().getCatalog_show_type();
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return catalog_show_type;
    }
}
