/*
 * Declares the two halves of a screen contract for showing one question with its answers, counts,
 * tags, note and source. View holds only display operations, and Presenter holds loading, refresh
 * and click-handling operations plus updates for note and tag results. Neither side has state or
 * call order fixed here; implementations define both.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Source;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqUserTagProperty;
import com.nd.ele.android.exp.wq.model.NoteReturn;

import java.util.ArrayList;
import java.util.List;

public interface WqDetailContract {

	/**
	 * BaseView is typed with Presenter, so the view's type names its matching presenter.
	 */
	interface View extends BaseView<Presenter> {

		void setLoadingIndicator(boolean active);

		void showErrorIndicator(Throwable e);

		void showToastMessage(int messageid);
		void showToastMessage(String message);

		void showWrongCount(int wrongCount, int total);

		void refreshTotal(int total);

		void showIsMastered(boolean isMastered);

		void showIsMarkKey(boolean isMarkKey);
		
		/**
		 * Passes the question, its sub-answers, mark, duration and key together in one call.
		 */
		void showQuestionAndAnswer(Question question, List<UserAnswerInfo.Sub> subs, UserQuestionMark questionMark, int duration, String activityKey);

		void showCustomTags(List<String> customTags);

		void showNote(String notes);

		void showSource(Source source);

		/**
		 * Takes an ArrayList, not a List, like showSelectCustomTags.
		 */
		void showSelectWrongReason(String title, ArrayList<UserTag> userTags);

		void showSelectCustomTags(String title, ArrayList<UserTag> userTags);

		void showWrongReason(List<String> wrongReasons);

		void setWrongReasonVisiable(boolean visiable);

		void setWrongCountVisiable(boolean visiable);
		
		void setCustomTagsVisiable(boolean visiable);

	}

	interface Presenter extends BasePresenter {

		void loadWrongQuestionDetail();
		
		void refreshQuestion();

		void refreshWrongReasonsView();

		void handleMarkMasteredClick();

		void handleMarkKeyClick();

		void handleWrongReasonClick();

		void handleCustomTagsClick();

		void handleNoteClick();

		void setTotal(int total);

		/**
		 * Returns a boolean whose meaning implementations define.
		 */
		boolean refreshNote(
				NoteReturn noteReturn);

		void deleteUserTag(TagType tagType, UserTag tag);

		/**
		 * Also returns a boolean, mirroring refreshNote.
		 */
		boolean refreshUserTags(WqUserTagProperty tagProperty);

	}
}
