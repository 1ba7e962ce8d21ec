/*
 * Fills in missing user display names on comment, praise and appraisal list items in place and
 * returns the same objects. Each list method takes one timestamp and passes it down, so every
 * lookup in a pass checks and sets cache expiry against the same moment. Names come from the
 * shared user info cache first and from a synchronous user lookup otherwise, whose result is then
 * cached for thirty minutes. Since that lookup is synchronous, the calling thread waits for it;
 * the methods log whether they run on the main thread.
 */
package com.nd.sdp.android.appraise.utils.dataConvert;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.appraise.cache.UserInfoCache;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.UcUserUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public class AppraisalDataConvertUtil {

    private static final String LOG_TAG = "FillUserInfoConverter";

    private AppraisalDataConvertUtil() {

    }

    public static final CommentList fillCommentListUserName(CommentList commentList) {
        Log.i(LOG_TAG, "fillCommentListUserName :: isMainThread-->" + CommonUtils.isMainThread());
        if (commentList != null && commentList.getItems() != null && !commentList.getItems().isEmpty()) {
            long now = System.currentTimeMillis();
            for (CommentList.Item item : commentList.getItems()) {
                fillCommentListItemUserName(item, now);
            }
        }
        return commentList;
    }

    /**
     * Passes 0 as the time so the private overload reads the current clock itself.
     */
    public static final CommentList.Item fillCommentListItemUserName(CommentList.Item item) {
        Log.i(LOG_TAG, "fillCommentListUserName :: isMainThread-->" + CommonUtils.isMainThread());
        return fillCommentListItemUserName(item, 0);
    }

    public static final PraiseList fillPraiseListUserName(PraiseList praiseList) {
        Log.i(LOG_TAG, "fillPraiseListUserName :: isMainThread-->" + CommonUtils.isMainThread());
        if (praiseList != null && praiseList.getItems() != null && !praiseList.getItems().isEmpty()) {
            long now = System.currentTimeMillis();
            for (PraiseList.Item item : praiseList.getItems()) {
                // Unlike comment items, the user id is not checked here; an empty id makes the
                // lookup helper return null, which is then set as the name.
                if (item != null) {
                    if (TextUtils.isEmpty(item.getName())) {
                        item.setName(getUserNameWithRemarkFromCache(item.getUserId(), now));
                    }
                }
            }
        }
        return praiseList;
    }

    /**
     * The returned function wraps the fill in a source that does the work only on subscription, on
     * the subscribing thread, then emits the filled list once and completes.
     */
    public static final Function<AppraisalList, ObservableSource<AppraisalList>> fillAppraisalListUserNameFunction() {
        Function<AppraisalList, ObservableSource<AppraisalList>> function = new Function<AppraisalList, ObservableSource<AppraisalList>>() {
            @Override
            public ObservableSource<AppraisalList> apply(final AppraisalList appraisalList) throws Exception {
                return new ObservableSource<AppraisalList>() {
                    @Override
                    public void subscribe(Observer<? super AppraisalList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "fillAppraisalListUserNameFunction");
                        AppraisalList appraisalListRS = fillAppraisalListUserName(appraisalList);
                        observer.onNext(appraisalListRS);
                        observer.onComplete();
                    }
                };

            }
        };
        return function;
    }

    public static final AppraisalList fillAppraisalListUserName(AppraisalList appraisalList) {
        Log.i(LOG_TAG, "fillAppraisalListUserName :: isMainThread-->" + CommonUtils.isMainThread());
        if (appraisalList != null && appraisalList.getItems() != null && !appraisalList.getItems().isEmpty()) {
            long now = System.currentTimeMillis();
            for (AppraisalList.Item item : appraisalList.getItems()) {
                if (item != null) {
                    fillAppraisalListItemUserName(item, now);
                }
            }
        }
        return appraisalList;
    }

    public static final AppraisalList.Item fillAppraisalListItemUserName(AppraisalList.Item item) {
        long now = System.currentTimeMillis();
        return fillAppraisalListItemUserName(item, now);
    }

    /**
     * Only an empty user name is replaced, so names already present are never overwritten.
     */
    protected static final AppraisalList.Item fillAppraisalListItemUserName(AppraisalList.Item item, long now) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getUserName())) {
                item.setUserName(getUserNameWithRemarkFromCache(item.getUserId(), now));
            }
        }
        return item;
    }

    private static final CommentList.Item fillCommentListItemUserName(CommentList.Item item, long now) {
        // A non-positive time means the caller supplied none, and the current clock is used
        // instead.
        if (now <= 0) {
            now = System.currentTimeMillis();
        }
        if (item != null) {
            // The commenter and the replied-to user are filled independently; each needs a
            // non-empty id and an empty name.
            if (!TextUtils.isEmpty(item.getUserId()) && TextUtils.isEmpty(item.getUserName())) {
                item.setUserName(getUserNameWithRemarkFromCache(item.getUserId(), now));
            }
            if (!TextUtils.isEmpty(item.getCommentedUserId()) && TextUtils.isEmpty(item.getCommentedUserName())) {
                item.setCommentedUserName(getUserNameWithRemarkFromCache(item.getCommentedUserId(), now));
            }
        }
        return item;
    }

    /**
     * Returns null for an empty, non-numeric, zero or negative id; e.g. "abc" fails to parse,
     * stays 0 and skips the cache. A cache miss triggers a synchronous lookup whose result is
     * saved with an expiry thirty minutes after now.
     */
    private static String getUserNameWithRemarkFromCache(String userId, long now) {
        String username = null;
        if (!TextUtils.isEmpty(userId)) {
            long realUserId = 0;
            try {
                realUserId = Long.parseLong(userId);
            } catch (Exception ex) {
            }
            if (realUserId > 0) {
                UserInfoCache userInfoCache = UserInfoCache.getInstance();
                username = userInfoCache.getCachedUserName(realUserId, now);
                if (username == null) {
                    username = UcUserUtil.getUserNameWithRemarkSync(realUserId);

                    // The expiry is computed from the pass's shared now, not from the time the
                    // lookup returns.
                    userInfoCache.saveUserName(realUserId, username, calculateNewExpireFromNow(now));
                }
            }
        }
        return username;
    }

    //缓存有效期30分钟
    public static long calculateNewExpireFromNow(long now) {
        return now + 1800000L;
    }

}
