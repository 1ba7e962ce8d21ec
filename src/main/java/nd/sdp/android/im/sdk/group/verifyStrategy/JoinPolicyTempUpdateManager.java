/*
 * Singleton that keeps a local database copy of the group-join policy templates and serves them
 * through RxJava observables. A refresh pages through the server templates, replaces the whole
 * table, then records the time and the accept-language in GroupConfig. update refreshes only when
 * that copy is over a day old or the language has changed. The mUpdateSuccess flag is shared
 * between the refresh paths and getAllTemplateObservable. Work runs on the network scheduler, and
 * results are delivered on the Android main thread.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import android.content.Context;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.GroupConfig;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.group_joinpolicy.GroupJoinDaoManager;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupDbUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 加群策略关键词更新管理类
 *
 */
public enum  JoinPolicyTempUpdateManager {
    INSTANCE;
    /**
     * Config keys for the last refresh time in milliseconds and the accept-language used for it;
     * both are written only after the table replacement has returned.
     */
    private static final String SAVE_JOINPOLICY_TIME = "SAVE_JOINPOLICY_TEMP_TIME2";

    private static final String SAVE_JOINPOLICY_LANGUAGE = "SAVE_JOINPOLICY_TEMP_LANGUAGE2";

    /**
     * Cleared at the start of each refresh and set again only if the refresh finishes without
     * throwing. A failed refresh therefore leaves it false, and the next full-list request tries
     * update again.
     */
    private boolean mUpdateSuccess;

    private Subscription mUpdateSub;

    public interface IUpdateListener {
        void onSuccess();
        void onFaild(Throwable e);
    }

    private IUpdateListener mListener;

    public void setListener(IUpdateListener listener) {
        this.mListener = listener;
    }

