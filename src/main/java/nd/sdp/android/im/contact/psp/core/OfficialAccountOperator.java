package nd.sdp.android.im.contact.psp.core;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspSubInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.bean.ResultOfficialAccountMenu;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

/**
 * 公众号接口类
 * 
 */
public interface OfficialAccountOperator {
    /**
     * Passing ALL (-1) as the limit of dbGetMyOfficialAccount returns every matching row from the
     * offset on. Methods named db... read or write only the local database. In the implementation
     * they report database errors by returning null or false rather than throwing, so a null or
     * false result can mean either nothing found or a failure. The remaining methods call the
     * server and throw ResourceException on failure, except getAssistant, which returns null
     * instead. getToken declares Exception because building its JSON body can also fail. getAllPsp
     * and dbGetMyAllOfficialAccount both read every stored row without any visibility filter,
     * while dbGetMyOfficialAccount returns only rows marked visible. isDbOfficialAccountSubscribed
     * answers from local rows only and does not ask the server.
     */
    int ALL = -1;

    /**
     * 获取订阅信息
     * @return ResultGetPspSubInfoList
     * @throws ResourceException
     */
    ResultGetPspSubInfoList getSubOfficialAccountList() throws ResourceException;

    /**
     * 搜索公众号
     * @param param                 关键字
     * @param offset                偏移量
     * @param limit                 每页条数
     * @return ResultGetPspInfoList 搜索到的公众号列表
     * @throws ResourceException
     */
    ResultGetPspInfoList searchOfficialAccount(String param, int offset, int limit) throws ResourceException;

    /**
     * 订阅公众号
     * @param psp_id
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
    OfficialAccountDetail subscribeOfficialAccount(long psp_id) throws ResourceException;

    /**
     * 取消订阅公众号
     * @param psp_id
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
    OfficialAccountDetail unsubscribeOfficialAccount(long psp_id) throws ResourceException;

    /**
     * 公众号收藏
     * @param psp_id
     * @return OfficialAccountDetail 公众号详情
     * @throws ResourceException
     */
    OfficialAccountDetail collectOfficialAccount(long psp_id) throws ResourceException;

    /**
     * 取消收藏
     * @param psp_id
     * @return OfficialAccountDetail
     * @throws ResourceException
     */
    OfficialAccountDetail cancelCollectOfficialAccount(long psp_id) throws ResourceException;

    /**
     * 通过psp_id，获取公众号信息
     * @param psp_id
     * @return Detail
     */
    OfficialAccountDetail dbGetOfficialAccountInfo(long psp_id);

    /**
     * 获取公众号详情列表
     * @param lPspView
     * @return ResultGetPspInfoList
     * @throws ResourceException
     */
    ResultGetPspInfoList getOfficialAccountInfos(List<Long> lPspView) throws ResourceException;

    /**
     * 获取公众号菜单
     * @param psp_id
     * @return ResultOfficialAccountMenu
     * @throws ResourceException
     */
    ResultOfficialAccountMenu getOfficialAccountMenu(Long psp_id) throws ResourceException;

    /**
     * 修改 公众号详情
     * @param modification
     * @return boolean
     */
    boolean dbModOfficialAccountInfo(OfficialAccountDetail modification);

    /**
     * 保存或修改 公众号详情
     * @param mInfo
     * @return boolean
     */
    boolean dbSaveOrUpdateOfficialAccountInfo(OfficialAccountDetail mInfo);

    /**
     * 保存或修改 公众号详情
     * @param mInfos
     * @return boolean
     */
    boolean dbSaveOrUpdateOfficialAccountInfoList(List<OfficialAccountDetail> mInfos);

    /**
     * 本地删除 公众号详情
     * @param psp_id
     * @return boolean
     */
    boolean dbDeleteOfficialAccountInfo(long psp_id);

    /**
     * 本地删除 全部 公众号详情
     * @return boolean
     */
    boolean dbDeleteAllOfficialAccount();

    /**
     * 本地获取指定 公众号详情
     * @return OfficialAccountDetail
     */
    OfficialAccountDetail dbGetOfficialAccountByConvID(String conv_id);

    /**
     * 本地获取指定 公众号详情
     * @return OfficialAccountDetail
     */
    OfficialAccountDetail dbGetOfficialAccountByUri(String uri);

    /**
     * 是否  关注 公众号
     * @param psp_id
     * @return boolean
     */
    boolean isDbOfficialAccountSubscribed(long psp_id);

    /**
     * 本地搜索 公众号详情
     * @return OfficialAccountDetial 公众号列表
     */
    List<OfficialAccountDetail> dbSearchOfficialAccount(String key, int offset, int limit);

    /**
     * 通过uri，获取公众号信息
     * @param uri
     * @return Detail
     */
    public OfficialAccountDetail dbGetOfficialAccountInfoByUri(String uri);

    /**
     * 获取指定 公众号详情
     * @param type
     * @param offset
     * @param limit
     * @return OfficialAccountDetail
     */
    public List<OfficialAccountDetail> dbGetMyOfficialAccount(
            OfficialAccountType type, int offset, int limit);

    /**
     * 获取 公众号 全部列表，本地查询
     * @return OfficialAccountDetail
     */
    List<OfficialAccountDetail> dbGetMyAllOfficialAccount();

    /**
     * 获取 公众号 订阅情况
     * @param psp_id
     * @return OfficialAccountFollowInfo
     * @throws ResourceException
     */
    OfficialAccountFollowInfo getOfficialAccountFollowInfo(long psp_id) throws ResourceException;

    /**
     * 获取推荐公众号列表
     * @param offset
     * @param limit
     * @return ResultGetRecommendPspList
     * @throws ResourceException
     */
    ResultGetRecommendPspList getRecommendPspList(int offset, int limit) throws ResourceException;

    /**
     * 获取公众号历史消息
     * @param pspId             公众号id
     * @param messageId         消息id
     * @param limit             每页条数
     * @return PspGroupMsgs
     * @throws ResourceException
     */
    PspGroupMsgs getGroupMsgs(long pspId, String messageId,long limit) throws ResourceException;

    /**
     * 获取 公众号 全部列表，本地查询
     *
     * @return OfficialAccountDetail
     */
    List<OfficialAccountDetail> getAllPsp();

    /**
     * 获取 云客服
     * @return OfficialAccountDetail
     */
    OfficialAccountDetail getAssistant();

    /**
     * 获取 文件下载token 接口
     * @param oaId
     * @param token_type
     * @param params
     * @param dentryId
     * @return TokenInfo
     * @throws Exception
     */
    TokenInfo getToken(String oaId,String token_type,String params, String dentryId) throws Exception;
}
