/*
 * Hosts a customer-facing appraisal screen that reads its Config from saved state, arguments or
 * the activity intent, and once the activity is created asks ConfigCenterHelper whether assessment
 * is viable. If it is not, a maintenance view fills the state layout; otherwise the presenter is
 * started with the config's biz code, object id and container. The view callbacks switch between
 * the state layout and the content layout, show a retryable failure view, and, when templates
 * arrive, add a single ToCAppraisalListFragment whose load callback reveals the content and
 * updates the statistics total. mConfig must be set before onConfigObtain runs, because fetchData
 * and initFragment read it directly.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.customize.toc.constract.ToCAppraisalContainerView;
import com.nd.sdp.android.appraise.customize.toc.constract.ToCAppraisalListView;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.ToCAppraisalListFragment;
import com.nd.sdp.android.appraise.customize.toc.fragment.list.statistics.ToCAppraisalListStatisticsView;
import com.nd.sdp.android.appraise.customize.toc.presenter.ToCAppraisalContainerPresenter;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.Map;

public class ToCAppraisalContainerFragment extends CustomLemonMvpDiFragment<ToCAppraisalContainerView, ToCAppraisalContainerPresenter> implements ToCAppraisalContainerView, ConfigCenterHelper.Callback {

    /**
     * Container settings restored in initData and written back in onSaveInstanceState; the list
     * fragment's config is copied from it.
     */
    private AppraisalContainerFragment.Config mConfig;
    private View mLayoutContent;
    private View mLayoutState;
    private ToCAppraisalListStatisticsView statisticsView;
    /**
     * Created once in initFragment; while it is non-null, this container shows no failure view and
     * retries do nothing.
     */
    private ToCAppraisalListFragment listFragment;

    public static ToCAppraisalContainerFragment newInstance(AppraisalContainerFragment.Config config) {
        Bundle bundle = new Bundle();
        // Stored under the same "config" key that initData and onSaveInstanceState use.
        bundle.putSerializable("config", config);
        ToCAppraisalContainerFragment fragment = new ToCAppraisalContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_toc_activity_appraisal_container, container, false);
    }

    @Override
    public void inject(AppComponent component) {
        // The passed component is not used; injection goes through the component looked up for the
        // host activity.
        AppComponentFactory.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that on recreation initData reads the config from savedInstanceState rather
        // than from the arguments.
        outState.putSerializable("config", mConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after initView so the layouts exist when onConfigObtain shows a state view or
        // starts a fetch.
        ConfigCenterHelper.INSTANCE().getConfig(this);
    }

    private void initView() {
        if (null == getView()) {
            return;
        }

        View view = getView();
        mLayoutContent = view.findViewById(R.id.layout_content);
        mLayoutState = view.findViewById(R.id.layout_state);
        statisticsView = (ToCAppraisalListStatisticsView) view.findViewById(R.id.statistics_view);
    }

    private void initData(Bundle savedInstanceState) {
        // Source order: saved state first, then fragment arguments, then the host activity's
        // intent extras; if the chosen bundle is null, mConfig stays unset.
        Bundle args = savedInstanceState;
        if (null == savedInstanceState) {
            if (null != getArguments()) {
                args = getArguments();
            } else {
                args = getActivity().getIntent().getExtras();
            }
        }

        if (null != args) {
            mConfig = (AppraisalContainerFragment.Config) args.getSerializable("config");
        }
    }

    @Override
    public void onConfigObtain(Map<String, Boolean> configMap) {
        // When the assessment_viable flag is false, the maintenance layout is shown in the state
        // container and nothing is fetched.
        if (!configMap.get("assessment_viable")) {
            StateViewManager.in(((FrameLayout) getView().findViewById(R.id.layout_state)))
                    .empty(R.layout.apc_toc_view_state_system_maintenance)
                    .build()
                    .showEmpty();
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        mPresenter.start(mConfig.getBizCode(), mConfig.getObjectId(), mConfig.getBizContainer());
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // The active flag is not read: each call hides the content and shows the state layout, and
        // showContent does the reverse.
        if (null != mLayoutContent) {
            mLayoutContent.setVisibility(View.GONE);
        }
        if (null != mLayoutState) {
            mLayoutState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorIndicator(String errorMessage) {
        // Once the list fragment exists, no container failure view is shown.
        if (null != listFragment) {
            return;
        }
        StateViewManager.in(((FrameLayout) getView().findViewById(R.id.layout_state)))
                .loadFail(R.layout.apc_toc_view_state_failure)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry fetches again only if no template delivery has created the list
                        // fragment yet.
                        if (null == listFragment) {
                            fetchData();
                        }
                    }
                })
                .build()
                .showLoadFail();
    }

    private void showContent() {
        if (null != mLayoutContent) {
            mLayoutContent.setVisibility(View.VISIBLE);
        }
        if (null != mLayoutState) {
            mLayoutState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchAppraiseTemplatesSuccessful(AppraiseTemplates templates) {
        initFragment(templates);
    }

    protected void initFragment(AppraiseTemplates templates) {
        // This guard makes repeated template deliveries add the list only once.
        if (null == listFragment) {
            // Copies the container's identifiers into the list config; list type is "0" and
            // fragment position 0, while operation and template id come from the fetched
            // templates.
            AppraisalListFragment.Config listFragmentConfig = new AppraisalListFragment.Config.Builder()
                    .setBizId(mConfig.getBizId())
                    .setBizCode(mConfig.getBizCode())
                    .setObjectId(mConfig.getObjectId())
                    .setBizContainer(mConfig.getBizContainer())
                    .setBizField1(mConfig.getBizField1())
                    .setBizField2(mConfig.getBizField2())
                    .setGroupCode(mConfig.getGroupCode())
                    .setRole(mConfig.getRole())
                    .setContainerType(mConfig.getContainerType())
                    .setListType(String.valueOf(0))
                    .setOperation(templates.getOperation())
                    .setTemplateId(templates.id)
                    .setFragmentPosition(0)
                    .build();
            listFragment = ToCAppraisalListFragment.newInstance(listFragmentConfig);
            // The delegate is set before the transaction, so a successful list load swaps the
            // state layout for the content and updates the statistics total; a null list only
            // swaps the layouts.
            listFragment.setDispatcherDelegate(new ToCAppraisalListView.DispatcherDelegate() {
                @Override
                public void requestAppraisalListSuccessful(AppraisalList list) {
                    showContent();
                    if (null != list && null != statisticsView) {
                        statisticsView.updateTotal(list.getTotal());
                    }
                }
            });
            getChildFragmentManager().beginTransaction().replace(R.id.fl_list, listFragment).commit();
        }
    }
}
