/*
 * Loads the user's question statistics for one component and passes the result to the view. start
 * turns on the loading indicator and calls loadWqStat. loadWqStat builds a query for collected and
 * wrong questions tagged with the component, fetches it on the io scheduler and handles the answer
 * on the ui scheduler. On success both indicators are hidden and the view gets either the empty
 * view or the list, as isEmpty decides; on failure an error is shown only while the fragment is
 * added. Each request's subscription joins mSubscriptions, which unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.wrongset;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagQueryParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatQueryParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.Component;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 错题组件首页
 */
public class WqSetPresenter implements WqSetContract.Presenter {

	private final DataLayer.WqGatewayService mWqGatewayService;

	private final WqSetContract.View mView;

	private final BaseSchedulerProvider mSchedulerProvider;

	private final Component mComponent;

	private final String mUserId;

	private static final String TAG = WqSetPresenter.class.getName();

	/**
	 * Holds every request's subscription so unSubscribe can cancel them together; it is created
	 * once in the constructor and never replaced.
	 */
	private CompositeSubscription mSubscriptions;
	
	public WqSetPresenter(DataLayer dataLayer, WqSetContract.View wqSetView,
			BaseSchedulerProvider schedulerProvider, Component component, String userId) {
		mWqGatewayService = dataLayer.getWqGatewayService();
		mView = wqSetView;
		mSchedulerProvider = schedulerProvider;
		mComponent = component;
		mUserId = userId;

		mSubscriptions = new CompositeSubscription();
	}
	
	@Override
	public void loadWqStat() {

		// If mUserId is not numeric, or is null, Long.valueOf throws NumberFormatException, which
		// is only logged, and the query goes out with user id 0.
		long userId = 0;
		try {
			userId = Long.valueOf(mUserId);
		} catch (NumberFormatException e) {
			ExpLog.e(TAG, e.getMessage());
		}

		List<String> questionSetTypes = new ArrayList<String>();
		questionSetTypes.add("collect_questions");// 收藏
		questionSetTypes.add("wrong_questions");// 错题
		
		
		List<TagQueryParam> questionTags = new ArrayList<TagQueryParam>();
		
		TagQueryParam tagParam = new TagQueryParam();
		
		tagParam.setType("component");
		List<String> tagValues = new ArrayList<>();
		tagValues.add(mComponent.getName());
		
		// For homework the component tag also carries the subject and teaching-material tag names,
		// so the values become [component name, subject, teaching material]; other components send
		// only their own name.
		if (Component.HOMEWORK.getName().equals(mComponent.getName())) {
			tagValues.add(TagType.SUBJECT.getName());
			tagValues.add(TagType.TEACHING_METERIAL.getName());
		}
		tagParam.setValue(tagValues);
		
		questionTags.add(tagParam);

		UserQuestionStatQueryParam userQuestionStatParam = new UserQuestionStatQueryParam.Builder()
				.setUserId(userId).setQuestionSetTypes(questionSetTypes)
				.setQuestionTags(questionTags).build();

		Subscription subscription = mWqGatewayService
				.getUserQuestionsStat(userQuestionStatParam)
				.subscribeOn(mSchedulerProvider.io())
				.observeOn(mSchedulerProvider.ui())
				.subscribe(new Action1<QuestionTags>() {
					@Override
					public void call(QuestionTags tags) {

						// Both the refreshing and the loading state are cleared on success and on
						// failure alike, so whichever one started this request is stopped.
						mView.setRefreshing(false);
						mView.setLoadingIndicator(false);

						if (isEmpty(tags, mComponent)) {// 空视图
							mView.setEmptyViewVisible(true);
							mView.showWqList(null);
						}  else {
							mView.setEmptyViewVisible(false);
							mView.showWqList(tags);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						mView.setRefreshing(false);
						mView.setLoadingIndicator(false);

						// The error indicator is shown only while the fragment is attached;
						// otherwise the failure is just logged.
						if (mView.isAddedFragment()) {
							mView.showErrorIndicator(e);
						} else {
							ExpLog.e(TAG, "fragment isn't add!");
						}
					}
				});

		mSubscriptions.add(subscription);

	}

	/**
	 * Returns true when the response or the component is null, when the component is not homework,
	 * course or online exam, or when the tag list for that component is null or empty. For
	 * example, a course response with an empty course list counts as empty even if its subject
	 * tags are filled, because only the course list is checked.
	 */
	private boolean isEmpty(QuestionTags questionTags, Component component) {
		
		if (questionTags == null || component == null) {
			return true;
		}
		
		if (Component.HOMEWORK.getName().equals(component.getName())) {
			
			List<SubjectTagStat> subjectTags = questionTags.getSubjectTags();
			
			if (subjectTags == null || subjectTags.isEmpty()) {
				return true;
			}
		} else if (Component.COURSE.getName().equals(component.getName())) {
			List<TagStat> courseTags = questionTags.getCourseTags();
			if (courseTags == null || courseTags.isEmpty()) {
				return true;
			}
			
		} else if (Component.ONLINE_EXAM.getName().equals(component.getName())) {
			List<TagStat> onlineExaminationTags = questionTags.getOnlineExamTags();
			
			if (onlineExaminationTags == null || onlineExaminationTags.isEmpty()) {
				return true;
			}
		} else {
			// 未知组件视为空
			return true;
		}
		
		
		return false;
	}
	
	/**
	 * Turns the loading indicator on; each callback in loadWqStat turns it off again.
	 */
	@Override
	public void start() {
		mView.setLoadingIndicator(true);
		loadWqStat();
	}

	@Override
	public void unSubscribe() {
		// clear unsubscribes every pending request but keeps the composite usable, so loadWqStat
		// can add new requests after this call.
		if (mSubscriptions != null) {
			mSubscriptions.clear();
		}
	}
}
