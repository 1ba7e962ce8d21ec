/*
 * Bridges SDK callers to the injected organization, node, user, search, tag and institution APIs,
 * turning each call's loose option map into typed arguments read by ParamUtil with a default per
 * key. Most public methods read their options, make one API call and flatten the returned
 * IListResponse into a fresh list through loadResult, so an absent response or empty page yields
 * an empty list instead of null. Many calls need the institution id, which getInstId resolves once
 * from the app id and caches in mInstId for all later calls. Batch lookups by id are split into
 * pages of PAGE_SIZE ids, and their results are appended in page order. A few methods build
 * ClientResource requests directly and convert ResourceException into NdUcSdkException. The
 * constructor must run Dagger injection before any API field is used.
 */
package com.nd.uc.account.internal.net;

import android.util.Pair;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.CountWithNodeIdInternal;
import com.nd.uc.account.internal.bean.entity.CountWithOrgIdInternal;
import com.nd.uc.account.internal.bean.entity.IdentityInternal;
import com.nd.uc.account.internal.bean.entity.InstTagInternal;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.org.IListResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseBizAttributeConfigList;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseIdentityList;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategy;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOrgApiCmp;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.IdentityListDao;
import com.nd.uc.account.internal.net.request.user.UserApi;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrgApiRepository {

    /**
     * Ids per request for batch lookups in morePageRequestData and getOrgInfosAndNodeInfos; being
     * public, static and non-final, any reassignment changes the paging of every later batch call
     * in the process.
     */
    public static int PAGE_SIZE = 50;
    private static final String TAG = OrgApiRepository.class.getSimpleName();
    /**
     * Marks the institution id as not yet known; getInstId treats any negative mInstId as
     * unresolved and returns this value when no institution is found.
     */
    private static final long ID_NONE = -1;
    private static final String STRING_EMPTY = "";
    /**
     * Default for integer options absent from the map; it is passed on unchanged to the tag and
     * institution APIs.
     */
    private static final int DEFAULT_VALUE_INT = -1;
    /**
     * The API fields are filled by the Dagger component in the constructor and stay null until
     * that injection has run.
     */
    @Inject
    TagApi mTagApi;
    @Inject
    OrganizationApi mOrganizationApi;
    @Inject
    InstitutionApi mInstitutionApi;
    @Inject
    NodeApi mNodeApi;
    @Inject
    SearchApi mSearchApi;
    @Inject
    UserApi mUserApi;


    /**
     * Institution id shared by every method that calls getInstId; it stays at ID_NONE until a
     * lookup returns an institution, after which it is never refreshed by this class.
     */
    private long mInstId = ID_NONE;

    public OrgApiRepository() {
        // Injects every @Inject field, so each repository method can use the APIs right after
        // construction.
        DaggerOrgApiCmp.create().inject(this);
    }

    /**
     * Resolves the institution lazily: the first call looks it up by the app id from the common
     * component and caches its id, so later calls return the cached value without a request.
     */
    public Long getInstId() throws NdUcSdkException {
        if (mInstId < 0) {
            InstitutionInternal oldInstitution = getInstitutionInfo(NdUcDagger.instance.getCommonCmp().getAppId());
            if (oldInstitution == null) {
                // No institution found: -1 is returned but not stored, so the next call repeats
                // the lookup, and callers pass -1 on to the API as the institution id.
                return ID_NONE;
            } else {
                mInstId = oldInstitution.getInstId();
                return mInstId;
            }
        }
        return mInstId;
    }

    public InstitutionInternal getInstitutionInfo(String appId) throws NdUcSdkException {
        // The app id is the only real lookup key here; the two further arguments are always empty
        // strings.
        return mInstitutionApi.getInstitutionInfo(appId, STRING_EMPTY, STRING_EMPTY);
    }

    public ResponseIdentityList getIdentitiesWithinInstitution(long isntId, Map<String, Object> otherParams) throws NdUcSdkException{
        // The inst_id placeholder in the path is filled by bindArgument below before the GET is
        // sent.
        ClientResource cr = new ClientResource("${NdUCAdminHost}/identities?inst_id=${inst_id}");
        cr.bindArgument("inst_id", isntId);
        try {
            return cr.get(ResponseIdentityList.class);
        } catch (ResourceException e) {
            // The failure is logged and then converted, so callers only ever see NdUcSdkException
            // from this request.
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public OrgInternal getOrgInfo(long orgId,  Map<String, Object> otherParams) throws NdUcSdkException{

        // Every option for a single organization defaults to false when the map lacks the key.
        boolean withRelation = ParamUtil.getBoolean(otherParams, "with_relation", false);
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        boolean allowDegrade = ParamUtil.getBoolean(otherParams, "allow_degrade", false);

        return mOrganizationApi.getOrgInfo(orgId, withRelation, withTag, isForceNet, allowDegrade);
    }

    public List<OrgInternal> getOrgInfos(List<Long> orgIds,  final Map<String, Object> otherParams) throws NdUcSdkException{

        // Results from all pages are appended to this one list, in the order the pages are
        // requested.
        ArrayList<OrgInternal> list = new ArrayList<>();
        morePageRequestData(list, orgIds, new OnePageRequest<OrgInternal>() {
            @Override
            public IListResponse<OrgInternal>  request(List<Long> orgIds) throws NdUcSdkException {
                boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", true);
                boolean withRelation = ParamUtil.getBoolean(otherParams, "with_relation", false);
                return mOrganizationApi.getOrgInfos(orgIds, withExt, withRelation);
            }
        });
        return list;
    }

    public List<OrgInternal> getChildOrgInfos(long parentOrgId, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean withRelation = ParamUtil.getBoolean(otherParams, "with_relation", false);
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // getInstId may first issue its own institution lookup; if none is found, -1 goes to the
        // API as the institution id.
        IListResponse<OrgInternal> response = mOrganizationApi.getChildOrgInfos(getInstId(), parentOrgId, offset, limit, withTag, withRelation, true, withExt, isForceNet);
        return loadResult(new ArrayList<OrgInternal>(), response);
    }


    public List<OrgInternal> getChildOrgPublicInfos(long orgId, int offset, int size, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean withRelation = ParamUtil.getBoolean(otherParams, "with_relation", false);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // Unlike getChildOrgInfos, the institution id is sent as a fixed 0 instead of calling
        // getInstId.
        IListResponse<OrgInternal> response = mOrganizationApi.getChildOrgPublicInfos(0L, orgId, offset, size, withRelation, true, forceNet);
        return loadResult(new ArrayList<OrgInternal>(), response);
    }

    public List<Long> getAncestorOrgIds(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // The ids come back in the order the API returns them; an absent response gives an empty
        // list.
        IListResponse<Long> res = mOrganizationApi.getAncestorOrgIds(getInstId(), orgId, forceNet);
        return loadResult(new ArrayList<Long>(),  res);
    }

    public List<List<OrgInternal>> getAncestorOrgInfos(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // Each element of the result is itself a list of organizations, copied as returned without
        // being flattened.
        IListResponse<List<OrgInternal>> res = mOrganizationApi.getAncestorOrgInfos(getInstId(), orgId, withExt, forceNet);
        return loadResult(new ArrayList<List<OrgInternal>>(),  res);
    }

    public int getCountOfNodesWithinInst(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        // Counts include descendants unless the caller passes descendant=false.
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        ResponseCount response = mOrganizationApi.getCountOfNodesWithinInst(getInstId(), orgId, isDescendant,forceNet);
        // An absent response is reported as a count of 0, the same as an empty organization.
        if (response == null) {
            return 0;
        } else {
            return response.getCount();
        }
    }

    public int getCountOfUsersWithinOrg(long orgId, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        ResponseCount response = mOrganizationApi.getCountOfUsersWithinOrg(getInstId(), orgId, isDescendant, forceNet);
        if (response == null) {
            return 0;
        } else {
            return response.getCount();
        }
    }


    public List<CountWithOrgIdInternal> getCountsOfUserWithinOrg(List<Long> orgIds, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        // Unlike the single-count method, this batch call reads no force_net option.
        IListResponse<CountWithOrgIdInternal> response = mOrganizationApi.getCountsOfUserWithinOrg(getInstId(),orgIds, isDescendant);
        return loadResult(new ArrayList<CountWithOrgIdInternal>(), response);
    }


    public NodeInternal getNodeInfo(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException{

        // Single-node options default to false, as in getOrgInfo.
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        boolean allowDegrade = ParamUtil.getBoolean(otherParams, "allow_degrade", false);

        return mNodeApi.getNodeInfo(orgId, nodeId, withTag, isForceNet, allowDegrade);
    }

    /**
     * orgId and otherParams are final so the anonymous page request can read them.
     */
    public List<NodeInternal> getNodeInfos(final long orgId, List<Long> nodeIds, final Map<String, Object> otherParams) throws NdUcSdkException{
        ArrayList<NodeInternal> list = new ArrayList<>();
        morePageRequestData(list, nodeIds, new OnePageRequest<NodeInternal>() {
            @Override
            public IListResponse<NodeInternal> request(List<Long> ids) throws NdUcSdkException {
                boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", true);

                // Each page request carries the same orgId with a different slice of node ids.
                return mNodeApi.getNodeInfos(orgId, ids, withExt);
            }
        });

        return list;
    }

    /**
     * Pages the mixed id list like morePageRequestData, but merges two result lists. With
     * PAGE_SIZE 50 and 120 ids, the loop sends ids 0 to 49 and 50 to 99, then the block below
     * sends 100 to 119; with exactly 100 ids the loop sends only 0 to 49 and the block sends 50 to
     * 99.
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> getOrgInfosAndNodeInfos(List<Long> ids, Map<String, Object> otherParams) throws NdUcSdkException {

        Pair<List<OrgInternal>, List<NodeInternal>> totalData = new Pair<>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());

        final int size = ids.size();
        int start = 0;
        // Strict less-than keeps the last page, even a full one, for the block after the loop.
        while(start + PAGE_SIZE < size) {

            List<Long> paramIds = ids.subList(start, start + PAGE_SIZE);
            boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", true);

            Pair<List<OrgInternal>, List<NodeInternal>> pair = mNodeApi.getOrgInfosAndNodeInfos(getInstId(), paramIds, withExt);
            // An absent response ends paging early: the lists gathered from earlier pages are
            // returned and the remaining ids are not requested.
            if (pair == null) {
                return totalData;
            }

            // Either half of the pair may be null, and only non-null halves are merged.
            if (pair.first != null) {
                totalData.first.addAll(pair.first);
            }

            if (pair.second != null) {
                totalData.second.addAll(pair.second);
            }

            start += PAGE_SIZE;
        }

        {
            // The final page is always requested, so an empty id list still leads to one call with
            // an empty sublist.
            List<Long> paramIds = ids.subList(start, size);
            boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", true);

            Pair<List<OrgInternal>, List<NodeInternal>> pair = mNodeApi.getOrgInfosAndNodeInfos(getInstId(), paramIds, withExt);
            if (pair == null) {
                return totalData;
            }

            if (pair.first != null) {
                totalData.first.addAll(pair.first);
            }

            if (pair.second != null) {
                totalData.second.addAll(pair.second);
            }
        }

        return totalData;
    }

    public List<NodeInternal> getChildNodeInfos(long orgId, long nodeId, int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException {

        // The tags filter defaults to an empty string and is passed through unchanged.
        boolean withUserAmount = ParamUtil.getBoolean(otherParams, "user_amount", false);
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        String tagFilter = ParamUtil.getString(otherParams, "tags", "");
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        IListResponse<NodeInternal> response = mNodeApi.getChildNodes(orgId, nodeId, offset, limit, withUserAmount, withTag, tagFilter, withExt, true, forceNet);
        return loadResult(new ArrayList<NodeInternal>(), response);
    }

    public List<UserInternal> getUserInfosWithinNode(long orgId, long nodeId, int start, int size, Map<String, Object> otherParams) throws NdUcSdkException {

        // The same with_tag key is read both as a string here and as a boolean two lines below.
        String userAttr = ParamUtil.getString(otherParams, "with_tag", "");
        boolean isWithExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        IListResponse<UserInternal> response =
                mNodeApi.getUserInfosWithinNode(orgId, nodeId, start, size, userAttr, isWithExt, withTag, true, forceNet);
        return loadResult(new ArrayList<UserInternal>(), response);

    }

    public int getCountOfNodesWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {

        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // The count is scoped to the node inside the given organization; descendants are included
        // by default.
        ResponseCount response = mNodeApi.getCountOfNodesWithinOrg(orgId, nodeId, isDescendant, forceNet);
        // An absent response counts as 0.
        if (response == null) {
            return 0;
        } else {
            return response.getCount();
        }
    }



    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {

        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // Ancestor node ids are scoped to the organization and come back in API order.
        IListResponse<Long> response = mNodeApi.getAncestorNodeIdsWithinOrg(orgId, nodeId, forceNet);
        return loadResult(new ArrayList<Long>(), response);
    }

    public List<NodeInternal> getAncestorNodeInfosWithinOrg(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // Ancestor nodes are returned flat, unlike getAncestorOrgInfos, which returns nested
        // lists.
        IListResponse<NodeInternal> response = mNodeApi.getAncestorOrgNodeInfosWithinOrg(orgId, nodeId, withExt, forceNet);
        return loadResult(new ArrayList<NodeInternal>(), response);
    }

    public int getCountOfUserWithinNode(long orgId, long nodeId, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // The descendant default is true here, but false in the batch variant below.
        ResponseCount response = mNodeApi.GetCountOfUsersWithinNode(orgId, nodeId, isDescendant, forceNet);
        if (response == null) {
            return 0;
        } else {
            return response.getCount();
        }
    }

    public List<CountWithNodeIdInternal> getCountsOfUserWithinNode(long orgId, List<Long> nodeIds, Map<String, Object> otherParams) throws NdUcSdkException {
        // Defaults to false, so batch node counts cover only direct members unless descendant=true
        // is passed.
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", false);
        IListResponse<CountWithNodeIdInternal> response = mNodeApi.getCountsOfUserWithinNode(orgId, nodeIds,isDescendant);
        return loadResult(new ArrayList<CountWithNodeIdInternal>(), response);
    }

    /////////////////////////////User//////////////////////////////////

    public UserInternal getUserInfo(long uid,  Map<String, Object> otherParams) throws NdUcSdkException{

        // Single-user options default to false; the whole map is also forwarded to the user API.
        boolean withTag = ParamUtil.getBoolean(otherParams, "with_tag", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        boolean allowDegrade = ParamUtil.getBoolean(otherParams, "allow_degrade", false);

        return mUserApi.getUserInfo(uid, true, withTag, isForceNet, allowDegrade, otherParams);
    }

    public List<UserInternal> getUserInfos(List<Long> uids, final Map<String, Object> otherParams) throws NdUcSdkException{

        ArrayList<UserInternal> list = new ArrayList<>();
        // Users are paged by PAGE_SIZE like organizations and nodes, with the map forwarded
        // unchanged on each page.
        morePageRequestData(list, uids, new OnePageRequest<UserInternal>() {
            @Override
            public IListResponse<UserInternal> request(List<Long> uids) throws NdUcSdkException {
                return mUserApi.getUserInfos(uids, true, otherParams);
            }
        });
        return list;
    }





    //////////////////////////////search/////////////////////////////////////
    public List<OrgInternal> searchOrgWithinInst(String name, String tagFilter, Map<String, Object> otherParams) throws NdUcSdkException {
        // The page window defaults to offset 0 and limit 20 when the caller gives none.
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        String orgPath = ParamUtil.getString(otherParams, "org_path", STRING_EMPTY);
        long orgId = ParamUtil.getLong(otherParams, "org_id", 0);
        int start = ParamUtil.getInt(otherParams, "offset", 0);
        int amount = ParamUtil.getInt(otherParams, "limit", 20);
        String userAttr = ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY);
        boolean method_post = ParamUtil.getBoolean(otherParams, "method_post", false);
        // List options are read without defaults, so they are whatever ParamUtil returns for
        // missing keys.
        List<String> orgPathList = ParamUtil.getList(otherParams, "org_path_list");
        List<Map<String, String>> extFilter = ParamUtil.getList(otherParams, "ext_filter");
        String joinSource = ParamUtil.getString(otherParams, "person_join_type", STRING_EMPTY);
        String areaCodeLevel2 = ParamUtil.getString(otherParams, "area_code_level2", STRING_EMPTY);
        String areaCodeLevel3 = ParamUtil.getString(otherParams, "area_code_level3", STRING_EMPTY);
        String areaCodeLevel4 = ParamUtil.getString(otherParams, "area_code_level4", STRING_EMPTY);
        // The institution argument is a fixed 0 here, not the value from getInstId.
        return loadResult(new ArrayList<OrgInternal>(), mSearchApi.searchOrgWithinInst(0, name, tagFilter, withExt, isForceNet
                                                                                   , orgPath, orgId, start, amount, userAttr, method_post, orgPathList, extFilter, joinSource
        , areaCodeLevel2, areaCodeLevel3, areaCodeLevel4));
    }

    public List<NodeInternal> searchNodeWithinOrg(long orgId, long rootNodeId, String name, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isDescendant = ParamUtil.getBoolean(otherParams, "descendant", true);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // The search is limited to the subtree under rootNodeId, with descendants included by
        // default.
        IListResponse<NodeInternal> response  = mSearchApi.searchNodeWithinOrg(orgId, rootNodeId, name, withExt, isDescendant, isForceNet);
        return loadResult(new ArrayList<NodeInternal>(), response);
    }


    public List<UserInternal> searchUserWithinNode(long orgId, long nodeId, String name, int start, int size, Map<String, Object> otherParams) throws NdUcSdkException {

        String orgCode = ParamUtil.getString(otherParams, "org_code", STRING_EMPTY);
        String tagFilter = ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY);
        String roleCode = ParamUtil.getString(otherParams, "role_code_filter", STRING_EMPTY);
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // Reuses the institution-wide user search and fills its later slots with fixed empty
        // strings, false and nulls, so only org_code, tag_filter, role_code_filter, with_ext and
        // force_net from the map shape the query, besides the forwarded map.
        IListResponse<UserInternal> response =
                mSearchApi.searchUserWithinInst(getInstId(), orgId, nodeId, name, orgCode, tagFilter, start, size, withExt, isForceNet
                        , "", roleCode, "", false, null, null, otherParams);
        return loadResult(new ArrayList<UserInternal>(), response);
    }

    public List<InstTagInternal> getTagInfos(Map<String, Object> otherParams) throws NdUcSdkException {
        // Each tag filter is read by an upper-case key and defaults to -1 when absent.
        int tagDimensionId = ParamUtil.getInt(otherParams, "TAG_DIMENSION_ID", DEFAULT_VALUE_INT);
        int tagType = ParamUtil.getInt(otherParams, "TAG_TYPE", DEFAULT_VALUE_INT);
        int queryStatus = ParamUtil.getInt(otherParams, "QUERY_STATUS", DEFAULT_VALUE_INT);
        int visibleStatus = ParamUtil.getInt(otherParams, "VISIBLE_STATUS", DEFAULT_VALUE_INT);
        // force_net defaults to true here, unlike the other read methods, so tags are fetched from
        // the network unless the caller passes false.
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", true);
        return loadResult(new ArrayList<InstTagInternal>(), mTagApi.getTags(getInstId(), tagDimensionId, tagType, queryStatus, visibleStatus, isForceNet));
    }

    public List<ResponseIncreaseStrategy> getIncreaseStrategy(List<Long> userIdList, long tenantId) throws NdUcSdkException {
        // Scoped to the cached institution; the tenant id and user ids are passed through
        // unchanged.
        return loadResult(new ArrayList<ResponseIncreaseStrategy>(), mTagApi.getIncreaseStrategy(getInstId(), userIdList, tenantId));
    }


    /**
     * Returns the API's pair directly, without loadResult, so its halves are exactly what the
     * search API gives back.
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> searchNodeWithinInst(String userAttr, int start, int size, Map<String, Object> otherParams) throws NdUcSdkException {

        String tagFilter = ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY);
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        String orgPath = ParamUtil.getString(otherParams, "org_path", STRING_EMPTY);
        long orgId = ParamUtil.getLong(otherParams, "org_id", 0);
        String nodePath = ParamUtil.getString(otherParams, "node_path", STRING_EMPTY);
        boolean method_post = ParamUtil.getBoolean(otherParams, "method_post", false);
        // Paths are read from path_list here, while searchOrgWithinInst uses org_path_list.
        List<String> pathList = ParamUtil.getList(otherParams, "path_list");
        List<Map<String, String>> extFilter = ParamUtil.getList(otherParams, "ext_filter");
        return mSearchApi.searchNodeWithinInst(getInstId(), userAttr, tagFilter, start, size, withExt, isForceNet, orgPath, orgId, nodePath, method_post, pathList, extFilter);
    }

    public List<UserInternal> searchUserWithinInst(String userAttr, int start, int size, Map<String, Object> otherParams) throws NdUcSdkException {

        // A missing org_id or node_id is sent as 0.
        long orgId = ParamUtil.getLong(otherParams, "org_id", 0);
        long nodeId = ParamUtil.getLong(otherParams, "node_id", 0);
        String orgCode = ParamUtil.getString(otherParams, "org_code", STRING_EMPTY);
        String tagFilter = ParamUtil.getString(otherParams, "tag_filter", STRING_EMPTY);
        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // The org_path option is passed in the organization-code list slot, and node_path in the
        // node-code slot.
        String orgCodeList = ParamUtil.getString(otherParams, "org_path", STRING_EMPTY);
        String roleCode = ParamUtil.getString(otherParams, "role_code_filter", STRING_EMPTY);
        String nodeCode = ParamUtil.getString(otherParams, "node_path", STRING_EMPTY);
        boolean method_post = ParamUtil.getBoolean(otherParams, "method_post", false);
        List<String> orgPathList = ParamUtil.getList(otherParams, "path_list");
        List<Map<String, String>> extFilter = ParamUtil.getList(otherParams, "ext_filter");

        IListResponse<UserInternal> response = mSearchApi.searchUserWithinInst(getInstId(), orgId, nodeId, userAttr, orgCode, tagFilter, start, size, withExt, isForceNet, orgCodeList, roleCode, nodeCode, method_post, orgPathList, extFilter, otherParams);
        return loadResult(new ArrayList<UserInternal>(), response);
    }


    public List<UserInternal> searchUserWithinOrg(String userAttr, long orgId, long nodeId, int start, int size, Map<String, Object> otherParams) throws NdUcSdkException {

        boolean withExt = ParamUtil.getBoolean(otherParams, "with_ext", false);
        List<String> orgPathList = ParamUtil.getList(otherParams, "path_list");
        List<Map<String, String>> extFilter = ParamUtil.getList(otherParams, "ext_filter");
        // Only with_ext and the two list options affect this search; force_net is not read.
        IListResponse<UserInternal> response = mSearchApi.searchUserWithinOrg(userAttr, orgId, nodeId, start, size, withExt, orgPathList, extFilter);
        return loadResult(new ArrayList<UserInternal>(), response);
    }


    public List<OrgInternal> getOrgPublicInfos(String ids ,List<String> ext) throws NdUcSdkException{
        // The ids are sent as one string, in whatever format the caller built it.
        IListResponse<OrgInternal> response = mOrganizationApi.getOrgPublicInfos(ids,ext);
        return loadResult(new ArrayList<OrgInternal>(), response);
    }

    public List<OrgInternal> getOrgInfosByInstitution() throws NdUcSdkException{
        // The institution argument is a fixed 0.
        IListResponse<OrgInternal> response = mInstitutionApi.getOrgInfosByInstitution(0L);
        return loadResult(new ArrayList<OrgInternal>(), response);
    }

    public UserInternal updateUserInfo(long userId, Map<String, Object> otherParams) throws NdUcSdkException{
        // A null or empty map logs a warning and returns null without any request.
        if (CollectionsUtil.isEmpty(otherParams)) {
            Logger.w(TAG, "params 是空的！");
            return null;
        }

        // The nickname check runs before any network call and rejects the update by throwing.
        if (NdUcDagger.instance.getCommonCmp().getSensitiveLooker().checkNickName(otherParams)) {
            throw new NdUcSdkException("NDUC/CONTAIN_SENSITIVE_WORD", "contains sensitive word!");
        }

        ClientResource cr = new ClientResource("${BaseUrl}/users/${user_id}");
        cr.bindArgument("user_id", userId);

        // The whole option map becomes the PATCH body, so every key the caller passes is sent to
        // the server.
        cr.addField((Object) otherParams);
        try {
            // The server's updated user is parsed from the PATCH response.
            return cr.patch(UserInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    public ResponseBizAttributeConfigList getAttributeConfigs(long tenantId,  Map<String, Object> otherParams ) throws NdUcSdkException{
        ClientResource cr = new ClientResource("${BaseUrl}/biz/${biz_code}/attributes?tenant_id=${tenant_id}&tenant_type=${tenant_type}");
        // The business code and tenant type are fixed; only the tenant id comes from the caller.
        cr.bindArgument("biz_code", "join_org");
        cr.bindArgument("tenant_type", "1");
        cr.bindArgument("tenant_id",tenantId);

        try {
            return cr.get(ResponseBizAttributeConfigList.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }


    public List<OrgInternal> getOrgInfosWithinInstitution(Map<String, Object> otherParams) throws NdUcSdkException{
        // person_join_type is read as an int here, while searchOrgWithinInst reads the same key as
        // a string.
        int flag = ParamUtil.getInt(otherParams, "person_join_type", DEFAULT_VALUE_INT);

        // A fixed 0 is passed as the institution, and the final flag is always false.
        IListResponse<OrgInternal> response =  mInstitutionApi.getOrgInfosWithinInstitution(0L, flag, false);
        return loadResult(new ArrayList<OrgInternal>(), response);
    }

    public List<IdentityInternal> getUserIdentities(long userId, Map<String, Object> otherParams) throws NdUcSdkException{
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);
        // A new DAO is created for each call; force_net chooses whether it may answer from its own
        // store.
        IdentityListDao identityListDao = new IdentityListDao();
        try {
            ResponseIdentityList response = identityListDao.get(userId, isForceNet);
            // Unlike the list methods, an absent response gives null rather than an empty list.
            if (response == null) {
                return null;
            } else {
                return response.getItems();
            }
        } catch (DaoException e) {
            // The trace is printed, then the DAO failure is converted so callers see
            // NdUcSdkException.
            e.printStackTrace();
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }


    public List<NodeInternal> getChildNodePublicInfos(long orgId, long nodeId, int start, int amount, Map<String, Object> otherParams) throws NdUcSdkException {
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        // The response's item list is returned as is, without being copied through loadResult.
        return mNodeApi.getChildNodePublicInfos(orgId, nodeId, start, amount, isForceNet).getItems();
    }

    public void clearInstitutionDataCache(Map<String, Object> otherParams) throws NdUcSdkException{
        // Clears the node, organization and search caches in that order; the user, tag and
        // institution APIs are not asked to clear anything.
        mNodeApi.clearInstitutionDataCache(otherParams);
        mOrganizationApi.clearInstitutionDataCache(otherParams);
        mSearchApi.clearInstitutionDataCache(otherParams);
    }





    /**
     * One page fetch for morePageRequestData; each implementation maps a slice of ids to one API
     * response.
     */
    private interface OnePageRequest<T> {
        IListResponse<T> request(List<Long> ids) throws NdUcSdkException;
    }

    // Requests the ids in pages of PAGE_SIZE and collects all returned items into totalResult.
    private <T> void morePageRequestData(List<T> totalResult, List<Long> ids, OnePageRequest<T> onePageRequest) throws NdUcSdkException{

        // With PAGE_SIZE 50 and 120 ids, the loop requests 0 to 49 and 50 to 99, and the block
        // below requests 100 to 119; since the loop uses strict less-than, 50 ids give no loop
        // pass and one final request of all 50.
        final int size = ids.size();
        int start = 0;
        while(start + PAGE_SIZE < size) {

            List<Long> paramIds = ids.subList(start, start + PAGE_SIZE);

            IListResponse<T> response = onePageRequest.request(paramIds);
            loadResult(totalResult, response);

            start += PAGE_SIZE;
        }
        {
            // The final page is always requested, even when it is empty, so an empty id list still
            // produces one request.
            List<Long> paramIds = ids.subList(start, size);

            IListResponse<T> response = onePageRequest.request(paramIds);
            // A null response for any page adds nothing and paging continues with the next page.
            loadResult(totalResult, response);
        }
    }

    /**
     * Appends the response's items to the given list when both the response and its items are
     * present, and returns that same list, so callers can pass a new list and return the call's
     * result directly.
     */
    private <R> List<R> loadResult(List<R> result, IListResponse<R> response){

        if (response != null) {
            if (!CollectionsUtil.isEmpty(response.getItems())) {
                result.addAll(response.getItems());
            }
        }
        return result;
    }
}
