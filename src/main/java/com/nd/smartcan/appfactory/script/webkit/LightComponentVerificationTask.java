/*
 * Runnable that, when run, loads every stored light-component verification record through its DAO.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;

import java.util.List;

/**
 * 轻组件校验任务
 */
public class LightComponentVerificationTask implements Runnable {

	@Override
	public void run() {
		LightComponentVerificationDao lcvDao = new LightComponentVerificationDao();
		
		List<LightVerificationInfo> vInfos = lcvDao.queryForAll();
		
		for (LightVerificationInfo lightVerificationInfo : vInfos) {
		}
	}

}
