/*
 * Builds a CharSequence that draws a group's level icon as an inline image span, optionally
 * followed by the level name, and delivers it through RxJava Observables. One eagerly created
 * singleton registers with the group list and the level function, and forwards their callbacks
 * into two subjects. Both public stream methods first emit an empty string, then wait for the
 * level function to report enabled, then look up the local group, fetch its current level info and
 * render it with getGroupLevel. One method renders once; the other keeps re-rendering whenever
 * that group's level changes. getGroupLevel loads the icon bitmap synchronously and caches the
 * scaled drawable per URL, height and padding.
 */
package com.nd.module_im.group.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.module_im.common.widget.CenterImageSpan;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.graphic.BitmapUtils;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.IGroupLevelFunctionListener;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class GroupLevelHelper extends GroupChangeObserverAdapter implements IGroupLevelFunctionListener {

    /**
     * Carries each group passed to onGroupLevelChanged; getGroupLevelIconSpannableString filters
     * it by gid to re-render on level changes.
     */
    private PublishSubject<Group> mPublishSubject;
    /**
     * Holds the latest enabled flag from onLevelFunctionChanged. Being a BehaviorSubject, take(1)
     * on it replays the last flag at once if one was sent, or otherwise waits for the next.
     */
    private BehaviorSubject<Boolean> mBooleanPublishSubject;

    /**
     * The cache is concurrent because getGroupLevel runs on net and io scheduler threads. Keys are
     * "iconUrl_height_leftPadding", e.g. height 48 and left padding 4 give a key ending in "_48_4".
     */
    private Map<String, BitmapDrawable> mDrawableCache;

    /**
     * Created when the class is initialised, so the observer registration in the constructor
     * happens once for the process.
     */
    private static GroupLevelHelper mInstance = new GroupLevelHelper();

    public static GroupLevelHelper getInstance() {
        return mInstance;
    }

    private GroupLevelHelper() {
        mPublishSubject = PublishSubject.create();
        mBooleanPublishSubject = BehaviorSubject.create();
        mDrawableCache = new ConcurrentHashMap<>();

        // Both registrations pass this instance, so group-level and function-switch callbacks
        // reach the subjects above from then on.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(this);
        GroupLevelFunction.getInstance().addFunctionChangedListener(this);
    }

    @Override
    public void onGroupLevelChanged(Group group) {
        mPublishSubject.onNext(group);
    }

    @Override
    public void onLevelFunctionChanged(boolean isOpen) {
        mBooleanPublishSubject.onNext(isOpen);
    }

    /**
     * 返回群图标形象的SpannString，不保证升降级监听，只是当时的群等级
     * @param drawableLeftPadding 左边距
     * @param drawableHeight drawable高度
     */
    public Observable<CharSequence> getGroupLevelIconSpannableStringWithoutKeepGroupLevelUpListenering(final Context context, final String gid,
                                                                                               final int drawableLeftPadding, final int drawableHeight, final boolean isShowLevelName) {
        // Emits "" at once as a placeholder. The merged enable flags pass through until the first
        // true, at which point takeUntil completes, so each false yields another "" and the first
        // true yields one rendered icon. No subscribeOn or observeOn is applied in this chain.
        return Observable.merge(Observable.just(""), Observable.merge(GroupLevelFunction.getInstance().isEnable(),
                mBooleanPublishSubject.asObservable().take(1)).takeUntil(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).flatMap(new Func1<Boolean, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(Boolean aBoolean) {
                // Disabled: emit an empty string instead of an icon.
                if (!aBoolean) {
                    return Observable.just("");
                }

                return Observable.create(new Observable.OnSubscribe<Group>() {
                    @Override
                    public void call(Subscriber<? super Group> subscriber) {
                        // The group is read from the local cache at subscription time, giving the
                        // level as it is now; later changes are not followed.
                        Group groupTemp = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
                        subscriber.onNext(groupTemp);
                        subscriber.onCompleted();
                    }
                }).flatMap(new Func1<Group, Observable<GroupLevelInfo>>() {
                    @Override
                    public Observable<GroupLevelInfo> call(Group group) {
                        return GroupLevelFunction.getInstance().getCurrentLevelInfo(group);
                    }
                }).map(new Func1<GroupLevelInfo, CharSequence>() {
                    @Override
                    public CharSequence call(GroupLevelInfo groupLevelInfo) {
                        return getGroupLevel(context, groupLevelInfo, drawableHeight, drawableLeftPadding,
                                isShowLevelName);
                    }
                });
            }
        }));
    }

    /**
     * 返回群图标的SpannablString，保证升降级监听
     * @param isShowLevelName 是否显示等级名称
     */
    public Observable<CharSequence> getGroupLevelIconSpannableString(final Context context, final String gid, final int drawableLeftPadding,
                                                              final int drawableHeight,final boolean isShowLevelName) {
        // Same enable gating as the method above. Here the whole result is subscribed on the IO
        // scheduler and observed on the Android main thread, so callers can update views directly.
        return Observable.merge(Observable.just(""), Observable.merge(GroupLevelFunction.getInstance().isEnable(),
                mBooleanPublishSubject.asObservable().take(1)).takeUntil(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).flatMap(new Func1<Boolean, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(Boolean aBoolean) {
                if (!aBoolean) {
                    return Observable.just("");
                }

                // The first source gives the current local group once; the second keeps emitting
                // whenever onGroupLevelChanged reports a change, so the stream stays open after
                // the first icon.
                return Observable.merge(Observable.create(new Observable.OnSubscribe<Group>() {
                    @Override
                    public void call(Subscriber<? super Group> subscriber) {
                        Group groupTemp = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
                        subscriber.onNext(groupTemp);
                        subscriber.onCompleted();
                    }
                }), mPublishSubject.asObservable().filter(new Func1<Group, Boolean>() {
                    @Override
                    public Boolean call(Group group) {
                        // Drops null groups and level changes for other groups; the gid string is
                        // parsed again for each event.
                        if (group != null && group.getGid() == Long.parseLong(gid)) {
                            return true;
                        }
                        return false;
                    }
                })).switchMap(new Func1<Group, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(Group group) {
                        return GroupLevelFunction.getInstance().getCurrentLevelInfo(group)
                                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                                .switchMap(new Func1<GroupLevelInfo, Observable<CharSequence>>() {
                                    @Override
                                    public Observable<CharSequence> call(final GroupLevelInfo groupLevelInfo) {
                                        // getGroupLevel loads the bitmap synchronously, so when
                                        // this runs on the main thread the call is moved onto the
                                        // IO scheduler.
                                        if (SystemAndAppInfoUtil.isMainThread()) {
                                            return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                                                @Override
                                                public void call(Subscriber<? super CharSequence> subscriber) {
                                                    subscriber.onNext(GroupLevelHelper.this.getGroupLevel(context,
                                                                    groupLevelInfo, drawableHeight, drawableLeftPadding,
                                                                    isShowLevelName));
                                                    subscriber.onCompleted();

                                                }
                                            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler());
                                        } else {
                                            // Already off the main thread (the lookup is
                                            // subscribed on the net scheduler), so the icon is
                                            // rendered in place.
                                            return Observable.just(GroupLevelHelper.this.getGroupLevel(context, groupLevelInfo,
                                                    drawableHeight, drawableLeftPadding, isShowLevelName));
                                        }

                                    }
                                });
                    }
                });
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()));

    }

    /**
     * Returns "" for null info or for any exception while loading or scaling the icon. It blocks
     * on the image load, so it should not run on the main thread. A cache hit skips loading
     * entirely, because the drawable's bounds already include the padding.
     */
    public CharSequence getGroupLevel(Context context, GroupLevelInfo groupLevelInfo, int drawableHeight, int drawableLeftPadding, boolean isShowLevelName) {
        if (groupLevelInfo == null) {
            return "";
        }
        try {
            String iconUrl = groupLevelInfo.getIconUrl();
            String key = iconUrl + "_" + drawableHeight + "_" + drawableLeftPadding;
            BitmapDrawable drawable = mDrawableCache.get(key);
            if (drawable == null) {
                // A null bitmap gets one more identical load attempt before scaling.
                Bitmap imgBitmap = Monet.with(context).load(iconUrl).get(Integer.MIN_VALUE, Integer.MIN_VALUE);

                if(imgBitmap == null) {
                    imgBitmap = Monet.with(context).load(iconUrl).get(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                // Scales the bitmap to the requested height, so the drawable's intrinsic size
                // matches the line it is placed on.
                imgBitmap = BitmapUtils.zoomByHeight(imgBitmap, drawableHeight);
                drawable = new BitmapDrawable(context.getResources(), imgBitmap);
                // Shifting the bounds right by the padding leaves a gap before the icon. For
                // example, padding 4 and a scaled width of 40 give bounds from 4 to 44.
                drawable.setBounds(drawableLeftPadding, 0, drawableLeftPadding + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mDrawableCache.put(key, drawable);
            }
            // The "#" is a placeholder character that the image span replaces. With the name
            // shown, a level name N gives "# N", where the icon is drawn over index 0 and the text
            // follows it.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("#");
            if (isShowLevelName) {
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(groupLevelInfo.getLevelName());
            }
            spannableStringBuilder.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        } catch (Exception e) {
            return "";
        }
    }
}
