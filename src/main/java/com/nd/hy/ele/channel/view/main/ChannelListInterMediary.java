/*
 * Turns a list of DataSessionBase sections into RecyclerView rows. It acts as the intermediary
 * that a header/footer adapter calls for counts, view types, holder creation and binding. Each
 * section's data type picks a holder: the codes in the switch inflate local layouts, and any other
 * code is looked up in a ChannelTypeUiPoll binder pool. Binding reads the section's
 * ChannelSectionVo settings to set a title, to choose a grid, a horizontal list or a fragment
 * ViewPager with a page indicator, and to trim the items to the configured size. The host fragment
 * supplies the context and the child fragment manager for every pager, and the
 * OnGoPageClickListener is passed on to child adapters and click handlers.
 */
package com.nd.hy.ele.channel.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPoll;
import com.nd.hy.ele.channel.loader.ChannelTypeUiPollLoader;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.DensityUtil;
import com.nd.hy.ele.channel.util.FastClickUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.banner.Banner;
import com.nd.hy.ele.channel.view.banner.ImageLoader;
import com.nd.hy.ele.channel.view.banner.OnBannerListener;
import com.nd.hy.ele.channel.view.main.newIcon.AppHomeNewViewAddapterNewIcon;
import com.nd.hy.ele.channel.view.main.newIcon.EntranceFragmentNewIcon;
import com.nd.hy.ele.channel.view.main.newIcon.forPagination.EntranceFragmentIconForPagination;
import com.nd.hy.ele.channel.view.main.viewpage.EntranceFragment;
import com.nd.hy.ele.channel.view.wighet.DotView;
import com.nd.hy.ele.channel.view.wighet.GlideRoundTransform;
import com.nd.hy.ele.channel.view.wighet.LlPoints;
import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.channel.view.wighet.mvviewpager.ObjectAtPositionFragmentPagerAdapter;
import com.nd.hy.ele.channel.view.wighet.mvviewpager.WrapContentViewPager;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The data type parameter is a raw List, so setDatas accepts any list. Every bind method assumes
 * each element is a DataSessionBase whose getData is a ChannelSectionVo, and casts it without
 * checking.
 */
public class ChannelListInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder,List> {

    /**
     * Passed on to child adapters and click handlers. Child adapters copy the value current at
     * bind time. The anonymous click listeners in this class read the field when the tap happens.
     * So a later setter call reaches those listeners, but not adapters that were already built.
     */
    OnGoPageClickListener mOnGoPageClickListener;
    /**
     * The host fragment, whatever the name says. Its context sizes views and feeds Glide and the
     * child adapters, and its child fragment manager owns the page fragments of every ViewPager
     * row. Rows must therefore be bound while the fragment is attached: a detached fragment has no
     * context and no usable child fragment manager.
     */
    private Fragment mActivity;
    private View.OnClickListener mOnItemClickListener;
    /**
     * Row data, one entry per adapter position. The position given to every bind method indexes
     * straight into this list, so counts and binds must see the same list.
     */
    List<DataSessionBase> mDataSessionBases;
    /**
     * Optional per-instance pool of view binders. For a view type the switch does not handle, it
     * is consulted before the shared loader pool.
     */
    ChannelTypeUiPoll mChannelTypeUiPoll;

    public void setChannelTypeUiPoll(ChannelTypeUiPoll channelTypeUiPoll) {
        mChannelTypeUiPoll = channelTypeUiPoll;
    }