    private void update(Context context) throws Exception{
        mUpdateSuccess = false;
        long lastTime = GroupConfig.getInstance().get(SAVE_JOINPOLICY_TIME);
        String lastMafAcceptLanguage = GroupConfig.getInstance().getString(SAVE_JOINPOLICY_LANGUAGE);
        boolean needUpdate = false;
        // A refresh is due when more than 86,400,000 ms (24 hours) have passed since the stored
        // time; for example, a time saved 25 hours ago triggers one.
        if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000) {
            needUpdate = true;
        }
        if (!GroupCoreUtils.getAppMafAcceptLanguage().equals(lastMafAcceptLanguage)) {
            needUpdate = true;
        }
        if (needUpdate) {
            updateKeyWord(context);
        }
        mUpdateSuccess = true;
    }

    /**
     * Fetches pages of 20 and collects one entity per template, with its model serialized to JSON;
     * a page with fewer than 20 items ends the loop. For example, 45 templates are fetched at
     * offsets 0, 20 and 40. The table is replaced in one call only after all pages arrive, so a
     * request that throws leaves the stored copy and config untouched.
     */
    private void updateKeyWord(Context context) throws Exception{
        List<JoinPolicyTempEntity> entities = new ArrayList<>();
        boolean bGet = false;
        int offset = 0;
        do {
            JoinPolicyTempList tempList = GroupJoinDaoManager.getJoinPolicyTemplist(offset, 20);
            List<ModelGroupJoinPolicy> tempPolicys = tempList.getModelGroupJoinPolicies();
            for(ModelGroupJoinPolicy policy : tempPolicys) {
                String policyRaw = GroupCoreUtils.turnObjectToJsonParams(policy);
                JoinPolicyTempEntity joinPolicyTempEntity = new JoinPolicyTempEntity();
                joinPolicyTempEntity.setId(policy.getId());
                joinPolicyTempEntity.setPolicyRaw(policyRaw);
                entities.add(joinPolicyTempEntity);
            }
            if (tempList.getTempList().size() < 20) {
                bGet = true;
            } else {
                offset += tempList.getTempList().size();
            }
        } while (!bGet);
        GroupDbUtils.getInstance().createDbUtil(context).deleteAndInsert(JoinPolicyTempEntity.class,entities);
        GroupConfig.getInstance().save(SAVE_JOINPOLICY_TIME, System.currentTimeMillis());
        GroupConfig.getInstance().saveString(SAVE_JOINPOLICY_LANGUAGE,GroupCoreUtils.getAppMafAcceptLanguage());
    }

    /**
     * Refreshes regardless of age or language, with the same success-flag handling as update.
     */
    private void updateForce(Context context) throws Exception{
        mUpdateSuccess = false;
        updateKeyWord(context);
        mUpdateSuccess = true;
    }

    /**
     * Emits one template by id. Because getPolicy never returns null, the server is asked only
     * when no cached row exists. Errors from either source reach onError.
     */
    public Observable<GroupJoinPolicy> getTemplateObservable(final Context context, final String tempId) {
        return Observable.create(new Observable.OnSubscribe<GroupJoinPolicy>() {
            @Override
            public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
                try {
                    JoinPolicyTempEntity entity = getTempLocal(context, tempId);
                    GroupJoinPolicy policy = null;
                    if (entity != null) {
                        policy = entity.getPolicy();
                    }
                    if (policy == null) {
                        ModelGroupJoinPolicy joinPolicy = GroupJoinDaoManager.getJoinPolicyTemp(tempId);
                        policy = new GroupJoinPolicy();
                        policy.setfromJoinPolicy(joinPolicy);
                    }
                    subscriber.onNext(policy);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With bNetFirst, a forced refresh runs first, and its failure goes to onError. If the success
     * flag is still false, the staleness-checked update runs; its errors are only printed, so the
     * cached templates are still emitted.
     */
    public Observable<List<GroupJoinPolicy>> getAllTemplateObservable(final Context context, final boolean bNetFirst) {
        return Observable.create(new Observable.OnSubscribe<List<GroupJoinPolicy>>() {
            @Override
            public void call(Subscriber<? super List<GroupJoinPolicy>> subscriber) {
                try {
                    if (bNetFirst) {
                        updateForce(context);
                    }
                    if (!mUpdateSuccess) {
                        try {
                            update(context);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    List<GroupJoinPolicy> policies = getAllTempLocal(context);
                    subscriber.onNext(policies);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
        .observeOn(AndroidSchedulers.mainThread());
    }

    private JoinPolicyTempEntity getTempLocal(Context context, String id) throws Exception{
        return GroupDbUtils.getInstance().createDbUtil(context).findById(JoinPolicyTempEntity.class, id);
    }

    @SuppressWarnings("unchecked")
    private List<GroupJoinPolicy> getAllTempLocal(Context context) throws Exception{
        List permissionEntityList = GroupDbUtils.getInstance().createDbUtil(context).findAll(JoinPolicyTempEntity.class);
        List<GroupJoinPolicy> policyList = new ArrayList<>();
        if(permissionEntityList != null) {
            for(JoinPolicyTempEntity entity : (List<JoinPolicyTempEntity>) permissionEntityList) {
                policyList.add(entity.getPolicy());
            }
        }
        return policyList;
    }

    /**
     * 更新加群策略模板
     */
    public void updateJoinPolicy(final Context context) {
        // Unsubscribes the previous refresh before starting a new one, so only the latest
        // subscription reports to the listener.
        if(mUpdateSub != null) {
            mUpdateSub.unsubscribe();
        }
        mUpdateSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    update(context);
                    // The null emitted here only signals success: the listener hears onSuccess
                    // from onNext and onFaild from onError, and mUpdateSub is reset in every
                    // callback.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mUpdateSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateSub = null;
                        if(mListener != null) {
                            mListener.onFaild(e);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mUpdateSub = null;
                        if(mListener != null) {
                            mListener.onSuccess();
                        }
                    }

                });
    }

    /**
     * Cancels the pending refresh subscription through RxJavaUtils; the field itself is not reset.
     */
    public void clear() {
        RxJavaUtils.doUnsubscribe(mUpdateSub);
    }

}
