package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLaunchUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainLoginUtil;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

/*
* 课程列表
* */
public class TrainCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater mLayoutInflater;
	private FragmentActivity mContext;
	private List<TrainCourse> dataList;
	/**
	 * Set by each onBindViewHolder call, so it points at the file of the most recently bound row;
	 * every flag read on the click path comes from it.
	 */
	private SharedPreferences spCache;
	/**
	 * Both this and mUnlockInfo go unchanged to TrainEnrollUtil.getUnLearnTip, and each stays null
	 * if its setter was never called.
	 */
	private List<UserPreTrainInfo> mPreTrainInfos;
	private TrainUnlockInfo mUnlockInfo;

	private OnGoEnrollListener onGoEnrollListener;

	public void setOnGoEnrollListener(OnGoEnrollListener onGoEnrollListener) {
		this.onGoEnrollListener = onGoEnrollListener;
	}

	public TrainCourseAdapter(FragmentActivity activity) {
		this.mContext = activity;
		this.mLayoutInflater = LayoutInflater.from(activity);
		this.dataList = new ArrayList<>();
	}

	public void setPreTrainInfos(List<UserPreTrainInfo> preTrainInfos) {
		mPreTrainInfos = preTrainInfos;
	}

	public void setUnlockInfo(TrainUnlockInfo unlockInfo) {
		mUnlockInfo = unlockInfo;
	}

	/**
	 * Replaces the list reference without notifying the RecyclerView, so the caller must call a
	 * notify method afterwards for rows to refresh.
	 */
	public void setDataList(List<TrainCourse> dataList) {
		this.dataList = dataList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mLayoutInflater.inflate(R.layout.ele_etc_list_item_grid_course, null);
		return new TrainCourseItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TrainCourseItemViewHolder itemViewHolder = (TrainCourseItemViewHolder) holder;
		final TrainCourse trainCourse = dataList.get(position);
		// The file name joins a fixed prefix, the current user id and the course's train id, so
		// enrollment is kept per user per train; a missing key reads as not enrolled.
		boolean isEnrolled = (spCache = mContext.getSharedPreferences("SP_CACHE_FINISH_HOUR"
				+ UcManagerUtil.getUserId() + trainCourse.getTrainId(), Context.MODE_PRIVATE)).getBoolean
				("is_train_enroll", false);
		Glide.with(mContext).load(FixedEbpUrl.from(trainCourse.getFrontCoverUrl())).asBitmap()
				.placeholder(R.drawable.ele_etc_default_2).into(itemViewHolder.mIvTrainCourseLogo);
		itemViewHolder.mTvTrainCourseTitle.setText(trainCourse.getTitle());

		// 课程类型 0 为必修
		if (trainCourse.getCourseType() == 0) {
			itemViewHolder.mTvTrainCourseRequireLogo.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.mTvTrainCourseRequireLogo.setVisibility(View.GONE);
		}

		// The experience badge only shows on experience courses the user has not yet enrolled in.
		if (trainCourse.isExperienceType() && !isEnrolled) {
			itemViewHolder.mTvTrainExperience.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.mTvTrainExperience.setVisibility(View.GONE);
		}
		itemViewHolder.mTvHour.setText(TextUtil.formatDecimal(trainCourse.getHour()));


		itemViewHolder.mRlContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCourse(trainCourse);
			}
		});

		// A row without a tag hides it as INVISIBLE rather than GONE, so the row layout keeps the
		// same space.
		String tagName = getTagName(trainCourse);
		if (tagName != null) {
			itemViewHolder.mTvTag.setVisibility(View.VISIBLE);
			itemViewHolder.mTvTag.setText(tagName);
		} else {
			itemViewHolder.mTvTag.setVisibility(View.INVISIBLE);
		}
	}

	class TrainCourseItemViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout mRlContainer;
		private RoundedImageView mIvTrainCourseLogo;
		private TextView mTvTrainCourseRequireLogo;
		private TextView mTvTrainCourseTitle;
		private TextView mTvTrainExperience;
		private TextView mTvHour;
		private TextView mTvTag;


		public TrainCourseItemViewHolder(View itemView) {
			super(itemView);
			mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_train_intro_course_container);
			mIvTrainCourseLogo = (RoundedImageView) itemView.findViewById(R.id.iv_train_course_logo);
			mTvTrainCourseRequireLogo = (TextView) itemView.findViewById(R.id.tv_train_course_logo_require);
			mTvTrainCourseTitle = (TextView) itemView.findViewById(R.id.tv_train_course_title);
			mTvTrainExperience = (TextView) itemView.findViewById(R.id.tv_train_experience);
			mTvHour = (TextView) itemView.findViewById(R.id.tv_hour);
			mTvTag = (TextView) itemView.findViewById(R.id.tv_train_tag);

		}
	}

	/**
	 * Returns a label only for source 0, or for source 1 with one of the three known business
	 * types; a null source, any other source, or a null or unknown business type gives null.
	 */
	private String getTagName(final TrainCourse trainCourse) {
		String tagName = null;
		Integer source = trainCourse.getSource();
		if (source != null) {
			// source: 0 公开课, 1 业务课程
			switch (source) {
				case 0: {
					tagName = mContext.getString(R.string.ele_etc_open_course);
					break;
				}
				case 1: {
					String businessType = trainCourse.getBusinessType();

					if (businessType != null) {
						switch (businessType) {
							case "teaching_course":
								tagName = mContext.getString(R.string.ele_etc_teaching_course);
								break;
							case "offline_course": {
								tagName = mContext.getString(R.string.ele_etc_offline_course);
								break;
							}
							case "exercise_course": {
								tagName = mContext.getString(R.string.ele_etc_exercise_course);
								break;
							}
							default: {
								break;
							}
						}
					}

					break;
				}
				default: {
					break;
				}
			}
		}
		return tagName;
	}

	private void onClickCourse(final TrainCourse trainCourse) {
		// Absent keys fall back to not accessed, registration type 0, study status 0 and unlock
		// criteria 0.
		Boolean isAccessed = spCache.getBoolean("user_train_is_accessed", false);
		int registType = spCache.getInt("user_train_regist_type", 0);
		int studyStatus = spCache.getInt("user_train_study_status", 0);
		int unlockCriteria = spCache.getInt("unlock_criteria", 0);
		if (trainCourse.isExperienceType()) {

			// Experience courses always open; enrollment is requested first only for a logged-in
			// user who is not enrolled, has registration type 0 and whose study status is not
			// 1700.
			if (UcManagerUtil.isUserLogin() && onGoEnrollListener != null && !spCache.getBoolean(
					"is_train_enroll", false) && spCache.getInt("user_train_regist_type", 0) ==
					0 && studyStatus != 1700) {
				onGoEnrollListener.goEnroll();
			}
			startCourseStudyActivity(trainCourse);
		} else {
			if (!UcManagerUtil.isUserLogin()) {
				//未登录
				TrainLoginUtil.showLoginWarnDialog(mContext, mContext.getSupportFragmentManager());
			} else {
				// A non-null tip means the course is locked for this user, so the tip is shown and
				// nothing opens.
				String tip = TrainEnrollUtil.getUnLearnTip(isAccessed, registType, studyStatus, unlockCriteria,
						mPreTrainInfos, mUnlockInfo);
				if (tip != null) {
					ToastUtil.showShort(tip);
				} else {

					// The listener is only asked to enroll a user who is not yet enrolled, and the
					// course opens whether or not a listener is set.
					if (onGoEnrollListener != null && !spCache.getBoolean("is_train_enroll", false)) {
						onGoEnrollListener.goEnroll();
					}
					startCourseStudyActivity(trainCourse);
				}
			}
		}
	}

	private void startCourseStudyActivity(TrainCourse trainCourse) {
		// Study status 1800 stops any course from opening and shows a prompt instead, even if
		// goEnroll was just called.
		if (spCache.getInt("user_train_study_status", 0) == 1800) {
			ToastUtil.showShort(R.string.ele_etc_pick_first);
		} else {
			String courseId = trainCourse.getCourseId();
			Integer source = trainCourse.getSource();
			// A null source is handled like source 0 and opens the regular course page; a source
			// other than 0 or 1 opens nothing.
			if (source != null) {
				switch (source) {
					case 0: {
						startCourse(courseId);
						break;
					}
					case 1: {
						startLesson(courseId);
						break;
					}
					default: {
						break;
					}
				}
			} else {
				startCourse(courseId);
			}
		}
	}

	//打开课程详情/学习页
	private void startCourse(String courseId) {

		String route = "ecourse";
		StringBuilder url;
		if (TrainLaunchUtil.isMutualFrameInit()) {
			url = new StringBuilder(TrainLaunchUtil.getComponentUrlBase());
			url.append(route).append("?courseId=").append(courseId);
		} else {
			url = new StringBuilder("cmp://com.nd.sdp.component.elearning-course/");
			url.append(route).append("?courseId=").append(courseId);
		}
		TrainGoPageUtil.goPage(mContext, url.toString());
	}

	private void startLesson(String courseId) {
		String businessModule = "com.nd.sdp.component.elearning-businesscourse";
		String route = "course";
		StringBuilder url = new StringBuilder("cmp://").append(businessModule).append("/").append(route).append
				("?course_id=").append(courseId);
		TrainGoPageUtil.goPage(mContext, url.toString());
	}

	/**
	 * Lets the host react when a tap should enroll the user; it is called before the course page
	 * opens.
	 */
	public interface OnGoEnrollListener {
		void goEnroll();
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}
}
