/*
 * Loads periodic exams from the period service in pages of 20, filtered to enabled ones and newest
 * update first, and lists them in a RecyclerView through a header/footer adapter backed by
 * ListIntermediary. Pull-to-refresh reloads from offset 0 and replaces the list, while load-more
 * asks for the next page starting at the current item count, as long as that count is below the
 * server's total. mTotalCount and the intermediary's list are the shared state that both paths
 * read and update. Tapping a row opens an online exam, an offline exam or the exam-prepare page,
 * chosen by a marker inside the exam's contextId.
 */
package com.nd.ele.android.exp.period.vp.sample;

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
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 测评示例列表界面
 */
public class PeriodSampleListFragment extends PeriodBaseFragment {
    /**
     * Markers searched for anywhere in contextId. The text after the marker becomes the exam id in
     * the page URL, and the marker also picks the row's label prefix.
     */
    private static final String ONLINE_EXAM_TAG = "online_exam:";
    private static final String OFFLINE_EXAM_TAG = "offline_exam:";
    private RecyclerView mRvList;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private ListIntermediary mIntermediary;
    private View mViewLoadingMore;
    /**
     * Total reported by the last successful response. It stays 0 until then, so a load-more
     * gesture before the first result only hides the indicator.
     */
    private int mTotalCount;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_sample_fragment_list;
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
                // Offset 0 marks this as a full reload, and its success handler clears the old
                // items.
                refreshList(0);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // For example, with 20 of 45 loaded the next request uses skip 20. With 45 of 45
                // loaded nothing is requested and the indicator is hidden.
                if (mIntermediary.getItemCount() < mTotalCount) {
                    setLoadingMoreIndicator(true);
                    refreshList(mIntermediary.getItemCount());
                } else {
                    setLoadingMoreIndicator(false);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(llm);

        mIntermediary = new ListIntermediary();
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(llm, mIntermediary);
        mRvList.setAdapter(mRecyclerViewAdapter);

        // The footer is inflated without a parent and starts INVISIBLE, so it keeps its space but
        // shows nothing until a load-more starts.
        mViewLoadingMore = mInflater.inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        // Initial load: the refresh spinner is shown by hand, because calling refreshList directly
        // does not fire the refresh listener.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList(0);
    }

    /**
     * Turning loading-more on also disables the swipe layout, so a pull refresh cannot start while
     * a next page is loading. Turning it off re-enables the layout.
     */
    private void setLoadingMoreIndicator(boolean showIndicator) {
        mSwipeRefreshLayout.setLoadingMore(showIndicator);
        mSwipeRefreshLayout.setEnabled(!showIndicator);
        mViewLoadingMore.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
    }

