/*
 * Shows a list of random PK opponents together with the current user's rank, points and win rate,
 * and lets the user challenge one or ask for a new list. afterCreate builds the views, then
 * creates a PkRandomMatchPresenter for the config's PK id and starts it; the presenter reports
 * back through setPkUser, addHistoryList, setLoadingIndicator and showErrorIndicator. The stored
 * user from setPkUser and the listed opponents feed the analytics sent when the user taps change
 * or picks an opponent. onStop unsubscribes the presenter.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserRank;
import com.nd.ele.android.exp.data.model.pk.PkUserVo;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class PkRandomMatchFragment extends PkBaseFragment implements PkRandomMatchContract.View {

    private static final String PK_RANDOM_MATCH_CONFIG = "pk_random_match_config";

    @Restore(PK_RANDOM_MATCH_CONFIG)
    private PkRandomMatchConfig mRandomMatchConfig;

    private ExpComSkinHeader mSimpleHeader;
    private LoadingAndTipView mLoadingAndTipView;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;

    private ImageView mIvAvatar;
    private TextView mTvRankValue;
    private TextView mTvIntegral;
    private TextView mTvWinRate;

    /**
     * Null until intiPresenter runs, which is why onStop and the retry listener check it.
     */
    private PkRandomMatchContract.Presenter mPresenter;

    /**
     * Holds the opponents currently shown; collectDataChange also reads its data for analytics.
     */
    private PkRandomMatchIntermediary mIntermediary;
    /**
     * Last user passed to setPkUser, possibly null; both analytics methods read it and fall back
     * to defaults when it is missing.
     */
    private PkUser mMyself;

    /**
     * The config must not be null, since intiPresenter calls getPkId on it.
     */
    public static PkRandomMatchFragment newInstance(PkRandomMatchConfig config){
        return FragmentBuilder.create(new PkRandomMatchFragment())
                .putSerializable(PK_RANDOM_MATCH_CONFIG,config)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_random_match;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Runs the injection in PkBaseFragment first, so getDataLayer returns a value by the time
        // intiPresenter calls it.
        super.afterCreate(savedInstanceState);
        // Views are bound before the presenter starts, because its callbacks write to these
        // fields.
        initView();
        intiPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mPresenter != null){
            // Cancels the presenter's pending work whenever the fragment stops.
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter(){
        // The presenter gets the PK gateway service, this fragment as its view, the shared
        // schedulers and the PK id it loads opponents for.
        mPresenter = new PkRandomMatchPresenter(
                getDataLayer().getPkGatewayService(),this, SchedulerProvider.getInstance(),
                mRandomMatchConfig.getPkId()
        );
        mPresenter.start();
    }

    private void initView(){
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        // header
        mIvAvatar = (ImageView) findView(R.id.iv_avatar);
        mTvRankValue = (TextView) findView(R.id.tv_rank_value);
        mTvIntegral = (TextView) findView(R.id.tv_integral);
        mTvWinRate = (TextView) findView(R.id.tv_win_rate);

        // The back action closes the host activity; the right-hand button below asks for a new set
        // of opponents.
        mSimpleHeader.bindBackAction(getActivity());
        mSimpleHeader.setCenterText(R.string.ele_exp_pk_choose_opponent);
        mSimpleHeader.bindRightView(0, getString(R.string.ele_exp_pk_change), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //数据统计
                collectDataChange();

                // Shows the spinner by hand because swipe is disabled below. addHistoryList or
                // showErrorIndicator hides it again.
                mSwipeRefreshLayout.setRefreshing(true);
                // Asks the presenter for a fresh list; the result replaces the current one in
                // addHistoryList.
                mPresenter.onRefreshing();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Picking an opponent is ignored unless both the user and its display data are present;
        // otherwise analytics are sent, the challenge page opens, and this screen closes.
        mIntermediary = new PkRandomMatchIntermediary(getContext(), new PkRandomMatchIntermediary.OnItemClick() {
            @Override
            public void onClick(PkRandomUser randomUser) {
                if (randomUser == null) {
                    return;
                }
                UcUserDisplay ucUserDisplay = randomUser.getUcUserDisplay();
                if (ucUserDisplay == null) {
                    return;
                }

                //数据统计
                collectDataStartPk(randomUser);

                // The numeric user id is passed as text, e.g. 12345 becomes "12345".
                String rivalId = String.valueOf(ucUserDisplay.getUserId());
                PkGoPageHelper.goPagePkChallenge(getContext(), mRandomMatchConfig.getPkId(),rivalId);
                // Posted sticky, so a subscriber that registers after this call still receives the
                // refresh event.
                EventBus.postEventSticky("REFRESH_PREPARE_FRAGMENT");
                // Finishing removes this screen from the back stack, so leaving the challenge page
                // does not return to the opponent list.
                getActivity().finish();
            }
        });
        // The adapter shares the layout manager with the RecyclerView and draws its items through
        // the intermediary.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // With the gesture off, the spinner colours only apply when the change button turns the
        // spinner on.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
    }

    /**
     * Sends the PK id, the user's own win rate and rank, and per-opponent details for the list on
     * screen at the moment change is tapped; rank is -1 and win rate 0 when the user is not
     * loaded.
     */
    private void collectDataChange(){
        String pkId="";
        if (mRandomMatchConfig != null){
            pkId = mRandomMatchConfig.getPkId();
        }

        double winRate = 0d;
        int rank = -1;
        if (mMyself != null){
            winRate = mMyself.getWinRate();

            PkUserRank pkUserRank = mMyself.getUserRank();
            if (pkUserRank != null){
                rank = pkUserRank.getRank();
            }
        }

        // The five lists stay index-aligned: element i of each describes the i-th opponent in the
        // shown list.
        List<Long> rivalIdList = new ArrayList<>();
        List<Double> winRateList = new ArrayList<>();
        List<Integer> winPointList = new ArrayList<>();
        List<Integer> drawPointList = new ArrayList<>();
        List<Integer> losePointList = new ArrayList<>();

        List<PkRandomUser> randomUserList = mIntermediary.getData();
        if (randomUserList != null && !randomUserList.isEmpty()){
            for (PkRandomUser randomUser : randomUserList){
                // Defaults for missing data: id -1, win rate 0 and all predicted points 0, so
                // every opponent still adds one entry to each list.
                long rivalId = -1;
                double rivalWinRate = 0d;
                int winPoint = 0;
                int drawPoint = 0;
                int losePoint = 0;

                UcUserDisplay ucUserDisplay = randomUser.getUcUserDisplay();
                if (ucUserDisplay != null){
                    rivalId = ucUserDisplay.getUserId();
                }

                PkUserVo pkUserVo = randomUser.getPkUserVo();
                if (pkUserVo != null && pkUserVo.getPkTimes() > 0){
                    // The rate divides wins by the sum of wins, draws and losses, not by pkTimes;
                    // e.g. 3 wins, 1 draw, 1 loss gives 3 / 5 = 0.6.
                    int totalWinTimes = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
                    // Guards against division by zero when pkTimes is positive but all three
                    // counts are zero.
                    if (totalWinTimes > 0) {
                        rivalWinRate = (double) pkUserVo.getWinTimes()/totalWinTimes;
                    }
                }

                PkPrediction pkPrediction = randomUser.getPkPrediction();
                if (pkPrediction != null){
                    winPoint = pkPrediction.getWinPkPoint();
                    drawPoint = pkPrediction.getDrawnPkPoint();
                    losePoint = pkPrediction.getLosePkPoint();
                }

                rivalIdList.add(rivalId);
                winRateList.add(rivalWinRate);
                winPointList.add(winPoint);
                drawPointList.add(drawPoint);
                losePointList.add(losePoint);
            }
        }

        ExamPlayerAnalyticsUtil.changeClick(
                pkId,
                winRate,
                rank,
                rivalIdList,
                winRateList,
                winPointList,
                drawPointList,
                losePointList
        );
    }

    /**
     * Works out the same fields as collectDataChange for the one chosen opponent, using the same
     * defaults and win-rate formula.
     */
    private void collectDataStartPk(PkRandomUser randomUser){
        String pkId = "";
        if (mRandomMatchConfig != null){
            pkId = mRandomMatchConfig.getPkId();
        }

        long rivalId = -1;
        double winRate = 0d;
        double rivalWinRate = 0d;
        int rank = -1;
        int winPoint = 0;
        int drawPoint = 0;
        int losePoint = 0;

        if (mMyself != null){
            winRate = mMyself.getWinRate();

            PkUserRank pkUserRank = mMyself.getUserRank();
            if (pkUserRank != null){
                rank = pkUserRank.getRank();
            }
        }

        if (randomUser != null){
            UcUserDisplay ucUserDisplay = randomUser.getUcUserDisplay();
            if (ucUserDisplay != null){
                rivalId = ucUserDisplay.getUserId();
            }

            PkUserVo pkUserVo = randomUser.getPkUserVo();
            if (pkUserVo != null && pkUserVo.getPkTimes() > 0){
                int totalWinTimes = pkUserVo.getWinTimes() + pkUserVo.getDrawTimes() + pkUserVo.getLoseTimes();
                if (totalWinTimes > 0) {
                    rivalWinRate = (double) pkUserVo.getWinTimes()/totalWinTimes;
                }
            }

            PkPrediction pkPrediction = randomUser.getPkPrediction();
            if (pkPrediction != null){
                winPoint = pkPrediction.getWinPkPoint();
                drawPoint = pkPrediction.getDrawnPkPoint();
                losePoint = pkPrediction.getLosePkPoint();
            }
        }

        // The event is only sent once the user's own PkUser has been loaded; otherwise nothing is
        // recorded.
        if(mMyself != null){
            ExamPlayerAnalyticsUtil.startPkClick(
                    pkId, winRate, rank,rivalId,rivalWinRate,winPoint,drawPoint,losePoint
            );
        }
    }

    @Override
    public void setPkUser(PkUser pkUser) {
        mMyself = pkUser;

        if (pkUser == null) {
            return;
        }

        showAvatar(mIvAvatar, PkUserUtils.getIcon(pkUser.getUcUserDisplay()));

        PkUserRank userRank = pkUser.getUserRank();
        if(userRank != null){
            int rankValue = userRank.getRank();
            // A negative rank shows the no-rank text, e.g. -1 gives that placeholder while 5 shows
            // "5"; the content description mirrors the text for screen readers.
            if (rankValue < 0) {
                mTvRankValue.setText(R.string.ele_exp_pk_none_rank);
                mTvRankValue.setContentDescription(getString(R.string.ele_exp_pk_none_rank));
            } else {
                mTvRankValue.setText(String.valueOf(rankValue));
                mTvRankValue.setContentDescription(String.valueOf(rankValue));
            }

            // Points are only written when a rank object exists; without one the previous text
            // stays.
            mTvIntegral.setText(String.valueOf(userRank.getPkPoint()));
            mTvIntegral.setContentDescription(String.valueOf(userRank.getPkPoint()));
        }

        // The win rate text is produced by NumberUtil.formatPercent; no content description is set
        // for it.
        mTvWinRate.setText(NumberUtil.formatPercent(pkUser.getWinRate()));
    }

    @Override
    public void addHistoryList(List<PkRandomUser> dataList) {
        mSwipeRefreshLayout.setRefreshing(false);

        mIntermediary.clearData();
        mIntermediary.addData(dataList);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Glide loads the picture as a bitmap, centre-cropped, showing the empty-avatar placeholder
     * until it arrives; the custom target then wraps the bitmap in a circular drawable.
     */
    private void showAvatar(final ImageView ivAvatar, String pic) {
        Glide.with(getContext())
                .load(pic)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Also stops the spinner the change button may have started.
        mSwipeRefreshLayout.setRefreshing(false);
        // With opponents already on screen, a toast reports the error and the list stays; with
        // none, the fail view replaces the content and offers a retry.
        boolean hasData = mIntermediary != null && mIntermediary.getItemCount() > 0;
        if(hasData){
            ErrorHandlerUtil.showErrorToast(e);
        }else{
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    // Retry calls start again, repeating the initial load rather than
                    // onRefreshing.
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }
}
