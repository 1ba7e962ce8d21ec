package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

/**
 * 获取与条件相关的接口
 */
public interface IConditionManager {
    /**
     * 根据环境和状态，获取条件分组列表.
     *
     * @param scene   场景：涉及用户创建&&用户注册&&用户激活
     * @param status 状态：有效。。。
     * @throws NdUcSdkException
     * @returnType List<ConditionGroup>
     */
    List<? extends ConditionGroup> getConditionGroupList(int scene, int status, Map<String, Object> ext) throws NdUcSdkException;

    /**
     * 根据组id，获取条件
     *
     * @param gid
     * @param scene    场景：涉及用户创建&&用户注册&&用户激活
     * @param pageSize 页长
     * @param pageNo   页码
     * @throws NdUcSdkException
     * @returnType List<Conditions>
     */
    List<? extends Condition> getConditionList(String gid, int scene, int pageSize, int pageNo
            , Map<String, Object> ext) throws NdUcSdkException;
}
