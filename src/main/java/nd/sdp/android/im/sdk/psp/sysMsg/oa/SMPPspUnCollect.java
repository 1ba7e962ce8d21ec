/*
 * Handles an uncollect command by hiding a followed account, that is, setting is_visible to 0. It
 * then saves the account to the database and notifies observers.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.contact.psp.util.PspDbUtil;

public class SMPPspUnCollect extends BaseSMPPsp{

    public static final String Command = "OA_UNCOLLECT";
    @Override
    public void procSelfBusiness() {
        Long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        OfficialAccountDetail oaDetail =  MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        // Accounts not found among the user's accounts are ignored, so nothing is saved or
        // notified for them.
        if(oaDetail!=null){
            oaDetail.setIs_visible(0);
            try {
                PspDbUtil.createDbUtil(IMSDKGlobalVariable.getContext()).saveOrUpdate(oaDetail);
            } catch (DbException e) {
                e.printStackTrace();
            }
            OAObserverManager.getInstance().notifyOfficialAccountUnCollect(oaDetail);
        }
    }

}
