/*
 * Shows the detail of one appraisal, picked by a content id that launch puts in the intent and
 * that is mapped onto mContentId. onCreate finds the views, builds a state view manager over the
 * state layout and then asks the presenter for the detail, with the screen in its loading state.
 * The state layout and the content layout are shown one at a time. The view callbacks initFragment
 * and showRetry move the screen to content or to the failure view, and a retry from that view runs
 * the same fetch again.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.constract.AppraisalDetailContainerView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.fragment.AppraisalDetailFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalListFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailContainerPresenter;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AppraisalDetailContainerActivity extends CustomLemonMvpDiActivity<AppraisalDetailContainerView, AppraisalDetailContainerPresenter> implements AppraisalDetailContainerView{
	/**
	 * The annotation maps the "content_id" extra written by launch onto this field by that key.
	 */
	@Restore("content_id")
	private String mContentId;
	private FrameLayout mLayoutState;
	private ViewGroup mLayoutContent;
	private AppraisalDetailFragment mFragment;
	private StateViewManager mStateViewManager;

	public static void launch(Context context, String contentId){
		if(context==null){
			return;
		}

		Intent intent = new Intent(context, AppraisalDetailContainerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("content_id",contentId);
		intent.putExtras(bundle);

		if(ContextUtil.getActivity(context)==null){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apc_activity_appraisal_detail_container);
		setupViews();
		// Order matters: setupViews must find mLayoutState before dispatchViewState builds the
		// manager over it, and fetchData calls showLayoutLoading, which uses that manager.
		dispatchViewState();
		fetchData();
	}

	protected void setupViews(){
		mLayoutState = (FrameLayout) findViewById(R.id.layout_state);
		mLayoutContent = (ViewGroup) findViewById(R.id.layout_content);

		setupHeader();
	}

	protected void setupHeader(){
		// throttleFirst keeps only the first click in each 200 ms window, so a quick double tap
		// calls finish once.
		RxView.clicks(findViewById(R.id.iv_back)).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				AppraisalDetailContainerActivity.this.finish();
			}
		});

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		// The header views are looked up with null checks, so a layout without a title or submit
		// view still works.
		if(tvTitle!=null){
			tvTitle.setText(R.string.apc_appraisal_detail);
		}
		View tvSubmit = findViewById(R.id.tv_submit);
		if(tvSubmit!=null){
			tvSubmit.setVisibility(View.GONE);
		}
	}

	protected void dispatchViewState(){
		// Retry calls fetchData, which switches back to the loading view before asking the
		// presenter again.
		mStateViewManager = StateViewManager.in(mLayoutState).retry(new RetryListener() {
			@Override
			public void onRetry() {
				fetchData();
			}
		}).build();
	}

	private void fetchData(){
		showLayoutLoading();
		mPresenter.fetchAppraiseDetail(mContentId);
	}

	protected void showLayoutLoading() {

		// Loading shows the state layout and hides the content layout.
		mLayoutState.setVisibility(View.VISIBLE);
		mLayoutContent.setVisibility(View.GONE);
		mStateViewManager.showLoading();
	}

	protected void showLayoutContent() {
		// The manager is told to show content before the state layout is hidden and the content
		// layout revealed.
		mStateViewManager.showContent();
		mLayoutState.setVisibility(View.GONE);
		mLayoutContent.setVisibility(View.VISIBLE);
	}

	@Override
	public void initFragment(AppraisalDetail.Item item, AppraisalDetail.Tmp tmp, Operation operation){
		// Builds the list config from the fetched item, the template id and the operation, with
		// nesting turned off.
		AppraisalListFragment.Config config = new AppraisalListFragment.Config.Builder()
				.setBizId(item.getBizId())
				.setObjectId(item.getObjectId())
				.setBizField1(item.getBiz_field1())
				.setBizField2(item.getBiz_field2())
				.setRole(item.getRole())
				.setOperation(operation)
				.setNested(false)
				.setTemplateId(tmp.getId())
				.build();
		mFragment = AppraisalDetailFragment.newInstance(config);
		// The fragment gets its item and template through updateData before the transaction
		// commits and attaches it.
		mFragment.updateData(item, tmp);
		// replace removes any fragment already in the content layout, so calling this again leaves
		// only the new one.
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, mFragment).commit();
		showLayoutContent();
	}
	
	@Override
	public void showRetry(){
		// The state layout is still visible from showLayoutLoading, so the failure view with its
		// retry action appears there.
		mStateViewManager.showLoadFail();
	}

	@Override
	public void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

}
