/*
 * Supplies organisation configuration from the login response instead of sending a request of its
 * own: getObservable flat-maps the stream from LoginDataManager.getLoginResp() to the config
 * object on each LoginResp. The nested OrgConfig holds mutable static defaults for time slots,
 * limits and display flags, shared across the process.
 */
package com.nd.sdp.live.core.config.dao;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.functions.Func1;

public class GetOrgConfigDao {

    public Observable<OrgConfigResp> getObservable(MarsNetEntity entity) {
        return LoginDataManager
                .getLoginResp()
                .flatMap(new Func1<LoginResp, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(LoginResp loginResp) {
                        // Emits loginResp.config unchanged; RxJava 1 allows null items, so a login
                        // response without config gives a null emission, not an error.
                        return Observable.just(loginResp.config);
                    }
                });
    }

    /**
     * These fields are static but not final, so any assignment changes the value for every reader
     * in the process.
     */
    public static class OrgConfig {

        /**
         * 历史直播配置初始值_最新直播时间（0点）
         */
        public static int AM_BEGIN = 0;
        /**
         * 历史直播配置初始值_最新直播时间（14点）
         */
        public static long AM_END = 14L;
        /**
         * 历史直播配置初始值_最后直播时间（10点）
         */
        public static int PM_BEGIN = 10;
        /**
         * 历史直播配置初始值_最后直播时间（24）
         */
        public static long PM_END = 24L;

        /**
         * Whole-day window from 0 to 24, the same bounds as the order-0 slot in
         * OrgConfigResp.returnDefaultSlotTimes.
         */
        public static int ALL_BEGIN = 0;

        public static long ALL_END = 24L;

        /**
         * 星座商品类目id
         */
        public static long STAR_GOODS_CATEGORYID = 100000000L;

        /**
         * 直播中的信息显示(0：不显示, 1: 显示)
         */
        public static long SHOW_NUM = 0;
        /**
         * 产品类型：1直播 2点播
         */
        public static long PRODUCT_TYPE = 1;
        /**
         * 可创建的直播数，-1表示权益不受控。
         */
        public static long LIVE_LIMIT = -1;

        public static long DEBUG_WATCH_LIMIT = -1;

        public static long LIVE_WATCH_LIMIT = -1;

        public static long VIEW_HISTROY_MESSAGE = 1;

        public static long SYNC_REPLAY_HISTROY_MESSAGE = 0;
        /**
         * 是否推荐（1=是 0=否）
         */
        public static long IF_RECOMMEND = 0L;
    }
}
