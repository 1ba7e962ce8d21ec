/*
 * Adapts an ISearchProvider and its result list into a RecyclerView section with one row per list
 * element and an optional header and footer. Holder creation, view types, binding and recycling
 * are delegated to the provider. The section shifts the provider's view types by an offset from
 * the caller and reverses the shift when creating holders. Header and footer text come from the
 * provider through ProviderUtil, and a footer tap reports the provider's search source code to the
 * listener.
 */
package com.nd.sdp.android.common.search_widget.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.provider.ISearchListViewConfig;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.util.ProviderUtil;

import java.util.List;

public class SearchSection<T> extends StatelessSection {

    private OnFooterViewClickListener mOnFooterViewClickListener;

    /**
     * 尾部容器是否支持点击事件
     */
    private boolean mFooterContainerEnabled;

    @Override
    public int getContentItemsTotal() {
        // The row count equals the list size; the list is held by reference, so changes made
        // through getData also change the count.
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public interface OnFooterViewClickListener {
        void onFooterClicked(View view, String searchSourceCode);
    }

    private List<T> mData;
    private ISearchProvider<T> mSearchProvider;
    /**
     * The last offset passed to getSectionItemType; it stays 0 until that method runs.
     */
    private int mItemTypeOffset;

    public SearchSection(ISearchProvider<T> searchProvider, List<T> data) {
        super();
        this.mSearchProvider = searchProvider;
        this.headerResourceId = R.layout.search_widget_header_section;
        this.footerResourceId = R.layout.search_widget_footer_section;

        // Providers that implement ISearchListViewConfig choose whether the header and footer
        // exist; all others get both.
        if (searchProvider instanceof ISearchListViewConfig) {
            ISearchListViewConfig config = (ISearchListViewConfig) searchProvider;
            this.hasHeader = config.isHeaderItemEnabled();
            this.hasFooter = config.isFooterItemEnabled();
        } else {
            this.hasHeader = true;
            this.hasFooter = true;
        }

        this.mData = data;
    }

    /**
     * Only controls the container inside the footer row and starts false; whether the footer row
     * exists at all is set by hasFooter in the constructor.
     */
    public void setFooterItemEnabled(boolean footerContainerEnable) {
        this.mFooterContainerEnabled = footerContainerEnable;
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener listener) {
        this.mOnFooterViewClickListener = listener;
    }

    /**
     * 由于provider可能存在多种布局形式,所以需要不同的ViewHolder来进行区分
     */
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Reverses the shift from getSectionItemType: with offset 20000 and provider type 3 the
        // view type is 20003, and 20003 % 20000 gives back 3. getSectionItemType must run first,
        // because the offset it stores is the divisor here.
        int itemViewType = viewType % mItemTypeOffset;
        return mSearchProvider.onCreateViewHolder(parent, itemViewType);
    }

    /**
     * 对应{@link #getItemViewHolder(ViewGroup, int)}能够通过mSearchProvider进行布局类型的分离
     */
    @Override
    public int getSectionItemType(int position, int offset) {
        int itemViewType = mSearchProvider.getItemViewType(mData.get(position));
        // Provider types outside [0, 10000) are rejected before anything is stored, so a type of
        // -1 or 10000 throws here.
        if (itemViewType < 0 || itemViewType >= 10000) {
            throw new IllegalStateException("section item type illegal, should locate [0, 10000)");
        }
        // Overwritten on each call, so the most recent offset applies to the whole section.
        this.mItemTypeOffset = offset;
        return offset + itemViewType;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is relative to this section's rows and indexes mData directly.
        T itemData = mData.get(position);
        mSearchProvider.onBindViewHolder(holder, itemData);
    }

    /**
     * ============= header 定义 start ===============
     */
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindHeaderViewHolder(holder);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // Without provider header text only the title is hidden; the header row itself stays.
        if (ProviderUtil.hasHeaderString(mSearchProvider, holder.itemView.getContext())) {
            headerViewHolder.mTitle.setVisibility(View.VISIBLE);
            headerViewHolder.mTitle.setText(ProviderUtil.getHeaderString(headerViewHolder.itemView.getContext(),
                    mSearchProvider));
        } else {
            headerViewHolder.mTitle.setVisibility(View.GONE);
        }
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * ============= header 定义 end ===============
     */



    /**
     * ============= footer 定义 start ===============
     */
    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindFooterViewHolder(holder);
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        final boolean hasFooterString = ProviderUtil.hasFooterString(mSearchProvider, holder.itemView.getContext());
        // The container shows only when setFooterItemEnabled(true) was called and the provider has
        // footer text; otherwise it is hidden.
        if (mFooterContainerEnabled && hasFooterString) {
            footerViewHolder.mFooterContainer.setVisibility(View.VISIBLE);
            footerViewHolder.mTitle.setText(ProviderUtil.getFooterString(footerViewHolder.itemView.getContext(),
                    mSearchProvider));
            footerViewHolder.mFooterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it may be set after binding;
                    // with none set the tap is ignored.
                    if (mOnFooterViewClickListener != null) {
                        mOnFooterViewClickListener.onFooterClicked(v, mSearchProvider.getSearchSourceCode());
                    }
                }
            });
        } else {
            footerViewHolder.mFooterContainer.setVisibility(View.GONE);
        }
    }


    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private ViewGroup mFooterContainer;

        public FooterViewHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.tv_title);
            mFooterContainer = itemView.findViewById(R.id.ll_footer_container);
        }
    }
    /**
     * ============= footer 定义 end ===============
     */


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Forwards the recycled holder to the provider after the base class has handled it.
        super.onViewRecycled(holder);
        mSearchProvider.onViewRecycled(holder);
    }
}
