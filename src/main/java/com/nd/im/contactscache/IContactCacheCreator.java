package com.nd.im.contactscache;

/**
 * Name: IContactCacheCreator
 * <p/>
 * Description: 用来添加自定义的缓存类，自行实现 IContactMemoryCache 接口，填充到 DI 框架中
 * -----------------------------------------------------------------------------------
 */
public interface IContactCacheCreator {
    /**
     * Only the first creator per type is registered; later ones are ignored.
     */
    ContactCacheType getType();
    IContactMemoryCache getContactMemoryCache();
}
