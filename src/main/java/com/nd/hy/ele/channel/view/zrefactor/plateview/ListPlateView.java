/*
 * Supplies both views of a sticky channel plate: a header bar with time, sort, price and tag
 * entries, and a body holding a nested vertical RecyclerView filled by ListPlateAdpter. The status
 * codes and selection flags live on this outer object rather than on a holder. Callers change them
 * through the setters, and the header picks them up on its next bind. Header clicks go to the
 * registered onStickyHeadViewCilck with the clicked layout and a code constant. The most recently
 * created body and header holders are kept in fields so that setBackBg can reach the live header.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.StickHeadClickInfoVo;
import com.nd.hy.ele.channel.view.zrefactor.page.ChanelPageData;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块内容列表
 */
public class ListPlateView implements ChannelStickyViewBinder {
    /**
     * Selection flags for the header entries. ListViewHeadHolder.bindViewHolder turns each one
     * into a selected text state and drawable level 2, or level 1 and unselected when false.
     */
    public boolean mLlTimeOnclickSelect = false;
    public boolean mLlSortOnclickSelect = false;
    public boolean mLlPriceOnclickSelect = false;
    public boolean mFilterOnclickSelect = false;
    public static final int ListPlateViewId_LIBRARYS = 9;
    /**
     * Each status code is an index into the matching *_VALUES list, and -1 means not chosen yet.
     * On the first header bind, TIME_STATUS and SORT_STATUS take their values from the section's
     * Display and PAY_STATUS becomes 0.
     */
    public int TIME_STATUS = -1;
    public int SORT_STATUS = -1;
    public int PAY_STATUS = -1;
    /**
     * Display strings for the status codes, filled by initData in index order.
     */
    public List<String> TIME_STATUS_VALUES;
    public List<String> SORT_TITLE_VALUES;
    public List<String> PAY_STATUS_VALUES;
    public int type;


    /**
     * Hold only the holders from the latest onCreate calls; earlier holders are no longer
     * referenced here.
     */
    ListViewHolder mListViewHolder;
    ListViewHeadHolder mListViewHeadHolder;
    onStickyHeadViewCilck mOnStickyHeadViewCilck;
    /**
     * Header background color, where 0 means none was set, so onCreateHeaderViewHolder keeps the
     * layout's own background.
     */
    int mHeadBg = 0;

    public void setLlTimeOnclickSelect(boolean llTimeOnclickSelect) {
        mLlTimeOnclickSelect = llTimeOnclickSelect;
    }

    public void setLlSortOnclickSelect(boolean llSortOnclickSelect) {
        mLlSortOnclickSelect = llSortOnclickSelect;
    }

    public void setLlPriceOnclickSelect(boolean llPriceOnclickSelect) {
        mLlPriceOnclickSelect = llPriceOnclickSelect;
    }

    public void setFilterOnclickSelect(boolean filterOnclickSelect) {
        mFilterOnclickSelect = filterOnclickSelect;
    }

    /**
     * Clears the time, sort and price flags; mFilterOnclickSelect keeps its current value.
     */
    public void resestSticklyHead(){
        mLlTimeOnclickSelect = false;
        mLlSortOnclickSelect = false;
        mLlPriceOnclickSelect = false;
    }

    public int getTIME_STATUS() {
        return TIME_STATUS;
    }

    public void setTIME_STATUS(int TIME_STATUS) {
        this.TIME_STATUS = TIME_STATUS;
    }

    public int getSORT_STATUS() {
        return SORT_STATUS;
    }

    public void setSORT_STATUS(int SORT_STATUS) {
        this.SORT_STATUS = SORT_STATUS;
    }

    public int getPAY_STATUS() {
        return PAY_STATUS;
    }

    public void setPAY_STATUS(int PAY_STATUS) {
        this.PAY_STATUS = PAY_STATUS;
    }



    /**
     * Codes passed as the type argument of onViewCilck. Note that the time entry reports
     * mLlFilter_click.
     */
    public static final int mLlFilter_click = 1;
    public static final int mLlSort_click = 2;
    public static final int mLlPrice_click = 3;
    public static final int mLlTag_click = 4;


