/*
 * Builds the answer-card page: a tab strip above a ViewPager whose pages are grouped five-column
 * grids of quiz items. afterCreate picks the source list from ExpCacheManager by problem type
 * (wrong-answer, done or full list, with null replaced by an empty list). initTabData then turns
 * that list into tab infos: a single tab for types 16 to 20, otherwise All, Done, Undone and
 * Marked tabs split by each quiz's user answer. It then binds a fresh pager adapter. Tapping a
 * grid item posts a position change followed by the close-dialog event, and the optional submit
 * button posts a manual submit.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.player.widget.CustomViewPager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.group.recyclerview.layoutmanger.GroupedGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardFragment extends BaseCoreFragment {

    public static final String TAG = "AnswerCardFragment";

    /**
     * Key matches newInstance; the value is handed to every grid adapter built in
     * getAnswerCardPinnedAdapter.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    private static final String PAGING_ENABLED = "paging_enabled";
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;
    private ProblemContext mProblemContext;
    private TabLayout mTlIndicator;
    private CustomViewPager mViewPager;
    /**
     * Rebuilt on each initTabData call; the pager adapter reads it for count, titles and pages, so
     * it must be set before setupViewPager.
     */
    private List<AnswerCardTabInfo> mAnswerCardTabInfos;
    /**
     * Not null once afterCreate has passed the context check, because a missing cached list is
     * replaced with an empty one.
     */
    private List<AnswerCardInfo> mAnswerCardInfoList;
    private Button mTvSubmit;
    private TextView mTvTip;

    public static AnswerCardFragment newInstance(int currentPosition, boolean dismissSubmitPaperBtn, boolean pagingEnabled) {
        return FragmentBuilder.create(new AnswerCardFragment())
                .putInt("quiz_current_position", currentPosition)
                .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                .putBoolean(PAGING_ENABLED, pagingEnabled)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        // Returns before initView, so the tabs, pager and lists stay unset.
        if (mProblemContext == null) {
            return;
        }
        // Must run before initTabData, which hides mTlIndicator and binds mViewPager.
        initView();
        // Problem type 16 lists the wrong answers, type 20 the done ones
        if (mProblemContext.getProblemType() == 16) {
            mAnswerCardInfoList = ExpCacheManager.getInstance().getErrorAnswerCardInfoList();
        } else if (mProblemContext.getProblemType() == 20) {
            mAnswerCardInfoList = ExpCacheManager.getInstance().getDoneAnswerCardInfoList();
        } else {
            mAnswerCardInfoList = ExpCacheManager.getInstance().getAnswerCardInfoList();
        }
        // Replacing null with an empty list means the tab builders and the loop in
        // initProblemTabData never receive null.
        if (mAnswerCardInfoList == null) {
            mAnswerCardInfoList = new ArrayList<>();
        }
        initTabData();
    }

    private void initView() {

        mTlIndicator = findView(R.id.tl_answer_card_indicator);

        mViewPager = findView(R.id.vp_answer_card);
        // The page-switch animation follows the global ExamSdpConfig setting.
        mViewPager.setCloseViewPagerAnim(ExamSdpConfig.INSTANCE.isCloseViewPagerAnim());
        // The tip and the submit button are looked up only when shown, so mTvTip and mTvSubmit
        // stay null otherwise.
        if (showSubmit()) {
            if (mProblemContext.isDragRuleResponseType()) {
                mTvTip = mRootView.findViewById(R.id.tv_tip);
                mTvTip.setVisibility(View.VISIBLE);
            }
            mTvSubmit = mRootView.findViewById(R.id.tv_submit);
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSubmitClick();
                }
            });
            mTvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false whenever the caller asked to hide the button; otherwise it shows for normal or
     * drag-rule response types, or for problem type 3.
     */
    private boolean showSubmit() {
        if (mDismissSubmitPaperBtn) {
            return false;
        }
        return mProblemContext.isNormalResponseType() || mProblemContext.getProblemType() == 3 || mProblemContext.isDragRuleResponseType();
    }

    /**
     * Also an event receiver: each REFRESH_ANSWER_CARD rebuilds every tab from the list loaded in
     * afterCreate and sets a new adapter. The done, undone and marked split re-queries user
     * answers from mProblemContext, so it reflects answers changed since the last build.
     */
    @ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER_CARD")
    private void initTabData() {
        ExpLog.d(TAG, "initTabData");
        // Problem types 17-20 show a single tab with every quiz, type 16 a single tab of wrong answers
        if (mProblemContext.getProblemType() == 17 || mProblemContext
                .getProblemType() == 18 || mProblemContext.getProblemType()
                == 19 || mProblemContext.getProblemType() ==
                20) {
            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_all);
        } else if (mProblemContext.getProblemType() == 16) {
            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_error);
        } else {
            initProblemTabData();
        }
        // A lone tab needs no strip, so the indicator is hidden; the four-tab path leaves its
        // visibility untouched.
        if (mAnswerCardTabInfos.size() == 1) {
            mTlIndicator.setVisibility(View.GONE);
        }
        setupViewPager();
    }

    /**
     * The parameter is a string resource id used as the title of the only tab, which holds the
     * whole source list.
     */
    private void initAnalyseAllTabData(int type) {
        AnswerCardTabInfo answerCardTabInfo = new AnswerCardTabInfo(getString(type),
                mAnswerCardInfoList);
        mAnswerCardTabInfos = new ArrayList<>();
        mAnswerCardTabInfos.add(answerCardTabInfo);
    }

    /**
     * Splits every group into done, undone and marked subsets. Example: group "Part 1" with
     * quizzes 0, 1 and 2, where 0 is done and marked, 1 has an answer that is not done and 2 has
     * no answer, gives Done [0], Undone [1, 2] and Marked [0], each as a new group titled "Part
     * 1".
     */
    private void initProblemTabData() {
        mAnswerCardTabInfos = new ArrayList<>();
        AnswerCardTabInfo answerCardAllTabInfo = new AnswerCardTabInfo(getString(R.string
                .ele_exp_core_card_tab_all), mAnswerCardInfoList);
        mAnswerCardTabInfos.add(answerCardAllTabInfo);
        List<AnswerCardInfo> answerCardDoneInfoList = null;
        List<AnswerCardInfo> answerCardUndoInfoList = null;
        List<AnswerCardInfo> answerCardMarkInfoList = null;
        for (AnswerCardInfo answerCardInfo : mAnswerCardInfoList) {
            List<AnswerCardItem> doneAnswerCardItems = new ArrayList<>();
            List<AnswerCardItem> undoAnswerCardItems = new ArrayList<>();
            List<AnswerCardItem> markAnswerCardItems = new ArrayList<>();

            List<AnswerCardItem> answerCardItemList = answerCardInfo.getAnswerCardItems();
            for (AnswerCardItem answerCardItem : answerCardItemList) {
                // Looked up by the item's quiz index; a quiz with no stored answer counts as
                // undone and can never be marked.
                Answer answer = mProblemContext.getUserAnswerByIndex(answerCardItem
                        .getQuizIndex());
                if (answer != null) {
                    if (answer.isDone()) {
                        // Each filtered tab gets its own AnswerCardItem built from the original,
                        // and a done and marked quiz lands in both Done and Marked.
                        doneAnswerCardItems.add(new AnswerCardItem(answerCardItem));
                    } else {
                        undoAnswerCardItems.add(new AnswerCardItem(answerCardItem));
                    }
                    if (answer.isMark()) {
                        markAnswerCardItems.add(new AnswerCardItem(answerCardItem));
                    }
                } else {
                    undoAnswerCardItems.add(new AnswerCardItem(answerCardItem));
                }
            }
            // Groups with no matching items are dropped, so filtered tabs hold only non-empty
            // groups; each list is created on its first match.
            if (doneAnswerCardItems.size() > 0) {
                AnswerCardInfo doneAnswerInfo = new AnswerCardInfo();
                doneAnswerInfo.setTitle(answerCardInfo.getTitle());
                doneAnswerInfo.setAnswerCardItems(doneAnswerCardItems);
                if (answerCardDoneInfoList == null) {
                    answerCardDoneInfoList = new ArrayList<>();
                }
                answerCardDoneInfoList.add(doneAnswerInfo);
            }
            if (undoAnswerCardItems.size() > 0) {
                AnswerCardInfo doneAnswerInfo = new AnswerCardInfo();
                doneAnswerInfo.setTitle(answerCardInfo.getTitle());
                doneAnswerInfo.setAnswerCardItems(undoAnswerCardItems);
                if (answerCardUndoInfoList == null) {
                    answerCardUndoInfoList = new ArrayList<>();
                }
                answerCardUndoInfoList.add(doneAnswerInfo);
            }
            if (markAnswerCardItems.size() > 0) {
                AnswerCardInfo doneAnswerInfo = new AnswerCardInfo();
                doneAnswerInfo.setTitle(answerCardInfo.getTitle());
                doneAnswerInfo.setAnswerCardItems(markAnswerCardItems);
                if (answerCardMarkInfoList == null) {
                    answerCardMarkInfoList = new ArrayList<>();
                }
                answerCardMarkInfoList.add(doneAnswerInfo);
            }
        }
        // A null list means no group matched, and an empty list still keeps the tab, so this path
        // always yields exactly four tabs in the order All, Done, Undone, Marked.
        AnswerCardTabInfo answerCardDoneTabInfo = new AnswerCardTabInfo(getString(R.string
                .ele_exp_core_card_tab_done), answerCardDoneInfoList == null ? new ArrayList<AnswerCardInfo>() :
                answerCardDoneInfoList);
        mAnswerCardTabInfos.add(answerCardDoneTabInfo);
        AnswerCardTabInfo answerCardUndoTabInfo = new AnswerCardTabInfo(getString(R.string
                .ele_exp_core_card_tab_undo), answerCardUndoInfoList == null ? new ArrayList<AnswerCardInfo>() :
                answerCardUndoInfoList);
        mAnswerCardTabInfos.add(answerCardUndoTabInfo);
        AnswerCardTabInfo answerCardMarkTabInfo = new AnswerCardTabInfo(getString(R.string
                .ele_exp_core_card_tab_marked), answerCardMarkInfoList == null ? new ArrayList<AnswerCardInfo>() :
                answerCardMarkInfoList);
        mAnswerCardTabInfos.add(answerCardMarkTabInfo);
    }

    private void setupViewPager() {
        // A new adapter on every call makes a refresh rebuild every page from the current
        // mAnswerCardTabInfos.
        mViewPager.setAdapter(new AnswerCardPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tabs take their titles from AnswerCardPagerAdapter.getPageTitle.
        mTlIndicator.setupWithViewPager(mViewPager);
    }

    private void setupGrid(RecyclerView recyclerView, List<AnswerCardInfo> answerCardInfos) {
        // With no quizzes reported, the RecyclerView gets neither a layout manager nor an adapter,
        // so the page shows nothing.
        if (mProblemContext.getCurrentQuizCount() > 0) {
            AnswerCardGroupedListAdapter pinnedAdapter = getAnswerCardPinnedAdapter(answerCardInfos);
            // Five answer card items per row
            GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(),
                    5, pinnedAdapter);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(pinnedAdapter);
        }
    }

    private AnswerCardGroupedListAdapter getAnswerCardPinnedAdapter(List<AnswerCardInfo> answerCardInfos) {
        // Item clicks are routed to handleItemClick; the current position and the paging flag come
        // from the arguments.
        return new AnswerCardGroupedListAdapter(getContext(), mProblemContext, mCurrentPosition, answerCardInfos,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(v);
                    }
                }, mPagingEnabled);
    }

    private void handleItemClick(View v) {
        // The adapter must tag each clickable view with an Integer position; a missing tag fails
        // on unboxing, and a tag of another type fails on the cast.
        int currentPosition = (Integer) v.getTag();
        // The position change is posted before the close event, so the jump is requested before
        // the dialog dismisses.
        ExpExtraEventProvider.postChangePosition(currentPosition);
        EventBus.postEvent("ele.exp.core.CLOSE_ANSWER_CARD_DIALOG");
    }

    private void handleSubmitClick() {
        ExpExtraEventProvider.postManualSubmit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts only when the page becomes visible, matching the event the hosting dialog posts in
        // onResume.
        if (isVisibleToUser) {
            AIManager.getInstance().postEvent(AIConfig.EVENT_FRAGMENT_INVISIBLE);
        }
    }

    /**
     * Each page is a freshly inflated view returned as its own key, which is why isViewFromObject
     * compares by identity.
     */
    private class AnswerCardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is 1 for problem types 16 to 20 and 4 otherwise.
            return mAnswerCardTabInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mAnswerCardTabInfos.get(position).getTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then attached here and detached in destroyItem, so the
            // pager owns adding and removing each page.
            View v = mInflater.inflate(R.layout.ele_exp_core_listview_answer_card, null);
            RecyclerView rvAnswerCard = v.findViewById(R.id.rv_answer_card);
            setupGrid(rvAnswerCard, mAnswerCardTabInfos.get(position).getAnswerCardInfoList());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View) object));
        }
    }

}
