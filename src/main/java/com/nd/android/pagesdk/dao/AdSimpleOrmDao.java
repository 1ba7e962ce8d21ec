package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.smartcan.frame.dao.OrmDao;

/**
 * Description: 广告位本地缓存
 */
public class AdSimpleOrmDao extends OrmDao<AdSimple, Long> {
}
