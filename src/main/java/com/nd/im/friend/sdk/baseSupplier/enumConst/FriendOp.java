package com.nd.im.friend.sdk.baseSupplier.enumConst;

/**
 * Kinds of friend change reported to observers; inited marks that local data finished loading.
 */
public enum FriendOp {
    add, //添加一个friend
    modify, //修改一个或多个friend
    delete, //删除一个或多个friend
    inited //初始化加载本地数据完成
}
