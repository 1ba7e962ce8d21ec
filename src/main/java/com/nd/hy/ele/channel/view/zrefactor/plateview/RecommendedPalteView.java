/*
 * Binds the recommended section of a channel page into a sticky RecyclerView list.
 * onCreateViewHolder inflates the section layout and wraps it in a holder that builds one
 * RefactorWindowTypeViewAddapter from the listener, channel id and channel title captured by this
 * binder's constructor. bindViewHolder unwraps a ChannelSectionVo from ChanelPageData and hides
 * the item when there is no window data or no mobile display settings. Otherwise it picks a title,
 * cuts the data to the configured count, chooses a horizontal list or a grid, and wires the "more"
 * link. getHeaderId returns -1 and onCreateHeaderViewHolder returns null.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

import java.util.List;

/**
 * 推荐栏目view
 */
public class RecommendedPalteView implements ChannelStickyViewBinder {

    public static  final  int RecommendedViewId =2;
    public  static  final  int RecommendedViewId_New =12;
    OnGoPageClickListener mOnGoPageClickListener;
    private String mChannelId;
    private String mChannelTitle;
    public String mUiType;
    /**
     * The stored values are read when each holder is created, so they must be set before the list
     * creates its holders.
     */
    public RecommendedPalteView(OnGoPageClickListener onGoPageClickListener,String uiType,String channelId,String channelTitle) {
        this.mOnGoPageClickListener=onGoPageClickListener;
        this.mUiType=uiType;
        this.mChannelId=channelId;
        this.mChannelTitle=channelTitle;
    }

    /**
     * Only holders created after this call see the new listener; adapters already built in
     * existing holders keep the reference they were given.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        this.mOnGoPageClickListener = onGoPageClickListener;
    }

    @Override
    public ChannelStickyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.el_channel_zrefactor_recommend_view, parent, false);
        return new RecommendedViewViewHolder(view);
    }

    @Override
    public long getHeaderId() {
        return -1;
    }

    @Override
    public ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 推荐栏目viewholder
     */
    public class RecommendedViewViewHolder extends ChannelStickyViewHolder {
        RecyclerView mRecyclerView;
        Context mContext;
        LinearLayout mLlTitle;
        TextView mTvTitle;
        TextView mTvMore;
        LinearLayout mLlRvConcent;
        RefactorWindowTypeViewAddapter mWindowTypeViewAddapter;
        View mSpView;

        /**
         * Child views are looked up once here; the adapter is also created once per holder and
         * reused on every bind, with only its settings and data replaced.
         */
        public RecommendedViewViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_channel_icon);
            mContext = mRecyclerView.getContext();
            mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mLlRvConcent=itemView.findViewById(R.id.ll_rv_concent);
            mSpView=itemView.findViewById(R.id.sp_view);
            // Keeps the nested list from taking focus in touch mode.
            mRecyclerView.setFocusableInTouchMode(false);

