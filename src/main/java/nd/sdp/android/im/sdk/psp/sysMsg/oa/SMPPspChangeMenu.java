/*
 * Handles a menu-change command, but only for an account the user follows. It deletes the
 * account's stored menu and tells observers that the menu changed.
 */
package nd.sdp.android.im.sdk.psp.sysMsg.oa;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

public class SMPPspChangeMenu extends BaseSMPPsp{

    public static final String Command = "OA_CHANGE_MENU";
    @Override
    public void procSelfBusiness() {
        long oa_id=mMessageObject.optLong(VALUE_OA_ID);
        // 判断自己是否关注该公众号
        OfficialAccountDetail oaDetail =  MyOfficialAccounts.INSTANCE.getOfficialAccount(oa_id);
        // 未关注
        if(oaDetail==null)
            return;
        // The stored menu is deleted rather than replaced, because no menu data is read from the
        // message.
        OfficialAccountWrapper.deleteMenuFromDb(oa_id);
        // 根据菜单的变化情况，通知UI刷新
        OAObserverManager.getInstance().notifyOfficialAccountMenuChanged(oaDetail);
    }
}