    public OnGoPageClickListener getOnGoPageClickListener() {
        return mOnGoPageClickListener;
    }

    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    /**
     * Starts with an empty list, so getItemCount returns zero until setData is called.
     */
    public ChannelListInterMediary(Fragment activity, View.OnClickListener onItemClickListener) {
        this.mActivity = activity;
        this.mDataSessionBases = new ArrayList<>();
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show up at the next count or bind. Passing null makes getItemCount return 0 and getItem
     * return null.
     */
    public void setData(List<DataSessionBase> dataSessionBases) {
        try {
            this.mDataSessionBases = dataSessionBases;
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    /**
     * Unchecked bridge from the interface's raw List. A list whose elements are not
     * DataSessionBase is accepted here and only fails later, on the element casts in
     * getItemViewType and the bind methods.
     */
    @Override
    public void setDatas(List list) {
        setData(list);
    }

    /**
     * Creates a holder for the view type that getItemViewType returned for the row.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each listed code inflates its layout with the parent passed but not attached, so the row
        // takes its layout params from the RecyclerView. Codes 3 and 2 inflate the same layout but
        // get different holder classes, which makes them bind differently.
        switch (viewType) {
            case 1:
                holder = new BannerTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_banner_view, parent, false));
                break;
            case 3:
                holder = new IconTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_icon_view, parent, false));
                break;
            case 2:
                holder = new WindowTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_icon_view, parent, false));
                break;
            case 10:
                holder = new AppTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_app_icon_view, parent, false));
                break;
            case 12301:
                holder = new BannerHomePageTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_banner_homepaeg_view, parent, false));
                break;
            case 12303:
                holder = new IconTypeHomepageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_homepage_icon_view, parent, false));
                break;
            case 12310:
                holder = new HomePageAppTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_homepgae_app_icon_view, parent, false));
                break;
            case 123510:
                holder = new HomePageAppTypeViewHolderNew(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_homepgae_app_icon_view_new, parent, false));
                break;
            case 123503:
                holder = new IconTypeHomepageViewHolderNew(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_homepgae_app_icon_view_new_for_icon, parent, false));
                break;
            case 123505:
                holder = new HomePageAppTypeViewHolderPagination(LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_channel_homepgae_app_icon_view_pagination, parent, false));
                break;
            default:
                // Codes missing from the switch are resolved through binders. The instance pool
                // wins over the shared INSTANCE pool when both hold a binder for the same type,
                // and the chosen binder creates the holder itself.
                if (mChannelTypeUiPoll != null && mChannelTypeUiPoll.getTypePool() != null) {
                    ChannelViewBinder channelViewBinder = (ChannelViewBinder) mChannelTypeUiPoll.getTypePool().get(viewType);
                    if (channelViewBinder != null)
                        return channelViewBinder.onCreateViewHolder(parent, viewType);
                }
                if (ChannelTypeUiPollLoader.INSTANCE.getTypePool() != null) {
                    ChannelViewBinder channelViewBinder = (ChannelViewBinder) ChannelTypeUiPollLoader.INSTANCE.getTypePool().get(viewType);
                    if (channelViewBinder != null)
                        return channelViewBinder.onCreateViewHolder(parent, viewType);
                }
                // With no binder in either pool, execution leaves the switch and the method
                // returns null for this view type.
                break;
        }
        return holder;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's concrete class to the matching bindLiveData overload. None of
        // the listed holder classes extends another, so the order of these checks does not change
        // which overload runs. A ChannelViewHolder from a binder pool binds itself and receives
        // only the position plus a placeholder object, not the section data.
        if (viewHolder instanceof IconTypeViewHolder) {
            bindLiveData((IconTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof WindowTypeViewHolder) {
            bindLiveData((WindowTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof BannerTypeViewHolder) {
            bindLiveData((BannerTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof BannerHomePageTypeViewHolder) {
            bindLiveData((BannerHomePageTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof AppTypeViewHolder) {
            bindLiveData((AppTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof HomePageAppTypeViewHolder) {
            bindLiveData((HomePageAppTypeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof HomePageAppTypeViewHolderNew) {
            bindLiveData((HomePageAppTypeViewHolderNew) viewHolder, position);
        } else if (viewHolder instanceof IconTypeHomepageViewHolder) {
            bindLiveData((IconTypeHomepageViewHolder) viewHolder, position);
        } else if (viewHolder instanceof IconTypeHomepageViewHolderNew) {
            bindLiveData((IconTypeHomepageViewHolderNew) viewHolder, position);
        } else if (viewHolder instanceof HomePageAppTypeViewHolderPagination) {
            bindLiveData((HomePageAppTypeViewHolderPagination) viewHolder, position);
        } else if (viewHolder instanceof ChannelViewHolder) {
            ((ChannelViewHolder) viewHolder).bindViewHolder(position, new Object());
        }
    }

    /**
     * 分页图标模块
     */
    private void bindLiveData(HomePageAppTypeViewHolderPagination holder, int position) {
        // Builds a two-part swipeable icon row: page 0 shows the section items and page 1 the
        // items gathered from every category of the channel config. A null entry or a missing
        // display returns early and leaves the holder's views exactly as the last bind left them.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        final ChannelConfig channelConfig = dataSessionBase.getChannelConfig();
        // The background becomes color7 only when a config exists and its head background is not
        // transparent. Otherwise the layout's own background is left in place.
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        // Title rule shared by every titled row. With the show-title flag on, the display title is
        // used, and if it is blank the setting data's title is used instead. The whole title bar
        // is hidden when the flag is off or both titles are blank. For example, a blank display
        // title with a data title set shows the data title.
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        // The pager, the indicator and the divider view are made visible first. The indicator is
        // hidden again just below when there are no category items.
        holder.mVpager.setVisibility(View.VISIBLE);
        holder.mLlPoints.setVisibility(View.VISIBLE);
        holder.mVWd.setVisibility(View.VISIBLE);
        List<SectionDataList> allAppItems = data.getSectionDataList();
        final ChildPagerAdapterForIconPagination adapter = new ChildPagerAdapterForIconPagination(mActivity.getChildFragmentManager());
        adapter.setOnGoPageClickListener(mOnGoPageClickListener);
        List<Category.Item> childItems = new ArrayList<>();
        // Flattens the items of every non-null category, in category order, into one list for the
        // second page. A missing config, or categories that are all empty, give an empty list.
        List<Category> childCategoryList = channelConfig != null ? channelConfig.mCategoryList : null;

        if (childCategoryList != null && childCategoryList.size() > 0) {
            for (Category tsTemp : childCategoryList) {
                if (tsTemp != null) {
                    if (tsTemp.getItems() != null && tsTemp.getItems().size() > 0) {
                        childItems.addAll(tsTemp.getItems());
                    }
                }
            }
        }
        // Without category items the adapter has at most one page, so the indicator is hidden.
        if (childItems.size() > 0) {
            holder.mLlPoints.setVisibility(View.VISIBLE);
        } else {
            holder.mLlPoints.setVisibility(View.GONE);
        }
        // A fresh showPage carries the column count as its page size, and the row count is passed
        // separately. Page 0 therefore holds up to columnNum × rowNum section items: with 4
        // columns and 2 rows it holds the first 8.
        Display.showPage showPage = new Display.showPage();
        showPage.setPageSize(display.getColumnNum());
        adapter.setDate(allAppItems, childItems, showPage, display.getRowNum());
        // position + 1 gives each pager row its own view id, so position 0 becomes 1. Fragment
        // pager adapters place their page fragments into the container with that id through the
        // host's shared child fragment manager, so two pager rows must not share an id.
        holder.mVpager.setId(position + 1);
        holder.mVpager.setAdapter(adapter);
    }

    /**
     * ICON图标模块
     */
    private void bindLiveData(IconTypeHomepageViewHolderNew holder, int position) {
        // Lays out section icons in one of two ways. Show type 4 uses a paged ViewPager. Any other
        // show type uses a RecyclerView whose layout depends on the show type, the column count
        // and the display type.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        List<SectionDataList> allAppItems = data.getSectionDataList();
        // Show type 4 pages the items. The RecyclerView is hidden, and each page becomes an
        // EntranceFragmentNewIcon built from one slice of the list.
        if (display.getShowType() == 4) {
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.mVpager.setVisibility(View.VISIBLE);
            holder.mLlPoints.setVisibility(View.VISIBLE);
            holder.mVWd.setVisibility(View.VISIBLE);
            Display.showPage showPage = display.getShowPage();
            // Without page settings, binding stops here with the pager visible but no new adapter
            // set.
            if (showPage == null) {
                return;
            }
            final ChildPagerAdapterForIconNew adapter = new ChildPagerAdapterForIconNew(mActivity.getChildFragmentManager(), display.getDisplayType());
            //横滑类型icon
            adapter.setOnGoPageClickListener(mOnGoPageClickListener);
            int count = 0;//一共可以显示的个数
            // The number of items kept is capped at pageSize × pageTotal. With 5 per page and 2
            // pages, a list of 13 items is cut to its first 10.
            count = (int) (showPage.getPageSize() * showPage.getPageTotal());
            if (allAppItems != null) {
                if (allAppItems.size() > count) {
                    allAppItems = allAppItems.subList(0, count);
                    SectionDataList sectionDataList = new SectionDataList();

                }
            }
            // The indicator appears only when more than one page is allowed and the items overflow
            // the first page. Its dot count is the ceiling of items / pageSize: 10 items at 5 per
            // page give 2 dots, and 11 give 3.
            if (allAppItems != null && showPage.getPageTotal() > 1) {
                if (allAppItems.size() <= showPage.getPageSize()) {
                    holder.mLlPoints.setVisibility(View.GONE);
                } else {
                    if (showPage.getPageSize() == 0) {
                        showPage.setPageSize(5);
                    }
                    holder.mLlPoints.setSize(allAppItems.size() % (int) showPage.getPageSize() == 0 ? allAppItems.size() / (int) showPage.getPageSize() : allAppItems.size() / (int) showPage.getPageSize() + 1);
                    holder.mLlPoints.setVisibility(View.VISIBLE);
                    holder.mLlPoints.setSelect(0);
                }
            } else {
                holder.mLlPoints.setVisibility(View.GONE);
            }
            // The adapter gets the capped list and the same showPage object, so its page count
            // follows the same ceiling rule as the dot count.
            adapter.setDate(allAppItems, showPage);
            // Same per-row id scheme as the pagination pager, which keeps this row's page
            // fragments apart from other rows'.
            holder.mVpager.setId(position + 1);
            holder.mVpager.setAdapter(adapter);
        } else {
            // Non-paged layouts hide the pager and the indicator. The divider view is hidden for
            // display type 1 and shown for every other display type.
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mVpager.setVisibility(View.GONE);// vpager
            holder.mLlPoints.setVisibility(View.GONE);
            if (display.getDisplayType() == 1) {
                holder.mVWd.setVisibility(View.GONE);
            } else {
                holder.mVWd.setVisibility(View.VISIBLE);
            }
            final AppHomeNewViewAddapterNewIcon addapter = new AppHomeNewViewAddapterNewIcon(mActivity.getContext());
            addapter.setOnGoPageClickListener(mOnGoPageClickListener);
            addapter.setDisplayType((int) display.getDisplayType());
            LinearLayoutManager linearLayoutManager;
            // Show types 1 and 3, with at most 4 columns and a display type other than 1, give a
            // single vertical grid row. When the items fit, the span count is the item count.
            // Otherwise the list is cut to columnNum items with that many spans. For example, 4
            // columns with 6 items keep 4 items in 4 spans, 3 items give 3 spans, and an empty
            // list still gets 1 span.
            if (display.getShowType() == 1 || display.getShowType() == 3) {
                if (display.getColumnNum() <= 4 && display.getDisplayType() != 1) {
                    if (allAppItems.size() <= display.getColumnNum()) {
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), Math.max(1, allAppItems.size()));
                    } else {
                        if (display.getColumnNum() > 0) {
                            allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                        }
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
                    }
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    addapter.setIsHorizontal(false);
                } else {
                    // With more than 4 columns, or display type 1, up to 4 items still form a
                    // one-row grid with one span per item, as long as the display type is not 1.
                    // Everything else becomes a horizontal list cut to columnNum items, and the
                    // adapter is told the final size. Under show types 1 and 3, display type 1
                    // therefore always ends in the horizontal list.
                    if (allAppItems.size() <= 4 && display.getDisplayType() != 1) {
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems.size());
                        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        addapter.setIsHorizontal(false);
                    } else {
                        if (allAppItems.size() > display.getColumnNum()) {
                            allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                        }
                        addapter.setSize(allAppItems.size());
                        linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
                        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        addapter.setIsHorizontal(true);
                    }
                }

            } else {
                // Other show types fill a grid of columnNum spans with at most columnNum × rowNum
                // items, so 5 columns and 2 rows keep 10.
                int count = (int) (display.getColumnNum() * display.getRowNum());
                if (allAppItems.size() > count) {
                    allAppItems = allAppItems.subList(0, count);
                }
                linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
            }
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            holder.mRecyclerView.setLayoutManager(linearLayoutManager);
            holder.mRecyclerView.setNestedScrollingEnabled(false);
            addapter.setData(allAppItems);
            holder.mRecyclerView.setAdapter(addapter);
        }
    }

