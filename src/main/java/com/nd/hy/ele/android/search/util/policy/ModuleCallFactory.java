/*
 * Keeps one cached module facade in step with the public static POLICY switch. getMyStudyFacade
 * returns the cached facade while its class matches POLICY. Otherwise it builds ModuleFacadeMutual
 * for MUTUAL_CMP or ModuleFacadeCommon for PUB_CMP and caches it, so a change to POLICY takes
 * effect on the next call.
 */
package com.nd.hy.ele.android.search.util.policy;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.android.search.util.policy.facade.IModuleFacade;
import com.nd.hy.ele.android.search.util.policy.facade.impl.ModuleFacadeCommon;
import com.nd.hy.ele.android.search.util.policy.facade.impl.ModuleFacadeMutual;

/**
 * 配置入口
 */
public abstract class ModuleCallFactory
{


    public static ModuleCallFactory.Policy POLICY = ModuleCallFactory.Policy.PUB_CMP;

    private static IModuleFacade myStudyFacade;

    public enum Policy
    {
        // 各自独立部署
        PUB_CMP,
        // 统一部署
        MUTUAL_CMP;
    }

    public static IModuleFacade getMyStudyFacade()
    {

        if (myStudyFacade != null)
        {
            // Reuse needs a cached instance whose class matches POLICY. For example, a cached
            // ModuleFacadeCommon after POLICY is set to MUTUAL_CMP falls through and is replaced.
            if ((myStudyFacade instanceof ModuleFacadeMutual // 当前是Mutual实例
                    && POLICY == Policy.MUTUAL_CMP) // 配置文件为 mutual风格
                    || (myStudyFacade instanceof ModuleFacadeCommon // 当前是Common实例
                    && POLICY == Policy.PUB_CMP))// 配置文件为 common风格

            {
                Ln.d("moduleFacade no change." + "module instance:[" + myStudyFacade.getClass().getSimpleName());
                return myStudyFacade;
            }

            Ln.d("moduleFacade change." + "module instance:[" + myStudyFacade.getClass().getSimpleName());

        }
        switch (POLICY)
        {
            case MUTUAL_CMP:
                myStudyFacade = new ModuleFacadeMutual();
                break;
            case PUB_CMP:
                myStudyFacade = new ModuleFacadeCommon();
                break;
            default:
                myStudyFacade = new ModuleFacadeCommon();
                break;
        }

        return myStudyFacade;
    }
}