            mWindowTypeViewAddapter = new RefactorWindowTypeViewAddapter(mContext,
                    RecommendedPalteView.this.mOnGoPageClickListener, RecommendedPalteView.this.mChannelId,
                    RecommendedPalteView.this.mChannelTitle);
        }

        @Override
        public void bindViewHolder(int position, Object mData) {
            // A null or unexpected payload returns before any view is touched, so a recycled
            // holder keeps the visibility and data of its previous bind.
            if (mData == null || !(mData instanceof ChanelPageData)) {
                return;
            }
            ChanelPageData chanelPageData = (ChanelPageData) mData;

            if (!(chanelPageData.getData() instanceof ChannelSectionVo)) {
                return;
            }
            final ChannelSectionVo channelSectionVo = (ChannelSectionVo) chanelPageData.getData();
            List windowDataList = channelSectionVo.getWindowDataList();
            // Null or empty data hides the item and every child; the next step restores them all
            // because a recycled holder may have been hidden by an earlier bind.
            if (windowDataList == null || windowDataList.size() == 0) {
                //隐藏
                itemView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mLlTitle.setVisibility(View.GONE);
                mLlRvConcent.setVisibility(View.GONE);
                mSpView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlTitle.setVisibility(View.VISIBLE);
            mLlRvConcent.setVisibility(View.VISIBLE);
            mSpView.setVisibility(View.VISIBLE);

            final  Setting setting = channelSectionVo.getSetting();
            Display display = setting == null ? null : setting.getDisplay();
            // A missing setting, display or mobile block hides only itemView; the children were
            // just made visible above.
            if(display==null){
                itemView.setVisibility(View.GONE);
                return;
            }
            Display.Mobile mobile = display.getMobile();

            if (mobile == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Title lookup uses the display title first and falls back to the data title, e.g.
            // display title "" and data title "Hot" gives "Hot"; if both are blank the title row
            // is hidden, and the adapter still receives the empty title.
            if (setting != null && setting.getDisplay() != null && setting.getDisplay().getIsTitleShow() ) {
                String title = "";
                if (setting != null && setting.getDisplay() != null && StringUtil.isNotBlank(setting.getDisplay().getTitle())) {
                    title = setting.getDisplay().getTitle();
                }
                if (StringUtil.isBlank(title)) {
                    Setting.Data data = setting.getData();
                    if (data != null && StringUtil.isNotBlank(data.getTitle())) {
                        title = data.getTitle();
                    }
                }
                if (StringUtil.isNotBlank(title)) {
                    mLlTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText(title);
                } else {
                    mLlTitle.setVisibility(View.GONE);
                }
                mWindowTypeViewAddapter.setTitle(title);
            } else {
                mLlTitle.setVisibility(View.GONE);
            }
            // The flag is computed from the full list, before any truncation below.
            mWindowTypeViewAddapter.setShowWidth(ChannelUtil.isShowWidth(windowDataList));
            RecyclerView.LayoutManager layoutManager;
            // Display type 1 gives a horizontal list capped at displayNum, e.g. 8 items with
            // displayNum 5 keep the first 5; subList returns a view over the section's list rather
            // than a new list.
            if (mobile.getDisplayType() == 1L) {

                if (windowDataList != null && windowDataList.size() > mobile.getDisplayNum()) {
                    windowDataList = windowDataList.subList(0, (int) mobile.getDisplayNum());
                }

                layoutManager = new LinearLayoutManager(mContext);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                mWindowTypeViewAddapter.setIsHorizontal(true);
            } else {
                // The grid shows columns times rows items, e.g. 4 × 2 = 8, so 11 items keep the
                // first 8; a zero column or row count makes showCount 0 and cuts any list to
                // empty.
                int showCount = (int) (mobile.getColumnNum() * mobile.getRowNum());
                if (windowDataList.size() > showCount) {
                    windowDataList = windowDataList.subList(0, showCount);
                }
                // The span count is raised to at least 1 because GridLayoutManager rejects a span
                // count below 1.
                layoutManager = new GridLayoutManager(mContext, Math.max(1, (int) mobile.getColumnNum()));
                ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
                mWindowTypeViewAddapter.setIsHorizontal(false);
            }
            // A new layout manager is built and set on every bind.
            mRecyclerView.setLayoutManager(layoutManager);

            // The inner list does not take part in nested scrolling with the outer page.
            mRecyclerView.setNestedScrollingEnabled(false);

            // The unclamped column count is passed even in horizontal mode.
            mWindowTypeViewAddapter.setColums((int) mobile.getColumnNum());

            mWindowTypeViewAddapter.setData(windowDataList);

            mRecyclerView.setAdapter(mWindowTypeViewAddapter);

            // setting is non-null here because display was found through it. The "more" target is
            // chosen in order: section URL, then data channel id, then library id; otherwise the
            // link is hidden, and each bind replaces the previous click listener.
            final Setting.Data sdata=setting.getData();
            if (StringUtil.isNotBlank(channelSectionVo.getMoreClickUrl())) {
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL branch passes empty strings and order type 0, carrying only the
                        // UI type and the URL.
                        RefactorCommUtils.onMoreClick(mContext, "",0, "", "", "","","",mUiType, channelSectionVo.getMoreClickUrl());
                        clickMoreBuryingPoint();
                    }
                });
            } else if(sdata != null && StringUtil.isNotBlank(sdata.getChannelId())){
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefactorCommUtils.onMoreClick(mContext, sdata.getChannelId(), sdata.getOrderType(),  sdata.getTagId(), sdata.getTagName(),sdata.getTitle(),"","",mUiType, "");
                        clickMoreBuryingPoint();
                    }
                });
            } else if(sdata != null && StringUtil.isNotBlank(sdata.getLibraryId())){
               //目录栏目
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The catalog branch passes the library and catalog ids, with the catalog
                        // name in the slot where the channel branch passes the tag name.
                        RefactorCommUtils.onMoreClick(mContext,"",sdata.getOrderType(),"",sdata.getCatalogName(),sdata.getTitle(),sdata.getLibraryId(),sdata.getCatalogId(),mUiType,"");
                        clickMoreBuryingPoint();
                    }
                });

            }else {
                mTvMore.setVisibility(View.GONE);
            }

        }

        /**
         * Every "more" branch reports the click here with the channel title given to the binder,
         * not the section's own title.
         */
        private void clickMoreBuryingPoint(){
            CloudAtlasUtils.clickCourseMore(mChannelTitle);

        }




    }


}
