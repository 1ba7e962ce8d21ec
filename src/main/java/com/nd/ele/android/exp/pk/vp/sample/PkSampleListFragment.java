/*
 * Shows a paged list of enabled PK entries, most recently updated first, with pull-to-refresh and
 * load-more. refreshList(offset) asks the PK service for 20 entries from that offset. An offset of
 * 0 replaces the list and any other offset appends to it. The server's total, kept in mTotalCount,
 * decides whether load-more fetches another page. ListIntermediary holds the entries for a
 * header/footer adapter that also shows a loading footer, and tapping a row opens the prepare
 * screen for that entry's id.
 */
package com.nd.ele.android.exp.pk.vp.sample;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class PkSampleListFragment extends PkBaseFragment {

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;

    private RecyclerView mRvList;
    private View mViewLoadingMore;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    private ListIntermediary mIntermediary;

    private int mTotalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_sample_fragment_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mSwipeRefreshLayout = findView(R.id.srl_container);
        mRvList = findView(R.id.rv_exam);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Pull-to-refresh restarts from offset 0, so the whole list is replaced by the
                // first page.
                refreshList(0);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // For example, with 20 entries loaded and a total of 45, this fetches from offset
                // 20, then from 40, and at 45 only hides the indicator.
                if (mIntermediary.getItemCount() < mTotalCount) {
                    setLoadingMoreIndicator(true);
                    refreshList(mIntermediary.getItemCount());
                } else {
                    setLoadingMoreIndicator(false);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R
                .color.ele_exp_color14,
                R.color.ele_exp_color17);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);

        mIntermediary = new ListIntermediary();
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(
                layoutManager, mIntermediary);
        mRvList.setAdapter(mRecyclerViewAdapter);

        // Inflated without a parent and added as the adapter's footer; INVISIBLE rather than GONE
        // keeps its space in the list, so rows do not shift when it appears.
        mViewLoadingMore = mInflater.inflate(R.layout.ele_exp_pk_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setRefreshing(true);
        refreshList(0);
    }

    /**
     * Switches the load-more state in both the layout and the footer view, and disables the pull
     * gesture while a page is loading so a refresh cannot start on top of it.
     */
    private void setLoadingMoreIndicator(boolean loading) {
        mSwipeRefreshLayout.setLoadingMore(loading);
        mSwipeRefreshLayout.setEnabled(!loading);
        mViewLoadingMore.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Requests up to 20 entries starting at offset, filtered to enabled entries and ordered by
     * update time descending; both query strings are URL-encoded before being passed to the
     * service.
     */
    private void refreshList(final int offset) {
        String condition = Uri.encode("enabled eq true");
        String orderBy = Uri.encode("update_time desc");
        getDataLayer().getPkService()
                .getPks(condition, offset, 20, orderBy)
                .compose(this.<PagerContainer<PkInfo>>transformSchedulers())
                .subscribe(new Action1<PagerContainer<PkInfo>>() {
                    @Override
                    public void call(PagerContainer<PkInfo> pkPagerContainer) {
                        // Both indicators are cleared first, so they stop even when the response
                        // is null and the method returns early.
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                        if(pkPagerContainer == null){
                            return;
                        }

                        mTotalCount = pkPagerContainer.getTotal();
                        // Offset 0 means a refresh, so the old entries are dropped before the new
                        // page is appended; later pages are added after the existing ones.
                        if (offset == 0) {
                            mIntermediary.clearData();
                            mRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        updateData(pkPagerContainer.getItems());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the message is shown and both indicators are cleared, leaving
                        // the current list and mTotalCount unchanged.
                        showMessage(throwable.getMessage());
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                    }
                });
    }

    /**
     * Appends a page and rebinds the whole list; a null page is ignored.
     */
    private void updateData(List<PkInfo> data) {
        if (data != null) {
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the loaded entries in order and supplies the adapter with counts, items and holders;
     * every row uses view type 0.
     */
    class ListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ListIntermediary.ExamViewHolder> {
        private List<PkInfo> mData = new ArrayList<>();

        public void clearData() {
            mData.clear();
        }

        public void addData(List<PkInfo> data) {
            mData.addAll(data);
        }

        public List<PkInfo> getData() {
            return mData;
        }

        @Override
        public PkInfo getItem(int position) {
            return getData() == null ? null : getData().get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void populateViewHolder(ExamViewHolder holder, int position) {
            holder.populateView(getItem(position));
        }

        @Override
        public int getItemCount() {
            return getData() == null ? 0 : getData().size();
        }

        @Override
        public ListIntermediary.ExamViewHolder getViewHolder(ViewGroup parent, int type) {
            return new ExamViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ele_exp_pk_sample_list_item, parent, false));
        }

        class ExamViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvItemName;
            private TextView mTvPaperLocation;

            ExamViewHolder(View itemView) {
                super(itemView);

                mTvItemName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPaperLocation = (TextView) itemView.findViewById(R.id.tv_end_time);

                // The listener is set once per holder, but holders are reused for different rows,
                // so the bound PkInfo is read from the name view's tag that populateView sets; an
                // unbound holder has no tag and shows a message instead.
                itemView.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object object = mTvItemName.getTag();
                        if (object == null) {
                            showMessage("pkInfo is null.");
                            return;
                        }
                        PkInfo pkInfo = (PkInfo) object;
                        PkPrepareActivity.launch(getActivity(), pkInfo.getId());
                    }
                });
            }

            void populateView(PkInfo entity) {
                mTvItemName.setText(entity.getName());
                mTvPaperLocation.setText(getEndTime(entity.getEndTime()));
                mTvItemName.setTag(entity);
            }
        }
    }

    /**
     * Formats a time as MM-dd HH:mm in the device's default time zone, shifting Calendar's 0-based
     * month to 1-based; for example 5 March at 9:07 becomes 03-05 09:07.
     */
    private static String getEndTime(String endTime) {
        long timeLong = TimeUtils.formatLong(endTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);
        String month = formatNumber(calendar.get(Calendar.MONTH) + 1);
        String day = formatNumber(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = formatNumber(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = formatNumber(calendar.get(Calendar.MINUTE));
        StringBuilder sb = new StringBuilder();
        sb.append(month).append("-");
        sb.append(day).append(" ");
        sb.append(hour).append(":");
        sb.append(minute);
        return sb.toString();
    }

    /**
     * Pads to two digits: 7 becomes 07, 12 stays 12, and a negative value gives an empty string.
     */
    private static String formatNumber(int i) {
        if (i < 0) {
            return "";
        }
        String s = String.valueOf(i);
        s = s.length() == 1 ? "0" + s : s;
        return s;
    }
}
