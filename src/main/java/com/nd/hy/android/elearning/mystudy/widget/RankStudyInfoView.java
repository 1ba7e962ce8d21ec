/*
 * A card widget that shows the user's rank, avatar, nickname, study statistics text and an
 * optional integral entry, and opens the rank or integral page when those rows are tapped. A
 * caller subscribes the observer from getStudyDataObserver to requestStudyData or
 * getStudyDataLoader; each onNext stores the project id and redraws the rank text. setmRankStatus
 * decides whether the rank is shown and builds the rank page address from the stored project id,
 * so the "{project_id}" placeholder is filled only if study data arrived first. Both the rank
 * state and the rank address are shared between the observer, the config setter and the click
 * handler.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.MyStudySettingConfig;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.StringUtils;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.data.model.RankConfigItem;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class RankStudyInfoView extends RelativeLayout {

    public static final String PBL_RANK_TYPE = "person";
    private static final String TAG = RankStudyInfoView.class.getSimpleName();
    /**
     * Rank module state, starting open (1); setmRankStatus sets it to 0 when the config disables
     * ranking, and refreshLearningDataShow reads it to choose between the rank number and "-".
     */
    private int mRankStatus = 1;
    /**
     * 排行榜状态值：开启
     */
    private static final int RANK_STATUS_OPEN = 1;

    /**
     * 模块URL类型：构件
     */
    private static final int URL_TYPE_CMP = 1;
    TextView mTvRankMine;
    TextView mTvStudyMine;
    TextView mTvRankList;
    RoundedImageView mIvAvatar;
    TextView mTvName;
    LinearLayout mLlRank;

    private Context mContext;
    private LinearLayout mLlIntegral;
    private TextView mTvIntegral;

    /**
     * Address of the rank page; it stays empty until setmRankStatus fills it, and a tap does
     * nothing while it is empty or null.
     */
    private String rankCmp = "";
    /**
     * Project id from the latest study data, later substituted into the rank page address.
     */
    private String mProjectId;

    public RankStudyInfoView(Context context) {
        super(context);
        initialize(context);
    }

    public RankStudyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RankStudyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes this layout the parent, so the findViewById calls
     * below search the inflated children.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_item_rank_info, this, true);
        mTvRankMine = (TextView) findViewById(R.id.tv_rank);
        mTvStudyMine = (TextView) findViewById(R.id.tv_study_info);
        mTvRankList = (TextView) findViewById(R.id.tv_rank_list);
        mIvAvatar = (RoundedImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_nickname);

        mLlRank = (LinearLayout) findViewById(R.id.ll_rank_list);
        mLlRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rank page opens only once setmRankStatus has supplied an address.
                if (!TextUtils.isEmpty(rankCmp)) {
                    CloudAtlasUtil.eventTopRank(mContext);
                    // The event is posted before the page opens.
                    EventBus.postEventSticky("EVENT_RANK_BACK");
                    EleAppFactory.getInstance().goPage(mContext, rankCmp);
                }

            }
        });

        mLlIntegral = (LinearLayout) findViewById(R.id.ll_integral_root);
        mTvIntegral = (TextView) findViewById(R.id.tv_integral_number);

        AppFactoryConfWrapper.get();
        // The integral row is shown only when this component is configured, but its click listener
        // is set either way.
        if (AppFactoryConfWrapper.componentExist(
                "cmp://com.nd.sdp.component.ele-learning-integral/bonus?award_type=gold")) {
            mLlIntegral.setVisibility(VISIBLE);
        } else {
            mLlIntegral.setVisibility(GONE);
        }
        mLlIntegral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EleAppFactory.getInstance().goPage(mContext,
                        "cmp://com.nd.sdp.component.ele-learning-integral/bonus?award_type=gold");

            }
        });
    }

    /**
     * Null check keeps the call harmless; mTvIntegral is assigned in initView, which every
     * constructor reaches.
     */
    public void setMyintegral(String number) {
        if (mTvIntegral != null) {
            mTvIntegral.setText(number);
        }

    }

    private Observer<EleMyStudyData> mStudyObserver;

    public Observable<EleMyStudyData> requestStudyData() {
        return MyStudyStore.get().requestStudyData();
    }

    /**
     * The observer is built once and reused, so every subscription shares it; errors are ignored,
     * and null data blanks the rank with a single space instead of redrawing.
     */
    public Observer<EleMyStudyData> getStudyDataObserver() {
        if (mStudyObserver == null) {
            mStudyObserver = new Observer<EleMyStudyData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(EleMyStudyData eleMyStudyData) {
                    if (eleMyStudyData != null) {
                        mProjectId = eleMyStudyData.getProjectId();
                        refreshLearningDataShow(eleMyStudyData);
                    } else {
                        mTvRankMine.setText(" ");
                    }
                    onCompleted();
                }
            };
        }
        return mStudyObserver;
    }

    /**
     * defer runs the store query on each subscription rather than when this method is called.
     */
    public Observable<EleMyStudyData> getStudyDataLoader() {

        return Observable.defer(new Func0<Observable<EleMyStudyData>>() {
            @Override
            public Observable<EleMyStudyData> call() {
                return MyStudyStore.get().queryEleMyStudyDataOb();
            }
        });

    }

    /**
     * Font size shrinks as the rank grows: "1500" parses and falls in the 9999 band, giving 19sp,
     * while "120000" gives 10sp; text that is not an integer, or a null rank, throws
     * NumberFormatException and is shown as is at 10sp.
     */
    private void refreshLearningDataShow(EleMyStudyData data) {
        String rank = "";
        if (data != null) {
            rank = data.getRank();
        }

        if (mRankStatus == RANK_STATUS_OPEN) {
            try {
                int rankNumber = Integer.valueOf(rank);
                mTvRankMine.setText(rank);
                if (rankNumber <= 999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                } else if (rankNumber <= 9999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                } else if (rankNumber <= 99999) {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            } catch (NumberFormatException e) {
                mTvRankMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mTvRankMine.setText(rank);
            }
        } else {
            // With ranking closed, any rank value is replaced by "-".
            mTvRankMine.setText("-");
        }

        // This only ever makes the view visible: it must currently be GONE and neither config flag
        // may ask to hide it.
        if (this.getVisibility() == View.GONE
                && !AppFactoryConfWrapper.get().isHideTopFun()
                && !AppFactoryConfWrapper.get().isHideStudyStatistic()) {
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * Memory and disk caching are both off, so each call fetches the image again and a changed
     * avatar at the same address shows up; the placeholder appears while loading.
     */
    public void loadUserAvatar(String avatar) {
        Glide.with(mContext)
                .load(avatar).asBitmap()
                .placeholder(R.drawable.ele_mystudy_ic_header)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIvAvatar);
    }

    public void setStudyStatistics(String statics) {
        mTvStudyMine.setText(statics);
    }


    /**
     * With an empty name, the nickname is fetched on the io scheduler and set on the main thread;
     * a failure is only logged and leaves the old text.
     */
    public void setUserDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            UCManagerUtil.getNickName().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            mTvName.setText(s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Ln.e(TAG + throwable.getMessage());
                        }
                    });
        } else {
            mTvName.setText(name);
        }

    }


    /**
     * A null config changes nothing; only the string "1" opens the rank module, and any other
     * value closes it.
     */
    public void setmRankStatus(MyStudySettingConfig settingConfig) {
        if (settingConfig != null) {
            if ("1".equals(settingConfig.getRankModuleStatus())) {
                //若为开启状态，则设置为显示状态
                mRankStatus = RANK_STATUS_OPEN;
                mLlRank.setVisibility(VISIBLE);
                String mobilePersonRank = settingConfig.getMobilePersonRank();

                // The placeholder is replaced only when a template exists and a project id has
                // already been received; otherwise the template is kept unchanged.
                if (mobilePersonRank != null && !StringUtils.isEmpty(mProjectId)) {
                    mobilePersonRank = mobilePersonRank.replace(
                            "{project_id}", String.valueOf(mProjectId));
                }
                // This may be null if the config has no address, which the click guard treats as
                // empty.
                rankCmp = mobilePersonRank;
                mTvRankList.setVisibility(VISIBLE);

            } else {
                //为关闭状态
                mRankStatus = 0;
                mTvRankMine.setText("-");
                mLlRank.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the address of the first item that is a person rank, open, and of component URL
     * type, or null when none match; the list itself must not be null.
     */
    private String getPblCmp(List<RankConfigItem> rankConfigItems) {
        for (RankConfigItem rankConfigItem : rankConfigItems) {
            if (PBL_RANK_TYPE.equals(rankConfigItem.getType())
                    && rankConfigItem.getStatus() == RANK_STATUS_OPEN
                    && rankConfigItem.getUrlType() == URL_TYPE_CMP) {
                return rankConfigItem.getRankUrl();
            }
        }
        return null;
    }
}
