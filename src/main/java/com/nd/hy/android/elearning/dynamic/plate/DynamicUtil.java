/*
 * Polls a store for newer dynamic items on a fixed interval and converts each batch into typed
 * content objects for a callback. loadInsertData cancels any running poll, records the newest
 * known pub_date timestamp and starts an interval timer. Each tick calls getIncreDatas, which
 * queries items newer than mNewestTimestamp. The query results are reversed, the timestamp
 * advances to the first item, and disposeInsertData passes the converted list to the
 * loadInsertDataBack. The static disposeContent maps each DynamicVo to an IContent subclass by its
 * category and can also be used on its own.
 */
package com.nd.hy.android.elearning.dynamic.plate;

import android.util.Log;

import com.google.gson.Gson;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.dynamic.module.AlbumContent;
import com.nd.hy.android.elearning.dynamic.module.CommunityInfoContent;
import com.nd.hy.android.elearning.dynamic.module.CommunityMemberContent;
import com.nd.hy.android.elearning.dynamic.module.DynamicType;
import com.nd.hy.android.elearning.dynamic.module.DynamicVo;
import com.nd.hy.android.elearning.dynamic.module.IContent;
import com.nd.hy.android.elearning.dynamic.module.PagerResultDynamicVo;
import com.nd.hy.android.elearning.dynamic.module.PendingMessageContent;
import com.nd.hy.android.elearning.dynamic.module.SimpleHomeworkContent;
import com.nd.hy.android.elearning.dynamic.module.Source;
import com.nd.hy.android.elearning.dynamic.module.WeiBoContent;
import com.nd.hy.android.elearning.dynamic.service.store.DynamicStore;
import com.nd.hy.android.elearning.dynamic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工具类
 */
public class DynamicUtil {
    /**
     * Pub_date of the newest item delivered so far, in the units TimeUtil.formatDateToTimestamp
     * returns. It is seeded by loadInsertData, advanced after every non-empty fetch, and read
     * again on every tick.
     */
    long mNewestTimestamp;
    /**
     * The running poll, if any; only this one is kept, and every call to loadInsertData replaces
     * it.
     */
    Subscription mSubAddDynamic;
    BaseEleFragment mBaseEleFragment;
    /**
     * Base query condition; getIncreDatas appends a pub_date comparison to it, so it has to be an
     * expression that can be joined with "and".
     */
    private String filter;
    /**
     * Receives each converted batch; when it is null, fetched results are converted and then
     * discarded.
     */
    loadInsertDataBack iLoadInsertDataBack;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public static DynamicUtil get(BaseEleFragment baseEleFragment, String filter, loadInsertDataBack loadInsertDataBack) {
        return new DynamicUtil(baseEleFragment, filter, loadInsertDataBack);
    }

    public DynamicUtil(BaseEleFragment baseEleFragment, String filter, loadInsertDataBack loadInsertDataBack) {
        mBaseEleFragment = baseEleFragment;
        this.filter = filter;
        iLoadInsertDataBack = loadInsertDataBack;
    }

