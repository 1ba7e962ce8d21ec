/*
 * Binds the no-disturb operations to one conversation by handing each call to the shared
 * NoDisturbManager singleton, passing this conversation's ID when setting or reading state.
 * Observers go to the manager with no conversation ID attached. The result of each set or read
 * comes back from the manager unchanged.
 */
package nd.sdp.android.im.core.noDisturb;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

public class NoDisturbImpl extends AbstractConversationBusiness implements NoDisturb {

    public NoDisturbImpl(IIMConversation conversation) {
        super(conversation);
    }

    @Override
    public void addNoDisturbObserver(INoDisturbObserver observer) {
        NoDisturbManager.INSTANCE.addNoDisturbObserver(observer);
    }

    @Override
    public void removeNoDisturbObserver(INoDisturbObserver observer) {
        NoDisturbManager.INSTANCE.removeNoDisturbObserver(observer);
    }

    @Override
    public boolean setNoDisturb(boolean noDisturb) {
        return NoDisturbManager.INSTANCE.setNoDisturb(getConversationId(), noDisturb);
    }

    @Override
    public boolean isNoDisturb() {
        return NoDisturbManager.INSTANCE.isNoDisturb(getConversationId());
    }
}
