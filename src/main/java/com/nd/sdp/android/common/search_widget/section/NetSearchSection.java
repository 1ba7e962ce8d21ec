/*
 * Shows a web search entry as a RecyclerView section with a header and exactly one content row.
 * The row shows the keywords in quote strings after a prefix, and below that the item names joined
 * by a separator string. Tapping the row hands the provider list, not the displayed names, to the
 * registered listener. Keywords, items and providers are set only in the constructor, so new text
 * needs a new section.
 */
package com.nd.sdp.android.common.search_widget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

/**
 * 外网搜索Section
 */
public class NetSearchSection extends StatelessSection {

    private OnNetSearchItemClickListener mOnNetSearchItemClickListener;

    /**
     * Callback for a tap on the single content row; it receives the tapped view and the provider
     * list given to the constructor.
     */
    public interface OnNetSearchItemClickListener {
        void onNetSearchClicked(View view, List<String> providers);
    }

    private List<String> mSearchProviders;
    private List<String> mNetSearchItems;
    private String mKeywords;

    /**
     * @param searchProviders 参与搜索的ISearchProvider
     * @param items           外网搜索的数据，每个元素代表一种外网搜索项
     * @param headerResId     header资源文件
     */
    public NetSearchSection(List<String> searchProviders, List<String> items, String keywords, int headerResId) {
        super();
        // The header layout id passes through ParamUtils.checkNotLessThan with a lower bound of 0
        // before being stored, and the header is always enabled for this section.
        this.headerResourceId = ParamUtils.checkNotLessThan(headerResId, 0, "headerResId illegal.");
        this.hasHeader = true;

        this.mSearchProviders = searchProviders;
        this.mNetSearchItems = items;
        this.mKeywords = keywords;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.search_widget_item_section_net, parent, false);
        return new NetSearchItemViewHolder(view);
    }

    public void setOnNetSearchItemClickListener(OnNetSearchItemClickListener listener) {
        this.mOnNetSearchItemClickListener = listener;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        NetSearchItemViewHolder itemViewHolder = (NetSearchItemViewHolder) holder;
        // String resources are looked up through the row view's context, since the section keeps
        // no Context of its own.
        Context mContext = itemViewHolder.mKeyword.getContext();
        itemViewHolder.mKeyword.setText(genSearchKeyword(mContext, mKeywords));
        itemViewHolder.mProviders.setText(genSearchDetail(mContext, mNetSearchItems));

        // A new click listener is set on each bind. It reads the listener field at click time, so
        // a listener registered after binding still gets taps, and with none registered the tap
        // does nothing.
        itemViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNetSearchItemClickListener != null) {
                    mOnNetSearchItemClickListener.onNetSearchClicked(v, mSearchProviders);
                }
            }
        });
    }

    /**
     * Builds prefix, left quote, keywords and right quote from string resources; a null keywords
     * value is appended by StringBuilder as the text null.
     */
    private String genSearchKeyword(Context context, String keywords) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.search_widget_net_search_keyword_prefix));
        sb.append(context.getString(R.string.search_widget_left_quote));
        sb.append(keywords);
        sb.append(context.getString(R.string.search_widget_right_quote));

        return sb.toString();
    }

    /**
     * Joins the items with the search_widget_and string between neighbours and appends the
     * search_widget_dot string only when there are two or more. For [A, B, C] the result is A,
     * and-string, B, and-string, C, dot-string; for [A] it is just A; null or empty gives an empty
     * string.
     */
    private String genSearchDetail(Context context, List<String> queryList) {
        if (queryList == null || queryList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < queryList.size(); idx++) {
            sb.append(queryList.get(idx));
            if (idx < queryList.size() - 1) {
                sb.append(context.getString(R.string.search_widget_and));
            }
        }
        if (queryList.size() > 1) {
            sb.append(context.getString(R.string.search_widget_dot));
        }

        return sb.toString();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new NetSearchHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindHeaderViewHolder(holder);
        NetSearchHeaderViewHolder headerViewHolder = (NetSearchHeaderViewHolder) holder;
        // The title is a fixed string resource, set after the base class binding runs.
        headerViewHolder.mTitle.setText(R.string.search_widget_net_search);
    }

    @Override
    public int getContentItemsTotal() {
        // Always one row, no matter how many items or providers the section was given.
        return 1;
    }

    /**
     * Keeps the whole row view as the click target, plus the keyword and provider text views.
     */
    private class NetSearchItemViewHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private TextView mKeyword;
        private TextView mProviders;

        public NetSearchItemViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            mKeyword = itemView.findViewById(R.id.tv_keyword);
            mProviders = itemView.findViewById(R.id.tv_providers);
        }
    }

    private class NetSearchHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public NetSearchHeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
