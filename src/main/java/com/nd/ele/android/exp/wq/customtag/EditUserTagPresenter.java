/*
 * Runs the custom-tag operations for one TagType against the WqService and pushes each outcome to
 * the view. Every request is an Rx observable subscribed on the IO scheduler and observed on the
 * Android main thread. Each Subscription is added to one CompositeSubscription, which unSubscribe
 * clears. Results are mirrored into the shared UserTagCacheManager; deletions also update
 * SelectedUserTagCacheManager and post a sticky bus event. mUserTagItems holds the list last
 * loaded plus any tags added since, and start begins the first load with the loading view shown.
 */
package com.nd.ele.android.exp.wq.customtag;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.manager.UserTagCacheManager;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EditUserTagPresenter implements EditUserTagContract.Presenter {


    /**
     * Obtained once from the data layer; all four requests go through it.
     */
    private final DataLayer.WqService mWqService;
    private final EditUserTagContract.View mView;
    /**
     * Collects every live request so unSubscribe can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;

    private TagType mTagType;
    /**
     * Replaced on each successful load and appended to on each successful add, then handed to the
     * view as a whole list.
     */
    private List<UserTagItem> mUserTagItems;

    public EditUserTagPresenter(DataLayer dataLayer
            , EditUserTagContract.View editUserTagView
            , TagType tagType) {
        mWqService = dataLayer.getWqService();
        mView = editUserTagView;
        mTagType = tagType;
        mUserTagItems = new ArrayList<>();

        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void loadUserTags() {
        // Tags are fetched by the signed-in user's id and the type's name string.
        long userId = UcManagerUtil.getUserIdLong();
        // observeOn comes before map, so the cache write and the list conversion run on the main
        // thread, not on IO.
        Subscription mSubscription = mWqService
                .getUserTags(userId, mTagType.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<UserTag>, List<UserTagItem>>() {
                    @Override
                    public List<UserTagItem> call(List<UserTag> userTags) {
                        UserTagCacheManager.getInstance().setUserTags(mTagType, userTags);
                        mUserTagItems = convertData(userTags, null);
                        return mUserTagItems;
                    }
                })
                .subscribe(new Action1<List<UserTagItem>>() {

                               @Override
                               public void call(List<UserTagItem> userTagList) {
                                   // Both the full-screen loading view and the pull spinner are
                                   // stopped, since either start() or a pull may have begun this
                                   // load. A null or empty list turns the empty view on.
                                   mView.setLoadingIndicator(false);
                                   mView.setRefreshing(false);
                                   mView.showUserTags(userTagList);
                                   mView.setEmptyViewVisible(userTagList == null || userTagList.isEmpty());

                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the error view with retry is shown; the displayed
                                // list is not touched here.
                                mView.setLoadingIndicator(false);
                                mView.setRefreshing(false);
                                mView.showErrorIndicator(throwable);
                            }
                        });
        mCompositeSubscription.add(mSubscription);


    }

    /**
     * Wraps each tag in an unselected UserTagItem and marks it selected when any tag in
     * selectedTagList matches it by WqDataConvertUtil.userTagIsEqual. For example, tags [A, B]
     * with selected [B] give [A off, B on]. A null selected list, as loadUserTags passes, leaves
     * every item off, and a null tag list gives an empty list.
     */
    private List<UserTagItem> convertData(List<UserTag> userTagList, List<UserTag> selectedTagList) {
        final List<UserTagItem> data = new ArrayList<>();
        if (userTagList != null) {
            for (UserTag userTag : userTagList) {
                UserTagItem userTagItem = new UserTagItem(false, userTag);
                if (selectedTagList != null) {
                    for (UserTag selectedTag : selectedTagList) {
                        if (WqDataConvertUtil.userTagIsEqual(selectedTag, userTag)) {
                            userTagItem.setSelected(true);
                            break;
                        }
                    }
                }
                data.add(userTagItem);
            }
        }
        return data;
    }

    @Override
    public void updateUserTag(UserTagInfo userTagVariable) {
        if (userTagVariable == null) {
            return;
        }
        if (userTagVariable.getTagType() != mTagType) {
            return;
        }
        final UserTag userTag = userTagVariable.getUserTag();
        if (userTag == null) {
            return;
        }
        String userTagValue = userTag.getTagValue();
        // Only a value that is non-null but blank after trimming is stopped with a toast. For
        // example, "  " stops here, while a null value goes on to the request.
        if (userTagValue != null && TextUtils.isEmpty(userTagValue.trim())) {

            mView.showToastMessage(getUserTagValueEmptyMessage(mTagType));
            return;
        }

        // The progress dialog stays up until one of the two callbacks dismisses it.
        mView.setProgressDialogVisible(true);
        // Sends only the new value, keyed by the tag's id. The tag the server returns, not the
        // local one, is what the view and the cache receive.
        Subscription mSubscription = mWqService
                .updateUserTag(userTag.getUserTagId(), new UserTagForUpdate(userTag.getTagValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTag>() {
                               @Override
                               public void call(UserTag userTag) {
                                   mView.setProgressDialogVisible(false);
                                   mView.updateUserTag(userTag);
                                   UserTagCacheManager.getInstance().updateUserTag(mTagType, userTag);
                                   mView.showToastMessage(R.string.ele_exp_wq_add_user_tag_success);
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.setProgressDialogVisible(false);

                                // The throwable's message is shown by default. A
                                // CommonBizException whose code contains INVALID_ARGUMENT shows
                                // its origin message instead.
                                String errTip = throwable.getMessage();
                                if (throwable instanceof CommonBizException) {
                                    CommonBizException bizException = (CommonBizException) throwable;
                                    if (bizException.getCode().contains("INVALID_ARGUMENT")) {
                                        errTip = bizException.getOriginMessage();
                                    }
                                }
                                mView.showToastMessage(errTip);
                            }
                        });
        mCompositeSubscription.add(mSubscription);

    }

    /**
     * Maps the tag type to the blank-value toast: WRONG_REASON has its own text, and every other
     * type gets the generic one.
     */
    private int getUserTagValueEmptyMessage(TagType tagType) {
        int resId = R.string.ele_exp_wq_user_tag_value_empty;
        switch (tagType) {
            case WRONG_REASON:
                resId = R.string.ele_exp_wq_wrong_reason_empty;
                break;

            default:
                break;
        }
        return resId;
    }

    @Override
    public void deleteUserTag(final UserTag userTag) {
        if (userTag == null) {
            return;
        }
        mView.setProgressDialogVisible(true);
        Subscription mSubscription = mWqService.deleteUserTag(userTag.getUserTagId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void nothing) {
                                   mView.setProgressDialogVisible(false);
                                   // getItemCount is read after the view's deleteUserTag, so it
                                   // sees the list as the adapter holds it after removal, and a
                                   // count of zero turns on the empty view.
                                   mView.deleteUserTag(userTag);
                                   mView.showToastMessage(R.string.ele_exp_wq_delete_user_tag_success);
                                   UserTagCacheManager.getInstance().deleteUserTag(mTagType, userTag);
                                   // The tag is also removed from the selected-tags cache, and a
                                   // sticky custom-tag-deleted event is posted after the
                                   // empty-view check.
                                   SelectedUserTagCacheManager.getInstance().deleteUserTag(mTagType, userTag);
                                   if (mView.getItemCount() <= 0) {
                                       mView.setEmptyViewVisible(true);
                                   }
                                   //标签被删除
                                   EventBus.postEventSticky("ele_exp_wq_event_custom_tag_deleted");
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.setProgressDialogVisible(false);

                                String errTip = throwable.getMessage();
                                if (throwable instanceof CommonBizException) {
                                    CommonBizException bizException = (CommonBizException) throwable;
                                    if (bizException.getCode().contains("INVALID_ARGUMENT")) {
                                        errTip = bizException.getOriginMessage();
                                    }
                                }
                                mView.showToastMessage(errTip);
                            }
                        });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Runs the same checks as updateUserTag. The create request carries the type name and the
     * value, and the tag the server returns becomes the new list item.
     */
    @Override
    public void addUserTag(UserTagInfo userTagVariable) {
        if (userTagVariable == null) {
            return;
        }
        if (userTagVariable.getTagType() != mTagType) {
            return;
        }
        final UserTag userTag = userTagVariable.getUserTag();
        if (userTag == null) {
            return;
        }
        String userTagValue = userTag.getTagValue();
        if (userTagValue != null && TextUtils.isEmpty(userTagValue.trim())) {
            mView.showToastMessage(getUserTagValueEmptyMessage(mTagType));
            return;
        }

        mView.setProgressDialogVisible(true);
        Subscription mSubscription = mWqService
                .addUserTag(new UserTagForCreate(mTagType.getName(), userTag.getTagValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserTag>() {
                               @Override
                               public void call(UserTag userTag) {
                                   mView.setProgressDialogVisible(false);
                                   UserTagCacheManager.getInstance().addUserTag(mTagType, userTag);

                                   // mUserTagItems is recreated if null. The new unselected item
                                   // is appended and the whole list is shown again, with the empty
                                   // view turned off.
                                   if (mUserTagItems == null) {
                                       mUserTagItems = new ArrayList<UserTagItem>();
                                   }
                                   UserTagItem userTagItem = new UserTagItem(false, userTag);
                                   mUserTagItems.add(userTagItem);
                                   mView.showUserTags(mUserTagItems);
                                   mView.setEmptyViewVisible(false);
                                   mView.showToastMessage(R.string.ele_exp_wq_add_user_tag_success);


                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.setProgressDialogVisible(false);
                                String errTip = throwable.getMessage();
                                if (throwable instanceof CommonBizException) {
                                    CommonBizException bizException = (CommonBizException) throwable;
                                    if (bizException.getCode().contains("INVALID_ARGUMENT")) {
                                        errTip = bizException.getOriginMessage();
                                    }
                                }
                                mView.showToastMessage(errTip);
                            }
                        });
        mCompositeSubscription.add(mSubscription);

    }

    /**
     * Shows the full-screen loading view before the load; the activity's retry also comes through
     * here.
     */
    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadUserTags();
    }

    /**
     * clear() unsubscribes every held request but leaves the composite usable, so later requests
     * can still be added.
     */
    @Override
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
}
