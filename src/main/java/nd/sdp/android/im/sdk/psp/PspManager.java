/*
 * Singleton that registers the PSP contact type with the shared ContactTypeManager when it is
 * built; init() then sets up the PSP system-message processor factory.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.contact.ContactTypeManager;

import nd.sdp.android.im.contact.psp.ContactType_Psp;
import nd.sdp.android.im.sdk.psp.sysMsg.PspSysMsgProcessorFactory;

public class PspManager {
    private static PspManager ourInstance = new PspManager();

    public static PspManager getInstance() {

        return ourInstance;
    }

    /**
     * Registration runs once, when the static instance is created as the class loads.
     */
    private PspManager() {
        ContactTypeManager contactTypeManager = Instance.get(ContactTypeManager.class);
        contactTypeManager.addContactType(new ContactType_Psp());
    }

    public void init() {
        PspSysMsgProcessorFactory.getInstance().init();
    }
}
