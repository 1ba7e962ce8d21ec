/*
 * Drives a wrong-question detail screen by loading the question's content once through the gateway
 * service on an IO thread, then handling the result on the main thread. The result is split into
 * cached fields (question, answer subs, mark, note, wrong-question record and two tag lists) and
 * each piece is pushed to the view. Later calls for tag refresh, note refresh, tag deletion and
 * the mastered or key toggles update those cached fields and redraw only the affected part of the
 * view. start must run first: the toggles do nothing until mWrongQuestion is set, and
 * refreshQuestion needs the loaded content. Every RxJava subscription goes into one
 * CompositeSubscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import com.nd.ele.android.exp.core.data.manager.UserTagCacheManager;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Note;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqUserTagProperty;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.ele.android.exp.wq.utils.NoteUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WqDetailPresenter implements WqDetailContract.Presenter {

    /**
     * Used only for the single content read in loadWrongQuestionDetail.
     */
    private final DataLayer.WqGatewayService mWqGateWayService;

    /**
     * Used for the mastered and key-mark updates, each of which returns the updated record.
     */
    private final DataLayer.WqService mWqService;

    private final WqDetailContract.View mView;

    /**
     * Incoming tag and note events are compared with this id, so events for other questions are
     * rejected and their refresh methods return false.
     */
    private final String mWrongQuestionId;

    private final String mComponent;

    /**
     * Starts empty, so a tag click before loading opens the selector with nothing selected.
     * Loading and refreshUserTags replace the list, while deleteUserTag removes from it in place.
     */
    private ArrayList<UserTag> mWrongReasons;

    private ArrayList<UserTag> mCustomTags;

    /**
     * Passed to MyselfUtil.isMe when deciding whether a private note may be shown.
     */
    private String mUserId;

    private WrongQuestionContent mWrongQuestionContent;

    private Question mQuestion;

    /**
     * Set only when the content carries user answer info, so it can stay null while the question
     * is still shown.
     */
    private List<UserAnswerInfo.Sub> mSubs;

    private UserQuestionMark mUserQuestionMark;

    private Note mNote;

    private WrongQuestion mWrongQuestion;

    /**
     * Passed through to showQuestionAndAnswer. setTotal changes it without redrawing;
     * refreshQuestion redraws with the new value.
     */
    private int mTotal;

    /**
     * Cleared, not unsubscribed, in unSubscribe, so it can still accept subscriptions if start is
     * called again.
     */
    private CompositeSubscription mCompositeSubscription;

    public WqDetailPresenter(DataLayer dataLayer, WqDetailContract.View view,
                             String wrongQuestionId, String componentId,
                             int total, String userId) {
        mWqGateWayService = dataLayer.getWqGatewayService();
        mWqService = dataLayer.getWqService();
        mView = view;
        mWrongQuestionId = wrongQuestionId;
        mComponent=componentId;
        mWrongReasons = new ArrayList<>();
        mCustomTags = new ArrayList<>();
        this.mTotal = total;
        mUserId = userId;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadWrongQuestionDetail() {
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers both callbacks
        // on the main thread, where the view calls below are made.
        Subscription subscribe = mWqGateWayService.getWrongQuestionContent(mWrongQuestionId, mComponent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WrongQuestionContent>() {
                    @Override
                    public void call(WrongQuestionContent wrongQuestionContent) {
                        // Stored before the null check, so a null result is also cached;
                        // refreshQuestion reads this field later.
                        mWrongQuestionContent = wrongQuestionContent;

                        // The indicator is turned off before the null check, so it stops even when
                        // the result is empty.
                        mView.setLoadingIndicator(false);
                        if (wrongQuestionContent == null) {
                            return;
                        }
                        // The tag lists are replaced only when the content has tags; otherwise
                        // they keep their previous contents, which are empty on a first load.
                        if (wrongQuestionContent.getUserTags() != null) {
                            mWrongReasons = new ArrayList<>();
                            mWrongReasons.addAll(wrongQuestionContent.getUserTags(TagType.WRONG_REASON));
                            mCustomTags = new ArrayList<>();
                            mCustomTags.addAll(wrongQuestionContent.getUserTags(TagType.CUSTOM));
                        }
                        mQuestion = wrongQuestionContent.getQuestionContent();
                        mWrongQuestion = wrongQuestionContent.getWrongQuestion();
                        // The question block is shown only when there is a question. The answer id
                        // defaults to "" when no user answer info exists.
                        if (mQuestion != null) {
                            String userAnswerId="";
                            UserAnswerInfo userAnswerInfo = wrongQuestionContent.getUserAnswerInfo();
                            if(userAnswerInfo!=null){
                                mSubs = userAnswerInfo.getSubs();
                                userAnswerId=userAnswerInfo.getUserPaperAnswerId();
                            }
                            mUserQuestionMark = wrongQuestionContent.getUserQuestionMark();
                            mView.showQuestionAndAnswer(mQuestion, mSubs, mUserQuestionMark, mTotal,userAnswerId);
                        }
                        // Without a record the counts show 0 and 0, and the key and mastered flags
                        // are not pushed to the view at all.
                        if (mWrongQuestion != null) {
                            mView.showWrongCount(mWrongQuestion.getAnswerTimes(), mWrongQuestion.getWrongTimes());
                            mView.showIsMarkKey(mWrongQuestion.isMarkKey());
                            mView.showIsMastered(mWrongQuestion.isMastered());
                        } else {
                            mView.showWrongCount(0, 0);
                        }
                        mView.showSource(wrongQuestionContent.getSource());

                        // The display strings come from the cache manager applied to the full tag
                        // list, not from the two filtered fields.
                        UserTagCacheManager userTagCacheManager = UserTagCacheManager.getInstance();
                        List<UserTag> userTagList = wrongQuestionContent.getUserTags();
                        List<String> wrongReasons = userTagCacheManager.getWrongReasons(userTagList);
                        mView.showWrongReason(wrongReasons);
                        List<String> customTags = userTagCacheManager.getCustomTags(userTagList);
                        mView.showCustomTags(customTags);
                        mNote = wrongQuestionContent.getNote();
                        // A note that exists but is neither the user's own nor open produces no
                        // showNote call, whereas a missing note explicitly clears the view with
                        // "".
                        if (mNote != null) {
                            // 笔记所有者或笔记公开的情况下，显示笔记
                            if (MyselfUtil.isMe(mUserId) || mNote.isOpen()) {
                                mView.showNote(mNote.getContent());
                            }
                        } else {
                            mView.showNote("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the indicator stops and the throwable goes to the view; the
                        // cached fields keep whatever they held before.
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void handleWrongReasonClick() {
        mView.showSelectWrongReason(mWrongQuestionId, mWrongReasons);
    }

    @Override
    public void handleCustomTagsClick() {
        mView.showSelectCustomTags(mWrongQuestionId, mCustomTags);
    }

    /**
     * Returns true whenever the property belongs to this question, even for a tag type that is not
     * handled. It returns false for a null property or a different id; for example, an id of "a"
     * against a stored "b" gives false.
     */
    @Override
    public boolean refreshUserTags(WqUserTagProperty property) {
        if (property != null) {
            String wrongQuestionId = property.getId();
            if (wrongQuestionId != null && wrongQuestionId.equals(mWrongQuestionId)) {
                List<UserTag> userTags = property.getUserTags();
                TagType tagType = property.getTagType();
                switch (tagType) {
                    case WRONG_REASON:
                        // A null tag list clears the selection, so the row then shows whatever the
                        // cache manager returns for an empty list.
                        mWrongReasons = new ArrayList<>();
                        if (userTags != null) {
                            mWrongReasons.addAll(userTags);
                        }
                        mView.showWrongReason(UserTagCacheManager.getInstance().getWrongReasons(mWrongReasons));
                        return true;
                    case CUSTOM:
                        mCustomTags = new ArrayList<>();
                        if (userTags != null) {
                            mCustomTags.addAll(userTags);
                        }
                        mView.showCustomTags(UserTagCacheManager.getInstance().getCustomTags(mCustomTags));
                        return true;
                    default:
                        return true;
                }
            }

        }
        return false;
    }

    @Override
    public boolean refreshNote(NoteReturn returnNote) {
        if (returnNote != null) {
            if (mWrongQuestionId.equals(returnNote.getWrongQuestionId())) {
                String content = returnNote.getContent();
                String noteId = returnNote.getNoteId();
                if (content == null) {
                    mNote = null;
                    mView.showNote("");
                } else {
                    if (mNote == null) {
                        mNote = new Note();
                    }
                    mNote.setContent(content);
                    mNote.setId(noteId);
                    mView.showNote(content);
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Redraws both tag rows from the cached lists without a network call, which is useful when the
     * cache manager's names may have changed.
     */
    @Override
    public void refreshWrongReasonsView() {
        mView.showWrongReason(UserTagCacheManager.getInstance().getWrongReasons(mWrongReasons));
        mView.showCustomTags(UserTagCacheManager.getInstance().getCustomTags(mCustomTags));
    }

    @Override
    public void handleNoteClick() {
        // Chooses the add screen when no note is cached and the edit screen, with the note's id,
        // when one exists.
        if (mNote == null) {
            NoteUtil.cmpLaunchAddNote(AppContextUtil.getContext(), mWrongQuestionId);
        } else {
            NoteUtil.cmpLaunchEditNote(AppContextUtil.getContext(), mNote.getId(), mWrongQuestionId);
        }
    }

    @Override
    public void handleMarkMasteredClick() {
        if (mWrongQuestion != null) {
            // Requests the inverse of the current flag. The local flag changes only after the
            // response arrives, and it takes the returned value rather than the requested one, so
            // taps made before the response arrives send the same request again.
            Subscription subscribe = mWqService.updateIsMastered(mWrongQuestionId, !mWrongQuestion.isMastered())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WrongQuestion>() {
                        @Override
                        public void call(WrongQuestion wrongQuestion) {
                            // 发布清空旧数据的事件
                            EventBus.postEvent("ele.exp.core.EVENT_NEED_CLEAR_OLD_DATA");
                            // Updating the cached record means the next click requests the
                            // opposite of what the server just returned.
                            mWrongQuestion.setMastered(wrongQuestion.isMastered());
                            mView.showIsMastered(wrongQuestion.isMastered());
                            if (wrongQuestion.isMastered()) {
                                mView.showToastMessage(R.string.ele_exp_wq_marked_master);
                            } else {
                                mView.showToastMessage(R.string.ele_exp_wq_marked_not_master);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the cached flag and the view stay unchanged and only a
                            // toast is shown.
                            mView.showToastMessage(R.string.ele_exp_wq_operation_failed);
                        }
                    });
            mCompositeSubscription.add(subscribe);
        }
    }

    @Override
    public void handleMarkKeyClick() {
        if (mWrongQuestion != null) {
            // Works the same way as the mastered toggle, but on the key-mark flag.
            Subscription subscribe = mWqService.updateIsMarkKey(mWrongQuestionId, !mWrongQuestion.isMarkKey())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WrongQuestion>() {
                        @Override
                        public void call(WrongQuestion wrongQuestion) {
                            // 发布清空旧数据的事件
                            EventBus.postEvent("ele.exp.core.EVENT_NEED_CLEAR_OLD_DATA");
                            // Keeps the cached key flag in step with the server so the next toggle
                            // inverts the right value.
                            mWrongQuestion.setMarkKey(wrongQuestion.isMarkKey());
                            mView.showIsMarkKey(wrongQuestion.isMarkKey());
                            if (wrongQuestion.isMarkKey()) {
                                mView.showToastMessage(R.string.ele_exp_wq_marked_as_important);
                            } else {
                                mView.showToastMessage(R.string.ele_exp_wq_marked_as_not_important);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.showToastMessage(R.string.ele_exp_wq_operation_failed);
                        }
                    });
            mCompositeSubscription.add(subscribe);
        }
    }

    @Override
    public void setTotal(int total) {
        // Only stores the value; the view is updated on the next refreshQuestion or load.
        mTotal = total;
    }

    @Override
    public void refreshQuestion() {
        // Redraws from cached fields without a network call and takes the answer id from the
        // stored content, or "" when there is none.
        UserAnswerInfo userAnswerInfo = mWrongQuestionContent.getUserAnswerInfo();
        mView.showQuestionAndAnswer(mQuestion, mSubs, mUserQuestionMark, mTotal,
                userAnswerInfo != null ? userAnswerInfo.getUserPaperAnswerId() : "");
    }

    @Override
    public void deleteUserTag(TagType tagType, UserTag userTag) {
        // A null tag is ignored. The lists are never null here, but they may be empty, and then no
        // view update happens.
        if (userTag == null) {
            return;
        }
        switch (tagType) {
            case CUSTOM:
                if (mCustomTags != null && !mCustomTags.isEmpty()) {
                    // Only the first tag with a matching id is removed, and the loop returns right
                    // after the removal. This stops iteration over the modified list, which would
                    // otherwise throw ConcurrentModificationException.
                    for (UserTag tag : mCustomTags) {
                        if (tag.getUserTagId().equals(userTag.getUserTagId())) {
                            mCustomTags.remove(tag);
                            mView.showCustomTags(UserTagCacheManager.getInstance().getCustomTags(mCustomTags));
                            return;
                        }
                    }
                }
                // If no id matches, the list and the view are left unchanged.
                break;
            case WRONG_REASON:
                if (mWrongReasons != null && !mWrongReasons.isEmpty()) {
                    for (UserTag tag : mWrongReasons) {
                        if (tag.getUserTagId().equals(userTag.getUserTagId())) {
                            // The same rule as for custom tags applies: remove, redraw the
                            // wrong-reason row, then return at once.
                            mWrongReasons.remove(tag);
                            mView.showWrongReason(UserTagCacheManager.getInstance().getWrongReasons(mWrongReasons));
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        // Turned on before the load starts; both the success and the error callback turn it off.
        mView.setLoadingIndicator(true);
        loadWrongQuestionDetail();
    }

    @Override
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            // Unsubscribes any load or toggle still in flight, so their callbacks no longer reach
            // the view.
            mCompositeSubscription.clear();
        }
    }
}
