package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResultItem;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.channel.adapter.ChannelSearchResourceAdapter;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 频道搜索Provider
 *
 */
public class AllChannelSearchProvider implements ISearchProvider<ChannelResourceFindResult> {

    private static final String LOG = AllChannelSearchProvider.class.getSimpleName();
    /**
     * Keyword of the most recent search. Every view holder reads it, because they are inner
     * instances of this provider.
     */
    private String mSearchKeyWord;

    @Override
    public Observable<List<ChannelResourceFindResult>> getSearchObservable(ISearchCondition condition) {
        // Saved before the request is built so that the "more" click can repeat the search with
        // this exact text.
        mSearchKeyWord = condition.getKeyword();
        ChannelResourceFind param = new ChannelResourceFind();
        param.setResourceName(mSearchKeyWord);
        param.setPageNumber(0);
        // This page size of 5 is also the threshold that onBindViewHolder uses to decide whether
        // to show "more".
        param.setPageSize(5);
        return getClientApi()
                .getChannelResourceResult(param)
                .map(new Func1<List<ChannelResourceFindResult>, List<ChannelResourceFindResult>>() {
                    @Override
                    public List<ChannelResourceFindResult> call(List<ChannelResourceFindResult> channelResourceFindResults) {
                        // Every list the service emits is filtered before it reaches the widget.
                        // As a result, each bound result has a non-null item with a total above
                        // zero.
                        return filterResult(channelResourceFindResults);
                    }
                });
    }

    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    /**
     * Keeps entries in order and skips null entries, entries with a null item, and totals of zero
     * or less. For example, totals 3, 0 and a null item leave only the first entry. A null list
     * throws on size().
     */
    private List<ChannelResourceFindResult> filterResult(List<ChannelResourceFindResult> datas) {
        List<ChannelResourceFindResult> items = new ArrayList<>();
        int size = datas.size();
        ChannelResourceFindResult data;
        for (int i = 0; i < size; i++) {
            data = datas.get(i);
            if (data != null && data.getItem() != null && data.getItem().getTotal() > 0) {
                items.add(data);
            }
        }
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself. The parent is
        // still used to resolve layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_channel_search_item, parent, false);
        // The parent's context is kept on the holder. It builds the row adapter and is used to
        // open pages and start the inner search.
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ChannelResourceFindResult resource) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvChannelName.setText(resource.getChannelName());
        ChannelResourceFindResultItem result = resource.getItem();
        List<ChannelResourceItem> items = result.getItems();

