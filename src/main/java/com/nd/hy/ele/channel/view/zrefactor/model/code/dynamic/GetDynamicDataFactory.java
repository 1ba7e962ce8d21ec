/*
 * Picks the fetcher that loads dynamic data for a section type. One process-wide instance holds a
 * pool of registered type-to-fetcher overrides, and each lookup checks that pool first. Without a
 * registered override, the lookup falls back to a built-in section, window or custom-string
 * fetcher. register and getDynamicDataImp both lock on the instance, so pool writes and reads
 * never interleave.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code.dynamic;

import androidx.collection.ArrayMap;

import com.nd.hy.ele.channel.constant.Constant;

/**
 * 注释：获取动态接口获取数据的工厂
 */
public class GetDynamicDataFactory {

    /**
     * Written under the class lock but read outside it in getInstance, so volatile is what lets
     * the first unlocked check see a fully built instance.
     */
    private static volatile GetDynamicDataFactory INSTANCE;

    /** 用来存放需要注册的类型 */
    private volatile ArrayMap<Integer , IGetDynamicData> mTypePool = new ArrayMap<>();

    private GetDynamicDataFactory(){

    }

    public static GetDynamicDataFactory getInstance() {
        if ( INSTANCE == null ) {
            synchronized ( GetDynamicDataFactory.class ) {
                if ( INSTANCE == null ) {
                    INSTANCE = new GetDynamicDataFactory();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 注册动态获取类型
    */
    public synchronized void register(int type , IGetDynamicData iGetDynamicData){
        if ( iGetDynamicData != null) {
            // A second registration for the same type replaces the first, while a null
            // implementation is ignored, so a registration can never be cleared.
            mTypePool.put(type, iGetDynamicData);
        }
    }

    /**
     * 根据类型获取动态数据的实现，优先使用注册过的实现
     * */
    public synchronized IGetDynamicData getDynamicDataImp(long type){
        //优先去注册中心多拿
        IGetDynamicData iGetDynamicData = mTypePool.get((int) type);
        if ( iGetDynamicData != null ) {
            return iGetDynamicData;
        }

        // The long type is cast to int here and in the pool lookup, so values beyond int range
        // wrap before matching. Built-in fetchers are new objects on every call, unlike registered
        // ones.
        switch ((int)type) {
            case 1:
            case 3:
            case 11:
            case 13:
                //分栏
                return new IGetDynamicDataImpSection();
            case 2:
            case 12:
                //微窗类型
                return new IGetDynamicDataImpWindow();
            default:
                // This compares the uncast long, so any unlisted type above
                // Constant.TYPE_NEW_SEPARATION gets the custom-string fetcher. Every other
                // unlisted type yields null, which callers must handle.
                if ( type > Constant.TYPE_NEW_SEPARATION) {
                    //微窗自定义
                    return new IGetDynamicDataImpString();
                } else {
                    return null;
                }
        }
    }

}
