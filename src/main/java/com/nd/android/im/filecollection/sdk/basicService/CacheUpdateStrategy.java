/*
 * Maps three response-caching modes to the int codes 0, 1 and 2, which getValue returns.
 */
package com.nd.android.im.filecollection.sdk.basicService;

/**
 * 读取响应缓存策略
 *
 */
public enum CacheUpdateStrategy {

    No (0),         //不缓存
    Update (1),     //有则更新，无则新增
    Override (2);  //覆盖模式。缓存时先清空缓存，再保存
    private int mValue = 0;
    CacheUpdateStrategy(int pIntValue) {
        mValue = pIntValue;
    }

    public int getValue (){
        return mValue;
    }

}
