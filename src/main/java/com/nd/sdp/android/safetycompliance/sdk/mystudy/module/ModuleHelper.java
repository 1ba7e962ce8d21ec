/*
 * Turns the study-unit interfaces into their concrete Impl classes and parses a JSON page of study
 * units. The converters for unit info, tenant, override tenant and user study unit each follow the
 * same three steps: null gives null, an object that is already the Impl is returned as that
 * instance, and anything else is copied getter by getter into a new Impl. Converting a user study
 * unit calls the Impl setters, and those setters call back into the other converters, so nested
 * unit info and tenant objects are converted too. The converters are package-private and are
 * reached through the Impl setters; only the JSON parser is public.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;

/**
 *
 * 帮助类
 */
public class ModuleHelper {


    public static IPageResultUserStudyUnitWithPageUrlVo jsonToIPageResultUserStudyUnitWithPageUrlVo(String json) throws Throwable {
        // Parsing is delegated to JsonUtils with the concrete page Impl class as the target, and
        // any parse failure reaches the caller as a Throwable.
        return JsonUtils.jsonToObject(json, IPageResultUserStudyUnitWithPageUrlVoImpl.class);
    }


    /**
     * iLearningUnitVoToILearningUnitVoImpl.
     *
     * @param vo the learning unit vo
     * @return the i learning unit vo impl
     */
    static ILearningUnitVoImpl iLearningUnitVoToILearningUnitVoImpl(ILearningUnitVo vo) {
        ILearningUnitVoImpl impl;
        if (vo == null) {
            impl = null;
        } else if (vo instanceof ILearningUnitVoImpl) {
            // No copy is made here. The caller and the receiving record share this object, so
            // later changes to it show up in both.
            impl = (ILearningUnitVoImpl) vo;
        } else {
            // Copies all 22 interface getters into a fresh Impl. A getter added to ILearningUnitVo
            // must also be added here, or the copy will leave it null.
            impl = new ILearningUnitVoImpl();
            impl.setUnitId(vo.getUnitId());
            impl.setType(vo.getType());
            impl.setExternalId(vo.getExternalId());
            impl.setTitle(vo.getTitle());
            impl.setCover(vo.getCover());
            impl.setCoverUrl(vo.getCoverUrl());
            impl.setDescription(vo.getDescription());
            impl.setStartTime(vo.getStartTime());
            impl.setEndTime(vo.getEndTime());
            impl.setProjectId(vo.getProjectId());
            impl.setEnabled(vo.getEnabled());
            impl.setUserCount(vo.getUserCount());
            impl.setCreateTime(vo.getCreateTime());
            impl.setCreateUser(vo.getCreateUser());
            impl.setEnabledTime(vo.getEnabledTime());
            impl.setVisibleConfig(vo.getVisibleConfig());
            impl.setAffiliatedOrgNode(vo.getAffiliatedOrgNode());
            impl.setExtra(vo.getExtra());
            impl.setAuditStatus(vo.getAuditStatus());
            impl.setContextId(vo.getContextId());
            impl.setSource(vo.getSource());
            impl.setUnitUrl(vo.getUnitUrl());
        }
        return impl;
    }

    /**
     * iTenantVoToITenantVoImpl.
     *
     * @param vo the tenant
     * @return the i tenant vo impl
     */
    static ITenantVoImpl iTenantVoToITenantVoImpl(ITenantVo vo) {
        ITenantVoImpl impl;
        if (vo == null) {
            impl = null;
        } else if (vo instanceof ITenantVoImpl) {
            impl = (ITenantVoImpl) vo;
        } else {
            // Only appId, bizType and orgId are copied, so any other data held by the source
            // implementation is dropped.
            impl = new ITenantVoImpl();
            impl.setAppId(vo.getAppId());
            impl.setBizType(vo.getBizType());
            impl.setOrgId(vo.getOrgId());
        }
        return impl;
    }

    /**
     * iOverrideTenantToIOverrideTenantImpl.
     *
     * @param overrideTenant the override tenant
     * @return the i override tenant impl
     */
    static IOverrideTenantImpl iOverrideTenantToIOverrideTenantImpl(IOverrideTenant overrideTenant) {
        IOverrideTenantImpl impl;
        if (overrideTenant == null) {
            impl = null;
        } else if (overrideTenant instanceof IOverrideTenantImpl) {
            impl = (IOverrideTenantImpl) overrideTenant;
        } else {
            // Copies the three override values: app id, biz type and tenant id.
            impl = new IOverrideTenantImpl();
            impl.setOverrideSdpAppId(overrideTenant.getOverrideSdpAppId());
            impl.setOverrideSdpBizType(overrideTenant.getOverrideSdpBizType());
            impl.setOverrideSdpTenantId(overrideTenant.getOverrideSdpTenantId());
        }
        return impl;
    }
    /**
     * iUserStudyUnitWithPageUrlVoToIUserStudyUnitWithPageUrlVoImpl.
     *
     * @param vo the vo
     * @return the i user study unit with page url vo impl
     */
    static IUserStudyUnitWithPageUrlVoImpl iUserStudyUnitWithPageUrlVoToIUserStudyUnitWithPageUrlVoImpl(IUserStudyUnitWithPageUrlVo vo) {
        IUserStudyUnitWithPageUrlVoImpl impl;
        if (vo == null) {
            impl = null;
        } else if (vo instanceof IUserStudyUnitWithPageUrlVoImpl) {
            impl = (IUserStudyUnitWithPageUrlVoImpl) vo;
        } else {
            // Builds the new record through its public setters rather than by setting fields
            // directly. That is what sends unit info, tenant and override tenant through the
            // converters above.
            impl = new IUserStudyUnitWithPageUrlVoImpl();
            impl.setId(vo.getId());
            impl.setProjectId(vo.getProjectId());
            impl.setUserId(vo.getUserId());
            impl.setUnitId(vo.getUnitId());
            impl.setUnitType(vo.getUnitType());
            impl.setStatus(vo.getStatus());
            impl.setHadPeriod(vo.getHadPeriod());
            impl.setProgress(vo.getProgress());
            impl.setBeginTime(vo.getBeginTime());
            impl.setEndTime(vo.getEndTime());
            impl.setCreateTime(vo.getCreateTime());
            impl.setUpdateTime(vo.getUpdateTime());
            // For example, if vo.getUnitInfo() returns some other ILearningUnitVo, setUnitInfo
            // calls iLearningUnitVoToILearningUnitVoImpl. That creates a second, independent
            // ILearningUnitVoImpl with the 22 copied values.
            impl.setUnitInfo(vo.getUnitInfo());
            impl.setExtra(vo.getExtra());
            impl.setTenant(vo.getTenant());
            impl.setOverrideTenant(vo.getOverrideTenant());
            impl.setRequired(vo.getRequired());
            impl.setBusinessType(vo.getBusinessType());
            impl.setSource(vo.getSource());
            impl.setWebDetailPageUrl(vo.getWebDetailPageUrl());
            impl.setMobileDetailPageUrl(vo.getMobileDetailPageUrl());
        }
        return impl;
    }
}
