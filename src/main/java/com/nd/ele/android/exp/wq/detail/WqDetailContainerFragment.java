/*
 * Shows a swipeable pager of wrong-question detail pages and header controls, built from the
 * serialized config passed in through the arguments. The presenter is created last in afterCreate,
 * after the views and listeners exist, and it drives the view through the contract callbacks: page
 * rebuilds, header index text, page selection, progress and error states. Page selection, header
 * clicks, swipes past the last page and bus events are forwarded to the presenter. The presenter's
 * subscriptions are dropped in onStop, and the progress dialog is dismissed there too.
 */
package com.nd.ele.android.exp.wq.detail;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.adapter.WqPagerAdapter;
import com.nd.ele.android.exp.wq.adapter.WqTabItem;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.detail.fragment.WqDetailFragment;
import com.nd.ele.android.exp.wq.widget.ProgressDialog;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

public class WqDetailContainerFragment extends BaseWqFragment implements WqDetailContainerContract.View {
    //config 用于缓存会因异常而结束的WqDetailContainerFragment
    private static final String CONFIG = "config";
    /**
     * Filled from the arguments bundle under the same key that newInstance writes, so the config
     * is available again when the fragment is recreated.
     */
    @Restore(CONFIG)
    private WqDetailContainerConfig mWqDetailContainerConfig;
    private WqDetailContainerPresenter mPresenter;
    private ViewPager mVpQuestionDetail;
    private WqPagerAdapter mWqPagerAdapter;
    private LoadingAndTipView mViewLoadingAndTip;
    private TextView mBtnHeaderLeft;
    private TextView mBtnHeaderRight;

    /**
     * Local copies of the presenter's position and total, refreshed by setCardView; the swipe
     * listener uses them to decide whether to ask for more data.
     */
    private int mCurrentIndex;
    private int mTotal;
    private ProgressDialog mProgressDialog;

    public static WqDetailContainerFragment newInstance(WqDetailContainerConfig config) {
        final WqDetailContainerFragment fragment = new WqDetailContainerFragment();
        final Bundle args = new Bundle();
        args.putSerializable(CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_activity_wq_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();

        // Seeded from the config so the swipe check has values before the presenter's first
        // setCardView call.
        mCurrentIndex = mWqDetailContainerConfig.getCurrentIndex();
        mTotal = mWqDetailContainerConfig.getTotal();
        mPresenter = new WqDetailContainerPresenter(getDataLayer(), this, SchedulerProvider.getInstance(),mWqDetailContainerConfig);
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            mProgressDialog.dismissAllowingStateLoss();
        }
    }

    private void initViews() {
        initHeaderViews();
        mVpQuestionDetail = (ViewPager) findView(R.id.vp_question_detail);
        // With no config, or a config with no question list, the pager starts with zero pages
        // instead of failing.
        List<WrongQuestion> wrongQuestions = new ArrayList<>();
        int size = 0;
        if (mWqDetailContainerConfig != null) {
            wrongQuestions = mWqDetailContainerConfig.getWrongQuestions();
            if (wrongQuestions != null) {
                size = wrongQuestions.size();
            }
        }
        mWqPagerAdapter = new WqPagerAdapter(getContext(), getChildFragmentManager(), createTabItem(wrongQuestions, size));
        mVpQuestionDetail.setAdapter(mWqPagerAdapter);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        // A single dialog instance is created here and reused for every show and dismiss in
        // setProgressDialogVisible.
        mProgressDialog = ProgressDialog.newInstance(getString(R.string.ele_exp_wq_load_more));
    }

    private void initHeaderViews() {
        mBtnHeaderLeft = (TextView) findView(R.id.btn_header_left);
        mBtnHeaderRight = (TextView) findView(R.id.btn_header_right);
    }

