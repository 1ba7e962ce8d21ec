/*
 * Shows the user's rank line, the study statistics and an entry to a leaderboard page. Callers
 * subscribe getStudyDataObserver to requestStudyData or getStudyDataLoader. Each non-null
 * EleMyStudyData stores its project id and rewrites both text lines. setmRankStatus chooses
 * between rank text and cumulative-learning text. With ranking on, it loads rank configs on an io
 * scheduler, builds the leaderboard address into rankCmp and opens it on tap. mProjectId is shared
 * state: if the config result arrives before any study data, the configured default project id is
 * used.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.model.RankConfigItem;
import com.nd.hy.android.frame.data.model.RankConfigs;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 排名信息布局
 * 未开启排名：累计学习
 */
public class RankInfoView extends RelativeLayout {
	/**
	 * Matched against each config item's type in getPblCmp.
	 */
	public static final String PBL_RANK_TYPE = "person"; //个人排名类型

	private static final int RANK_STATUS_OPEN = 1;//开启排名
	private static final int URL_TYPE_CMP = 1;//cmp格式
	TextView mTvRankMine;
	TextView mTvStudyMine;
	RelativeLayout mRlRankList;
	View mFunView;
	//排名开关
	private int mRankStatus = 1;//开启排名
	private Context mContext;

	private Observer<EleMyStudyData> mStudyObserver;

	/**
	 * Stays empty until a matching config item is found, and the tap handler then passes that
	 * empty string to goPage.
	 */
	private String rankCmp = "";//排行榜cmp地址

	private String mProjectId;

	private static final String TAG = "RankInfoView";

	public RankInfoView(Context context) {
		super(context);
		initialize(context);
	}

