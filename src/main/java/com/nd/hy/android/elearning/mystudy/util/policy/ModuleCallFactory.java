/*
 * Picks and caches the module facade that matches the static POLICY switch: ModuleFacadeCommon for
 * PUB_CMP and ModuleFacadeMutual for MUTUAL_CMP. The cached instance is reused as long as its
 * class still matches POLICY. Once POLICY is changed, the next call builds and caches a new facade
 * of the other type.
 */
package com.nd.hy.android.elearning.mystudy.util.policy;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.util.policy.facade.IModuleFacade;
import com.nd.hy.android.elearning.mystudy.util.policy.facade.impl.ModuleFacadeCommon;
import com.nd.hy.android.elearning.mystudy.util.policy.facade.impl.ModuleFacadeMutual;

public abstract class ModuleCallFactory {
    /**
     * <pre>
     * MUTUAL_CMP--->cmp声明使用相互依赖方式。
     * PUB_CMP--->cmp声明方式使用独立目标模块cmp。
     * </pre>
     */
    public static Policy POLICY = Policy.PUB_CMP;
    /**
     * Created lazily and replaced only by getMyStudyFacade.
     */
    private static IModuleFacade myStudyFacade = null;

    public static IModuleFacade getMyStudyFacade() {
        if (myStudyFacade != null) {
            // policyNo is true when the cached type matches POLICY, for example a
            // ModuleFacadeCommon under PUB_CMP; only then is the cached facade returned as is.
            boolean policyNo = myStudyFacade instanceof ModuleFacadeMutual && POLICY == Policy.MUTUAL_CMP;
            policyNo = policyNo || (myStudyFacade instanceof ModuleFacadeCommon && POLICY == Policy.PUB_CMP);
            if (policyNo) {
                Ln.d("moduleFacade no change." + "module instance:[" + myStudyFacade.getClass().getSimpleName());
                return myStudyFacade;
            } else {
                Ln.d("moduleFacade change." + "module instance:[" + myStudyFacade.getClass().getSimpleName());
            }
        }
        // Reached when nothing is cached or the cache no longer matches. With only two constants
        // the default branch cannot run, and it falls back to Common.
        switch (POLICY) {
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

    public enum Policy {
        PUB_CMP,
        MUTUAL_CMP
    }

}