    private void initEvents() {
        mBtnHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mVpQuestionDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Set when the user starts a drag and cleared when the pager settles onto a page. An
            // idle state while it is still set therefore means the drag ended without a page
            // change, which on the last page means the user swiped past the end.
            boolean dragging = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPresenter.onCurrentWqChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Example: 20 pages are loaded and mTotal is 45. The user drags on page 19
                        // and the pager goes idle without settling, so loadMoreData(20) fetches
                        // the next page. If 45 pages were already loaded, a "no more" message is
                        // shown instead.
                        if (mVpQuestionDetail.getCurrentItem() == mWqPagerAdapter.getCount() - 1 && dragging) {
                            if (mWqPagerAdapter.getCount() >= mTotal) {
                                // The message text depends on the question set type, with a
                                // separate message for the "wrong_questions" type.
                                if ("wrong_questions".equals(mWqDetailContainerConfig.getQuestionSetType())) {
                                    showMessage(R.string.ele_exp_wq_no_more_wrong_question);
                                } else {
                                    showMessage(R.string.ele_exp_wq_no_more_user_question);
                                }
                            } else {
                                mPresenter.loadMoreData(mCurrentIndex + 1);
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        dragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        dragging = false;
                        break;
                    default:
                        break;
                }
            }
        });
        mBtnHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.handleAnswerCardClick();
            }
        });
    }

    /**
     * Builds one WqDetailFragment tab per question, in list order, each with its own argument
     * bundle. A null or empty list gives an empty tab list. The "total" entry is the count passed
     * in by the caller, which is the number of loaded questions, not the server total.
     */
    private List<WqTabItem> createTabItem(List<WrongQuestion> wrongQuestions, int total) {
        List<WqTabItem> items = new ArrayList<>();
        if (wrongQuestions != null && !wrongQuestions.isEmpty()) {
            for (WrongQuestion wrongQuestion : wrongQuestions) {
                Bundle bundle = new Bundle();
                bundle.putString("wrong_question_id", wrongQuestion.getWrongQuestionId());
                bundle.putString("component", mWqDetailContainerConfig == null ? "" : mWqDetailContainerConfig.getComponent());
                bundle.putInt("total", total);
                bundle.putString("user_id",mWqDetailContainerConfig.getUserId());
                bundle.putString("question_set_type",mWqDetailContainerConfig.getQuestionSetType());
                items.add(new WqTabItem(R.string.ele_exp_wq_question_detail, WqDetailFragment.class, bundle));
            }

        }

        return items;
    }

    @Override
    public void showDetailFragment(List<WrongQuestion> wrongQuestions) {
        // Rebuilds every tab from the full list, so the presenter must pass the whole accumulated
        // list and not only the newly loaded page.
        int size = 0;
        if (wrongQuestions != null) {
            size = wrongQuestions.size();
        }
        mWqPagerAdapter.setTabItems(createTabItem(wrongQuestions, size));
        mWqPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setProgressDialogVisible(boolean visible) {
        if (visible) {
            // The builder returns the instance created in initViews, shown under
            // ProgressDialog.TAG on the activity's fragment manager.
            ExamPlayerViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return mProgressDialog;
                }
            }, ProgressDialog.TAG);
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showAnswerCard(int index, int total) {
        WqAnswerCardDialogFragment.showDialog(getChildFragmentManager(), index, total);
    }

    @Override
    public void setCardView(int index, int total) {
        // These copies are updated even if the header view is missing, so the swipe listener still
        // sees the presenter's latest position.
        mCurrentIndex = index;
        mTotal = total;
        if (mBtnHeaderRight != null) {
            // Two spans split the text at the length of the 1-based index, which assumes the
            // formatted string begins with that number. Example: index 9 gives "10", so the first
            // two characters take the current-position color and the rest take the header color.
            final String value = AppContextUtil.getString(R.string.ele_exp_wq_current_position, index + 1, total);
            SpannableString spanText = new SpannableString(value);
            spanText.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_text_header)), String.valueOf(index + 1).length(), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_wq_cur_position)), 0, String.valueOf(index + 1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBtnHeaderRight.setText(spanText);
            // Gives screen readers the same 1-based position and total as the visible text.
            mBtnHeaderRight.setContentDescription(getString(R.string.ele_exp_core_title_question_index_answer_card,String.valueOf(index+1),String.valueOf(total)));
        }
    }

    @Override
    public void setCurrentPage(int index) {
        if (mVpQuestionDetail != null) {
            mVpQuestionDetail.setCurrentItem(index, true);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }

    }

    @Override
    public void showErrorIndicator(Throwable t) {
        // Retry runs the presenter's start again, which pushes the loaded list back to the pager
        // and reselects the current index.
        mViewLoadingAndTip.showFail(t, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void changeQuizPositionEvent(int index) {
        mPresenter.onCurrentWqChanged(index);
    }

    @ReceiveEvents(name = "ele.exp.core.EVENT_NEED_CLEAR_OLD_DATA")
    private void onNeedClearOldData() {
        mPresenter.setNeedClearOldData(true);
    }

}
