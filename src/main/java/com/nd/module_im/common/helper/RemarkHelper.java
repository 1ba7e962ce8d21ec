/*
 * Singleton giving access to remark names from the app factory's key-value providers and
 * broadcasting remark changes. The constructor registers two observers on the remark provider: an
 * incremental one that parses a JSON object of uid-to-remark pairs, and a full one that receives a
 * uid and re-reads its remark. Both run their work on the IO scheduler through
 * startActionWithFixedThreadPool and push a RemarkChangeInfo into mRemarkPublish.
 * getRemarkNameChangeObs maps each published change to one uid's remark. getRemarks does a
 * synchronous batch lookup on a separate provider and parses its JSON array into Remark objects.
 */
package com.nd.module_im.common.helper;

import android.text.TextUtils;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class RemarkHelper {

    static public final String REMARK_NAME = "remark_name";
    static public final String REMARK_NAME_CHANGED = "remark_name_changed";
    static public final String REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";
    static public final String BATCH_REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.batch_get_remark_name";
    static public final String RESULT = "result";
    static public final String TARGET_URI = "target_uri";
    static public final String REMARK = "remark";
    static public final String FULL_SEQUENCER = "full_sequencer";
    static public final String SIMPLE_SEQUENCER = "simple_sequencer";

    private static final RemarkHelper ourInstance = new RemarkHelper();
    /**
     * Stays null when the remark provider is missing at construction; getRemarkNameChangeObs then
     * returns an empty Observable.
     */
    private PublishSubject<RemarkChangeInfo> mRemarkPublish;

    /**
     * One change event, mapping each affected uid to its new remark.
     */
    private static class RemarkChangeInfo {
        Map<String, String> uidRemakMap = new HashMap<>();
    }

    public static RemarkHelper getInstance() {
        return ourInstance;
    }

    private RemarkHelper() {
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().
                getKvProvider(REMARK_PROVIDER_NAME);
        // Without a provider no observers are registered and no change events are ever published;
        // getRemark still looks the provider up on every call.
        if (provider == null) {
            return;
        }

        mRemarkPublish = PublishSubject.create();

        //增量更新监听
        provider.addObserver(REMARK_NAME_CHANGED, mIncrementObserver);
        //全量更新监听
        provider.addObserver(REMARK_NAME, mChangeObserver);
    }

    private IKvDataObserver mIncrementObserver = new IKvDataObserver() {
        @Override
        public void onChange(final KvDataProviderBase provider, final String key, final String value) {
            startActionWithFixedThreadPool(new Action0() {
                @Override
                public void call() {
                    doRemarkIncreUpdate(value);
                }
            });

        }
    };

    private void doRemarkIncreUpdate(String result) {
        try {
            RemarkChangeInfo remarkChangeInfo = new RemarkChangeInfo();
            // Expected shape is {"result":{uid:remark,...}}; for {"result":{"u1":"Tom"}} the map
            // gets u1 to Tom. A missing "result" still publishes an empty map.
            JSONObject jRemark = new JSONObject(result).optJSONObject(RESULT);
            if (jRemark != null) {
                Iterator<String> iterator = jRemark.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String remark = jRemark.optString(key);
                    remarkChangeInfo.uidRemakMap.put(key, remark);
                }
            }
            // Both observers publish from pool threads, and the lock keeps the Subject's onNext
            // calls from overlapping.
            synchronized (this) {
                mRemarkPublish.onNext(remarkChangeInfo);
            }
        } catch (Exception e) {
            //解析出问题时直接打印堆栈，不进行Crash
            e.printStackTrace();
        }
    }

    /**
     * Runs the action on the ImComExecutor IO scheduler; an exception thrown by the action reaches
     * onError and is only printed.
     */
    public static void startActionWithFixedThreadPool(final Action0 action0) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action0.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    private IKvDataObserver mChangeObserver = new IKvDataObserver() {
        @Override
        public void onChange(final KvDataProviderBase provider, final String key, final String value) {
            // In full updates the value is the uid whose remark changed; an empty one is ignored.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            startActionWithFixedThreadPool(new Action0() {
                @Override
                public void call() {
                    doUpdateRemark(value);
                }
            });
        }
    };

    private void doUpdateRemark(String uid) {
        // A null remark becomes "", so subscribers see an empty string rather than null for this
        // uid.
        CharSequence remarkName = getRemark(uid);
        if(remarkName == null){
            remarkName = "";
        }

        RemarkChangeInfo remarkChangeInfo = new RemarkChangeInfo();
        remarkChangeInfo.uidRemakMap.put(uid, remarkName.toString());
        synchronized (this) {
            mRemarkPublish.onNext(remarkChangeInfo);
        }
    }

    /**
     * 获取Remark
     *
     * @param uid uid
     * @return 当Remark Provider未初始化时，返回null
     */
    public String getRemark(String uid) {
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider(REMARK_PROVIDER_NAME);
        if (provider == null) {
            return null;
        }

        return provider.getString(uid);
    }

    /**
     * @param uid
     * @return 当uid为null、""、PublishSubject为null时，返回Observable.empty()，即：不会触发任何执行动作
     */
    public Observable<String> getRemarkNameChangeObs(final String uid){
        // mRemarkPublish is checked as well because it stays null when no provider existed at
        // construction.
        if(mRemarkPublish == null || TextUtils.isEmpty(uid)){
            return Observable.empty();
        }

        return mRemarkPublish.map(new Func1<RemarkChangeInfo, String>() {
            @Override
            public String call(RemarkChangeInfo remarkChangeInfo) {
                // Every change event passes through here, so an event that lacks this uid emits
                // null to the subscriber.
                return remarkChangeInfo.uidRemakMap.get(uid);
            }
        });
    }

    /**
     * 批量获取备注名
     */
    public List<Remark> getRemarks(List<String> uids) {
        // Batch lookups use a different provider from single lookups.
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider(BATCH_REMARK_PROVIDER_NAME);
        if(provider == null){
            return null;
        }

        JSONArray jTargetUris = new JSONArray();
        // uids must be non-null; the query key is the JSON array text, for example ["a","b"].
        for (String uid : uids) {
            jTargetUris.put(uid);
        }

        String result = provider.getString(jTargetUris.toString());
        if (TextUtils.isEmpty(result)) {
            Logger.w("getRemarks", "result:" + result);
            return null;
        }

        try {
            List<Remark> remarks = new ArrayList<>();

            // Each element is expected to hold target_uri, remark and the two sequencer arrays;
            // entries lacking a URI are skipped.
            JSONArray jRemarkInfos = new JSONArray(result);
            int infoSize = jRemarkInfos.length();
            for (int infoIndex = 0; infoIndex < infoSize; ++infoIndex) {
                JSONObject jRemarkInfo = jRemarkInfos.optJSONObject(infoIndex);
                if (jRemarkInfo == null) {
                    continue;
                }

                String targetUri = jRemarkInfo.optString(TARGET_URI);
                if (TextUtils.isEmpty(targetUri)) {
                    continue;
                }

                // A missing or empty remark only skips this entry.
                String remark = jRemarkInfo.optString(REMARK);
                if (TextUtils.isEmpty(remark)) {
                    continue;
                }

                // A missing sequencer array yields an empty list rather than null.
                List<String> fullSequencers = new ArrayList<>();
                JSONArray jFullSeqs = jRemarkInfo.optJSONArray(FULL_SEQUENCER);
                if (jFullSeqs != null) {
                    int seqSize = jFullSeqs.length();
                    for (int seqIndex = 0; seqIndex < seqSize; ++seqIndex) {
                        fullSequencers.add(jFullSeqs.optString(seqIndex));
                    }
                }

                List<String> simpleSequencers = new ArrayList<>();
                JSONArray jSimSeqs = jRemarkInfo.optJSONArray(SIMPLE_SEQUENCER);
                if (jSimSeqs != null) {
                    int seqSize = jSimSeqs.length();
                    for (int seqIndex = 0; seqIndex < seqSize; ++seqIndex) {
                        simpleSequencers.add(jSimSeqs.optString(seqIndex));
                    }
                }

                remarks.add(new Remark(targetUri, remark, fullSequencers, simpleSequencers));
            }

            return remarks;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("getRemarks", "result:" + result);
        }

        // null covers no provider, an empty result and unparsable JSON, while an empty list means
        // valid data with no kept entries.
        return null;
    }

}
