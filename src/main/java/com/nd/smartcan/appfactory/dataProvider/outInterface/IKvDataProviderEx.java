package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * 可返回对象值的键值型数据提供者
 */
public interface IKvDataProviderEx extends IKvDataProvider {

    /**
     * 获取对象值
     *
     * @param key             键
     * @param valueForDefault 参数或默认值
     */
    Object getObject(String key, Object valueForDefault);
}
