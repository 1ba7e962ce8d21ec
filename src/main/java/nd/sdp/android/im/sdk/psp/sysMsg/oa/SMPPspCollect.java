/*
 * Handles a collect command in two stages that both read the message JSON held by the base
 * processor. procImCoreBusiness creates a one-to-one conversation from the message's psp object.
 * procSelfBusiness refreshes the account from the network, then notifies observers with the
 * subscribe notification.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONObject;

public class SMPPspCollect extends BaseSMPPsp{

    public static final String Command = "OA_COLLECT";
    @Override
    public void procImCoreBusiness() {
        doAddPspConversation(mMessageObject);
    }

    private static void doAddPspConversation(JSONObject jsonObject) {
        JSONObject pspJson  =   jsonObject.optJSONObject("psp");
        // Without a psp object no conversation is created. A missing conv_id or uri becomes an
        // empty string through optString.
        if (pspJson == null) {
            return;
        }
        String conv_id  =   pspJson.optString("conv_id");
        String psp_uri  =   pspJson.optString("uri");
        // The conversation pairs conv_id with the account uri and uses the P2P entity type.
        Instance.get(ConversationManager.class).createConversation(conv_id, psp_uri, EntityGroupType.P2P.getValue());
    }

    @Override
    public void procSelfBusiness() {
        Long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        try {
            // A network failure is only logged. Observers are still notified if the account is
            // already held locally.
            OfficialAccountWrapper.updatePspInfoFromNet(oa_id);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        // 更新：服务号改变，通知MyOfficialAccounts读数据库,发送通知给服务号观察者
        OfficialAccountDetail oaDetail= MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        if(oaDetail!=null){
            // Collect uses the same subscribe notification as a subscribe command.
            OAObserverManager.getInstance().notifyOfficialAccountSubed(oaDetail);
        }
    }

}
