/*
 * Forwards the message-complete callback to the shared PspAssistantHelper, which may then seed the
 * assistant welcome conversation.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.message.messageComplete.MessageCompleteListener;

public class MessageCompleteListenerForPsp implements MessageCompleteListener {
    @Override
    public void onMessageCompleteFinish() {
        PspAssistantHelper.getInstance().onMessageCompleteFinish();
    }
}
