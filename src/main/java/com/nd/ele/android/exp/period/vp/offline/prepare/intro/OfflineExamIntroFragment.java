/*
 * Shows the intro page of one offline exam: a score ring, time, place, pass standard, HTML
 * description and attachment list, plus pay and enroll panels hosted as child fragments.
 * afterCreate binds the views, wires pull-to-refresh, then builds the presenter from the detail
 * held in the @Restore field and starts it, which calls back into the already bound views. The
 * presenter drives everything through the contract: refreshView fills the fixed sections, while
 * the show and setPriceType calls toggle panels and lazily add child fragments keyed by the exam
 * id and this fragment's hashCode. Bus events trigger reloads, and pay-info events are routed back
 * to the presenter only when their target hash matches this fragment.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.rt.RichTextView;

import java.util.List;

public class OfflineExamIntroFragment extends PeriodBaseFragment implements OfflineExamIntroContract.View {

    private static final String TAG = OfflineExamIntroFragment.class.getName();

    public static final String OFFLINE_EXAM_DETAIL = "offline_exam_detail";

    private SwipeRefreshLayoutPlus mSrlIntro;
    private RelativeLayout mRlScore;
    private RingProgressBar mRpbResult;
    private TextView mTvBestResultValue;
    private View mVScoreDividerBottom;
    private FrameLayout mFlDiscountInfoContainer;
    private FrameLayout mFlPriceContainer;
    private TextView mTvFree;
    private FrameLayout mFlPrice;
    private FrameLayout mFlDiscountAndVipContainer;
    private View mVPayInfoDivider;
    private FrameLayout mFlEnrollInfoContainer;
    private View mVEnrollInfoDivider;
    private LinearLayout mLlPlace;
    private TextView mTvPlace;
    private TextView mTvPassStandard;
    private TextView mTvFieldTime;
    private LinearLayout mLlDesc;
    private RichTextView mTvDesc;
    private LinearLayout mLlAttachment;
    private LinearLayout mLlAttachmentContainer;
    private LoadingAndTipView mLoadingAndTipView;

    private OfflineExamIntroContract.Presenter mPresenter;

    /**
     * Handed to the presenter at creation and replaced by refreshView with each newer detail; its
     * id keys every child fragment lookup in the show methods.
     */
    @Restore(OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_fragment_offline_intro;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before listeners are attached to them, and the presenter
        // comes last because start calls refreshView, which writes into the bound views.
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();
        initPresenter();
    }

    private void initViews() {
        mSrlIntro = findView(R.id.srl_intro);
        mRlScore = findView(R.id.rl_score);
        mRpbResult = findView(R.id.rpb_result);
        mTvBestResultValue = findView(R.id.tv_best_result_value);
        mVScoreDividerBottom = findView(R.id.v_score_divider_bottom);
        mFlDiscountInfoContainer = findView(R.id.fl_discount_info_container);
        mFlPriceContainer = findView(R.id.fl_price_container);
        mTvFree = findView(R.id.tv_free);
        mFlPrice = findView(R.id.fl_price);
        mFlDiscountAndVipContainer = findView(R.id.fl_discount_and_vip_container);
        mVPayInfoDivider = findView(R.id.v_pay_info_divider);
        mFlEnrollInfoContainer = findView(R.id.fl_enroll_info_container);
        mVEnrollInfoDivider = findView(R.id.v_enroll_divider);
        mLlPlace = findView(R.id.ll_place);
        mTvPlace = findView(R.id.tv_place);
        mTvPassStandard = findView(R.id.tv_pass_standard);
        mTvFieldTime = findView(R.id.tv_field_time);
        mLlDesc = findView(R.id.ll_desc);
        mTvDesc = findView(R.id.tv_desc);
        mLlAttachment = findView(R.id.ll_attachment);
        mLlAttachmentContainer = findView(R.id.ll_attachment_container);

        mLoadingAndTipView = findView(R.id.view_loading_and_tip);

        // Colors cycled by the pull-to-refresh spinner.
        mSrlIntro.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
    }

    private void initEvents() {
        // A pull reloads the detail; the presenter stops the spinner through setRefreshing(false)
        // on both success and failure.
        mSrlIntro.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                 // 刷新监听
                mPresenter.requestData();
            }
        });
    }

    private void initPresenter() {
        mPresenter = new OfflineExamIntroPresenter(getContext(), this,
                getDataLayer().getOfflineExamGatewayService(), mOfflineExamDetail);
        mPresenter.start();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    /**
     * UI Error 错误
     *
     * @param error 异常
     */
    @Override
    public void showErrorIndicator(Throwable error) {
        // Retry is ignored until a presenter exists; otherwise it shows the loading overlay again
        // before reloading, and the presenter hides it when the request ends.
        mLoadingAndTipView.showFail(error, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    setLoadingIndicator(true);
                    mPresenter.requestData();
                }
            }
        });
    }

    @Override
    public void showToast(String tips) {
        showMessage(tips);
    }

    @Override
    public void refreshView(OfflineExamDetail examDetail) {
        // A null detail is only logged, so the previously rendered content stays on screen.
        if (examDetail == null) {
            ExpLog.e(TAG, "examDetail is null!");
            return;
        }
        // Kept so that later child fragment lookups in the show methods use the latest exam id.
        this.mOfflineExamDetail = examDetail;

        setScore(examDetail);
        setTime(examDetail);
        setPlace(examDetail);
        setPassStandard(examDetail);
        setDesc(examDetail);
        setAttachment(examDetail);
    }
    //设置成绩
    private void setScore(OfflineExamDetail examDetail) {
        // Hidden up front so that every early return below leaves the score block hidden.
        mRlScore.setVisibility(View.GONE);
        mVScoreDividerBottom.setVisibility(View.GONE);

        if (!examDetail.isShowScore()) {    //未开启成绩展示
            return;
        }

        OfflineExamUser examUser = examDetail.getExamUser();
        if (examUser == null) {
            return;
        }

        Float score = examUser.getScore();
        if (score == null) {
            return;
        }

        int colorId;
        Boolean passed = examUser.getPassed();
        // A null passed flag counts as not passed and gets the second color.
        if (passed != null && passed) {
            colorId = R.color.ele_exp_color20;
        } else {
            colorId = R.color.ele_exp_color13;
        }

        mRlScore.setVisibility(View.VISIBLE);
        mVScoreDividerBottom.setVisibility(View.VISIBLE);

        // The text shows the raw score with one decimal, even when it exceeds the total; only the
        // ring percentage below is capped.
        String best = NumberUtil.decimalFormatScore(score, 1);
        mTvBestResultValue.setText(best);
        mTvBestResultValue.setContentDescription(getString(R.string.ele_exp_ped_current_score) + best);
        //百分比计算。
        if(score>examDetail.getTotalScore()){
            score = examDetail.getTotalScore();
        }
        // Float division; a zero total with a non-negative score gives NaN, which the int cast
        // below turns into 0.
        float bestResult = (float) score / examDetail.getTotalScore();

        // Truncates rather than rounds: 72.9 out of 100 gives 0.729, then 72.9, then 72.
        int per = (int) (bestResult * 100);

        mTvBestResultValue.setTextColor(getResources().getColor(colorId));
        // The ring receives the color resource id itself, while the text color above is resolved
        // through getResources first.
        mRpbResult.setFgColor(colorId);
        //进度条
        mRpbResult.setPerCent(per);
    }
    //设置时间
    private void setTime(OfflineExamDetail offlineExamDetail) {
        if (mTvFieldTime == null) {
            return;
        }

        // Both ends are converted by TimeUtils.getIsoChinaTime and inserted into a single
        // date-range string.
        String startTime = TimeUtils.getIsoChinaTime(offlineExamDetail.getStartTime());
        String endTime = TimeUtils.getIsoChinaTime(offlineExamDetail.getEndTime());
        mTvFieldTime.setText(getString(R.string.ele_exp_ped_date_to_date, startTime, endTime));
    }
    //设置地点
    private void setPlace(OfflineExamDetail offlineExamDetail) {
        if (mTvPlace == null) {
            return;
        }

        // Only the main location decides visibility; the detail location is appended after a
        // single space.
        if (TextUtils.isEmpty(offlineExamDetail.getLocation())) {
            mLlPlace.setVisibility(View.GONE);
        } else {
            mLlPlace.setVisibility(View.VISIBLE);
            mTvPlace.setText(offlineExamDetail.getLocation() + " " + offlineExamDetail.getDetailLocation());
        }

    }
    //设置及格标准
    private void setPassStandard(OfflineExamDetail offlineExamDetail) {
        if (mTvPassStandard == null) {
            return;
        }

        // Total and pass scores use two decimals, unlike the one decimal used for the score ring
        // text.
        mTvPassStandard.setText(getString(R.string.ele_exp_ped_offline_full_pass_score,
                NumberUtil.decimalFormatScore(offlineExamDetail.getTotalScore(), 2),
                NumberUtil.decimalFormatScore(offlineExamDetail.getPassScore(), 2)));
    }
    //设置描述
    private void setDesc(OfflineExamDetail offlineExamDetail) {
        if (mLlDesc == null || mTvDesc == null) {
            return;
        }

        String desc = offlineExamDetail.getDescription();
        // An empty or null description hides the whole description block.
        if (TextUtils.isEmpty(desc)) {
            mLlDesc.setVisibility(View.GONE);
            return;
        }

        mLlDesc.setVisibility(View.VISIBLE);
        // The description is rendered as HTML rather than as plain text.
        mTvDesc.setHtmlFromString(desc);
    }
    //设置附件
    private void setAttachment(OfflineExamDetail offlineExamDetail) {
        List<OfflineExamDetail.Attachment> attachments = offlineExamDetail.getAttachments();
        // A null or empty list hides the attachment section.
        if (attachments == null || attachments.isEmpty()) {
            mLlAttachment.setVisibility(View.GONE);
            return;
        }

        mLlAttachment.setVisibility(View.VISIBLE);
        // Clears the old rows first so that repeated refreshes do not stack duplicate attachment
        // rows.
        mLlAttachmentContainer.removeAllViews();
        View attachmentView;
        TextView tvAttachmentName;
        for (OfflineExamDetail.Attachment attachment : attachments) {
            attachmentView = getLayoutInflater()
                    .inflate(R.layout.ele_exp_ped_item_attachment, null);
            tvAttachmentName = (TextView) attachmentView.findViewById(R.id.tv_attachment_name);
            SpannableString content = new SpannableString(attachment.getName());
            // Underlines the whole name so that it reads as a link, although tapping it only shows
            // a tip message.
            content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAttachmentName.setText(content);
            tvAttachmentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(R.string.ele_exp_ped_attachment_click_tip);
                }
            });
            mLlAttachmentContainer.addView(attachmentView);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSrlIntro.setRefreshing(refreshing);
    }

    @Override
    public void showDiscountInfoView(boolean isShow) {
        // Panel methods do nothing while detached, because the child fragment factories need the
        // activity.
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (mFlDiscountInfoContainer == null) {
            return;
        }

        if (isShow) {
            mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
            // The child fragment is added only while the container is empty, so repeated show
            // calls reuse it; hashCode is the same value onPayInfoEvent compares against.
            if (mFlDiscountInfoContainer.getChildCount() <= 0) {
                Fragment discountInfoFragment = PayUtils.getDiscountInfoFragment(activity, mOfflineExamDetail.getId(), hashCode());
                if (discountInfoFragment != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_discount_info_container, discountInfoFragment);
                    transaction.commit();
                }
            }
        } else {
           mFlDiscountInfoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPriceInfoView(boolean isShow) {
        if (mFlPriceContainer == null) {
            return;
        }
        if (isShow) {
            mFlPriceContainer.setVisibility(View.VISIBLE);
        } else {
            mFlPriceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPriceType(boolean isFree) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (mTvFree == null || mFlPrice == null) {
            return;
        }
        // Free exams show the free label and hide the price container; the price fragment is
        // created only on the paid path.
        if (isFree) {
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            // Added once, on the first paid display, and kept for later calls.
            if (mFlPrice.getChildCount() <= 0) {
                Fragment priceAndVIPInfoFragment = PayUtils.getPriceAndVIPInfoFragment(activity, mOfflineExamDetail.getId(), hashCode());
                if (priceAndVIPInfoFragment != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_price, priceAndVIPInfoFragment);
                    transaction.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVipInfoView(boolean isShow) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        if (mFlDiscountAndVipContainer == null) {
            return;
        }
        if (isShow) {
            // As with the other panels, the fragment is created only when the container has no
            // child yet; hiding keeps it attached.
            if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
                Fragment discountAndOpenVipFragment = PayUtils.getDiscountAndOpenVipFragment(activity, mOfflineExamDetail.getId(), hashCode());
                if (discountAndOpenVipFragment != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_discount_and_vip_container, discountAndOpenVipFragment);
                    transaction.commit();
                }
            }

            mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
        } else {
            mFlDiscountAndVipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayinfoDivider(boolean isShow) {
        if (mVPayInfoDivider == null) {
            return;
        }
        // Toggles the divider between the pay panels; the presenter shows or hides it together
        // with them.
        if (isShow) {
            mVPayInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mVPayInfoDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEnrollInfoView(boolean isShow) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (mFlEnrollInfoContainer == null) {
            return;
        }

        if (isShow) {
            // Same lazy, one-time creation as the pay panels, using EnrollUtils with the exam id
            // and this fragment's hashCode.
            if (mFlEnrollInfoContainer.getChildCount() <= 0) {
                Fragment enrollInfoFragment = EnrollUtils.getEnrollInfoFragment(activity, mOfflineExamDetail.getId(), hashCode());
                if (enrollInfoFragment != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_enroll_info_container, enrollInfoFragment);
                    transaction.commit();
                }
            }
            mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
            // The enroll divider follows the container's visibility in both branches.
            mVEnrollInfoDivider.setVisibility(View.VISIBLE);
        } else {
            mFlEnrollInfoContainer.setVisibility(View.GONE);
            mVEnrollInfoDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's subscriptions so that pending detail requests no longer call back
        // into this destroyed view.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @ReceiveEvents(name = "ele_exp_ped_refresh_offline_exam_detail")
    private void refreshDetail() {
        // The sticky event is cleared on receipt so that it is not delivered again; the reload
        // then shows the swipe spinner instead of the loading overlay.
        EventBus.clearStickyEvents("ele_exp_ped_refresh_offline_exam_detail");
        if (mPresenter != null) {
            setRefreshing(true);
            mPresenter.requestData();
        }
    }

    @ReceiveEvents(name = "ele.exp.ped.refresh_prepare_fragment")
    private void refreshFragment() {
        EventBus.clearStickyEvents("ele.exp.ped.refresh_prepare_fragment");
        // Asks the room detail screen to finish, then reloads this page after a 500 ms delay
        // posted on the refresh view.
        EventBus.postEvent("ele_exp_ped_finish_room_detail");

        if (mSrlIntro != null) {
            mSrlIntro.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the delayed task, because it runs later on the main
                    // thread.
                    if (mPresenter != null) {
                        setRefreshing(true);
                        mPresenter.requestData();
                    }
                }
            }, 500);
        }
    }

    @ReceiveEvents(name = "ele.exp.ped.isShowPayInfo")
    private void onPayInfoEvent(MapScriptable enrollInfo) {
        // Events without a target hash are dropped before any cast is attempted.
        if (enrollInfo == null || !enrollInfo.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            return;
        }
        // Unboxed from the map; the value is expected to be an Integer.
        int targetHashCode = (Integer) enrollInfo.get("KEY_ELENROLL_TARGET_HASHCODE");
        FragmentActivity activity = getActivity();
        // Only events whose target hash matches this fragment's hashCode are handled; all
        // others are ignored.
        if (activity == null || targetHashCode != hashCode()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.refreshEnrollInfo(enrollInfo);
        }
    }
}
