/*
 * Drives a screen where the user picks tags of one TagType, such as wrong reasons, for a wrong
 * question. start loads the current user's tags, caches them, and marks the ones that match the
 * preselected list. Toggling an item adds it to or removes it from mSelectedTags.
 * handleAcceptPressed sends the selected ids for the question id emitted by the supplied
 * Observable, then posts an EventBus event and finishes the view. Add, update and delete requests
 * run on the io scheduler and report on the main thread, keeping the view and UserTagCacheManager
 * in step. Every subscription joins one CompositeSubscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.selecttag;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.manager.UserTagCacheManager;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WqUserTagProperty;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.ele.android.exp.wq.model.UserTagItem;
import com.nd.ele.android.exp.wq.utils.SelectedUserTagCacheManager;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.common.widget.model.CommonBizException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectTagPresenter implements SelectTagContract.Presenter {

    private final SelectTagContract.View mView;

    private final DataLayer.WqService mWqService;

    /**
     * The list passed to the constructor, kept without a copy and changed in place by toggling and
     * deletion. It may be null until the first selection creates it; its contents are what accept
     * sends.
     */
    private List<UserTag> mSelectedTags;

    /**
     * Passed on unchanged as the id of the WqUserTagProperty posted after a successful accept.
     */
    private String mId;

    /**
     * Items last shown by the view: replaced by each load and appended to by each successful add.
     */
    private List<UserTagItem> mUserTagItems;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Subscribed on accept to obtain the question id; an empty emission is treated as a failure to
     * get the id.
     */
    private Observable<String> mGetWrongQuestionId;

    private TagType mTagType;

    public SelectTagPresenter(DataLayer dataLayer, List<UserTag> selectedTags, String id, Observable<String> getWrongQuestionId, SelectTagContract.View view, TagType tagType) {
        mWqService = dataLayer.getWqService();
        mSelectedTags = selectedTags;
        mId = id;
        mGetWrongQuestionId = getWrongQuestionId;
        mView = view;
        mTagType = tagType;

        mUserTagItems = new ArrayList<>();

        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadUserTags() {
        long userId = UcManagerUtil.getUserIdLong();
        // Requests the tags of the current user, filtered by this picker's tag type name.
        Subscription subscription = mWqService.getUserTags(userId, mTagType.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<UserTag>, List<UserTagItem>>() {
                    @Override
                    public List<UserTagItem> call(List<UserTag> liresult) {
                        UserTagCacheManager.getInstance().setUserTags(mTagType, liresult);

                        mUserTagItems = convertData(liresult, mSelectedTags);
                        return mUserTagItems;
                    }
                })
                .subscribe(new Action1<List<UserTagItem>>() {
                    @Override
                    public void call(List<UserTagItem> userTagItems) {
                        // Clears both the loading indicator set by start and any refresh state,
                        // whichever started this load; the error path does the same.
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showUserTags(userTagItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showErrorIndicator(throwable);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Wraps each tag as an unselected item and marks it selected if any selected tag matches under
     * WqDataConvertUtil.userTagIsEqual. A null userTags gives an empty list, and a null
     * selectedTags leaves every item unselected. Example: tags [A, B, C] with selected [B] give [A
     * off, B on, C off].
     */
    private List<UserTagItem> convertData(List<UserTag> userTags, List<UserTag> selectedTags) {
        List<UserTagItem> userTagItems = new ArrayList<>();
        if (userTags != null) {
            for (UserTag userTag : userTags) {
                UserTagItem userTagItem = new UserTagItem(false, userTag);

                boolean containTag = false;
                if (selectedTags != null) {
                    for (UserTag selectedTag : selectedTags) {
                        // containTag is overwritten on each pass, so the break is what keeps a
                        // found match true.
                        containTag = WqDataConvertUtil.userTagIsEqual(selectedTag, userTag);
                        if (containTag) {
                            break;
                        }
                    }
                }

                if (containTag) {
                    userTagItem.setSelected(true);
                }

                userTagItems.add(userTagItem);
            }
        }

        return userTagItems;
    }

    @Override
    public void updateUserTag(UserTagInfo userTagInfo) {
        if (userTagInfo == null) {
            return;
        }

        // Info for another tag type is ignored.
        if (userTagInfo.getTagType() != mTagType) {
            return;
        }

        final UserTag userTag = userTagInfo.getUserTag();
        if (userTag == null) {
            return;
        }

        String tagValue = userTag.getTagValue();
        // A value that is blank after trimming, e.g. "  ", is rejected with a message that depends
        // on the tag type, and no request is sent.
        if (tagValue != null && TextUtils.isEmpty(tagValue.trim())) {
            mView.showToastMessage(getUserTagValueEmptyMessage(mTagType));
            return;
        }

        mView.setProgressDialogVisible(true);
        // Only the new value is sent, keyed by the existing tag id.
        Subscription subscription = mWqService.updateUserTag(userTag.getUserTagId(), new UserTagForUpdate(userTag.getTagValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTag>() {
                    @Override
                    public void call(final UserTag resultUserTag) {
                        mView.setProgressDialogVisible(false);
                        // The view and the cache both take the tag returned by the server, not the
                        // edited local one.
                        mView.updateUserTag(resultUserTag);
                        UserTagCacheManager.getInstance().updateUserTag(mTagType, resultUserTag);
                        mView.showToastMessage(R.string.ele_exp_wq_add_user_tag_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setProgressDialogVisible(false);
                        String errorMessage = throwable.getMessage();
                        // Shows the throwable's own message by default; a CommonBizException whose
                        // code contains "INVALID_ARGUMENT" shows its origin message instead. The
                        // same rule is repeated in each error handler.
                        if (throwable instanceof CommonBizException) {
                            CommonBizException cbe = (CommonBizException) throwable;
                            String code = cbe.getCode();
                            if (code.contains("INVALID_ARGUMENT")) {
                                errorMessage = cbe.getOriginMessage();
                            }
                        }
                        mView.showToastMessage(errorMessage);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void deleteUserTag(final UserTag userTag) {
        if (userTag == null) {
            return;
        }

        mView.setProgressDialogVisible(true);
        Subscription subscription = mWqService.deleteUserTag(userTag.getUserTagId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.setProgressDialogVisible(false);
                        mView.deleteUserTag(userTag);

                        mView.showToastMessage(R.string.ele_exp_wq_delete_user_tag_success);

                        // Drops the deleted tag from the selection so that a later accept does not
                        // send its id. findUserTag returns -1 for a null list, so this is skipped
                        // when nothing was selected.
                        int deleteIndex = findUserTag(mSelectedTags, userTag);
                        if (deleteIndex != -1) {
                            mSelectedTags.remove(deleteIndex);
                        }

                        UserTagCacheManager.getInstance().deleteUserTag(mTagType, userTag);

                        // The selected-tag cache is also cleared of this tag, in addition to the
                        // general tag cache.
                        SelectedUserTagCacheManager.getInstance().deleteUserTag(mTagType, userTag);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setProgressDialogVisible(false);
                        String errorMessage = throwable.getMessage();
                        if (throwable instanceof CommonBizException) {
                            CommonBizException cbe = (CommonBizException) throwable;
                            String code = cbe.getCode();
                            if (code.contains("INVALID_ARGUMENT")) {
                                errorMessage = cbe.getOriginMessage();
                            }
                        }
                        mView.showToastMessage(errorMessage);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void addUserTag(UserTagInfo userTagInfo) {
        if (userTagInfo == null) {
            return;
        }

        if (userTagInfo.getTagType() != mTagType) {
            return;
        }

        final UserTag userTag = userTagInfo.getUserTag();
        if (userTag == null) {
            return;
        }

        String tagValue = userTag.getTagValue();
        if (tagValue != null && TextUtils.isEmpty(tagValue.trim())) {
            mView.showToastMessage(getUserTagValueEmptyMessage(mTagType));
            return;
        }

        mView.setProgressDialogVisible(true);
        // Creation sends the tag type name and the value; the tag returned by the server is the
        // one cached and shown.
        Subscription subscription = mWqService.addUserTag(new UserTagForCreate(mTagType.getName(), userTag.getTagValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTag>() {
                    @Override
                    public void call(final UserTag userTag) {
                        mView.setProgressDialogVisible(false);

                        UserTagCacheManager.getInstance().addUserTag(mTagType, userTag);

                        if (mUserTagItems == null) {
                            mUserTagItems = new ArrayList<>();
                        }

                        // The new tag is appended unselected and mSelectedTags is left unchanged,
                        // so the user still has to tick it.
                        UserTagItem userTagItem = new UserTagItem(false, userTag);
                        mUserTagItems.add(userTagItem);

                        // The whole accumulated list is passed to the view again, not just the new
                        // item.
                        mView.showUserTags(mUserTagItems);
                        mView.showToastMessage(R.string.ele_exp_wq_add_user_tag_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setProgressDialogVisible(false);
                        String errorMessage = throwable.getMessage();
                        if (throwable instanceof CommonBizException) {
                            CommonBizException cbe = (CommonBizException) throwable;
                            String code = cbe.getCode();
                            if (code.contains("INVALID_ARGUMENT")) {
                                errorMessage = cbe.getOriginMessage();
                            }
                        }
                        mView.showToastMessage(errorMessage);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Returns the wrong-reason string for WRONG_REASON and the generic empty-value string for
     * every other type.
     */
    private int getUserTagValueEmptyMessage(TagType tagType) {
        int message = R.string.ele_exp_wq_user_tag_value_empty;
        switch (tagType) {
            case WRONG_REASON:
                message = R.string.ele_exp_wq_wrong_reason_empty;
                break;
            default:
                break;
        }

        return message;
    }

    @Override
    public void handleAcceptPressed() {
        mView.setProgressDialogVisible(true);
        // Ids are collected once, from the selection at the moment of the press, before the
        // question id is fetched.
        final List<String> userTagIds = new ArrayList<>();
        if (mSelectedTags != null) {
            for (UserTag userTag : mSelectedTags) {
                String userTagId = userTag.getUserTagId();
                // skip the placeholder tag used for the "add reason" entry
                if (!WqDataConvertUtil.DEFAULT_WRONG_REASON_ID.equals(userTagId)) {
                    userTagIds.add(userTagId);
                }
            }
        }

        // Gets the question id, then, if it is non-empty, saves the tag ids for it and re-emits
        // the same id. An empty id skips the save and emits "", which the subscriber reports as a
        // failure to get the id.
        Subscription subscription = mGetWrongQuestionId.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String wrongQuestionId) {
                        if (!TextUtils.isEmpty(wrongQuestionId)) {
                            Observable<Void> resultObservable = mWqService.updateUserQuestionTag(wrongQuestionId, mTagType.getName(), userTagIds);
                            final String finalWrongQuestionId = wrongQuestionId;
                            // Maps the save's Void result back to the question id so the
                            // subscriber can put it into the event.
                            return resultObservable.flatMap(new Func1<Void, Observable<String>>() {
                                @Override
                                public Observable<String> call(Void aVoid) {
                                    return Observable.just(finalWrongQuestionId);
                                }
                            });
                        } else {
                            return Observable.just("");
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String wrongQuestionId) {
                mView.setProgressDialogVisible(false);

                if (!TextUtils.isEmpty(wrongQuestionId)) {
                    WqUserTagProperty userTagProperty = new WqUserTagProperty();
                    userTagProperty.setId(mId);
                    userTagProperty.setUserTags(mSelectedTags);
                    userTagProperty.setTagType(mTagType);
                    userTagProperty.setWrongQuestionId(wrongQuestionId);
                    // The event carries mId, the current selection, the tag type and the question
                    // id; the view finishes only after it is posted.
                    EventBus.postEvent("ele_exp_wq_event_refresh_user_tags", userTagProperty);

                    mView.finish();
                } else {
                    mView.showToastMessage(R.string.get_wrong_question_id_failure);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.setProgressDialogVisible(false);
                String errorMessage = throwable.getMessage();
                if (throwable instanceof CommonBizException) {
                    CommonBizException cbe = (CommonBizException) throwable;
                    String code = cbe.getCode();
                    if (code.contains("INVALID_ARGUMENT")) {
                        errorMessage = cbe.getOriginMessage();
                    }
                }
                mView.showToastMessage(errorMessage);
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void updateSeletedReason(UserTagItem userTagItem) {
        if (userTagItem == null) {
            return;
        }

        userTagItem.setSelected(!userTagItem.isSelected());

        UserTag userTag = userTagItem.getUserTag();

        if (userTagItem.isSelected()) {
            if (mSelectedTags == null) {
                mSelectedTags = new ArrayList<>();
            }

            int selectedTagIndex = findUserTag(mSelectedTags, userTag);
            if (selectedTagIndex == -1) {
                mSelectedTags.add(userTag);
            }
        } else {
            if (mSelectedTags != null && !mSelectedTags.isEmpty()) {
                int selectedTagIndex = findUserTag(mSelectedTags, userTag);
                if (selectedTagIndex != -1) {
                    mSelectedTags.remove(selectedTagIndex);
                }
            }

        }
        mView.updateItemSeleted(userTagItem);
    }

    /**
     * Returns the index of the first tag that userTagIsEqual matches, or -1 for a null or empty
     * list or a null tag.
     */
    private int findUserTag(List<UserTag> selectedTags, UserTag userTag) {
        if (selectedTags != null && !selectedTags.isEmpty() && userTag != null) {
            for (int i = 0; i < selectedTags.size(); i++) {
                boolean equals = WqDataConvertUtil.userTagIsEqual(userTag, selectedTags.get(i));
                if (equals) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void start() {
        // The indicator is shown before loading; both callbacks of loadUserTags hide it again.
        mView.setLoadingIndicator(true);
        loadUserTags();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending request but keeps the composite usable, so requests
        // made later are still tracked.
        mCompositeSubscription.clear();
    }
}