    /**
     * 双图标模块
     */
    private void bindLiveData(IconTypeHomepageViewHolder holder, int position) {
        // Shows up to two tappable images with captions. Any section items after the second are
        // not displayed.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final Setting setting = data.getSetting();
        // Only the presence of a display is checked here. Unlike the other icon rows, this one
        // reads no column, row or show-type settings from it.
        if (setting.getDisplay() == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        List<SectionDataList> allAppItems = data.getSectionDataList();

        // A missing or empty list hides the icon area and stops, so the height and click setup
        // below never run for it.
        if (allAppItems == null || allAppItems.size() == 0) {
            holder.mLlIcon.setVisibility(View.GONE);
            return;
        }
        holder.mLlIcon.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.mLlIcon.getLayoutParams();
        // The height follows the screen width at a 136:740 ratio, after subtracting 5 dp. On a
        // 1080 px screen where 5 dp is 15 px, this gives (1080 − 15) × 136 / 740 = 195 px with
        // integer division.
        layoutParams.height =  ((DensityUtil.getWith(mActivity.getContext()) - DensityUtil.dip2px(mActivity.getContext(), 5)) * 136 / 740);
        holder.mLlIcon.setLayoutParams(layoutParams);
        SectionDataList itemlive = null;
        if (allAppItems.size() >= 1) {
            itemlive = allAppItems.get(0);
            if (itemlive != null) {
                final SectionDataList sectionData = itemlive;
                Glide.with(mActivity.getContext()).load(itemlive.getMobilePictureUrl()).placeholder(R.drawable.el_channel_iocn_defaut).into(holder.mIvIcon1);
                holder.mTvName.setText(sectionData.getTitle());
                holder.mIvIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns without acting when FastClickUtils reports a fast double click.
                        // Otherwise the shared section click handling runs with the item captured
                        // when the row was bound.
                        if (FastClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        CommUtils.onSectionDataClick(mActivity.getContext(), sectionData, mOnGoPageClickListener);
                    }
                });
            }
        }
        // The second slot is made visible again here, because a recycled holder may have hidden it
        // while showing a one-item section.
        if (allAppItems.size() >= 2) {
            holder.mIvIcon2.setVisibility(View.VISIBLE);
            holder.mTvName2.setVisibility(View.VISIBLE);
            itemlive = allAppItems.get(1);
            if (itemlive != null) {
                final SectionDataList sectionData = itemlive;
                Glide.with(mActivity.getContext()).load(itemlive.getMobilePictureUrl()).placeholder(R.drawable.el_channel_iocn_defaut).into(holder.mIvIcon2);
                holder.mTvName2.setText(sectionData.getTitle());
                holder.mIvIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        CommUtils.onSectionDataClick(mActivity.getContext(), sectionData, mOnGoPageClickListener);
                    }
                });
            }
        } else {
            // With a single item, the second image and caption become INVISIBLE rather than GONE,
            // so they keep their space in the layout. The listener is cleared so a tap on the
            // hidden slot does nothing.
            holder.mIvIcon2.setVisibility(View.INVISIBLE);
            holder.mTvName2.setVisibility(View.INVISIBLE);
            holder.mIvIcon2.setOnClickListener(null);
        }
    }

    /**
     * APP图标模块
     */
    private void bindLiveData(HomePageAppTypeViewHolderNew holder, int position) {
        // Follows the same layout choices as the section-icon row, but the items come from
        // getAllAppItems and the pages are EntranceFragment instances built by ChildPagerAdapter.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        final ChannelConfig channelConfig = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        // A raw list: its elements are passed on unchecked as Category.Item lists to
        // ChildPagerAdapter and AppHomeNewViewAddapter.
        List allAppItems = data.getAllAppItems();
        if (display.getShowType() == 4) {
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.mVpager.setVisibility(View.VISIBLE);
            holder.mLlPoints.setVisibility(View.VISIBLE);
            holder.mVWd.setVisibility(View.VISIBLE);
            final Display.showPage showPage = display.getShowPage();
            if (showPage == null) {
                return;
            }
            final ChildPagerAdapter adapter = new ChildPagerAdapter(mActivity.getChildFragmentManager(), display.getDisplayType());
            adapter.setOnGoPageClickListener(mOnGoPageClickListener);
            int count = 0;//一共可以显示的个数
            // Same pageSize × pageTotal cap as the section-icon pager. A list of 7 with 3 per page
            // and 2 pages keeps 6.
            count = (int) (showPage.getPageSize() * showPage.getPageTotal());
            if (allAppItems != null) {
                if (allAppItems.size() > count) {
                    allAppItems = allAppItems.subList(0, count);
                }
            }
            // Dots follow the ceiling rule. For example, 8 items at 3 per page with 3 pages
            // allowed give 3 dots, and 3 or fewer items hide the indicator.
            if (allAppItems != null && showPage.getPageTotal() > 1) {
                if (allAppItems.size() <= showPage.getPageSize()) {
                    holder.mLlPoints.setVisibility(View.GONE);
                } else {
                    if (showPage.getPageSize() == 0) {
                        showPage.setPageSize(5);
                    }
                    holder.mLlPoints.setSize(allAppItems.size() % (int) showPage.getPageSize() == 0 ? allAppItems.size() / (int) showPage.getPageSize() : allAppItems.size() / (int) showPage.getPageSize() + 1);
                    holder.mLlPoints.setVisibility(View.VISIBLE);
                    holder.mLlPoints.setSelect(0);
                }
            } else {
                holder.mLlPoints.setVisibility(View.GONE);
            }
            adapter.setDate(allAppItems, showPage);
            holder.mVpager.setId(position + 1);
            holder.mVpager.setAdapter(adapter);
        } else {
            // The divider view follows the display type the same way as in the section-icon row:
            // hidden for type 1 and shown otherwise.
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mVpager.setVisibility(View.GONE);// vpager
            holder.mLlPoints.setVisibility(View.GONE);
            if (display.getDisplayType() == 1) {
                holder.mVWd.setVisibility(View.GONE);
            } else {
                holder.mVWd.setVisibility(View.VISIBLE);
            }
            final AppHomeNewViewAddapter addapter = new AppHomeNewViewAddapter(mActivity.getContext());
            addapter.setOnGoPageClickListener(mOnGoPageClickListener);
            addapter.setDisplayType((int) display.getDisplayType());
            LinearLayoutManager linearLayoutManager;
            // Grid and horizontal choices match the section-icon row. Display type 1 always skips
            // the grid branches under show types 1 and 3, so it ends in a horizontal strip of at
            // most columnNum items.
            if (display.getShowType() == 1 || display.getShowType() == 3) {
                if (display.getColumnNum() <= 4 && display.getDisplayType() != 1) {
                    if (allAppItems.size() <= display.getColumnNum()) {
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), Math.max(1, allAppItems.size()));
                    } else {
                        if (display.getColumnNum() > 0) {
                            allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                        }
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
                    }
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    addapter.setIsHorizontal(false);
                } else {
                    if (allAppItems.size() <= 4 && display.getDisplayType() != 1) {
                        linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems.size());
                        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        addapter.setIsHorizontal(false);
                    } else {
                        if (allAppItems.size() > display.getColumnNum()) {
                            allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                        }
                        addapter.setSize(allAppItems.size());
                        linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
                        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        addapter.setIsHorizontal(true);
                    }
                }

            } else {
                // Any other show type gives a vertical grid, so 4 columns and 3 rows keep at most
                // 12 items.
                int count = (int) (display.getColumnNum() * display.getRowNum());
                if (allAppItems.size() > count) {
                    allAppItems = allAppItems.subList(0, count);
                }
                linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
            }
            holder.mRecyclerView.setLayoutManager(linearLayoutManager);
            holder.mRecyclerView.setNestedScrollingEnabled(false);
            addapter.setData(allAppItems);
            holder.mRecyclerView.setAdapter(addapter);
        }
    }

    /**
     * APP图标模块
     */
    @Deprecated
    private void bindLiveData(HomePageAppTypeViewHolder holder, int position) {
        // Older app row: a fixed five-per-page pager. It shows at most ten entries, and the tenth
        // becomes a more entry when the list is longer.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        Setting setting = data.getSetting();
        Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        List allAppItems = data.getAllAppItems();
        final ChildPagerAdapter adapter = new ChildPagerAdapter(mActivity.getChildFragmentManager(), display.getDisplayType());
        adapter.setOnGoPageClickListener(mOnGoPageClickListener);
        //固定page在最后添加一个跳转到更多等的按钮
        int columns = (int) display.getColumnNum();
        int rows = (int) display.getRowNum();
        // A list longer than 10 keeps its first 9 items and gains a synthetic more item, so the
        // row still ends at 10 entries. That item carries the more picture, the app box data and
        // the more URL. A list of exactly 10 is kept whole, with no more item.
        if (allAppItems != null && allAppItems.size() > 10) {
            allAppItems = allAppItems.subList(0, 9);
            Category.Item item = new Category.Item();
            item.setName(mActivity.getString(R.string.el_channel_app_more));
            item.setSrcMorePicture(R.drawable.el_channel_more_home_page);
            item.setMore(true);
            item.setAppBoxDataTemp(data.getAppBoxData());
            item.setAddress(Constant.MORE_MOBILE_URL);
            allAppItems.add(item);
        }
        // The indicator appears only past one page of 5. For example, 10 entries give 2 dots, 6
        // entries also give 2, and 5 or fewer hide it.
        if (allAppItems != null && allAppItems.size() > 5) {
            holder.mLlPoints.setSize(allAppItems.size() % 5 == 0 ? allAppItems.size() / 5 : allAppItems.size() / 5 + 1);
            holder.mLlPoints.setVisibility(View.VISIBLE);
            holder.mLlPoints.setSelect(0);
        } else {
            holder.mLlPoints.setVisibility(View.GONE);
        }
        // A null showPage makes ChildPagerAdapter fall back to 5 items per page, which matches the
        // dot count just computed.
        adapter.setDate(allAppItems, null);
        holder.mVpager.setId(position + 1);
        holder.mVpager.setAdapter(adapter);
    }

    /**
     * 轮播图模块
     */
    private void bindLiveData(BannerHomePageTypeViewHolder holder, int position) {
        // Home page carousel with rounded images, a dot strip and a height tied to the screen
        // width.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        final ChannelConfig channelConfig = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final List<SectionDataList> sectionDataListList = data.getSectionDataList();
        List<String> list_path = new ArrayList<>();
        // Paths are collected in list order, one per section item. A banner position therefore
        // points at the same item in sectionDataListList when it is clicked. A null section list
        // leaves the paths empty.
        if (sectionDataListList != null && sectionDataListList.size() > 0) {
            for (SectionDataList sectionData : sectionDataListList) {
                list_path.add(sectionData.getMobilePictureUrl());
            }
        }
        // The spacer is always hidden in this variant. Dots are shown only for two or more images.
        holder.mVspace.setVisibility(View.GONE);
        holder.mLlDot.setVisibility(View.VISIBLE);
        if (list_path.size() <= 1) {
            holder.mLlDot.setVisibility(View.GONE);
        }
        // The cast requires mRlBanner's parent in the layout to be a LinearLayout. The height is
        // (width − 10 dp) × 16 / 69: on a 1080 px screen where 10 dp is 30 px, that is 1050 × 16 /
        // 69 = 243 px. The margins are 15 dp at the sides and 10 dp above and below.
        LinearLayout.LayoutParams rlBannerLayoutParams = (LinearLayout.LayoutParams) holder.mRlBanner.getLayoutParams();
        rlBannerLayoutParams.height = (DensityUtil.getWith(mActivity.getContext()) - DensityUtil.dip2px(mActivity.getContext(), 10)) * 16 / 69;
        rlBannerLayoutParams.leftMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
        rlBannerLayoutParams.rightMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
        rlBannerLayoutParams.topMargin = DensityUtil.dip2px(mActivity.getContext(), 10);
        rlBannerLayoutParams.bottomMargin = DensityUtil.dip2px(mActivity.getContext(), 10);
        holder.mRlBanner.setLayoutParams(rlBannerLayoutParams);
        // DotView.addToLinearLayout builds the dot strip for mLlDot with one dot per image. The
        // page listener below marks the dot of whichever page becomes selected.
        final DotView dotView = DotView.addToLinearLayout(holder.mLlDot, mActivity.getContext(), list_path.size());
        final Banner mBanner = holder.mBanner;
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (dotView != null) {
                    dotView.setImageViewSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setImages(list_path)
                .setBannerStyle(0)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public ImageView createImageView(final Context context) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        return imageView;
                    }

                    @Override
                    public void displayImage(final Context context, Object path, ImageView imageView, int position) {
                        // Each image loads with a placeholder and a GlideRoundTransform with a
                        // corner size of 5. dontAnimate turns off Glide's fade when the image
                        // arrives.
                        int drawable = com.nd.hy.ele.channel.R.drawable.el_channel_bg_banner_bg_new;
                        //设置图片圆角角度
                        int roundPixelSize = 5;
                        Glide.with(context).load(path).dontAnimate().placeholder(drawable).transform(new GlideRoundTransform(context, roundPixelSize)).into(imageView);
                    }

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Before the shared click handling runs, the banner flag is set on the
                        // clicked item object itself, so the flag stays set on that object
                        // afterwards.
                        if (sectionDataListList.get(position) != null) {
                            SectionDataList sectionDataList = sectionDataListList.get(position);
                            sectionDataList.setBanner(true);
                            CommUtils.onSectionDataClick(mActivity.getContext(), sectionDataList, mOnGoPageClickListener);
                        }
                    }
                })
                .start();
    }

    /**
     * 轮播图模块
     */
    private void bindLiveData(BannerTypeViewHolder holder, int position) {
        // Plain carousel. Its margins and height depend on the config's image type, and the
        // placeholder depends on each item's resource type.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }

        // As in the home page carousel, paths and section items stay index-aligned, so the loader
        // and the click listener can look up the item by banner position.
        final List<SectionDataList> sectionDataListList = data.getSectionDataList();
        List<String> list_path = new ArrayList<>();
        if (sectionDataListList != null && sectionDataListList.size() > 0) {
            for (SectionDataList sectionData : sectionDataListList) {
                list_path.add(sectionData.getMobilePictureUrl());
            }
        }

        // The spacer follows the config's isVisibleSpace flag. The dot strip is hidden in this
        // variant whatever the image count.
        if (dataSessionBase.getChannelConfig() != null && dataSessionBase.getChannelConfig().isVisibleSpace) {
            holder.mVspace.setVisibility(View.VISIBLE);
        } else {
            holder.mVspace.setVisibility(View.GONE);
        }
        holder.mLlDot.setVisibility(View.GONE);

        // The cast requires the Banner's parent in the layout to be a RelativeLayout. The base
        // height is 2/5 of the screen width, which is 432 px on a 1080 px screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mBanner.getLayoutParams();
        layoutParams.height = DensityUtil.getWith(mActivity.getContext()) * 2 / 5;
        if (dataSessionBase.getChannelConfig() != null && dataSessionBase.getChannelConfig().imageType != null) {
            switch (dataSessionBase.getChannelConfig().imageType) {
                // Indented images lose 15 dp of height and gain 15 dp margins on every side: with
                // 15 dp equal to 45 px, the banner is 432 − 45 = 387 px tall. Any other image type
                // resets all margins to 0, so a recycled holder does not keep an earlier indent.
                case INDENT_SCREEN://缩进屏幕
                    Ln.d("INDENT_SCREEN:15");
                    layoutParams.height = DensityUtil.getWith(mActivity.getContext()) * 2 / 5 - DensityUtil.dip2px(mActivity.getContext(), 15);
                    layoutParams.topMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
                    layoutParams.bottomMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
                    layoutParams.leftMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
                    layoutParams.rightMargin = DensityUtil.dip2px(mActivity.getContext(), 15);
                    break;
                default:
                    layoutParams.height = DensityUtil.getWith(mActivity.getContext()) * 2 / 5;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    break;
            }
        } else {
            // With no config or no image type, only the top and bottom margins are reset. The side
            // margins keep whatever the params already held, and the height stays at the 2/5
            // default.
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            if (dataSessionBase.getChannelConfig() == null) {
                Ln.d("dataSessionBase.getChannelConfig():kong");
            } else if (dataSessionBase.getChannelConfig().imageType == null) {
                Ln.d("dataSessionBase.getChannelConfig().imageType:kong");
            }
        }
        holder.mBanner.setLayoutParams(layoutParams);
        holder.mBanner.setImages(list_path)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public ImageView createImageView(final Context context) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        return imageView;
                    }

                    @Override
                    public void displayImage(final Context context, Object path, ImageView imageView, int position) {
                        // The placeholder depends on the item's resource type. The four exam and
                        // exercise types share one drawable and lecturer has its own. Any other
                        // type, including a null one, uses the book drawable.
                        SectionDataList sectionData = sectionDataListList.get(position);
                        int drawable = com.nd.hy.ele.channel.R.drawable.el_channel_bg_book;
                        if (sectionData.getResourceType() != null) {
                            switch (sectionData.getResourceType()) {
                                case "custom_exam":
                                case "standard_exam":
                                case "design_methodlogy_exam":
                                case "design_methodlogy_exercise":
                                    drawable = com.nd.hy.ele.channel.R.drawable.el_channel_bg_file;
                                    break;
                                case "lecturer":
                                    drawable = com.nd.hy.ele.channel.R.drawable.el_channel_bg_people;
                                    break;
                                default:
                                    drawable = com.nd.hy.ele.channel.R.drawable.el_channel_bg_book;
                                    break;
                            }
                        }
                        Glide.with(context).load(path).dontAnimate().placeholder(drawable).into(imageView);
                    }

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click passes the section item at the banner's position to the shared
                        // click handling. A null entry at that position is skipped.
                        if (sectionDataListList.get(position) != null) {
                            CommUtils.onSectionDataClick(mActivity.getContext(), sectionDataListList.get(position), mOnGoPageClickListener);
                        }
                    }
                })
                .start();
    }

    /**
     * 视窗模块
     */
    private void bindLiveData(WindowTypeViewHolder holder, int position) {
        // Window row: items from getWindowDataList are laid out according to the display's mobile
        // settings, with a more link when a channel id is set.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }
        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        // A missing mobile config stops binding before the title is updated.
        final Display.Mobile mobile = display.getMobile();
        if (mobile == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        List allAppItems = data.getWindowDataList();
        WindowTypeViewAddapter addapter = new WindowTypeViewAddapter(mActivity.getContext());
        LinearLayoutManager linearLayoutManager;
        // Mobile display type 1 makes a horizontal list capped at displayNum items. Any other type
        // makes a vertical grid of columnNum spans capped at columnNum × rowNum items, so 3 × 2
        // keeps 6.
        if (mobile.getDisplayType() == 1) {
            if (allAppItems != null && allAppItems.size() > mobile.getDisplayNum()) {
                allAppItems = allAppItems.subList(0, (int) mobile.getDisplayNum());
            }
            linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            addapter.setIsHorizontal(true);
        } else {
            int count = (int) (mobile.getColumnNum() * mobile.getRowNum());
            if (allAppItems != null && allAppItems.size() > count) {
                allAppItems = allAppItems.subList(0, count);
            }
            linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) mobile.getColumnNum());
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            addapter.setIsHorizontal(false);
        }
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        // The column count is passed to the adapter in both modes, including the horizontal list.
        addapter.setColums((int) mobile.getColumnNum());
        addapter.setData(allAppItems);
        holder.mRecyclerView.setAdapter(addapter);
        // The more link is shown only when the channel id is not blank. Its listener is replaced
        // on every bind, so a recycled holder opens the current section's channel with its order
        // type, tag id, tag name and title.
        final Setting.Data sdata = setting.getData();
        if (setting != null && sdata != null && StringUtil.isNotBlank(sdata.getChannelId())) {
            holder.mTvMore.setVisibility(View.VISIBLE);
            holder.mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommUtils.onMoreClick(mActivity.getContext(),
                            sdata.getChannelId(),
                            sdata.getOrderType(),
                            sdata.getTagId(),
                            sdata.getTagName(),
                            sdata.getTitle());
                }
            });
        } else {
            holder.mTvMore.setVisibility(View.GONE);
        }
    }

    /**
     * 图标模块
     */
    private void bindLiveData(final IconTypeViewHolder holder, int position) {
        // Classic icon row built with IconViewAddapter, which receives the config's page type and
        // the display type.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }

        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        // The spacer above the row follows the config's isVisibleSpace flag and is hidden when
        // there is no config.
        if (channelConfig != null && channelConfig.isVisibleSpace) {
            holder.mVspace.setVisibility(View.VISIBLE);
        } else {
            holder.mVspace.setVisibility(View.GONE);
        }
        List<SectionDataList> allAppItems = data.getSectionDataList();
        final IconViewAddapter addapter = new IconViewAddapter(mActivity.getContext(),mOnGoPageClickListener);
        if (channelConfig != null) {
            addapter.seIconViewType(
                    channelConfig.pageType);
        }
        addapter.setDisplayType((int) display.getDisplayType());
        LinearLayoutManager linearLayoutManager;
        // For show type 1 with at most 4 columns, the grid uses one span per item when the items
        // fit in columnNum, with at least 1 span even for a null list, and columnNum spans
        // otherwise. The list is not cut here, so 6 items in 4 columns wrap onto a second grid
        // row.
        if (display.getShowType() == 1) {
            if (display.getColumnNum() <= 4) {
                if (allAppItems == null || allAppItems.size() <= display.getColumnNum()) {
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems == null ? 1 : Math.max(1, allAppItems.size()));
                } else {
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
                }
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                addapter.setIsHorizontal(false);
            } else {
                // With more than 4 columns, up to 4 items form a one-row grid. More items become a
                // horizontal list cut to columnNum.
                if (allAppItems.size() <= 4) {
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems.size());
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    addapter.setIsHorizontal(false);
                } else {
                    if (allAppItems.size() > display.getColumnNum()) {
                        allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                    }
                    linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
                    linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                    addapter.setIsHorizontal(true);
                }
            }
        } else {
            // Any other show type gives a grid of columnNum spans holding at most columnNum ×
            // rowNum items.
            int count = (int) (display.getColumnNum() * display.getRowNum());
            if (allAppItems.size() > count) {
                allAppItems = allAppItems.subList(0, count);
            }
            linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
        }
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        addapter.setData(allAppItems);
        holder.mRecyclerView.setAdapter(addapter);
    }

    /**
     * APP图标模块
     */
    private void bindLiveData(AppTypeViewHolder holder, int position) {
        // App row built from getAllAppItems with AppViewAddapter. It follows the icon row's
        // branches, except that with at most 4 columns a longer list is cut to columnNum items.
        DataSessionBase dataSessionBase = mDataSessionBases.get(position);
        if (dataSessionBase == null) {
            return;
        }
        final ChannelSectionVo data = (ChannelSectionVo) dataSessionBase.getData();
        ChannelConfig channelConfig  = dataSessionBase.getChannelConfig();
        if (channelConfig != null && !channelConfig.isHeadBgTransparentBg) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.color7));
        }

        final Setting setting = data.getSetting();
        final Display display = setting.getDisplay();
        if (display == null) {
            return;
        }
        if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow()) {
            String title = "";
            if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                title = setting.getDisplay().getTitle();
            }
            if (StringUtil.isBlank(title)) {
                if (setting != null && setting.getData() != null && StringUtil.isNotBlank(setting.getData().getTitle())) {
                    title = setting.getData().getTitle();
                }
            }
            if (StringUtil.isNotBlank(title)) {
                holder.mLlTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
            } else {
                holder.mLlTitle.setVisibility(View.GONE);
            }
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        List allAppItems = data.getAllAppItems();
        AppViewAddapter addapter = new AppViewAddapter(mActivity.getContext());
        addapter.setOnGoPageClickListener(mOnGoPageClickListener);
        addapter.setDisplayType((int) display.getDisplayType());
        LinearLayoutManager linearLayoutManager;
        if (display.getShowType() == 1) {
            if (display.getColumnNum() <= 4) {
                // The span count equals the item count when the items fit, so 3 items in a
                // 4-column setting give 3 spans.
                if (allAppItems.size() <= display.getColumnNum()) {
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems.size());
                } else {
                    if (display.getColumnNum() > 0) {
                        allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                    }
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
                }
                linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                addapter.setIsHorizontal(false);
            } else {
                if (allAppItems.size() <= 4) {
                    linearLayoutManager = new GridLayoutManager(mActivity.getContext(), allAppItems.size());
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    addapter.setIsHorizontal(false);
                } else {
                    if (allAppItems.size() > display.getColumnNum()) {
                        allAppItems = allAppItems.subList(0, (int) display.getColumnNum());
                    }
                    linearLayoutManager = new LinearLayoutManager(mActivity.getContext());
                    linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                    addapter.setIsHorizontal(true);
                }
            }
        } else  {
            int count = (int) (display.getColumnNum() * display.getRowNum());
            if (allAppItems.size() > count) {
                allAppItems = allAppItems.subList(0, count);
            }
            linearLayoutManager = new GridLayoutManager(mActivity.getContext(), (int) display.getColumnNum());
        }
        holder.mRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        addapter.setData(allAppItems);
        holder.mRecyclerView.setAdapter(addapter);
    }

    /**
     * The view type is each entry's data type. It has to be one of the codes handled in
     * getViewHolder or one registered in a binder pool.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataSessionBases.get(position).getDataType();
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (mDataSessionBases == null) {
            return 0;
        }
        return mDataSessionBases.size();
    }

    /**
     * Returns the DataSessionBase at the position, or null when no list is set.
     */
    @Override
    public Object getItem(int position) {
        return mDataSessionBases == null ? null : mDataSessionBases.get(position);
    }

    //轮播图
    public static class BannerTypeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once from the plain banner layout, so binding does not search the view
         * tree again.
         */
        Banner mBanner;
        LinearLayout mllRoot;
        View mVspace;
        LinearLayout mLlDot;

        public BannerTypeViewHolder(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.banner);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mVspace = itemView.findViewById(R.id.v_space);
            mLlDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
        }
    }

    //轮播图
    public static class BannerHomePageTypeViewHolder extends RecyclerView.ViewHolder {
        Banner mBanner;
        LinearLayout mllRoot;
        View mVspace;
        LinearLayout mLlDot;
        RelativeLayout mRlBanner;

        /**
         * Looks up mRlBanner in addition to the plain banner views, because the home page bind
         * sizes that container rather than the Banner itself.
         */
        public BannerHomePageTypeViewHolder(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.banner);
            mllRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mVspace = itemView.findViewById(R.id.v_space);
            mLlDot = (LinearLayout) itemView.findViewById(R.id.ll_dot);
            mRlBanner = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
        }
    }

    /**
     * Window rows reuse the icon layout. Touch-mode focus is turned off on the inner list so it
     * cannot take focus in touch mode.
     */
    public static class WindowTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        TextView mTvMore;

        public WindowTypeViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_icon);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Views of the app icon layout. The inner list has touch-mode focus turned off, as in the
     * window holder.
     */
    public static class AppTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        View mVspace;

        public AppTypeViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_icon);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mVspace = itemView.findViewById(R.id.v_space);
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Views of the icon layout, including the spacer that the icon bind toggles.
     */
    public static class IconTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        View mVspace;
        View mSpView;

        public IconTypeViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_icon);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mVspace = itemView.findViewById(R.id.v_space);
            mSpView = itemView.findViewById(R.id.sp_view);
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Holds the two fixed icon slots and their captions used by the double-icon bind.
     */
    public static class IconTypeHomepageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlTitle;
        TextView mTvTitle;
        LinearLayout mLlIcon;
        ImageView mIvIcon1;
        ImageView mIvIcon2;
        TextView mTvName;
        TextView mTvName2;

        public IconTypeHomepageViewHolder(View itemView) {
            super(itemView);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mLlIcon = (LinearLayout) itemView.findViewById(R.id.ll_icon);

            mIvIcon1 = (ImageView) itemView.findViewById(R.id.iv_icon_1);
            mIvIcon2 = (ImageView) itemView.findViewById(R.id.iv_icon_2);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name1);
            mTvName2 = (TextView) itemView.findViewById(R.id.tv_name2);
        }
    }

    public static class HomePageAppTypeViewHolder extends RecyclerView.ViewHolder {
        ViewPager mVpager;
        LlPoints mLlPoints;
        LinearLayout mLlTitle;
        TextView mTvTitle;

        public HomePageAppTypeViewHolder(View itemView) {
            super(itemView);
            mVpager = (ViewPager) itemView.findViewById(R.id.vpager);
            mLlPoints = (LlPoints) itemView.findViewById(R.id.ll_points);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // The listener is attached once per holder. Binding only swaps the pager's adapter, so
            // this listener keeps the dot indicator in step with the selected page across rebinds.
            mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mLlPoints.setSelect(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Pagination holder: two progress bars serve as the page indicator instead of dots.
     */
    public static class HomePageAppTypeViewHolderPagination extends RecyclerView.ViewHolder {
        WrapContentViewPager mVpager;
        LinearLayout mLlPoints;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        ProgressBar mProgressBar1;
        ProgressBar mProgressBar2;
        View mVWd;

        public HomePageAppTypeViewHolderPagination(View itemView) {
            super(itemView);
            mVpager =  itemView.findViewById(R.id.wcvpager);
            mLlPoints = (LinearLayout) itemView.findViewById(R.id.ll_points);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mProgressBar1 = itemView.findViewById(R.id.progressBar1);
            mProgressBar2 = itemView.findViewById(R.id.progressBar2);
            mVWd =  itemView.findViewById(R.id.v_wd);
            mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only scrolling away from page 0 moves the bars. At an offset of 0.4, the
                    // second bar reads 40 and the first reads 60, so together they stay close to
                    // 100.
                    if(position==0){
                       mProgressBar2.setProgress((int) (positionOffset*100));
                        mProgressBar1.setProgress((int) ((1-positionOffset)*100));
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public static class HomePageAppTypeViewHolderNew extends RecyclerView.ViewHolder {
        ViewPager mVpager;
        LlPoints mLlPoints;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        RecyclerView mRecyclerView;
        View mVWd;

        public HomePageAppTypeViewHolderNew(View itemView) {
            super(itemView);
            mVpager = (ViewPager) itemView.findViewById(R.id.vpager);
            mLlPoints = (LlPoints) itemView.findViewById(R.id.ll_points);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_icon);
            mVWd = itemView.findViewById(R.id.v_wd);
            mRecyclerView.setFocusableInTouchMode(false);
            // Keeps the dots in step with the pager for the paged show type.
            mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mLlPoints.setSelect(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public static class IconTypeHomepageViewHolderNew extends RecyclerView.ViewHolder {
        ViewPager mVpager;
        LlPoints mLlPoints;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        RecyclerView mRecyclerView;
        View mVWd;

        public IconTypeHomepageViewHolderNew(View itemView) {
            super(itemView);
            // Uses the i-prefixed ids of the icon-specific layout, but otherwise has the same
            // structure as HomePageAppTypeViewHolderNew.
            mVpager = (ViewPager) itemView.findViewById(R.id.ivpager);
            mLlPoints = (LlPoints) itemView.findViewById(R.id.ill_points);
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ill_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.itv_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.irv_channel_icon);
            mVWd = itemView.findViewById(R.id.iv_wd);
            mRecyclerView.setFocusableInTouchMode(false);
            mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mLlPoints.setSelect(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Splits a flat item list into pages of EntranceFragment. Each page holds pageSize items, or 5
     * when no showPage is given.
     */
    public static class ChildPagerAdapter extends FragmentStatePagerAdapter {
        OnGoPageClickListener mOnGoPageClickListener;

        public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
            mOnGoPageClickListener = onGoPageClickListener;
        }

        /**
         * Set only through setDate. A null list yields zero pages.
         */
        List<Category.Item> entranceVos;
        long mDisplayType;
        Display.showPage showPage;

        public ChildPagerAdapter(FragmentManager fm, long displayType) {
            super(fm);
            mDisplayType = displayType;
        }

        /**
         * Stores the list and the page settings by reference. They must be set before the pager
         * receives this adapter, because the pager asks getCount for the page count as soon as the
         * adapter is set.
         */
        public void setDate(List<Category.Item> list, Display.showPage page) {
            entranceVos = list;
            showPage = page;
        }

        /**
         * Each page gets its own copied slice and a new fragment instance, so pages do not share a
         * list.
         */
        @Override
        public Fragment getItem(int i) {
            ArrayList<Category.Item> list = copyData(entranceVos, i, showPage);
            EntranceFragment entranceFragment = EntranceFragment.newInstance(list, mDisplayType, showPage);
            entranceFragment.setOnGoPageClickListener(mOnGoPageClickListener);
            return entranceFragment;
        }

        /**
         * The page count is the ceiling of size / pageSize. For example, 12 items at 5 per page
         * give 12 / 5 + 1 = 3 pages, and 10 items give exactly 2.
         */
        @Override
        public int getCount() {
            if (entranceVos == null || entranceVos.size() == 0) {
                return 0;
            }
            if (showPage == null) {
                if (entranceVos.size() % 5 == 0) {
                    return entranceVos.size() / 5;
                } else {
                    return entranceVos.size() / 5 + 1;
                }
            } else {
                if (entranceVos.size() % showPage.getPageSize() == 0) {
                    return entranceVos.size() / (int) showPage.getPageSize();
                } else {
                    return entranceVos.size() / (int) showPage.getPageSize() + 1;
                }
            }
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page when notifyDataSetChanged is
         * called, so the pages are rebuilt from the current list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;

        }

        ArrayList<Category.Item> copyData(List<Category.Item> it, int i, Display.showPage showP) {
            ArrayList<Category.Item> list = new ArrayList<>();
            if (showP == null) {
                if (it != null && it.size() > 0) {
                    // Copies indices from i × pageSize up to (i + 1) × pageSize − 1, stopping at
                    // the end of the list. Page 2 of 12 items at 5 per page copies indices 10 and
                    // 11.
                    for (int j = i * 5; j < (i + 1) * 5; j++) {
                        if (it.size() <= j) {
                            break;
                        }
                        list.add(it.get(j));
                    }
                }

            } else {
                if (it != null && it.size() > 0) {
                    for (int j = (int) showP.getPageSize() * i; j < (i + 1) * (int) showP.getPageSize(); j++) {
                        if (it.size() <= j) {
                            break;
                        }
                        list.add(it.get(j));
                    }
                }
            }
            return list;
        }
    }

    /**
     * Uses the same paging as ChildPagerAdapter, but over SectionDataList items and with
     * EntranceFragmentNewIcon pages.
     */
    public static class ChildPagerAdapterForIconNew extends FragmentStatePagerAdapter {
        OnGoPageClickListener mOnGoPageClickListener;

        public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
            mOnGoPageClickListener = onGoPageClickListener;
        }

        List<SectionDataList> entranceVos;
        long mDisplayType;
        Display.showPage showPage;

        public ChildPagerAdapterForIconNew(FragmentManager fm, long displayType) {
            super(fm);
            mDisplayType = displayType;
        }

        /**
         * Must be called before the adapter is set on the pager, for the same reason as
         * ChildPagerAdapter.setDate.
         */
        public void setDate(List<SectionDataList> list, Display.showPage page) {
            entranceVos = list;
            showPage = page;
        }

        @Override
        public Fragment getItem(int i) {
            ArrayList<SectionDataList> list = copyData(entranceVos, i, showPage);
            EntranceFragmentNewIcon entranceFragment = EntranceFragmentNewIcon.newInstance(list, mDisplayType, showPage);
            entranceFragment.setOnGoPageClickListener(mOnGoPageClickListener);
            return entranceFragment;
        }

        /**
         * Uses the same ceiling rule as ChildPagerAdapter: 7 items at 3 per page give 3 pages.
         */
        @Override
        public int getCount() {
            if (entranceVos == null || entranceVos.size() == 0) {
                return 0;
            }
            if (showPage == null) {
                if (entranceVos.size() % 5 == 0) {
                    return entranceVos.size() / 5;
                } else {
                    return entranceVos.size() / 5 + 1;
                }
            } else {
                if (entranceVos.size() % showPage.getPageSize() == 0) {
                    return entranceVos.size() / (int) showPage.getPageSize();
                } else {
                    return entranceVos.size() / (int) showPage.getPageSize() + 1;
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The slice rule matches ChildPagerAdapter.copyData: with no showPage, page 1 copies
         * indices 5 to 9.
         */
        ArrayList<SectionDataList> copyData(List<SectionDataList> it, int i, Display.showPage showP) {
            ArrayList<SectionDataList> list = new ArrayList<>();
            if (showP == null) {
                if (it != null && it.size() > 0) {
                    for (int j = i * 5; j < (i + 1) * 5; j++) {
                        if (it.size() <= j) {
                            break;
                        }
                        list.add(it.get(j));
                    }
                }

            } else {
                if (it != null && it.size() > 0) {
                    for (int j = (int) showP.getPageSize() * i; j < (i + 1) * (int) showP.getPageSize(); j++) {
                        if (it.size() <= j) {
                            break;
                        }
                        list.add(it.get(j));
                    }
                }
            }
            return list;
        }
    }

    /**
     * At most two pages. Page 0 holds the first pageSize × rowNum section items, or the category
     * items when there are no section items, and page 1 holds all the category items.
     */
    public static class ChildPagerAdapterForIconPagination extends ObjectAtPositionFragmentPagerAdapter {
        OnGoPageClickListener mOnGoPageClickListener;

        public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
            mOnGoPageClickListener = onGoPageClickListener;
        }

        List<SectionDataList> entranceVos;
        long mDisplayType;
        Display.showPage showPage;
        /**
         * The row count from the display. Together with showPage's page size, which is the column
         * count, it bounds page 0.
         */
        int rowNum;
        List<Category.Item> categoryItems;

        public ChildPagerAdapterForIconPagination(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must be called before the adapter is set on the pager, because getCount depends on both
         * lists.
         */
        public void setDate(List<SectionDataList> list, List<Category.Item> categoryItems, Display.showPage page, long rowNum) {
            entranceVos = list;
            showPage = page;
            this.rowNum = (int) rowNum;
            this.categoryItems = categoryItems;
        }

        @Override
        public Fragment getItem(int i) {
            // Page 0 shows the section items when there are any. Every other case, including page
            // 0 with no section items, shows the whole category list.
            if (i == 0 && entranceVos != null && entranceVos.size() > 0) {
                EntranceFragmentIconForPagination entranceFragment = EntranceFragmentIconForPagination.newInstance(copyData(entranceVos, i), mDisplayType, showPage);
                entranceFragment.setOnGoPageClickListener(mOnGoPageClickListener);
                return entranceFragment;
            } else {
                // cnewInstance receives the category list itself rather than a copied slice.
                EntranceFragmentIconForPagination entranceFragment = EntranceFragmentIconForPagination.cnewInstance(categoryItems, mDisplayType, showPage);
                entranceFragment.setOnGoPageClickListener(mOnGoPageClickListener);
                return entranceFragment;
            }

        }

        @Override
        public int getCount() {
            // Returns two pages only when both lists are non-empty, one page when just one of them
            // is, and zero when both are empty or null.
            if ((entranceVos == null || entranceVos.size() == 0) && (categoryItems == null || categoryItems.size() == 0)) {
                return 0;
            } else if (entranceVos != null && entranceVos.size() > 0 && categoryItems != null && categoryItems.size() > 0) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        ArrayList<SectionDataList> copyData(List<SectionDataList> it, int i) {
            ArrayList<SectionDataList> list = new ArrayList<>();
            if (it != null && it.size() > 0) {
                if (i == 0) {
                    int end = 0;
                    // Page 0 copies the first min(size, pageSize × rowNum) items. With 4 × 2, a
                    // list of 11 copies 8 and a list of 5 copies 5.
                    if (it.size() > (int) showPage.getPageSize() * rowNum) {
                        end = (int) showPage.getPageSize() * rowNum;
                    } else {
                        end = it.size();
                    }
                    for (int j = 0; j < end; j++) {
                        list.add(it.get(j));
                    }
                } else {
                    if (it.size() > (int) showPage.getPageSize() * rowNum) {
                        for (int j = (int) showPage.getPageSize() * rowNum; j < it.size(); j++) {
                            list.add(it.get(j));
                        }
                    }
                }
            }

            return list;
        }
    }


}
