/*
 * Builds one anchor's profile for a view from three sources: the follow record from
 * FollowsBatchQueryDao, the organisation user info from Org, and region labels from
 * RegionsBatchQueryDao. requestAnchorUserInfo starts the chain and allows only one request at a
 * time. getAnchorUserObservable fills nickname, gender, signature and age, and splits the area
 * extension into codes. When any codes exist, it resolves them into a space-separated area string.
 * Org lookups that fail or find no user fall back to a visitor nickname instead of an error.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.dao.FollowsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.RegionsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.req.RegionsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchQueryResp;
import com.nd.sdp.live.core.list.dao.resp.RegionsBatchQueryResp;
import com.nd.sdp.live.core.list.presenter.LiveAnchorContract;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAnchorPresenter implements LiveAnchorContract.Presenter{

    private LiveAnchorContract.View callback;
    /**
     * Id of the anchor being described; it is the only id in the follow query and the user looked
     * up in Org.
     */
    private long owner_id;
    private Resources res;
    /**
     * Non-null while a request is in flight; both result handlers reset it to null, and it guards
     * against overlapping requests.
     */
    private Subscription getAnchorUserSubscription;

    public LiveAnchorPresenter(long userId,LiveAnchorContract.View callback,Resources res) {
        owner_id = userId;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void destroy() {
        // The field is not reset here, so a later requestAnchorUserInfo returns at its in-flight
        // check.
        if (getAnchorUserSubscription != null && !getAnchorUserSubscription.isUnsubscribed()) {
            getAnchorUserSubscription.unsubscribe();
        }
    }

    /**
     * isFromNet chooses between the network and the local Org lookup. It is unboxed inside the
     * try, so a null value is caught there and produces the visitor fallback.
     */
    @Override
    public void requestAnchorUserInfo(final Boolean isFromNet) {
        if (callback == null) {
            return;
        }

        // A request already running makes this call a no-op instead of starting a second one.
        if (getAnchorUserSubscription != null) {
            return;
        }
        // The follow query takes a list of ids; here it is a one-element list holding owner_id.
        ArrayList<Long> list = new ArrayList<>();
        list.add(owner_id);
        FollowsBatchQueryReq req = new FollowsBatchQueryReq();
        req.setUser_id(list);
        getAnchorUserSubscription = new FollowsBatchQueryDao().getObservable(req)
                .flatMap(new Func1<FollowsBatchQueryResp, Observable<AnchorUser>>() {
                    @Override
                    public Observable<AnchorUser> call(FollowsBatchQueryResp anchorUserListResps) {
                        return getAnchorUserObservable(anchorUserListResps,owner_id,isFromNet);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnchorUser>() {
                    @Override
                    public void call(AnchorUser anchorUser) {
                        // A null anchor is ignored, but the guard is still cleared so the next
                        // call can request again.
                        if (callback != null && anchorUser != null) {
                            callback.setAnchorUserInfo(anchorUser);
                        }
                        getAnchorUserSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors here come from the follow or region queries, since Org failures
                        // are absorbed earlier. Clearing the guard allows another attempt.
                        if (callback != null && throwable != null) {
                            callback.loadAnchorUserFail(throwable.getMessage());
                        }
                        getAnchorUserSubscription = null;
                    }
                });
    }

    private Observable<AnchorUser> getAnchorUserObservable(final FollowsBatchQueryResp resp, final long userId, final Boolean isFromNet) {
        return Observable.create(new Observable.OnSubscribe<Pair<AnchorUser, List<String>>>() {
            @Override
            public void call(Subscriber<? super Pair<AnchorUser, List<String>>> subscriber) {
                // areas collects region codes for the second stage and travels with the anchor in
                // a Pair, so the region query runs after this block.
                List<String> areas = new ArrayList<>();
                AnchorUser anchorUser = null;
                // The first follow record is reused when present, otherwise a blank AnchorUser is
                // created; either way its user id is set to userId.
                if (null != resp && !ListUtils.isEmpty(resp.items)) {
                    anchorUser = resp.items.get(0);
                } else {
                    anchorUser = new AnchorUser();
                }
                anchorUser.setUser_id(userId);
                try {
                    UserInfo user;
                    if (isFromNet) {
                        user = Org.getIOrgManager().getUserInfoFromNet(userId);
                    } else {
                        user = Org.getIOrgManager().getUserInfo(userId);
                    }
                    // With no user, the anchor is shown as a visitor: the configured prefix
                    // followed by the id in parentheses (id 42 gives the prefix plus "(42)"),
                    // gender -1 and an empty signature. areas stays empty, so no region query
                    // follows.
                    if (user == null) {
                        anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix() + "(" + userId + ")");
                        anchorUser.setGender(-1L);
                        anchorUser.setSignature("");
                        subscriber.onNext(new Pair<AnchorUser, List<String>>(anchorUser, areas));
                        subscriber.onCompleted();
                        return;
                    }
                    // The nickname falls back from nick name to real name to the uid as text. With
                    // both names empty and uid 42, the result is "42".
                    anchorUser.setNickName(TextUtils.isEmpty(user.getNickName()) ? user.getRealName() : user.getNickName());
                    anchorUser.setNickName(TextUtils.isEmpty(anchorUser.getNickName()) ? user.getUid() + "" : anchorUser.getNickName());
                    anchorUser.setGender(user.getGender());
                    anchorUser.setSignature(user.getSignature());
                    if (user.getExtInfo() != null) {
                        if (user.getExtInfo().get("age") != null) {
                            anchorUser.setAge(user.getExtInfo().get("age").toString());
                        }
                    }


                    if (user.getExtInfo() != null) {
                        if (user.getExtInfo().get("area") != null) {
                            String area = user.getExtInfo().get("area").toString();
                            // A comma list is split into codes: "a,b" gives two codes.
                            // String.split drops trailing empty parts, so "a," gives one code,
                            // while ",a" keeps a leading empty code.
                            if (area.contains(",")) {
                                String[] areaArr = area.split(",");
                                for (int i = 0; i < areaArr.length; i++) {
                                    areas.add(areaArr[i]);
                                }
                            } else if (!TextUtils.isEmpty(area)) {
                                areas.add(area);
                            }
                        }
                    }
                } catch (OrgException e) {
                    anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix() + "(" + userId + ")");
                    anchorUser.setGender(-1L);
                    anchorUser.setSignature("");
                    anchorUser.setAge("");
                } catch (Exception e) {
                    anchorUser.setNickName(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix() + "(" + userId + ")");
                    anchorUser.setGender(-1L);
                    anchorUser.setSignature("");
                    anchorUser.setAge("");
                }
                subscriber.onNext(new Pair<AnchorUser, List<String>>(anchorUser, areas));
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Pair<AnchorUser, List<String>>, Observable<AnchorUser>>() {
            @Override
            public Observable<AnchorUser> call(Pair<AnchorUser, List<String>> pair) {
                final AnchorUser user = pair.first;
                List<String> areas = pair.second;
                // With no area codes, no region query is made and the anchor is emitted directly.
                if (ListUtils.isEmpty(areas)) {
                    return Observable.just(user);
                }
                RegionsBatchQueryReq req = new RegionsBatchQueryReq(areas);
                return new RegionsBatchQueryDao().getObservable(req).flatMap(new Func1<RegionsBatchQueryResp, Observable<AnchorUser>>() {
                    @Override
                    public Observable<AnchorUser> call(RegionsBatchQueryResp resp) {
                        // Labels are joined with spaces and trimmed, so labels X and Y give "X Y".
                        // A null response or null items yields an empty area string.
                        StringBuffer regions = new StringBuffer();
                        if (resp != null && resp.items != null) {
                            for (int i = 0; i < resp.items.size(); i++) {
                                regions.append(resp.items.get(i).getLabel()).append(" ");
                            }
                        }
                        user.setArea(regions.toString().trim());
                        return Observable.just(user);
                    }
                }).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io());
    }
}
