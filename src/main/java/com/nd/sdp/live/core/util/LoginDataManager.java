/*
 * Fetches login data from the live server and keeps it in a static field, spreading its product
 * list and organisation settings into static config holders. getLoginResp returns the kept
 * response as an immediate observable, or builds one that posts to the login URL on an io thread,
 * parses the body with Jackson, applies it through setLoginResp, stores it and emits it on the
 * main thread. refreshLoginData takes that same path and ignores the outcome, so it sends a
 * request only when nothing is cached. clearLoginData empties the cache so the next call fetches
 * again. Two calls made before a response is stored each start their own request.
 */
package com.nd.sdp.live.core.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torsavio.chatroom.VLC_Config;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginDataManager {

    //登录返回
    private static LoginResp loginResp;

    public static Observable<LoginResp> getLoginResp(){
        // The cached path emits at once, so only the caller's own schedulers apply to it.
        if(loginResp!=null){
            return Observable.just(loginResp);
        }
        return requestAndSaveLoginData();
    }

    /**
     *请求login数据并且进行保存
     * @return
     */
    private static Observable<LoginResp> requestAndSaveLoginData(){
        // create runs this body again for each subscriber, so every subscription to the returned
        // observable sends its own post.
        return Observable.create(new Observable.OnSubscribe<LoginResp>(){

            @Override
            public void call(Subscriber<? super LoginResp> subscriber) {
                try {
                    String loginUrl = LoginDataManager.getLoginUrl();
                    ClientResource resource = new ClientResource(loginUrl);
                    // The sdp-biz-type header is added only when the environment value is
                    // non-empty.
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    // The converter only reads: toObject parses the body into a LoginResp, and a
                    // parse failure is rethrown as a RuntimeException so it reaches the catch
                    // below and becomes onError.
                    LoginResp resp = (LoginResp) resource.post(new IJsonConverter() {
                        @Override public Object toObject(String s) {
                            ObjectMapper objectMapper = new ObjectMapper();
                            try {
                                return objectMapper.readValue(s, new TypeReference<LoginResp>() {});
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }
                        }

                        @Override public String toJson(Object o) {
                            return null;
                        }
                    });
                    // Config is applied before the response is cached and emitted, so if
                    // setLoginResp throws, the cache stays null and the subscriber gets onError.
                    setLoginResp(resp);
                    loginResp = resp;
                    subscriber.onNext(resp);
                } catch ( Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the login URL from the server host by removing one version segment and appending
     * /api/login.
     */
    private static String getLoginUrl() {
        String url = SmartLiveEnvironment.getLiveServerHost();
        String[] api = {"/v1", "/v2", "/v3"};
        // The segments are tried in order and only the first one found is removed, though replace
        // removes each occurrence of it; for example host/v1/v2 becomes host/v2/api/login.
        for (int i = 0; i < api.length; i++) {
            if (!TextUtils.isEmpty(url) && url.contains(api[i])) {
                url = url.replace(api[i], "");
                break;
            }
        }
        // String.valueOf turns a null host into the text null, giving null/api/login.
        StringBuilder strBuilder = new StringBuilder(String.valueOf(url));
        url = strBuilder.append("/api/login").toString();
        return url;
    }

    private static void setLoginResp(LoginResp resp) {
        // Products are applied before the org config, so a failure in initOrgConfig still leaves
        // the new product list in place.
        initProduct(resp);
        initOrgConfig(resp);
    }
    static void initProduct(LoginResp resp){
        // Replaces the shared product list with the one from this response.
        ProductDao.ProductConfig.sProducts = resp.product;
    }
    static void initOrgConfig(LoginResp resp){
        // resp.config and its chatroom and extend_info parts must be non-null; otherwise the call
        // throws, which requestAndSaveLoginData turns into onError.
        OrgConfigResp orgRespConfig = resp.config;
        GetOrgConfigDao.OrgConfig.LIVE_LIMIT = orgRespConfig.getLive_limit();
        GetOrgConfigDao.OrgConfig.LIVE_WATCH_LIMIT = orgRespConfig.getLive_watch_limit();
        GetOrgConfigDao.OrgConfig.DEBUG_WATCH_LIMIT = orgRespConfig.getDebug_watch_limit();
        GetOrgConfigDao.OrgConfig.IF_RECOMMEND = orgRespConfig.getIf_recommend();
        GetOrgConfigDao.OrgConfig.SHOW_NUM = orgRespConfig.getShow_num();
        GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE = orgRespConfig.getChatroom().getSync_replay_history_message();
        GetOrgConfigDao.OrgConfig.VIEW_HISTROY_MESSAGE = orgRespConfig.getChatroom().getView_history_message();
        GetOrgConfigDao.OrgConfig.PRODUCT_TYPE = orgRespConfig.getProduct_type();
        GetOrgConfigDao.OrgConfig.STAR_GOODS_CATEGORYID = orgRespConfig.getExtend_info().getStar_goods_categoryId();
        VLC_Config.CHATROOM_STATUS = orgRespConfig.getChatroom_status();
        VLC_Config.IF_LIMIT_MSG = orgRespConfig.getIf_limit_msg();
        VLC_Config.MSG_FREQUENCY = orgRespConfig.getMsg_frequency();
        VLC_Config.IF_SHOW_VIP = orgRespConfig.getIf_show_vip();
        VLC_Config.IF_SHOW_GRADE = orgRespConfig.getIf_show_grade();
        // Order 0 fills the ALL_ pair, 1 the AM_ pair and 2 the PM_ pair; other orders are
        // ignored, a later entry with the same order overwrites an earlier one, and only the start
        // is cast to int.
        List<SlotTimes> slotTimes = orgRespConfig.getLive_slot_times();
        if (slotTimes != null) {
            for (int i = 0; i < slotTimes.size(); i++) {
                SlotTimes con = slotTimes.get(i);
                if(con.getOrder() == 0){
                    GetOrgConfigDao.OrgConfig.ALL_BEGIN = (int)con.getStart();
                    GetOrgConfigDao.OrgConfig.ALL_END = con.getEnd();
                }
                if(con.getOrder() == 1){
                    GetOrgConfigDao.OrgConfig.AM_BEGIN = (int)con.getStart();
                    GetOrgConfigDao.OrgConfig.AM_END = con.getEnd();
                }
                if(con.getOrder() == 2){
                    GetOrgConfigDao.OrgConfig.PM_BEGIN = (int)con.getStart();
                    GetOrgConfigDao.OrgConfig.PM_END = con.getEnd();
                }
            }
        }
    }

    public static void refreshLoginData(){
        // Both actions are empty, so the result and any error are dropped; the useful work is the
        // config applied inside the request, and with a cached response nothing new happens.
        LoginDataManager.getLoginResp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    public static void clearLoginData() {
        // Only the cache is cleared; the static config values from the last response stay until
        // the next fetch overwrites them.
        loginResp = null;
    }
}
