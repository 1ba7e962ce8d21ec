/*
 * Handles a subscribe command in two stages that both use the message JSON from the base
 * processor. procImCoreBusiness opens a P2P conversation for the account from the psp object.
 * procSelfBusiness pulls fresh account info from the network and then informs subscription
 * observers.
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

public class SMPPspSubscribe extends BaseSMPPsp{

    public static final String Command = "OA_SUBSCRIBE";
    @Override
    public void procImCoreBusiness() {
        doAddPspConversation(mMessageObject);
    }

    private static void doAddPspConversation(JSONObject jsonObject) {
        JSONObject pspJson  =   jsonObject.optJSONObject("psp");
        // A message with no psp object skips conversation creation entirely. Absent conv_id or uri
        // fields are passed on as empty strings.
        if (pspJson == null) {
            return;
        }
        String conv_id  =   pspJson.optString("conv_id");
        String psp_uri  =   pspJson.optString("uri");
        // conv_id identifies the conversation and psp_uri its peer, and the P2P value marks it as
        // a one-to-one chat.
        Instance.get(ConversationManager.class).createConversation(conv_id, psp_uri, EntityGroupType.P2P.getValue());
    }

    @Override
    public void procSelfBusiness() {
        Long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        try {
            // A ResourceException is printed and swallowed, so the lookup below runs with any
            // previously stored data.
            OfficialAccountWrapper.updatePspInfoFromNet(oa_id);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        // 更新：服务号改变，通知MyOfficialAccounts读数据库,发送通知给服务号观察者
        OfficialAccountDetail oaDetail= MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        // Observers hear of the subscription only if the account can be found after the refresh
        // attempt.
        if(oaDetail!=null){
            OAObserverManager.getInstance().notifyOfficialAccountSubed(oaDetail);
        }
    }
}
