/*
 * Shows a paged, pull-to-refresh list of ability exams fetched from the ability service, twenty
 * per request, filtered by the condition "enable eq true" and sorted by create_time descending.
 * afterCreate wires the swipe layout, wraps the inner ListIntermediary in a header/footer adapter,
 * adds a loading-more footer and starts the first load at offset 0. refreshList serves both pull
 * refresh, where offset 0 clears the held rows, and load-more, where the offset is the current row
 * count and rows are appended. mTotalCount from the last response decides whether more pages
 * exist. Tapping a row reads the exam stored as a tag on its name view and opens the prepare
 * screen with that exam's id.
 */
package com.nd.ele.android.exp.ability.vp.sample;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseFragment;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareConfig;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class AbilitySampleListFragment extends AbilityBaseFragment {

    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRvList;

    private View mViewLoadingMore;

    private ListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    /**
     * Total reported by the last non-null response; it stays 0 until one arrives, so a load-more
     * before that finds 0 < 0 false and only resets the indicator.
     */
    private int mTotalCount;

    public AbilitySampleListFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_sample_fragment_list;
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
                refreshList(0);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Pages only while fewer rows are held than the server total: with 40 of 45 held
                // the next request uses offset 40, with 45 of 45 the indicator is just cleared.
                if (mIntermediary.getItemCount() < mTotalCount) {
                    setLoadingMoreIndicator(true);
                    refreshList(mIntermediary.getItemCount());
                } else {
                    setLoadingMoreIndicator(false);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        mIntermediary = new ListIntermediary();
        // The adapter wraps the intermediary and also hosts the footer, so change notifications go
        // to the adapter rather than to the intermediary.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRvList.setAdapter(mRecyclerViewAdapter);

        // INVISIBLE rather than GONE keeps the footer's space in the list while it is idle.
        mViewLoadingMore = mInflater.inflate(R.layout.ele_exp_ability_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        // The spinner is shown by hand for the first load, which is started directly below.
        mSwipeRefreshLayout.setRefreshing(true);

        refreshList(0);
    }

    /**
     * Pull refresh is disabled while a page loads, so an offset-0 refresh cannot clear the list in
     * the middle of an append.
     */
    private void setLoadingMoreIndicator(boolean isLoadingMore) {
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        mSwipeRefreshLayout.setEnabled(!isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * offset 0 replaces the list and any other offset appends; the page size is fixed at 20. Both
     * callbacks reset both indicators, so neither spinner stays on whichever way the request ends.
     */
    private void refreshList(final int offset) {
        // Both query values are URI-encoded before being passed to the service call.
        String encodingOrder = Uri.encode("enable eq true");
        String encodingSort = Uri.encode("create_time desc");
        getDataLayer().getAbilityService().getAbilityExam(encodingOrder, offset, 20, encodingSort)
                .compose(this.<PagerContainer<AbilityExam>>transformSchedulers())
                .subscribe(new Action1<PagerContainer<AbilityExam>>() {
                    @Override
                    public void call(PagerContainer<AbilityExam> container) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                        // On a null container the indicators are already reset, and the rows and
                        // mTotalCount are left unchanged.
                        if (container == null) {
                            return;
                        }

                        mTotalCount = container.getTotal();

                        // Rows are cleared only once the first page has arrived, so old rows stay
                        // visible during a refresh and are kept if it fails.
                        if (offset == 0) {
                            mIntermediary.clearData();
                        }

                        updateData(container.getItems());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the message is shown, and the rows and mTotalCount keep their
                        // earlier values.
                        showMessage(throwable.getMessage());

                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                    }
                });
    }

    /**
     * A null page adds nothing and skips the notify; otherwise the whole adapter, footer included,
     * is redrawn.
     */
    private void updateData(List<AbilityExam> data) {
        if (data != null) {
            mIntermediary.addData(data);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the exam rows in one list that is cleared on refresh and appended on paging, with a
     * single view type.
     */
    class ListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ListIntermediary.ExamViewHolder> {
        private List<AbilityExam> mData = new ArrayList<>();

        public void clearData() { mData.clear();}
        public void addData(List<AbilityExam> data) { mData.addAll(data);}
        public List<AbilityExam> getData() { return mData;}

        @Override
        public AbilityExam getItem(int position) { return getData() == null ? null : getData().get(position);}

        @Override
        public ExamViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new ExamViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.ele_exp_ability_sample_list_item, parent, false));
        }

        @Override
        public void populateViewHolder(ExamViewHolder viewHolder, int position) {
            viewHolder.populateView(getItem(position));
        }

        @Override
        public int getItemCount() {
            return getData() == null ? 0 : getData().size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        class ExamViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvItemName;
            private TextView mTvPaperLocation;

            ExamViewHolder(View itemView) {
                super(itemView);

                mTvItemName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPaperLocation = (TextView) itemView.findViewById(R.id.tv_end_time);

                itemView.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tag is set during binding only after the name and end time are
                        // filled. It is null on a holder whose latest binding threw before that.
                        AbilityExam abilityExam = (AbilityExam) mTvItemName.getTag();
                        if (abilityExam == null) {
                            showMessage("AbilityExam is null.");
                            return;
                        }
                        AbilityPrepareActivity.launch(getContext(), new AbilityPrepareConfig.Builder().setAbilityExamId(abilityExam.getId()).build());
                    }
                });
            }

            /**
             * The tag is cleared first so a recycled holder cannot keep the previous exam. If a
             * step throws, for example on a null exam or nested exam, the later steps are skipped
             * silently and the views may keep text from the holder's earlier binding.
             */
            void populateView(AbilityExam abilityExam) {
                mTvItemName.setTag(null);
                try {
                    mTvItemName.setText(abilityExam.getExam().getName());
                    mTvPaperLocation.setText(getEndTime(abilityExam.getExam().getEndTime()));
                    mTvItemName.setTag(abilityExam);
                    // Enabled exams get color1 and disabled ones color4, and the name view's
                    // enabled state follows the same flag.
                    mTvItemName.setTextColor(getResources().getColor(abilityExam.getExam().isEnabled()? R.color.ele_exp_color1 : R.color.ele_exp_color4));
                    mTvItemName.setEnabled(abilityExam.getExam().isEnabled());
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Parses the string to milliseconds with TimeUtils.formatLong and renders it in the device
     * time zone as MM-dd HH:mm. MONTH is zero-based, hence the +1; a time of 5 March 09:07 gives
     * "03-05 09:07".
     */
    private static String getEndTime(String longTime) {
        long mTime = TimeUtils.formatLong(longTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mTime);
        return new StringBuilder()
                .append(formatNumber(calendar.get(Calendar.MONTH) + 1))
                .append("-")
                .append(formatNumber(calendar.get(Calendar.DAY_OF_MONTH)))
                .append(" ")
                .append(formatNumber(calendar.get(Calendar.HOUR_OF_DAY)))
                .append(":")
                .append(formatNumber(calendar.get(Calendar.MINUTE)))
                .toString();
    }

    /**
     * Pads single digits to two characters, so 7 becomes "07" and 12 stays "12"; a negative input
     * gives an empty string, which the non-negative calendar fields passed by getEndTime do not
     * produce.
     */
    private static String formatNumber(int number) {
        if (number < 0) {
            return "";
        }
        String text = String.valueOf(number);
        if (text.length() == 1) {
            return "0" + text;
        }
        return text;
    }
}