        // A new adapter is built on each bind, so the row list always shows the items of the
        // current result.
        ChannelSearchResourceAdapter channelSearchResourceAdapter = new ChannelSearchResourceAdapter(holder.mContext, items);
        holder.slvChannelResource.setAdapter(new SimpleListViewAdapterFactory(channelSearchResourceAdapter));
        // Stored on the holder so that both click handlers act on the result currently bound, even
        // after the holder is recycled for another channel.
        holder.channelResourceFindResult = resource;
        // A total up to the page size of 5 means every hit is already listed. For example, a total
        // of 3 shows 3 rows and no "more", while a total of 12 shows 5 rows plus "more". The
        // divider is visible either way.
        if (result.getTotal() <= 5) {
            holder.viewDivider.setVisibility(View.VISIBLE);
            holder.layoutSearchMore.setVisibility(View.GONE);
        } else {
            holder.layoutSearchMore.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(ChannelResourceFindResult resource) {
        // Every result uses one view type, so all cards share one layout.
        return 0;
    }

    @Override
    public String getSearchSourceCode() {
        // Same id string that the aggregate launcher registers as the all-channel provider id.
        return "ele_all_provider_id";
    }

    @Override
    public SearchMode getSearchMode() {
        // Marks results as coming from a network request.
        return SearchMode.NET;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyWord) {
        return null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * A non-static inner class, so it can read mSearchKeyWord and LOG from the enclosing provider.
     */
    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, SimpleListView.OnItemClickListener {

        Context mContext;
        View viewDivider;
        TextView tvChannelName;
        SimpleListView slvChannelResource;
        ChannelResourceFindResult channelResourceFindResult;
        LinearLayout layoutSearchMore;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            initView(itemView);
        }

        private void initView(View itemView) {
            viewDivider = itemView.findViewById(R.id.item_divider);
            tvChannelName = itemView.findViewById(R.id.tv_channel_name);
            slvChannelResource = itemView.findViewById(R.id.listview_channel_resource);
            layoutSearchMore = itemView.findViewById(R.id.layout_channel_search_more);
            // The "more" area routes to onClick below.
            layoutSearchMore.setOnClickListener(this);

            // Row taps route to onItemClick with the tapped row's position.
            slvChannelResource.setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(View view, int position) {
            Log.i(LOG, "onItemClick()..."
                    + "channelPosition=" + channelResourceFindResult.getItem().getItems().get(position).getTitle());
            // The position indexes the same item list that was handed to the row adapter at bind
            // time.
            openSearchItemPage(mContext, channelResourceFindResult.getItem().getItems().get(position));
        }

        @Override
        public void onClick(View view) {
            Log.i(LOG, "onItemClick()..."
                    + channelResourceFindResult.getChannelId() + "  mSearchKeyWord=" + mSearchKeyWord);

            //修改频道ID为单频道搜索指定频道的标识
            AggregationSearchHelper.getInstance().setChannelId(channelResourceFindResult.getChannelId());
            SearchManager.INSTANCE.registerSearchProvider("ele_single_provider_id", SingleChannelSearchProvider.class);

            List<String> providers = new ArrayList<String>();
            providers.add("ele_single_provider_id");
            // Starts the search directly with the provider id list and the saved keyword instead
            // of going through a portal code.
            SearchManager.INSTANCE.innerStartSearchActivity(mContext, providers, mSearchKeyWord);
        }
    }

    /**
     * Chooses the target page from the item's type string. Unmatched types leave url empty and
     * show a toast. Any exception in here, such as a null type in the switch or a null extra, is
     * printed and otherwise dropped.
     */
    private void openSearchItemPage(Context context, ChannelResourceItem item) {
        try {
            String url = "";
            switch (item.getType()) {
                case "offline_exam":
                    url = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + item.getResourceId();
                    break;
                case "standard_exam":
                case "custom_exam":
                case "design_methodlogy_exam":
                case "design_methodlogy_exercise":
                    url = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id="
                            + item.getResourceId();
                    break;
                case "barrier":
                    // Only the title is URI-encoded. The exam and analysis page URLs are inserted
                    // as they are, as the third and fourth parameters.
                    url = String.format("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s"
                            , item.getResourceId(), Uri.encode(item.getTitle()),
                            "cmp://com.nd.hy.e-exam/exam_response",
                            "cmp://com.nd.hy.e-exam/exam_analyse");
                    break;
                case "competition":
                    url = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + item.getResourceId();
                    break;
                case "pk":
                    url = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=" + item.getResourceId();
                    break;
                case "online_exam":
                    url = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=" + item.getResourceId();
                    break;
                case "business_course":
                case "open-course":
                case "auxo-open-course":
                    url = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + item.getResourceId();
                    break;
                case "offline_course":
                    url = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?course_id=" + item.getResourceId();
                    break;
                case "auxo-train":
                    url = "cmp://com.nd.elearning.train/etraincert?trainId=" + item.getResourceId();
                    break;
                case "auxo-specialty":
                    // Specialty items are addressed by the extra's node id and start year rather
                    // than by the resource id.
                    url = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId="
                            + item.getExtra().getNodeId() + "&startYear=" + item.getExtra().getStartYear();
                    break;
                case "plan":
                    url = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + item.getResourceId();
                    break;
                case "e-certificate":
                    url = "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + item.getResourceId();
                    break;
                case "lecturer":
                    url = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage?lectureId=" + item.getResourceId();
                    break;
                default:
                    break;
            }
            // An empty url means no case matched, so the user gets a "cannot show" toast instead
            // of a navigation.
            if (!TextUtils.isEmpty(url)) {
                AppFactory.instance().goPage(context, url);
            } else {
                Toast.makeText(context, R.string.ele_mysearch_cannot_show, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
