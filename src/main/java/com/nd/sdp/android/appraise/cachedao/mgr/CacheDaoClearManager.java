/*
 * Clears cached data for one appraisal query kind per method by building the matching cache DAO
 * from the given identifiers, calling clearCache on it, and logging the elapsed time in
 * milliseconds. Each method is static and independent of the others. None of the clear methods
 * consults isCacheDaoEnable; that check is exposed as a separate method.
 */
package com.nd.sdp.android.appraise.cachedao.mgr;

import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.AppraisalContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.CommentListCacheDao;
import com.nd.sdp.android.appraise.cachedao.PraiseListCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleBizLabelCustomerContentsCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleBizLabelsCountCacheDao;
import com.nd.sdp.android.appraise.cachedao.RoleLabelsCountCacheDao;
import com.nd.sdp.android.appraise.cachedao.StartStatisticsCacheDao;
import com.nd.sdp.android.appraise.cachedao.TabStatisticsCacheDao;

public class CacheDaoClearManager {

    private final static String LOG_TAG="CacheDaoClearManager";

    /**
     * Delegates to the shared CacheDaoConfig instance, which reads the setting from component
     * configuration on first use.
     */
    public static boolean isCacheDaoEnable(){
        return CacheDaoConfig.INSTANCE().isCacheDaoEnable();
    }

    public static void clearCacheDaoForAppraisalList(final String bizId,final String bizNs,final String bizObjectId,final String bizObjectNS) {
        // The timing covers both constructing the DAO and clearing it.
        long start= System.currentTimeMillis();
        // Only this method also logs its input identifiers, with labels that name bizNs and
        // bizObjectNS as bizCode and bizContainer.
        Log.i(LOG_TAG,"clearCacheDaoForAppraisalList :: bizId-->"+bizId+" , bizCode-->"+bizNs+" , objectId-->"+bizObjectId+" , bizContainer-->"+bizObjectNS);
        new AppraisalContentsCacheDao(bizId, bizNs, bizObjectId, bizObjectNS).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForAppraisalList :: duration-->"+(System.currentTimeMillis()-start));
    }

    public static void clearCacheDaoForLabelAppraisalList(final String bizId,final String bizNs,final String bizObjectId,final String bizObjectNS) {
        long start= System.currentTimeMillis();
        new RoleBizLabelCustomerContentsCacheDao(bizId, bizNs, bizObjectId, bizObjectNS).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForLabelAppraisalList :: duration-->"+(System.currentTimeMillis()-start));
    }

    /**
     * Keyed by the object id alone, unlike the list clears that also take the business id and
     * namespaces.
     */
    public static void clearCacheDaoForPraiseList(final String bizObjectId) {
        long start= System.currentTimeMillis();
        new PraiseListCacheDao(bizObjectId).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForPraiseList :: duration-->"+(System.currentTimeMillis()-start));
    }

    /**
     * Like the praise list clear, the DAO is built from the object id alone.
     */
    public static void clearCacheDaoForCommentList(final String bizObjectId){
        long start= System.currentTimeMillis();
        new CommentListCacheDao(bizObjectId).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForCommentList :: duration-->"+(System.currentTimeMillis()-start));
    }
    /**
     * Takes no bizObjectNS, so the DAO is built from three identifiers rather than four.
     */
    public static void clearCacheDaoForStartAppraisalStatistics(final String bizId,final String bizNs,final String bizObjectId) {
        long start= System.currentTimeMillis();
        new StartStatisticsCacheDao(bizId, bizNs, bizObjectId).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForStartAppraisalStatistics :: duration-->"+(System.currentTimeMillis()-start));
    }

    public static void clearCacheDaoForTabConfig(final String bizId,final String bizNs,final String bizObjectId,final String bizObjectNS) {
        long start= System.currentTimeMillis();
        new TabStatisticsCacheDao(bizId, bizNs, bizObjectId, bizObjectNS).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForTabConfig :: duration-->"+(System.currentTimeMillis()-start));
    }


    /**
     * Built from bizId and bizNs alone, with no object identifiers.
     */
    public static void clearCacheDaoForCatalogs(final String bizId,final String bizNs) {
        long start= System.currentTimeMillis();
        new RoleBizLabelsCountCacheDao(bizId, bizNs).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForCatalogs :: duration-->"+(System.currentTimeMillis()-start));
    }

    /**
     * Same two keys as clearCacheDaoForCatalogs, but for the template labels DAO.
     */
    public static void clearCacheDaoForTemplateLabels(final String bizId,final String bizNs) {
        long start= System.currentTimeMillis();
        new RoleLabelsCountCacheDao(bizId, bizNs).clearCache();
        Log.i(LOG_TAG,"clearCacheDaoForTemplateLabels :: duration-->"+(System.currentTimeMillis()-start));
    }


}
