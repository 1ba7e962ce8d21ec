/*
 * Shows one user's registrations with status 3 as a paged, pull-to-refresh list, loaded from
 * PagerResultRegistrationsStore. There are two ways in: bindDefer subscribes once to the store's
 * bindList stream and rebuilds the list from each emission, while requestData fetches one page by
 * size, page number and status and appends it. Both convert Registration items into LearningUnit
 * rows in the shared data list, which the adapter displays; the adapter is created lazily in
 * showContent. isLoading keeps only one page request in flight, and mPageNo is reset on refresh
 * and advanced by scrolling. Tapping a row opens course or training detail according to its object
 * type.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.StudyTypeItem;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineReviewAdapter;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.stateview.EleMyStudyCommonStateView;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class EleStudyMineReviewFragment extends BaseStudyTabFragment implements BaseViewBridge<List<Registration>>, EleStudyMineOnClickListener {

	public static final String TAG = EleStudyMineReviewFragment.class.getSimpleName();
	private boolean isCanPage = false;

	@Override
	protected int getLayoutId() {
		return R.layout.ele_mystudy_mine_tab_fragment_review;
	}

	private boolean isAppBarAllVisible;

	/**
	 * Bus handler: swipe-to-refresh is enabled only while the event reports true, and the flag is
	 * kept alongside.
	 */
	@ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
	private void setAppBarAllVisible(boolean isAppBarAllVisible) {
		this.isAppBarAllVisible = isAppBarAllVisible;
		mSrlContainer.setEnabled(isAppBarAllVisible);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		initView();
		// The bind stream is subscribed here, once per view, while the page request waits for
		// onReadyResume; each resume reloads from page 0.
		bindDefer();
	}

	@Override
	protected void onReadyResume() {
		super.onReadyResume();
		requestRefreshData();
	}


	private SwipeRefreshLayout mSrlContainer;
	private RecyclerView mRvList;
	private EleMyStudyCommonStateView eleMyStudyCommonStateView;
	private LinearLayoutManager mLinearLayoutManager;
	private EleStudyMineReviewAdapter mAdapter;
	private RelativeLayout lllist;
	/**
	 * Only read by setBottomState, where its size is added to the page's item count.
	 */
	private List<Registration> dataList = new ArrayList<>();
	/**
	 * Shared by reference with the adapter, so clearing or appending here changes what the adapter
	 * shows once it is notified.
	 */
	private List<LearningUnit> data = new ArrayList<>();

	private int page_Size = 10; //每页数量
	private int mPageNo = 0; // 页码
	private boolean isLoading = false;
	private Subscription mBindSubscription;
	/**
	 * Registration status passed to both the page request and the bind stream.
	 */
	private int status = 3;
	protected PagerResultRegistrations mEleStudyMine;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		// Stops the bind stream so its callbacks no longer reach views that are being torn down.
		if (mBindSubscription != null) {
			mBindSubscription.unsubscribe();
			mBindSubscription = null;
		}
		super.onDestroyView();
	}

	public void bindView(List<Registration> data) {
		if (data != null) {
			// Appends without clearing, so repeated calls accumulate rows.
			this.data.addAll(CommonUtils.convertRegistrationData(data));

			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private void requestData() {
		// Drops the call if a page is already loading; the flag is cleared only in the success or
		// error callback.
		if (isLoading) {
			return;
		}
		isLoading = true;
		PagerResultRegistrationsStore.get().getRegistrations(page_Size, mPageNo, status)
				.subscribeOn(SchedulerFactory.getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PagerResultRegistrations>() {
					@Override
					public void call(PagerResultRegistrations eleStudyMine) {
						mEleStudyMine = eleStudyMine;
						if (eleStudyMine != null && eleStudyMine.getItems() != null) {
							// Page 0 means a refresh, so old rows are dropped before the fresh
							// page is appended by showContent.
							if (mPageNo == 0) {
								data.clear();
							}
							if (eleStudyMine.getTotalCount() > 0) {
								EventBus.postEvent("event_mystudy_checking_show", true);
							} else {
								EventBus.postEvent("event_mystudy_checking_show", false);
							}
							// isCanPage is computed before setBottomState and showContent, because
							// both read it.
							isCanPage = CommonUtils.isCanPage(eleStudyMine.getTotalCount(), page_Size);
							setBottomState(eleStudyMine, page_Size);
							showContent(eleStudyMine.getItems());
						} else {
							showEmpty();
						}
						dismissRefresh();
						isLoading = false;
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showSnackBar(throwable);
						// The full-screen failure view appears only when nothing is shown yet;
						// otherwise existing rows stay and only the footer reports the failure.
						if (data.size() == 0) {
							showLoadFail();
						}
						if (mAdapter != null) {
							// bottom state 1: load failed
							mAdapter.setBottomState(1);
						}
						dismissRefresh();
						isLoading = false;
					}
				});
	}

	private void bindDefer() {
		// defer postpones the bindList call until subscription, so it runs on the IO scheduler
		// chosen below.
		mBindSubscription = Observable.defer(new Func0<Observable<PagerResultRegistrations>>() {
			@Override
			public Observable<PagerResultRegistrations> call() {
				return PagerResultRegistrationsStore.get().bindList(status);
			}
		})
				.subscribeOn(SchedulerFactory.getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PagerResultRegistrations>() {
					@Override
					public void call(PagerResultRegistrations eleStudyMine) {
						mEleStudyMine = eleStudyMine;
						if (eleStudyMine != null) {
							// Each emission replaces the list: clear and notify first, then
							// showContent appends the emitted items.
							data.clear();
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
							setBottomState(eleStudyMine, page_Size);
							// Unlike requestData, an empty item list also shows the empty view
							// here.
							if (eleStudyMine.getItems() != null && eleStudyMine.getItems().size() != 0) {
								showContent(eleStudyMine.getItems());
							} else {
								showEmpty();
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Errors are only logged; the loading flag and the refresh spinner are not
						// touched on this path.
						throwable.printStackTrace();
					}
				});
	}


	public void requestRefreshData() {
		if (isLoading) {
			return;
		}
		// Resets paging only when no request is running, so a refresh during a load-more is
		// ignored rather than queued.
		mPageNo = 0;
		requestData();
	}

	/**
	 * Uses the current mPageNo as is; the caller decides whether to advance it or retry the same
	 * page.
	 */
	private void requestSearchLoadMore() {
		requestData();
	}

	/**
	 * Footer state 3 is the one the scroll listener needs before it loads another page; 2 is set
	 * otherwise.
	 */
	private void setBottomState(PagerResultRegistrations mEleStudyMine, int pageSize) {
		if (mAdapter != null) {
			// Without parentheses, && binds tighter than ||, so the test reads (non-empty and full
			// page and total differs from count) or paging disallowed. Example: a page of 10
			// items, total 25, empty dataList: 25 differs from 10, so state 3.
			if (!mEleStudyMine.getItems().isEmpty()
					&& mEleStudyMine.getItems().size() >= pageSize
					&& mEleStudyMine.getTotalCount() != mEleStudyMine.getItems().size() + (dataList.isEmpty() ? 0 : dataList.size())
					|| !isCanPage) {
				mAdapter.setBottomState(3);
			} else {
				mAdapter.setBottomState(2);
			}
		}
	}

	private int lastVisibleItem;

	private void initView() {
		mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
		mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				requestRefreshData();
			}
		});

		eleMyStudyCommonStateView = (EleMyStudyCommonStateView) findViewCall(R.id.ele_fl_common_state_review);

		mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);
		mRvList.setHasFixedSize(true);
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mRvList.setLayoutManager(mLinearLayoutManager);
		mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Remembered here because onScrollStateChanged has no position, only the new
				// state.
				lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (mAdapter == null) {
					return;
				}
				// load the next page once the list rests on its last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& (lastVisibleItem + 1) == mAdapter.getItemCount()
						&& mAdapter.getLoadState() == 3 && isCanPage && !isLoading) {
					// Footer goes to state 0 and the page advances before the request; if it
					// fails, onBottomLoadMoreClick retries this same page number.
					mAdapter.setBottomState(0);
					mPageNo++;
					requestSearchLoadMore();
				}

			}
		});
		RecyclerView.ItemDecoration dividerItemDecoration = new CommonDividerItemDecoration(getActivity(), mLinearLayoutManager.getOrientation(),
				R.color.ele_mystudy_color_10, (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
		mRvList.addItemDecoration(dividerItemDecoration);
		// On first creation mAdapter is still null, so the real adapter is attached later in
		// showContent.
		mRvList.setAdapter(mAdapter);
		mRvList.setVisibility(View.VISIBLE);

		lllist = (RelativeLayout) findViewCall(R.id.lllist);

		// Empty listener that swallows taps on the container.
		lllist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	//屏蔽
			}
		});

		mRvList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void showLoading() {
		eleMyStudyCommonStateView.showLoading();
	}

	@Override
	public void showEmpty() {
		eleMyStudyCommonStateView.showEmpty();
	}

	@Override
	public void showContent(List<Registration> model) {
        // Guards against calls that arrive before initView has found the list.
        if(mRvList == null){
            return;
        }

		if (eleMyStudyCommonStateView != null) {
			eleMyStudyCommonStateView.showContent();
		}

		if (model != null) {
			data.addAll(CommonUtils.convertRegistrationData(model));
		}
		if (mAdapter == null) {
			// The adapter receives the data list itself, not a copy, so later appends become
			// visible through notifyDataSetChanged.
			mAdapter = new EleStudyMineReviewAdapter(getActivity(), data, this);
            mAdapter.setCanPage(isCanPage);
			mRvList.setAdapter(mAdapter);
		} else {
			mAdapter.setData(data);
            mAdapter.setCanPage(isCanPage);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showRefresh() {
		mSrlContainer.setRefreshing(true);
	}

	@Override
	public void dismissRefresh() {
		if (mSrlContainer != null) {
			mSrlContainer.setRefreshing(false);
		}
	}

    @Override
    public void showLoadFail() {
        if(eleMyStudyCommonStateView!=null){
            eleMyStudyCommonStateView.showLoadFail();
        }
    }

    @Override
	public void showToast(String msg) {
		showSnackBar(msg);
	}

	@Override
	public void onItemClick(EleStudyListItem eleStudyListItem) {
		toStudyDetail(eleStudyListItem);
	}

	private void toStudyDetail(EleStudyListItem eleStudyListItem) {
		// Items without an object type are ignored; types other than public course or training
		// also open nothing.
		if (eleStudyListItem.getObjectType() ==null) {
			return;
		}

		if (eleStudyListItem.getObjectType() ==StudyTypeItem.TYPE_PUBLIC_COURSE) {
			// getCourseStudy(false) is the course entry point, even though the variable is named
			// for training certification.
			MethodProtocol mTrainCertification = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
			String cmpUrl = mTrainCertification.getCmpUri();
			// With no component URI configured, the module is called directly; otherwise the URI
			// with the object id appended directly, with no separator, is opened as a page.
			if (TextUtils.isEmpty(cmpUrl)) {
				mTrainCertification.doAPICallWithActivity(getActivity(), eleStudyListItem.getObjectId());
			} else {
				EleAppFactory.getInstance().goPage(getActivity(), cmpUrl + eleStudyListItem.getObjectId());
			}
		} else if (eleStudyListItem.getObjectType() ==StudyTypeItem.TYPE_TRAIN) {
			MethodProtocol mTrainCertification = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
			String cmpUrl = mTrainCertification.getCmpUri();
			if (TextUtils.isEmpty(cmpUrl)) {
				// The training path calls doAPICall without the activity, unlike the course path.
				mTrainCertification.doAPICall(eleStudyListItem.getObjectId());
			} else {
				EleAppFactory.getInstance().goPage(getActivity(), cmpUrl + eleStudyListItem.getObjectId());
			}
		}

	}

	@Override
	public void onItemLastCourseClick(EleStudyListItem eleStudyListItem) {

	}

	@Override
	public void onBottomLoadMoreClick() {
		// Retries only from footer state 1 (load failed) and keeps mPageNo, so the failed page is
		// requested again.
		if (1 == mAdapter.getLoadState()) {
			mAdapter.setBottomState(0);
			requestSearchLoadMore();
		}
	}

	@Override
	public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {

	}

	@Override
	public void setRefreshEnable(boolean enable) {

	}

	private void showCandleDialog(final LearningUnit item) {
		ViewUtil.IDialogBuilder<CommonConfirmDlg> dialogBuilder = new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
			@Override
			public CommonConfirmDlg build() {
				return getCancelConfirmDlg(item);
			}
		};
		// The builder is handed over rather than a dialog, so the dialog is built only when the
		// helper shows it under CommonConfirmDlg.TAG.
		ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), dialogBuilder, CommonConfirmDlg.TAG);
	}

	private CommonConfirmDlg getCancelConfirmDlg(final LearningUnit item) {
		final CommonConfirmDlg confirmDlg = new CommonConfirmDlg();
		confirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
			@Override
			public void OnLeftClickListener() {
				confirmDlg.dismiss();
			}

			@Override
			public void OnRightClickListener() {
				// Right button sends the cancel request, then closes; the left button only closes.
				requestForCancel(item);
				confirmDlg.dismiss();
			}
		});
		return confirmDlg;
	}

	private void requestForCancel(LearningUnit item) {
		PagerResultRegistrationsStore.get().cancelRegister(item.getUnitId())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						// After a successful cancel, the list reloads from page 0, unless a load
						// is already running, and a long toast confirms.
						requestRefreshData();
						Toast.makeText(getActivity(), getString(R.string.ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG).show();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showSnackBar(throwable.getMessage());
					}
				});
	}
}
