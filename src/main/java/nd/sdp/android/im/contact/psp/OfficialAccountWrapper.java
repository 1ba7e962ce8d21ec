/*
 * Static entry points for official-account data used outside this package. Each method gets its
 * own OfficialAccountOperator from OAComFactory for the current context and user uri. Local reads
 * go to the database, and network reads ask the operator for a batch holding one id.
 * updatePspInfoFromNet chains a network fetch, a database save and a change notice to
 * OAObserverManager. deleteMenuFromDb clears the stored menu so that OfficialAccountDetail.getMenu
 * downloads it again.
 */
package nd.sdp.android.im.contact.psp;

import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

/**
 * 为公众号提供给外部使用的接口
 *
 */
public class OfficialAccountWrapper {

    /**
     * 通过公众号的URI获取公众号菜单
     *
     * @param pspUri
     * @return
     */
    public static List<OfficialAccountMenu> getMenuByPspUri(String pspUri) {
        List<OfficialAccountMenu> buttonList = null;

        OfficialAccountDetail pspInfo = getOfficialAccountByUri(pspUri);
        if (pspInfo == null) {
            return null;
        }
        // getMenu may go to the network when no menu is cached locally. Any exception it throws,
        // including ResourceException, is caught and printed, and null is returned.
        try {
            buttonList = pspInfo.getMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buttonList;
    }

    /**
     * 通过多个公众号URI从本地取得公众号列表，本地没有的不加入列表
     *
     * @param uris
     * @return
     */
    public static List<OfficialAccountDetail> getOfficialAccountListByUris(String[] uris) {
        // The result keeps the order of uris and skips uris with no local row. It can be shorter
        // than the input or empty, but it is never null.
        List<OfficialAccountDetail> resultList = new ArrayList<OfficialAccountDetail>();
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        OfficialAccountDetail detail = null;
        for (String uri : uris) {
            detail = pspOperator.dbGetOfficialAccountByUri(uri);
            if (detail != null) {
                resultList.add(detail);
            }
        }
        return resultList;
    }

    /**
     * 通过公众号URI从本地数据库获取公众号，本地没有时返回null
     *
     * @param pspUri
     * @return
     */
    public static OfficialAccountDetail getOfficialAccountByUri(String pspUri) {
        // An empty or null uri returns null without touching the database.
        if (TextUtils.isEmpty(pspUri)) {
            return null;
        }
        OfficialAccountDetail pspInfo = null;
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        // 先尝试查找本地
        pspInfo = pspOperator.dbGetOfficialAccountByUri(pspUri);
        // 本地没有公众号
        if (pspInfo == null) {
            return null;
        }
        return pspInfo;
    }

    /**
     * 通过公众号URI获取公众号名字，先从本地公众号获取，没有时取AgentUser的缓存名，都没有返回null
     *
     * @param pspUri
     * @return
     */
    public static String getOfficialAccountNameByUri(String pspUri) {
        OfficialAccountDetail info = getOfficialAccountByUri(pspUri);
        // 如果公众号对象为空，尝试获取AgentUser对象
        if (info == null) {
            // Falls back to the AgentUser name only when no local account row exists. A row whose
            // name is empty still returns that empty name.
            AgentUser agentUser = AgentUserManager.getAgentUser(pspUri);
            if (agentUser == null) {
                return null;
            } else {
                return agentUser.getCachename();
            }
        }
        return info.getPsp_name();
    }

    /**
     * 通过公众号pspId从网络中取得公众号信息，并保存在数据库中
     *
     * @param pspId
     * @return
     * @throws ResourceException
     */
    public static OfficialAccountDetail updatePspInfoFromNet(long pspId) throws ResourceException {
        // A ResourceException from the fetch propagates before anything is saved or announced. A
        // null result skips both steps and is returned as null.
        OfficialAccountDetail pspInfoFromNet = getPspInfoFromNet(pspId);
        if (pspInfoFromNet != null) {
            // 保存更新后的公众号
            OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                    .dbSaveOrUpdateOfficialAccountInfo(pspInfoFromNet);
            // 发出事件通知
            OAObserverManager.getInstance().notifyOfficialAccountChanged(pspInfoFromNet);
        }
        return pspInfoFromNet;
    }

    /**
     * 直接保存公众号信息
     *
     * @param pspInfoFromNet
     * @return
     */
    public static boolean savePspInfo(OfficialAccountDetail pspInfoFromNet) {
        if (pspInfoFromNet == null) {
            return false;
        }
        // Returns the operator's own success flag. Unlike updatePspInfoFromNet, no change notice
        // is sent.
        return OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                .dbSaveOrUpdateOfficialAccountInfo(pspInfoFromNet);
    }

    /**
     * 直接从网络获取公众号信息
     *
     * @param pspId
     * @return
     * @throws ResourceException
     */
    public static OfficialAccountDetail getPspInfoFromNet(long pspId) throws ResourceException {
        OfficialAccountDetail result = null;
        // Ids of zero or below return null without a network request.
        if (pspId <= 0) {
            return result;
        }
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        List<Long> ids = new ArrayList<Long>();
        ids.add(pspId);
        // The call takes a list, so a one-element list is sent and only the first returned item is
        // used. A null or empty response yields null.
        ResultGetPspInfoList pspInfoList = pspOperator.getOfficialAccountInfos(ids);
        if (pspInfoList != null && pspInfoList.getItems() != null && !pspInfoList.getItems().isEmpty()) {
            result = pspInfoList.getItems().get(0);
        }
        return result;
    }

    /**
     * 删除公众号本地的菜单信息
     *
     * @param pspId
     */
    public static void deleteMenuFromDb(long pspId) {
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        OfficialAccountDetail pspInfo = pspOperator.dbGetOfficialAccountInfo(pspId);
        if (pspInfo != null) {
            // The row is kept and menu_obj is set to an empty string. The next getMenu call then
            // treats the menu as missing and fetches and stores it again. A pspId with no local
            // row does nothing.
            pspInfo.setMenu_obj("");
            pspOperator.dbSaveOrUpdateOfficialAccountInfo(pspInfo);
        }
    }

}