    /**
     * Can be called at any time, including before any poll has started or after it has already
     * stopped; errors from unsubscribing are only logged.
     */
    public void stopLoadInsert() {
        try {
            if (mSubAddDynamic != null && !mSubAddDynamic.isUnsubscribed()) {
                mSubAddDynamic.unsubscribe();
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    /**
     * Returns true when the fragment is null, has no activity or is not added. Callers treat true
     * as the signal not to start polling.
     */
    private boolean isFragmentAttached() {
        if (mBaseEleFragment == null || mBaseEleFragment.getActivity() == null || !mBaseEleFragment.isAdded()) {
            Ln.e("isFragmentAttached:false");
            return true;
        }
        return false;
    }

    /**
     * Restarts polling. The first tick comes after intervalTime seconds and later ticks follow
     * every intervalTime seconds, each one asking for items newer than the stored timestamp.
     */
    public void loadInsertData(final boolean showDynamic, long intervalTime, final String bizType, final long newestTimestamp) {
        // Cancelling first ensures two timers never run at once, and it means every early return
        // below leaves polling stopped.
        stopLoadInsert();
        if (intervalTime <= 0) {
            return;
        }
        if (!showDynamic) {
            return;
        }
        Ln.d("loadInsertData");
        // The timestamp is stored before the fragment check, so it is updated even when no timer
        // starts.
        mNewestTimestamp = newestTimestamp;
        if (isFragmentAttached()) {
            return;
        }

        // With intervalTime 30, ticks fire at about 30 s, 60 s, 90 s and so on; the tick count
        // only appears in the log.
        mSubAddDynamic = Observable
                .interval(intervalTime, intervalTime, TimeUnit.SECONDS)
                .compose(mBaseEleFragment.applyIoSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Log.d("wwwyyy", "call: aLong:-->" + aLong);
                        //获取增量数据
                        getIncreDatas(showDynamic, bizType, mNewestTimestamp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    /**
     * 1.获取增量数据
     * 2.处理相关数据
     */
    private void getIncreDatas(boolean showDynamic, String bizType, final long timestamp) {
        // A timestamp of 0 means nothing has been loaded yet, so no incremental query is made.
        if (timestamp == 0) { //无数据情况
            return;
        }
        if (!showDynamic) {
            return;
        }
        // With filter "f" and timestamp 1000, the condition sent is "f and pub_date gt 1000",
        // ordered by pub_date ascending.
        DynamicStore.get()
                .getAddBizIncreDynamic(bizType, false, 5, 0, filter + " and pub_date gt " + timestamp, "pub_date asc")
                .compose(mBaseEleFragment.<PagerResultDynamicVo>applyIoSchedulers())
                .map(new Func1<PagerResultDynamicVo, PagerResultDynamicVo>() {
                    @Override
                    public PagerResultDynamicVo call(PagerResultDynamicVo pagerResultDynamicVo) {
                        if (pagerResultDynamicVo != null && pagerResultDynamicVo.getItems() != null && !pagerResultDynamicVo.getItems().isEmpty()) {
                            // Turns the ascending order into newest-first. For pub_dates 10, 20,
                            // 30 the list becomes 30, 20, 10, so index 0 holds the newest item.
                            Collections.reverse(pagerResultDynamicVo.getItems());
                        }
                        return pagerResultDynamicVo;
                    }
                })
                .subscribe(new Action1<PagerResultDynamicVo>() {
                    @Override
                    public void call(PagerResultDynamicVo pagerResultDynamicVo) {
                        if (pagerResultDynamicVo != null && pagerResultDynamicVo.getItems() != null && !pagerResultDynamicVo.getItems().isEmpty()) {
                            // Keeps the previous timestamp as a fallback when the first element is
                            // null.
                            mNewestTimestamp = timestamp;
                            if (pagerResultDynamicVo.getItems().get(0) != null) {
                                // Using the newest item's pub_date means the next tick only asks
                                // for items after it, so items already delivered are not fetched
                                // again.
                                mNewestTimestamp = TimeUtil.formatDateToTimestamp(pagerResultDynamicVo.getItems().get(0).getPub_date());
                            }
                            disposeInsertData(pagerResultDynamicVo, mNewestTimestamp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    /**
     * Converts the batch and passes it to the callback together with the advanced timestamp; an
     * empty or null item list produces no callback.
     */
    private void disposeInsertData(PagerResultDynamicVo pagerResultDynamicVo, long timestamp) {
        List<DynamicVo> dynamicVoList = pagerResultDynamicVo.getItems();
        if (dynamicVoList == null || dynamicVoList.isEmpty()) {
            return;
        }
        List<IContent> dataList = disposeContent(pagerResultDynamicVo);
        if (iLoadInsertDataBack != null) {
            iLoadInsertDataBack.loadInsertData(dataList, timestamp);
        }
    }

    /**
     * Implemented by the caller to insert newly polled content; dataList may be shorter than the
     * fetched batch because unconvertible items are skipped.
     */
    public interface loadInsertDataBack {
        void loadInsertData(List<IContent> dataList, long timestamp);
    }

    /**
     * Maps each item to a typed content object by its category, keeping the input order. Items
     * with no source, with empty content or with an unmatched category are left out, so the result
     * can be empty but never null.
     */
    public static List<IContent> disposeContent(PagerResultDynamicVo pagerResultDynamicVo) {
        List<IContent> dataList = new ArrayList<>();
        // A null item list is treated as empty, which returns an empty result.
        for (DynamicVo dynamicVo : (pagerResultDynamicVo.getItems() == null ? new ArrayList<DynamicVo>() : pagerResultDynamicVo.getItems())) {
            Source source = dynamicVo.getSource();
            if (source == null) {
                continue;
            }

            HashMap<String, Object> content = source.getContent();
            if (content == null || content.isEmpty()) {
                continue;
            }
            if (DynamicType.COMMUNITY_MEMBER.getType().equals(dynamicVo.getCategory())) {
                CommunityMemberContent communityMemberContent = new CommunityMemberContent();
                communityMemberContent.setDynamicType(DynamicType.COMMUNITY_MEMBER.getType());
                communityMemberContent.setCommunityId((String) content.get("community_id"));
                communityMemberContent.setCommunityName((String) content.get("community_name"));
                communityMemberContent.setUserName((String) content.get("user_name"));
                // Concatenating with "" lets any numeric or string uid parse; a missing uid
                // becomes "null" and Long.valueOf throws NumberFormatException.
                communityMemberContent.setUid(Long.valueOf("" + content.get("uid")));
                communityMemberContent.setTime((String) content.get("time"));
                if (content.containsKey("operate_type")) {
                    // Set only when the key exists; the value must already be a boxed Integer or
                    // the cast fails.
                    communityMemberContent.setOperateType((Integer) content.get("operate_type"));
                }
                dataList.add(communityMemberContent);
            } else if (DynamicType.MICROBLOG.getType().equals(dynamicVo.getCategory())) {
                WeiBoContent webBoContent = new WeiBoContent();
                webBoContent.setDynamicType(DynamicType.MICROBLOG.getType());
                webBoContent.setContent((String) content.get("content"));
                // Unlike the member branch, this one requires uid to be an Integer; any other
                // numeric type fails the cast.
                webBoContent.setUid(Long.valueOf(Integer.toString((Integer) content.get("uid"))));
                // The time is taken from the item's pub_date, not from the content map.
                webBoContent.setTime(dynamicVo.getPub_date());
                webBoContent.setDisplayName((String) content.get("display_name"));
                dataList.add(webBoContent);
            } else if (DynamicType.PENDING_MESSAGE.getType().equals(dynamicVo.getCategory()) || filterString.contains(dynamicVo.getCategory())) {
                Gson gson = new Gson();
                // The map is serialized to JSON and parsed back so that Gson fills the typed class
                // from matching keys.
                String json = gson.toJson(content);
                //未办事宜
                PendingMessageContent pendingMessageContent = gson.fromJson(json, PendingMessageContent.class);
                pendingMessageContent.setDynamicType(DynamicType.PENDING_MESSAGE.getType());
                dataList.add(pendingMessageContent);

            } else if (DynamicType.ALBUM.getType().equals(dynamicVo.getCategory()) || DynamicType.ALBUM_BATCH_ADD_PHOTO.getType().equals(dynamicVo.getCategory())) {
                //相册
                Gson gson = new Gson();
                String json = gson.toJson(content);
                AlbumContent albumContent = gson.fromJson(json, AlbumContent.class);
                // Both album categories are tagged ALBUM, so single and batch photo items are
                // handled the same way downstream.
                albumContent.setDynamicType(DynamicType.ALBUM.getType());
                dataList.add(albumContent);

            } else if (DynamicType.COMMUNITY_INFO.getType().equals(dynamicVo.getCategory())) {
                Gson gson = new Gson();
    //空间设置
                String json = gson.toJson(content);
                CommunityInfoContent communityInfoContent = gson.fromJson(json, CommunityInfoContent.class);
                communityInfoContent.setDynamicType(DynamicType.COMMUNITY_INFO.getType());
                dataList.add(communityInfoContent);
            } else if (DynamicType.E_SIMPLEHOMEWORK.getType().equals(dynamicVo.getCategory())) {
                Gson gson = new Gson();
                String json = gson.toJson(content);
                //作业
                SimpleHomeworkContent homeworkContent = gson.fromJson(json, SimpleHomeworkContent.class);
                homeworkContent.setDynamicType(DynamicType.E_SIMPLEHOMEWORK.getType());
                dataList.add(homeworkContent);
            }
        }
        return dataList;
    }

    /**
     * Extra categories that disposeContent renders as pending messages; the list is public and
     * mutable, so entries added elsewhere also take effect.
     */
    public static List<String> filterString = new ArrayList<>();
    public static final String E_NOTICE = "E_NOTICE";
    public static final String E_VOTING = "E_VOTING";
    public static final String E_CHECKINCARD = "E_CHECKINCARD";
    public static final String E_QUESTIONNAIRE = "E_QUESTIONNAIRE";
    public static final String E_NEWS = "E_NEWS";
    public static final String E_SIMPLETIMETABLE = "E_SIMPLETIMETABLE";
    public static final String SCHOOL_COURSE = "SCHOOL_COURSE";
    public static final String E_ACTIVITY2 = "E_ACTIVITY2";
    static {
        filterString.add(E_NOTICE);
        filterString.add(E_VOTING);
        filterString.add(E_ACTIVITY2);
        filterString.add(E_CHECKINCARD);
        filterString.add(E_QUESTIONNAIRE);
        filterString.add(E_NEWS);
        filterString.add(E_SIMPLETIMETABLE);
        filterString.add(SCHOOL_COURSE);

    }
}
