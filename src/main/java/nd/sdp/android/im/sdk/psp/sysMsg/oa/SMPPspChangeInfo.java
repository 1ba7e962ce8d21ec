/*
 * Handles an account-info change by refreshing the account from the network, then re-reading it
 * from the user's accounts and notifying observers of the change.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

public class SMPPspChangeInfo extends BaseSMPPsp{

    public static final String Command = "OA_CHANGE_INFO";
    @Override
    public void procSelfBusiness() {
        Long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        // A network failure is only logged. The method still reads whatever account data is
        // already held and notifies with it.
        try {
            OfficialAccountWrapper.updatePspInfoFromNet(oa_id);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        // 更新：服务号改变，通知MyOfficialAccounts读数据库,发送通知给服务号观察者
        OfficialAccountDetail oaDetail= MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        // Null means the account is not among the user's accounts, so no notification is sent.
        if(oaDetail!=null){
            OAObserverManager.getInstance().notifyOfficialAccountChanged(oaDetail);
        }
    }

}
