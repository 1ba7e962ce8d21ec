/*
 * Returns the stored info for a tenant, and fetches and saves it from the server when the local
 * database has no row. getTenantInfo checks its input and reads the database. Only on a miss does
 * it call initTenantInfo, which fetches with TenantInfoDao, builds the entity with genTenantEntity
 * and saves it before returning it. The path stored in the entity has its first segment cut off.
 */
package com.nd.android.im.filecollection.sdk.imcommon.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionTenantBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.TenantInfoDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;

/**
 * 租户信息的工具类
 *
 */
public class TenantUtils {

	/**
	 * 获取租户信息
	 * @param pTenantID 租户ID
	 * @param pTenantInfoSrv 租户信息服务
	 * @param pToken 用户token
	 * @return 租户信息
	 * @throws Exception 因为需要获取远程服务器，可能会抛出异常
	 */
	public static TenantInfoEntity getTenantInfo(
			long pTenantID, ITenantDbService pTenantInfoSrv, String pToken)  
			throws Exception {
        // A zero or negative ID, a null service or an empty token returns null without touching
        // the database or the network.
        if (pTenantID <= 0 || null == pTenantInfoSrv 
        		|| TextUtils.isEmpty(pToken)) {
            return null;
        }
        
        // 从数据库中获取
        TenantInfoEntity entity = pTenantInfoSrv.get(pTenantID);
        if (null == entity) {
            // Network and DAO errors propagate as exceptions, and nothing is saved in that case.
            entity = initTenantInfo(pTenantInfoSrv, pTenantID, pToken);
        }
        return entity;
    }
	
	
	/**
	 * 当数据库中不存在时，从服务器获取
	 * @param pTenantInfoSrv
	 * @param pTenantID
	 * @param pToken
	 * @return
	 * @throws Exception 因为需要获取远程服务器，可能会抛出异常
	 */
    private static TenantInfoEntity initTenantInfo(
    		ITenantDbService pTenantInfoSrv, long pTenantID, String pToken) 
    				throws Exception {
        // 数据库中不存在时，从服务器中获取
    	
    	// 获取租户信息
        TenantInfoDao tenantInfoDao = new TenantInfoDao(pTenantID, pToken);
        CollectionTenantBean tenantBean = tenantInfoDao.getTenant();
        
        TenantInfoEntity entity = genTenantEntity(pTenantID, tenantBean);
        
        // 添加进入数据库
        pTenantInfoSrv.saveOrUpdate(entity);
        
        return entity;
    }
    
    
    /**
     * 组成租户信息
     * @param pBizID
     * @param pTenant
     * @return
     */
    private static TenantInfoEntity genTenantEntity(
    		long pBizID, CollectionTenantBean pTenant) {
    	
    	TenantInfoEntity entity = new TenantInfoEntity();
    	
        // BizID keeps the requested ID, while TenantID comes from the server reply.
        entity.setBizID(pBizID);
        entity.setTenantID(pTenant.getTenantID());
        entity.setFileNum(pTenant.getFileNum());
        entity.setDirNum(pTenant.getDirNum());
        entity.setTotalFileSize(pTenant.getTotal());
        entity.setUsedFileSize(pTenant.getUsed());
        // 去除CS路径中的服务符
        entity.setCsDir(trimServiceNameFromPath(pTenant.getCsPath()));
        // New entries default to ordering by update time, descending.
        entity.setOrderType(OrderType.UpdateTime.getValue());
        entity.setSortType(SortType.Desc.getValue());
        
        return entity;
    }
    
    
    /**
     * 去除路径中的服务名
     * @param pPath 路径
     * @return 去除服务名后的路径名
     */
    private static String trimServiceNameFromPath(String pPath) {
    	if (TextUtils.isEmpty(pPath)) {
    		Log.e("groupshare", "Tenant info lack of cs path");
    		return "";
    	}
    	
    	// For example, "svc/a/b" splits into [svc, a, b], and the loop below builds "/a/b/". For
    	// "/svc/a", the first element is empty, so the result is "/svc/a/".
    	String[] dirs = pPath.split("/");
    	// A non-empty path yields an empty array only when it is all slashes, for example "//",
    	// because split drops trailing empty strings.
    	if (dirs.length <= 0) {
    		Log.e("groupshare", "Tenant info CS Path Error:" + pPath);
    		return "";
    	}
    	
    	// A path with a single segment, such as "svc", returns just "/". Every result ends with a
    	// slash.
    	String path = "/";
    	
    	// 不要服务名dirs[0]
    	for(int idx=1;idx<dirs.length;idx++) {
    		path += dirs[idx];
    		path += "/";
    	}
    	
    	return path;
    }
}
