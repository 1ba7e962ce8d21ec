package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 组织数据访问，由 UCDaoFactory 按是否使用本地同步数据给出实现
 */
public interface OrganizationDao {

    Organization get(long orgId) throws DaoException;

    long getSubNodeAmount(long orgId) throws DaoException;

    long getUserAmount(long orgId) throws DaoException;
}
