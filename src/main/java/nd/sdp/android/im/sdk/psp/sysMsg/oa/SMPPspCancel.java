/*
 * Handles an account-cancel command by marking the locally stored account CANCELLED and notifying
 * observers.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

public class SMPPspCancel extends BaseSMPPsp{

    public static final String Command = "OA_CANCEL";
    @Override
    public void procSelfBusiness() {
        long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        // optLong yields 0 when the key is missing or not a number, so any id of zero or below
        // ends processing.
        if(oa_id<=0) return;
        OfficialAccountDetail oa=getOAOperator().dbGetOfficialAccountInfo(oa_id);
        if(oa==null) return;
        oa.setStatus("CANCELLED");
        // Observers are notified only when the save succeeds.
        if(!getOAOperator().dbSaveOrUpdateOfficialAccountInfo(oa))
            return;
        OAObserverManager.getInstance().notifyOfficialAccountCanceled(oa_id);
    }

}