    public ListPlateView(Context context,int type) {
        this.type = type;
        initData(context);
    }

    /**
     * The position of each string in its list is the status code it stands for. For example,
     * TIME_STATUS 2 shows el_channel_doing and PAY_STATUS 0 shows el_channel_price. The Context is
     * only needed here, and the lists stay fixed until initData runs again.
     */
    public void initData(Context context) {
        TIME_STATUS_VALUES = new ArrayList<>();
        TIME_STATUS_VALUES.add(context.getString(R.string.el_channel_all));
        TIME_STATUS_VALUES.add(context.getString(R.string.el_channel_waiting));
        TIME_STATUS_VALUES.add(context.getString(R.string.el_channel_doing));
        TIME_STATUS_VALUES.add(context.getString(R.string.el_channel_end));
        SORT_TITLE_VALUES = new ArrayList<>();
        SORT_TITLE_VALUES.add("");
        SORT_TITLE_VALUES.add(context.getString(R.string.el_channel_newest));
        SORT_TITLE_VALUES.add(context.getString(R.string.el_channel_hottest));
        SORT_TITLE_VALUES.add(context.getString(R.string.el_channel_filter_complex_name));
        PAY_STATUS_VALUES = new ArrayList<>();
        PAY_STATUS_VALUES.add(context.getString(R.string.el_channel_price));
        PAY_STATUS_VALUES.add(context.getString(R.string.el_channel_pay));
        PAY_STATUS_VALUES.add(context.getString(R.string.el_channel_payFree));
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ListPlateView setOnStickyHeadViewCilck(onStickyHeadViewCilck onStickyHeadViewCilck) {
        mOnStickyHeadViewCilck = onStickyHeadViewCilck;
        return this;
    }

    @Override
    public ChannelStickyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call builds a new holder with its own ListPlateAdpter and replaces mListViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_zrefactor_plate_list_view, viewGroup, false);
        mListViewHolder = new ListViewHolder(view);
        return mListViewHolder;
    }

    @Override
    public ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_zrefacter_plate_list_view_head, viewGroup, false);
        // Applies a color that setBackBg stored before this header existed.
        if(mHeadBg!=0){
            view.setBackgroundColor(mHeadBg);
        }
        mListViewHeadHolder = new ListViewHeadHolder(view);
        return mListViewHeadHolder;
    }

    @Override
    public long getHeaderId() {
        // The plate's type serves as the header id, so ListPlateViews built with the same type
        // report the same id.
        return this.type;
    }

    /**
     * Stores the color for headers created later and also pushes it to the current header, where
     * it colors ll_shead rather than the whole root view.
     */
    public void setBackBg(int backBg) {
        mHeadBg = backBg;
        if(mListViewHeadHolder!=null){
            mListViewHeadHolder.setBackBg(backBg);
        }
    }

    public class ListViewHolder extends ChannelStickyViewHolder {
        RecyclerView mRecyclerView;
        ListPlateAdpter mListPlateAdpter;
        /**
         * Row count from the previous bind, used to choose between a full refresh and an insert
         * notification.
         */
        int lastNum = 0;

        public ListViewHolder(View convertView) {
            super(convertView);
            mRecyclerView = (RecyclerView) convertView.findViewById(R.id.list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the inner list does not consume scroll gestures
            // and the enclosing list scrolls instead.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusableInTouchMode(false);
            mListPlateAdpter = new ListPlateAdpter(convertView.getContext());
            mRecyclerView.setAdapter(mListPlateAdpter);
            // Keeps up to 50 off-screen rows in the view cache, so scrolling back to them can
            // reuse them without rebinding.
            mRecyclerView.setItemViewCacheSize(50);
        }

        @Override
        public void bindViewHolder(int position, Object data) {


            // Only page data wrapping a ChannelSectionVo reaches the adapter; anything else leaves
            // the list as it was. A null list counts as zero rows, and the adapter then shows
            // nothing.
            if (data != null && data instanceof ChanelPageData) {
                ChanelPageData plateListShowVo = (ChanelPageData) data;
                if (!(plateListShowVo.getData() instanceof ChannelSectionVo)) {
                    return;
                }
                int start = 0;

                int rcount = plateListShowVo.getListData()!=null?plateListShowVo.getListData().size():0;
                mListPlateAdpter.setData(plateListShowVo.getListData());
                // lastNum is the size at the previous bind. Equal or smaller sizes refresh
                // everything, and growth is reported as an insert. For example, lastNum 10 and
                // rcount 15 give notifyItemRangeInserted(10, 5), and lastNum 0 and rcount 5 give
                // (0, 5).
                if(rcount<=lastNum){
                    mListPlateAdpter.notifyDataSetChanged();
                }else{
                    mListPlateAdpter.notifyItemRangeInserted((lastNum>0?lastNum:start),rcount-lastNum);
                }
                // Stored only after notifying, so the next bind compares against this size.
                lastNum = rcount;
            }

        }
    }

    public  class ListViewHeadHolder  extends ChannelStickyViewHolder {
        LinearLayout mLlShead;
        LinearLayout mLlTime;
        TextView mTvTime;
        ImageView mIvTime;
        LinearLayout mLlSort;
        TextView mTvSort;
        ImageView mIvSort;
        LinearLayout mLlPrice;
        TextView mTvPrice;
        ImageView mIvPrice;
        LinearLayout mlLTagFilter;
        TextView mTvFilterTag;
        ImageView mIvFilterTag;

        public ListViewHeadHolder(View convertView) {
            super(convertView);
            mLlShead = (LinearLayout) convertView.findViewById(R.id.ll_shead);
            mLlTime = (LinearLayout) convertView.findViewById(R.id.ll_time);
            mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mIvTime = (ImageView) convertView.findViewById(R.id.iv_time);

            mLlSort = (LinearLayout) convertView.findViewById(R.id.ll_sort);
            mTvSort = (TextView) convertView.findViewById(R.id.tv_sort);
            mIvSort = (ImageView) convertView.findViewById(R.id.iv_sort);

            mLlPrice = (LinearLayout) convertView.findViewById(R.id.ll_price);
            mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            mIvPrice = (ImageView) convertView.findViewById(R.id.iv_price);

            mlLTagFilter = (LinearLayout) convertView.findViewById(R.id.ll_tag_filter);
            mTvFilterTag  = (TextView) convertView.findViewById(R.id.tv_filter_tag);
            mIvFilterTag  = (ImageView) convertView.findViewById(R.id.iv_filter_tag);


            // Each entry forwards its own layout and code to the listener and passes null as the
            // click info. Nothing happens when no listener is set.
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStickyHeadViewCilck!=null){
                        mOnStickyHeadViewCilck.onViewCilck(mLlTime,mLlFilter_click,null);
                    }

                }
            });

            mLlSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStickyHeadViewCilck!=null){
                        mOnStickyHeadViewCilck.onViewCilck(mLlSort,mLlSort_click,null);
                    }

                }
            });

            mLlPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStickyHeadViewCilck!=null){
                        mOnStickyHeadViewCilck.onViewCilck(mLlPrice,mLlPrice_click,null);
                    }

                }
            });

            mlLTagFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStickyHeadViewCilck!=null){
                        mOnStickyHeadViewCilck.onViewCilck(mlLTagFilter,mLlTag_click,null);
                    }

                }
            });

        }

        public void setBackBg(int backBg) {
            if(mLlShead!=null){
                mLlShead.setBackgroundColor(backBg);
            }
        }

        /**
         * Returns early and leaves the header unchanged unless the data carries a ChannelSectionVo
         * that has both a setting and a display.
         */
        @Override
        public void bindViewHolder(int position, Object data) {
            if (data != null && data instanceof ChanelPageData) {
                ChanelPageData plateListShowVo = (ChanelPageData) data;
                if (!(plateListShowVo.getData() instanceof ChannelSectionVo)) {
                    return;
                }
                ChannelSectionVo channelSectionVo = (ChannelSectionVo) plateListShowVo.getData();

                if(channelSectionVo.getSetting()==null ||channelSectionVo.getSetting().getDisplay()==null){
                    return;
                }
                Display display = channelSectionVo.getSetting().getDisplay();
                // Only statuses still at -1 take the Display defaults, so a choice made through
                // the setters survives later binds.
                if(TIME_STATUS==-1){
                    TIME_STATUS =display.getFilter_type();
                }
                if(SORT_STATUS==-1){
                    SORT_STATUS = display.getOrderType();
                }
                if(PAY_STATUS==-1){
                    PAY_STATUS = 0;
                }

                // Each entry's visibility follows its Display switch on every bind; GONE removes
                // it from the row's layout.
                if(display.getIs_filter_enabled()){
                    mLlTime.setVisibility(View.VISIBLE);
                }else{
                    mLlTime.setVisibility(View.GONE);
                }
                if(display.getIs_sort_enabled()) {
                    mLlSort.setVisibility(View.VISIBLE);
                }else{
                    mLlSort.setVisibility(View.GONE);
                }

                if(display.getIs_show_price_filter()){
                    mLlPrice.setVisibility(View.VISIBLE);
                }else{
                    mLlPrice.setVisibility(View.GONE);
                }

                // The tag entry is shown when either tags or catalogs are enabled.
                if(display.getIs_tag_show()||display.getIs_catalog_show()){
                    mlLTagFilter.setVisibility(View.VISIBLE);
                }else{
                    mlLTagFilter.setVisibility(View.GONE);
                }

                // The texts come from the status lists through the lookups below, so an unknown
                // code shows an empty label.
                mTvTime.setText(getTimeText(TIME_STATUS));
                mTvSort.setText(getSortText(SORT_STATUS));
                mTvPrice.setText(getPriceText(PAY_STATUS));
                // An entry whose flag is set gets drawable level 2 and a selected text; otherwise
                // it gets level 1 and unselected. For example, mLlSortOnclickSelect true gives
                // mIvSort level 2 with mTvSort selected.
                if(mLlTimeOnclickSelect){
                    mIvTime.setImageLevel(2);
                    mTvTime.setSelected(true);
                }else{
                    mIvTime.setImageLevel(1);
                    mTvTime.setSelected(false);
                }

                if(mLlSortOnclickSelect){
                    mIvSort.setImageLevel(2);
                    mTvSort.setSelected(true);
                }else{
                    mIvSort.setImageLevel(1);
                    mTvSort.setSelected(false);
                }

                if(mLlPriceOnclickSelect){
                    mIvPrice.setImageLevel(2);
                    mTvPrice.setSelected(true);
                }else{
                    mIvPrice.setImageLevel(1);
                    mTvPrice.setSelected(false);
                }

                if(mFilterOnclickSelect){
                    mIvFilterTag.setImageLevel(2);
                    mTvFilterTag.setSelected(true);
                }else{
                    mIvFilterTag.setImageLevel(1);
                    mTvFilterTag.setSelected(false);
                }

            }
        }

        /**
         * Looks up the string at the status index. A null list, or an index at or past the end of
         * the list, gives an empty string; for example, TIME_STATUS 4 with four entries shows
         * nothing.
         */
        public  String getTimeText(int status) {
            if(TIME_STATUS_VALUES!=null&&status<TIME_STATUS_VALUES.size()){
                return TIME_STATUS_VALUES.get(status);
            }
            return "";

        }

        /**
         * Same lookup over the sort titles; SORT_STATUS 1 shows el_channel_newest.
         */
        public  String getSortText(int status) {
            if(SORT_TITLE_VALUES!=null&&status<SORT_TITLE_VALUES.size()){
                return SORT_TITLE_VALUES.get(status);
            }
            return "";
        }

        /**
         * Same lookup over the price titles; PAY_STATUS 2 shows el_channel_payFree.
         */
        public  String getPriceText(int status) {
            if(PAY_STATUS_VALUES!=null&&status<PAY_STATUS_VALUES.size()){
                return PAY_STATUS_VALUES.get(status);
            }
            return "";
        }
    }

    /**
     * Callback for header clicks. It receives the clicked layout, one of the *_click codes and the
     * click info, which this class always passes as null.
     */
    public  interface onStickyHeadViewCilck{
        void onViewCilck(View view,int type, StickHeadClickInfoVo stickHeadClickInfoVo);
    }

}