    private void refreshList(final int skip) {
        // Filter and order are query expressions sent URL-encoded.
        String filter = Uri.encode("enable eq true");
        String order = Uri.encode("update_time desc");
        //单次请求的条目数量
        int take = 20;
        // The service result is cast raw to an Observable of PagerContainer and then run through
        // the base class's transformSchedulers before subscribing.
        Observable<PagerContainer> obs = (Observable) getDataLayer().getPeriodService().getPeriodicExam(filter, skip, take, order);
        obs.compose(transformSchedulers())
                .subscribe(new Action1<PagerContainer>() {
                    @Override
                    public void call(PagerContainer result) {
                        // Both indicators stop before the null check, so a null result still ends
                        // the loading state, and the list is left untouched.
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                        if (result == null) {
                            return;
                        }
                        mTotalCount = result.getTotal();
                        // Only a reload from offset 0 clears the old items. A load-more result is
                        // appended after the existing ones.
                        if (skip == 0) {
                            mIntermediary.clearData();
                            mRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        List<PeriodicExam> periodicExams = result.getItems();
                        updateData(periodicExams);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error message is shown, the indicators stop, and the
                        // current items stay as they were.
                        showMessage(throwable.getMessage());
                        mSwipeRefreshLayout.setRefreshing(false);
                        setLoadingMoreIndicator(false);
                    }
                });
    }

    /**
     * 更新数据显示
     */
    private void updateData(List<PeriodicExam> periodicExams) {
        // A null item list leaves the displayed data as it is.
        if (periodicExams != null) {
            mIntermediary.addData(periodicExams);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 时间格式转换
     */
    private String getEndTime(String originalTime) {
        // TimeUtils.formatLong turns the text into epoch milliseconds, which are read back in the
        // device's default time zone as year-month-day hour:minute. Calendar.MONTH counts from 0,
        // so 1 is added and the first month prints as "01".
        long endTime = TimeUtils.formatLong(originalTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        StringBuilder sb = new StringBuilder();
        sb.append(formatNumber(calendar.get(Calendar.YEAR))).append("-");
        sb.append(formatNumber(calendar.get(Calendar.MONTH) + 1)).append("-");
        sb.append(formatNumber(calendar.get(Calendar.DAY_OF_MONTH))).append(" ");
        sb.append(formatNumber(calendar.get(Calendar.HOUR_OF_DAY))).append(":");
        sb.append(formatNumber(calendar.get(Calendar.MINUTE)));
        return sb.toString();
    }

    /**
     * Zero-pads single digits, so 7 becomes "07" and 12 stays "12". Four-digit years pass through
     * unchanged, and a negative number yields an empty string.
     */
    private static String formatNumber(int number) {
        if (number < 0) {
            return "";
        }
        String numberStr = String.valueOf(number);
        if (numberStr.length() == 1) {
            numberStr = "0" + numberStr;
        }
        return numberStr;
    }

    /**
     * Supplies the adapter with the exam rows: the item count, items by position, and view holders
     * of a single view type (0).
     */
    class ListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ListIntermediary.ExamViewHolder> {
        private List<PeriodicExam> mData = new ArrayList<>();

        public void clearData() {
            mData.clear();
        }

        public void addData(List<PeriodicExam> data) {
            // Appends in arrival order without checking for exams already in the list.
            mData.addAll(data);
        }

        public List<PeriodicExam> getData() {
            return mData;
        }

        @Override
        public PeriodicExam getItem(int position) {
            return getData() == null ? null : getData().get(position);
        }

        @Override
        public ExamViewHolder getViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ExamViewHolder(inflater.inflate(R.layout.ele_exp_ped_sample_list_item, parent, false));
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
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Row view showing an exam's name and a kind-prefixed end time. Its click listener is
         * attached once, so on each click it reads the exam currently bound to the row.
         */
        class ExamViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvItemName;
            private TextView mTvEndTime;

            ExamViewHolder(View itemView) {
                super(itemView);
                mTvItemName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
                View mViewContent = itemView.findViewById(R.id.rl_container);

                mViewContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exam comes from the tag that populateView sets, because the same
                        // holder is rebound to different exams as the list scrolls.
                        PeriodicExam periodicExam = (PeriodicExam) mTvItemName.getTag();
                        if (periodicExam == null) {
                            showMessage("periodicExam is null.");
                            return;
                        }
                        String contextId = periodicExam.getContextId();
                        String url;
                        // The online marker is checked before the offline one. Splitting
                        // "online_exam:abc" on the marker gives ["", "abc"], so split[1] is "abc".
                        // A contextId that is only the marker splits to an empty array, and the
                        // click then does nothing.
                        if (contextId != null && contextId.contains(ONLINE_EXAM_TAG)) {//线上考试
                            String[] split = contextId.split(ONLINE_EXAM_TAG);
                            if (split.length < 2) {
                                return;
                            }
                            url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=%1$s",
                                    split[1]);
                            ExpGoPageHelper.goPage(getContext(), url);
                        } else if (contextId != null && contextId.contains(OFFLINE_EXAM_TAG)) {//线下考试
                            // Same split rule as the online branch, but with the offline marker
                            // and the offline exam page.
                            String[] split = contextId.split(OFFLINE_EXAM_TAG);
                            if (split.length < 2) {
                                return;
                            }
                            url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=%1$s",
                                    split[1]);
                            ExpGoPageHelper.goPage(getContext(), url);
                        } else {//非线上线下考试
                            //跳转到答题准备页面
                            url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/exam_prepare?periodic_exam_id=%1$s",
                                    periodicExam.getId());
                            ExpGoPageHelper.goPage(getContext(), url);
                        }
                    }
                });
            }

            void populateView(PeriodicExam periodicExam) {
                mTvItemName.setText(periodicExam.getName());
                mTvItemName.setTag(periodicExam);
                // The enabled flag selects between two color resources for the name and also sets
                // the name view's enabled state.
                mTvItemName.setTextColor(getResources().getColor(periodicExam.isEnable() ? R.color.ele_exp_color1 : R.color.ele_exp_color4));
                mTvItemName.setEnabled(periodicExam.isEnable());
                // The label is the localized title plus the formatted end time, prefixed with
                // Online, Offline or Period by the same marker order the click handler uses.
                String endTime = AppContextUtil.getString(R.string.ele_exp_ped_end_time_title) + getEndTime(periodicExam.getEndTime());
                String contextId = periodicExam.getContextId();
                if (contextId != null && contextId.contains(ONLINE_EXAM_TAG)) {//线上考试
                    endTime = "Online " + endTime;
                } else if (contextId != null && contextId.contains(OFFLINE_EXAM_TAG)) {//线下考试
                    endTime = "Offline " + endTime;
                } else {//非线上线下考试
                    endTime = "Period " + endTime;
                }
                mTvEndTime.setText(endTime);
            }
        }
    }

}
