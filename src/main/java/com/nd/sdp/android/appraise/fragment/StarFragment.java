/*
 * Shows the average star rating and the total appraisal count for one business object, and opens
 * an appraisal screen when that summary is tapped. Once the view exists, a Config is read from the
 * fragment arguments and the presenter is asked for statistics. The presenter answers through
 * showStarStatistics or failure. While the fragment is started it listens on the event bus for
 * refresh events, and the mLastHasRefresh flag drops "appraise_refresh_star" events that arrive
 * while an earlier reload is still waiting for its answer. Config and its Builder hold the
 * identifiers used both for fetching and for launching the appraisal screen.
 */
package com.nd.sdp.android.appraise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.constract.StarView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.StartAppraisalStatistics;
import com.nd.sdp.android.appraise.presenter.StarPresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.UcUserUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StarFragment extends CustomLemonMvpDiFragment<StarView, StarPresenter> implements StarView, View.OnClickListener {

    private static final String LOG_TAG = "StarFragment";

    /**
     * config key
     */
    private static final String CONFIG_KEY = "config";

    /**
     * Identifies the rated object. It stays null until fetchData reads the arguments in
     * onViewCreated, and doRefreshFromOther later overwrites its biz code, name and entrance flag
     * in place.
     */
    private Config mConfig;

    private LinearLayout mLlStarWrap;

    private RatingBar mRbStar;

    private TextView mTvStarVal;

    private TextView mTvTotal;

    /**
     * True when no reload is pending. doRefresh sets it false before reloading and both presenter
     * callbacks set it back. It starts true, so the first refresh event is always handled.
     */
    private boolean mLastHasRefresh = true;

    /**
     * Stores the config as a Serializable argument so it survives fragment recreation. It is read
     * back in onViewCreated, not in onCreate.
     */
    public static Fragment newInstance(Config config) {
        Fragment fragment = new StarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG_KEY, config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the view is returned, so the fields that showStarStatistics writes
        // to are set before fetchData in onViewCreated sends any request.
        View view = inflater.inflate(R.layout.apc_fragment_star, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the result callbacks always find the bound views.
        fetchData();
    }

    private void fetchData() {
        Bundle args = getArguments();
        if (args != null) {
            // A fragment created without arguments keeps mConfig null, and getData then sends no
            // request.
            mConfig = (Config) args.getSerializable(CONFIG_KEY);
            getData();
        }
    }

    /**
     * Does nothing while mConfig is null. Because refreshData also ends here, a reload uses
     * whatever the config holds at that moment, including changes from doRefreshFromOther.
     */
    private void getData() {
        if (mConfig != null) {
            mPresenter.getStartAppraisalStatistics(mConfig.getBizCode(), mConfig.getBizContainer(), mConfig.getBizContainerType(), mConfig.getObjectId());
        }
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The component passed in is not used. The component is looked up again from the hosting
        // activity.
        AppComponentFactory.getAppComponent(getActivity()).inject(this);
    }

    private void initView(View root) {
        mLlStarWrap = (LinearLayout) root.findViewById(R.id.ll_star_wrap);
        mRbStar = (RatingBar) root.findViewById(R.id.rb_star);
        mTvStarVal = (TextView) root.findViewById(R.id.tv_star_val);
        mTvTotal = (TextView) root.findViewById(R.id.tv_total);

        // Only the wrapper takes clicks, and onClick checks its id before acting.
        mLlStarWrap.setOnClickListener(this);
    }

    @Override
    public void showStarStatistics(StartAppraisalStatistics startAppraisalStatistics) {
        // The presenter has answered, so the next refresh event may start a new reload.
        mLastHasRefresh = true;
        // The wrapper is made visible on the first successful result and stays visible after that.
        if (mLlStarWrap.getVisibility() != View.VISIBLE) {
            mLlStarWrap.setVisibility(View.VISIBLE);
        }
        // The mean arrives as a string. It is parsed for the bar but shown unchanged in the label.
        // For example, "4.5" sets the rating to 4.5f and the label reads "4.5".
        float rating = AppraisalDataUtils.transformString2Float(startAppraisalStatistics.getMeanValue());
        mRbStar.setRating(rating);
        mTvStarVal.setText(startAppraisalStatistics.getMeanValue());
        // The total from getTtl is turned into text and placed into the localized format string.
        mTvTotal.setText(String.format(getString(R.string.apc_appraisal_total), String.valueOf(startAppraisalStatistics.getTtl())));
    }

    @Override
    public void failure(String message) {
        // Nothing is shown on failure. The flag is reset only so that a later refresh event can
        // try again.
        mLastHasRefresh = true;
    }

    @Override
    public void onStart() {
        // Annotated receivers below are called only between onStart and onStop, because onStop
        // unregisters them before calling super.
        EventBus.registerAnnotatedReceiver(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_star_wrap) {
            // The destination is decided inside the config center callback. When
            // "assessment_viable" is true the normal appraisal screen opens; otherwise
            // ViableAppraiseActivity opens.
            ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
                @Override
                public void onConfigObtain(Map<String, Boolean> result) {
                    boolean viableApk = result.get("assessment_viable").booleanValue();
                    if (viableApk) {
                        toAppraisalActivity();
                    } else {
                        ViableAppraiseActivity.start(getContext());
                    }
                }
            });
        }
    }

    /**
     * Returns silently when there is no context or config, or when the config is marked as an
     * indicator. A user who still needs to log in gets a short toast instead of the screen.
     */
    private void toAppraisalActivity() {
        Context context = getContext();
        if (context != null && mConfig != null && !mConfig.isIndicator()) {
            if (UcUserUtil.needLogin(context)) {
                ToastUtils.displayTimeShort(context, getString(R.string.apc_need_login));
                return;
            }
            // Records the click against the object id before the screen is launched.
            CloudAltasManager.vieweValuateClick(mConfig.getObjectId());

            // Copies this fragment's config into the container fragment's config. The container
            // type is fixed at 0 here, whatever mBizContainerType holds.
            AppraisalActivity.launch(context, new AppraisalContainerFragment.Config.Builder()
                    .setBizCode(mConfig.getBizCode()).setObjectId(mConfig.getObjectId())
                    .setShowAppraiseEntrance(mConfig.getShowAppraiseEntrance())
                    .setObjectName(mConfig.getObjectName())
                    .setBizContainer(mConfig.getBizContainer())
                    .setBizField1(mConfig.getBizField1())
                    .setBizField2(mConfig.getBizField2())
                    .setGroupCode(mConfig.getGroupCode())
                    .setRole(mConfig.getRole())
                    .setTitle(mConfig.getTitle())
                    .setContainerType(0)
                    .build());
        }
    }

    /**
     * Handles "appraise_refresh_star". Clearing the sticky event first keeps it from being
     * delivered again, and a reload starts only when the previous one has been answered.
     */
    @ReceiveEvents(name = {"appraise_refresh_star"})
    private void doRefresh(String eventName) {
        Log.i(LOG_TAG, "doRefresh :: eventName-->" + eventName);
        //消费完删除
        EventBus.clearStickyEvents("appraise_refresh_star");
        // For example, when two events arrive quickly, the first sets the flag false and reloads.
        // The second finds the flag false and is dropped until showStarStatistics or failure sets
        // it true again.
        if (mLastHasRefresh) {
            mLastHasRefresh = false;
            refreshData();
        }
    }

    /**
     * Waits 500 ms. Then, if caching is enabled, it clears the cached praise list for this object.
     * Only after that does it request statistics again, so the clear always comes before the new
     * request. Errors in the chain reach the empty consumer and are ignored.
     */
    private void refreshData() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        if (mConfig != null && CacheDaoClearManager.isCacheDaoEnable()) {
                            mPresenter.clearPraiseListCache(mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getBizContainer());
                        }
                        return aLong;
                    }
                })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // getData reads mConfig at this point, so the request uses the latest
                        // config values.
                        getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Handles "appraise_refresh_star_from_other". A Config payload is applied only when its object
     * id equals this fragment's. The biz code, name and entrance flag are copied into mConfig, and
     * a reload then starts without checking mLastHasRefresh.
     */
    @ReceiveEvents(name = {"appraise_refresh_star_from_other"})
    private void doRefreshFromOther(Object value) {
        if (value instanceof Config) {
            Config config = (Config) value;
            if (TextUtils.equals(config.getObjectId(), mConfig.getObjectId())) {
                mConfig.setBizCode(config.getBizCode());
                mConfig.setObjectName(config.getObjectName());
                mConfig.setShowAppraiseEntrance(config.mShowAppraiseEntrance);
                refreshData();
            }
        }
    }

    /**
     * Serializable so that it can travel in fragment arguments and as an event payload. After
     * build, only the biz code, object name and entrance flag have setters.
     */
    public static class Config implements Serializable {
        private int mBizContainerType;
        private String mBizCode;
        private String mObjectId;
        private String mBizContainer;
        private String mBizField1;
        private String mBizField2;
        private String mGroupCode;
        private String mRole;
        private String mObjectName;
        private boolean mShowAppraiseEntrance;
        private boolean mIsIndicator;
        private String mTitle;

        public String getBizCode() {
            return mBizCode;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public String getBizContainer() {
            return mBizContainer;
        }

        public String getBizField1() {
            return mBizField1;
        }

        public String getBizField2() {
            return mBizField2;
        }

        public String getGroupCode() {
            return mGroupCode;
        }

        public String getRole() {
            return mRole;
        }

        public String getObjectName() {
            return mObjectName;
        }

        public boolean getShowAppraiseEntrance() {
            return mShowAppraiseEntrance;
        }

        public boolean isIndicator() {
            return mIsIndicator;
        }

        public String getTitle() {
            return mTitle;
        }

        /**
         * Sent with the statistics request but not passed on when the appraisal screen is
         * launched.
         */
        public int getBizContainerType() {
            return mBizContainerType;
        }

        public void setBizCode(String bizCode) {
            mBizCode = bizCode;
        }

        public void setObjectName(String objectName) {
            mObjectName = objectName;
        }

        public void setShowAppraiseEntrance(boolean showAppraiseEntrance) {
            mShowAppraiseEntrance = showAppraiseEntrance;
        }

        /**
         * Fields that are never set stay null, false or 0. build copies every builder field into a
         * new Config, so later builder calls do not change configs that were already built.
         */
        public static class Builder {
            private String mBizCode;
            private String mObjectId;
            private String mBizContainer;
            private String mBizField1;
            private String mBizField2;
            private String mGroupCode;
            private String mRole;
            private String mObjectName;
            private boolean mShowAppraiseEntrance;
            private boolean mIsIndicator;
            private String mTitle;
            private int mBizContainerType;

            public Builder() {
            }

            public Builder setBizCode(String bizCode) {
                mBizCode = bizCode;
                return this;
            }

            public Builder setObjectId(String objectId) {
                mObjectId = objectId;
                return this;
            }

            public Builder setBizContainer(String bizContainer) {
                mBizContainer = bizContainer;
                return this;
            }

            public Builder setContainerType(int bizContainerType) {
                mBizContainerType = bizContainerType;
                return this;
            }

            public Builder setBizField1(String bizField1) {
                mBizField1 = bizField1;
                return this;
            }

            public Builder setBizField2(String bizField2) {
                mBizField2 = bizField2;
                return this;
            }

            public Builder setGroupCode(String groupCode) {
                mGroupCode = groupCode;
                return this;
            }

            public Builder setRole(String role) {
                mRole = role;
                return this;
            }

            public Builder setObjectName(String objectName) {
                mObjectName = objectName;
                return this;
            }

            public Builder setShowAppraiseEntrance(boolean showAppraiseEntrance) {
                mShowAppraiseEntrance = showAppraiseEntrance;
                return this;
            }

            public Builder setIsIndicator(boolean isIndicator) {
                mIsIndicator = isIndicator;
                return this;
            }

            public Builder setTitle(String title) {
                mTitle = title;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.mBizCode = this.mBizCode;
                config.mObjectId = this.mObjectId;
                config.mBizContainer = this.mBizContainer;
                config.mBizContainerType = this.mBizContainerType;
                config.mIsIndicator = this.mIsIndicator;
                config.mBizField1 = this.mBizField1;
                config.mBizField2 = this.mBizField2;
                config.mGroupCode = this.mGroupCode;
                config.mRole = this.mRole;
                config.mObjectName = this.mObjectName;
                config.mObjectName = this.mObjectName;
                config.mShowAppraiseEntrance = this.mShowAppraiseEntrance;
                config.mTitle = this.mTitle;
                return config;
            }
        }
    }
}
