/*
 * Exposes the guard and level operations as one facade whose methods each pass straight to a
 * single GuardDao call, returning the service's raw response text unless noted otherwise. Two
 * methods unwrap typed results: the coin query reduces a nested response to its coin string, and
 * the task query reduces one to a boolean. Both fall back to a default rather than failing when a
 * part is missing. Network and service errors surface as ResourceException from the DAO.
 */
package com.nd.pbl.pblcomponent.sdk;

import com.nd.pbl.pblcomponent.sdk.dao.GuardDao;
import com.nd.pbl.pblcomponent.sdk.dao.base.URLParam;
import com.nd.pbl.pblcomponent.sdk.domain.SlavesGuardCoinInfo;
import com.nd.pbl.pblcomponent.sdk.domain.SlavesGuardTaskFinishInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * pbl manager
 */
public final class PblManager {

	private PblManager() {
	}

	public static PblManager getInstance() {
		return sInstance;
	}

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and always returns
	 * this one object.
	 */
	private static final PblManager sInstance = new PblManager();

	/**
	 * 守护兽升级
	 */
	public String slavesUpgrade(String sId, String uniqueNo) throws ResourceException {

		return GuardDao.upgrade(sId, uniqueNo);
	}

	/**
	 * 守护兽助推升级
	 */
	public String slavesBoostUpgrade(String sId, String guardCoin, String uniqueNo) throws ResourceException {
		return GuardDao.boostUpgrade(sId, guardCoin, uniqueNo);
	}

	/**
	 * 获取当前用户的番茄币数量
	 * 
	 * @return guardCoin 番茄币数量
	 */
	public String slavesGetGuardCoinInfo() throws ResourceException {
		// Uses the logged-in user's id, which URLParam reports as 0 when no user can be read.
		return slavesGetGuardCoinInfo(URLParam.getUserId());
	}

	/**
	 * 获取用户的番茄币数量
	 * 
	 * @param uid
	 *            通过uid获取
	 * @return 番茄币数量，取不到时为空字符串
	 */
	public String slavesGetGuardCoinInfo(long uid) throws ResourceException {
		String guardCoin = "";

		SlavesGuardCoinInfo slavesGuardCoinInfo = GuardDao.getGuardCoinInfo(uid);
		// Each level of the response is checked because any may be absent; if one is, the empty
		// string set above is returned instead of throwing.
		if (slavesGuardCoinInfo != null && slavesGuardCoinInfo.getResult() != null && slavesGuardCoinInfo.getResult().getGuardCoin() != null) {
			guardCoin = slavesGuardCoinInfo.getResult().getGuardCoin();
		}

		return guardCoin;
	}

	/**
	 * 批量获取守护兽的信息
	 */
	public String slavesGetBatchGuardInfo(List<String> sIds) throws ResourceException {

		return GuardDao.getBatchGuardInfo(sIds);
	}

	/**
	 * 获取守护兽助推规则
	 */
	public String slavesGetGuardBoostRule() throws ResourceException {
		return GuardDao.getGuardBoostRule();
	}

	/**
	 * 获取守护兽合成规则
	 */
	public String slavesGetGuardMergeRule() throws ResourceException {
		return GuardDao.getGuardMergeRule();
	}

	/**
	 * 判断守护任务是否已完成
	 * 
	 * @return boolean true, 已完成
	 */
	public boolean slavesIsGuardTaskFinish() throws ResourceException {
		boolean isFinish = false;
		SlavesGuardTaskFinishInfo infoEntity = GuardDao.getGuardTaskIsFinish();
		if (infoEntity != null && infoEntity.getFinish() != null) {
			// A missing response or missing flag leaves the result false, the same value as a task
			// that is not finished.
			isFinish = infoEntity.getFinish().booleanValue();
		}
		return isFinish;
	}

	/**
	 * 获取等级的划分
	 */
	public String levelsTitle(int levelType) throws ResourceException {

		return GuardDao.getLevelsTitle(levelType);
	}

	/**
	 * 查询其他用户的番茄等级精灵
	 * 
	 * @param bizId
	 *            list 等级精灵 bizId
	 * @throws ResourceException
	 */
	public String postQueryOtherLevels(long uid, List<String> bizId) throws ResourceException {
		// Level type is fixed at 3 for every call, including those routed here from the overload
		// below.
		int levelType = 3;
		return GuardDao.postQueryOtherLevels(uid, levelType, bizId);
	}

	/**
	 * 查询其他用户的番茄等级精灵，level_type 参数不生效
	 * 
	 * @param bizId
	 *            list 等级精灵 bizId
	 * @throws ResourceException
	 */
	public String postQueryOtherLevels(long uid, int level_type, List<String> bizId) throws ResourceException {

		return postQueryOtherLevels(uid, bizId);
	}

	/**
	 * 获取指定用户的番茄等级信息
	 * 
	 * @throws ResourceException
	 */
	public String postLevelsBatchDiffQuery(List<?> accountList) throws ResourceException {
		// Also fixed at 3, like the other-levels query.
		int levelType = 3;
		return GuardDao.postLevelsBatchDiffQuery(levelType, accountList);
	}

}
