/*
 * Handles a group that charges for joining. After the user confirms, doRequest runs two network
 * calls on the network scheduler, one for the group's extended info and one that places a join
 * order, and zips their results into a payment map. On the main thread, a complete map is sent as
 * a payment event, while a failed call or a failed combination is reported through onJoinFailed.
 * The view shows pending from the start until the zipped stream completes or fails.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.group_joinpolicy.GroupJoinDaoManager;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.OrderDetail;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class PayJoinRequest extends BaseJoinRequest {

    /**
     * Subscription for the zipped payment stream; it is cleared when the stream completes or
     * fails.
     */
    private Subscription mPaySub;

    /**
     * Emits the group's extended info map once. If the subscriber has already unsubscribed,
     * nothing is fetched or emitted. A fetch error ends the stream with onError.
     */
    private Observable<Map<String, Object>> getGroupDetailObservable(final long gid){
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                if(!subscriber.isUnsubscribed()){
                    Map<String, Object> item = null;
                    try {
                        item = new Group(gid).getGroupExtInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    subscriber.onNext(item);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private void doRequest(final Context context, final long gid, final JoinRequstManager.IView view){
        view.pending();
        // zip emits only after both sources have emitted, pairing the group info with the order;
        // an error from either source ends the whole stream through onError.
        mPaySub = Observable.zip(
                getGroupDetailObservable(gid),
                Observable.create(new Observable.OnSubscribe<JoinOrderInfo>() {
                    @Override
                    public void call(Subscriber<? super JoinOrderInfo> subscriber) {
                        try {
                            // The order carries the device's local IP as returned by NetworkUtils.
                            JoinOrder order = new JoinOrder("2",NetworkUtils.getLocalHostIp(), "CHANNEL_EMONEY");
                            JoinOrderInfo info = GroupJoinDaoManager.joinOrder(String.valueOf(gid), order);
                            subscriber.onNext(info);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }),
                new Func2<Map<String, Object>, JoinOrderInfo, MapScriptable>() {
                    // Builds the display detail from the group avatar URI, the amount in the
                    // policy's first parameter (which must be a ParamInputNumber), and the gname
                    // and introduction entries of the info map. It then puts the order's payment
                    // info and that detail into the event map as JSON.
                    @Override
                    public MapScriptable call(Map<String, Object> stringObjectMap, JoinOrderInfo joinOrderInfo) {
                        try {
                            OrderDetail orderInfo = new OrderDetail();
                            orderInfo.pic = AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, String.valueOf(gid));
                            orderInfo.money = String.valueOf(((ParamInputNumber)mPolicy.getParam().get(0)).getAmount());
                            orderInfo.name = (String) stringObjectMap.get("gname");
                            orderInfo.desc = (String) stringObjectMap.get("introduction");

                            MapScriptable<String, Object> map = new MapScriptable<String, Object>();
                            map.put("source_component_id", "com.nd.social.im");
                            map.put("pay_params", ClientResourceUtils.turnObjectToJsonParams(joinOrderInfo.orderInfo));
                            map.put("order_detail", ClientResourceUtils.turnObjectToJsonParams(orderInfo));
                            return map;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }
        )
        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MapScriptable>() {
            @Override
            public void onCompleted() {
                mPaySub = null;
                view.clearPending();
            }

            @Override
            public void onError(Throwable e) {
                mPaySub = null;
                view.clearPending();
                view.onJoinFailed(e);
                GroupLogUtils.e("PayJoinRequest",  e);
            }

            @Override
            public void onNext(MapScriptable mapScriptable) {
                // A null map means the combining step failed. The view gets onJoinFailed here, and
                // onCompleted then clears pending.
                if (mapScriptable == null) {
                    view.onJoinFailed(new Exception("error in get groupinfo or orderinfo"));
                } else {
                    //直接跳转到支付页面
                    AppFactory.instance().triggerEvent(context, "payment_event_consume_pay_certificate", mapScriptable);
                }
            }
        });

    }

    /**
     * Shows the confirm dialog; only OK starts doRequest, so Cancel makes no network call and
     * leaves the view untouched.
     */
    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_pay)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        doRequest(context, gid, view);
                    }
                })
                .show();
    }
}