	public RankInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public RankInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.ele_mystudy_view_rank_info, this, true);
		mTvRankMine = (TextView) findViewById(R.id.ele_tv_rank_mine);
		mTvStudyMine = (TextView) findViewById(R.id.ele_tv_study_mine);
		mRlRankList = (RelativeLayout) findViewById(R.id.ele_rl_rank_list);
		mRlRankList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloudAtlasUtil.eventTopRank(mContext);
				EventBus.postEventSticky("EVENT_RANK_BACK");
				EleAppFactory.getInstance().goPage(RankInfoView.this.mContext, rankCmp);//进入排行榜
			}
		});
	}

	public Observable requestStudyData() {
		return MyStudyStore.get().requestStudyData();
	}

	/**
	 * Created lazily once and reused, so every subscription shares this single instance.
	 */
	public Observer<EleMyStudyData> getStudyDataObserver() {
		if (mStudyObserver == null) {
			mStudyObserver = new Observer<EleMyStudyData>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					// Any error hides the whole view; the onCompleted call here has an empty body.
					Log.d(TAG, String.valueOf(e.getMessage()));
					onCompleted();
					if (RankInfoView.this.getVisibility() == VISIBLE) {
						RankInfoView.this.setVisibility(GONE);
					}
				}

				@Override
				public void onNext(EleMyStudyData pblMyStudyData) {
					if (pblMyStudyData != null) {
						mProjectId = pblMyStudyData.getProjectId();
						refreshLearningDataShow(pblMyStudyData);
					}
					onCompleted();
				}
			};
		}
		return mStudyObserver;
	}

	public Observable getStudyDataLoader() {
		return Observable.defer(new Func0<Observable<EleMyStudyData>>() {
			@Override
			public Observable<EleMyStudyData> call() {
				// defer postpones bindStudyData until subscription, so each subscriber triggers
				// its own call.
				return MyStudyStore.get().bindStudyData();
			}
		});
	}

	/**
	 * 刷新学习数据（排名数据，学习统计）
	 */
	private void refreshLearningDataShow(EleMyStudyData data) {

		String smallKeeping = "";
		int totalLearningDay = 0;
		int totalLearningTime = 0;
		int totalLearningCourse = 0;
		if (data != null) {
			smallKeeping = data.getRank();
			totalLearningDay = data.getTotalStudyDay();
			// Integer division truncates, for example 3725 seconds becomes 62 minutes.
			totalLearningTime = data.getTotalStudyTime().intValue() / 60;//换算为分钟
			totalLearningCourse = data.getTotalCompleteCourse();
		}
		String strStudyTimes;
		// Totals up to and including 10000 minutes stay in minutes; 10061 becomes 167 hours and 41
		// minutes.
		if (totalLearningTime > 10000) {
			strStudyTimes = mContext.getString(R.string.ele_mystudy_rank_hour_minutes, String.valueOf(totalLearningTime / 60), String.valueOf(totalLearningTime % 60));
		} else {
			strStudyTimes = mContext.getString(R.string.ele_mystudy_rank_minutes, String.valueOf(totalLearningTime));
		}
		//设置数据
		if (mRankStatus == RANK_STATUS_OPEN) {
			mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_mine_rank, smallKeeping));
		} else {
			mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_cumulative_learning));
		}

		String lan = getResources().getConfiguration().locale.getLanguage();
		// The English format string takes the time first and other languages take the day count
		// first, so the arguments are reordered to match.
		if (lan.endsWith("en")) {
			mTvStudyMine.setText(mContext.getString(R.string.ele_mystudy_mine_statistics_dec, strStudyTimes, String.valueOf(totalLearningDay), String.valueOf(totalLearningCourse)));
		} else {
			mTvStudyMine.setText(mContext.getString(R.string.ele_mystudy_mine_statistics_dec, String.valueOf(totalLearningDay), strStudyTimes, String.valueOf(totalLearningCourse)));
		}

		//如果当前没有展示，则在有数据的情况下展示此view
		if (this.getVisibility() == GONE && !AppFactoryConfWrapper.get().isHideTopFun() && !AppFactoryConfWrapper.get().isHideStudyStatistic()) {
			this.setVisibility(VISIBLE);
		}
	}

	public void setmRankStatus(int mRankStatus, boolean hasNotRankInfo) {
		this.mRankStatus = mRankStatus;
		// When hasNotRankInfo is true, the config lookup is skipped and the list keeps its current
		// visibility. Status values other than 0 and 1 are only stored.
		if (mRankStatus == RANK_STATUS_OPEN && !hasNotRankInfo) {
			//开启情况下，获取CMP排行榜跳转地址
			Observable.defer(new Func0<Observable<RankConfigs>>() {
				@Override
				public Observable<RankConfigs> call() {
					// Inside defer, the synchronous config read runs on the io scheduler at
					// subscription instead of on the calling thread.
					return Observable.just(ElearningConfigs.getSyncRankConfigs());
				}
			}).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RankConfigs>() {
				@Override
				public void call(RankConfigs rankConfigs) {
					// The list is hidden first and shown again only when a usable URL is found.
					// Null configs, null items or no match leave it INVISIBLE, which still keeps
					// its space.
					mRlRankList.setVisibility(INVISIBLE);
					if (rankConfigs != null) {
						List<RankConfigItem> items = rankConfigs.getItems();
						if (items != null) {
							String pblUrl = getPblCmp(items);
							if (!TextUtils.isEmpty(pblUrl)) {//有效的排行榜
								if (TextUtils.isEmpty(mProjectId)) {
									mProjectId = ElearningConfigs.getProjectId();//提供默认值
								}
								// String.replace substitutes every occurrence of the placeholder.
								rankCmp = pblUrl.replace("{project_id}", String.valueOf(mProjectId));
								mRlRankList.setVisibility(VISIBLE);
							}
						}
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					mRlRankList.setVisibility(INVISIBLE);
				}
			});
		} else if (mRankStatus == 0) {
			mTvRankMine.setText(mContext.getString(R.string.ele_mystudy_cumulative_learning));
			mRlRankList.setVisibility(INVISIBLE);
		}
	}

	/**
	 * 获取PBL的cmp地址
	 *
	 * @param items
	 * @return
	 */
	private String getPblCmp(List<RankConfigItem> items) {
		// The first item matching all three conditions wins; null is returned when none match, and
		// TextUtils.isEmpty treats that as empty.
		for (RankConfigItem item : items) {
			if (PBL_RANK_TYPE.equals(item.getType()) && item.getStatus() == RANK_STATUS_OPEN && item.getUrlType() == URL_TYPE_CMP) {
				return item.getRankUrl();
			}
		}
		return null;
	}


}
