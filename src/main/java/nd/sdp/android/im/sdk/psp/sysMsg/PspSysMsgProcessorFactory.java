/*
 * Builds a map from official-account system-message command strings to the processor classes that
 * handle them, then hands that map to the core SDK's system-message processor factory. The single
 * instance is created eagerly when the class loads, but the map stays empty until init runs.
 * Calling init fills the map first and injects it afterwards. Calling init again re-puts the same
 * keys, so entries are overwritten rather than duplicated.
 */
package nd.sdp.android.im.sdk.psp.sysMsg;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SysMsgProcessorFactory;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspCancel;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspChangeInfo;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspChangeMenu;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspCollect;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspSubscribe;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspUnCollect;
import nd.sdp.android.im.sdk.psp.sysMsg.oa.SMPPspUnSubscribe;

public class PspSysMsgProcessorFactory {

    private static PspSysMsgProcessorFactory ourInstance = new PspSysMsgProcessorFactory();
    /**
     * Keys are each processor's Command constant. A later put with the same key replaces the class
     * stored earlier.
     */
    private Map<String,Class> mMsgContainer;

    public static PspSysMsgProcessorFactory getInstance() {
        return ourInstance;
    }

    private PspSysMsgProcessorFactory() {
        mMsgContainer = new HashMap<>();
    }

    public void init() {
        initOAProcessor();

        // The map is filled before it is injected, so the core factory receives it with every
        // official-account entry already present.
        SysMsgProcessorFactory.getInstance().injectContainer(mMsgContainer);
    }

    private void initOAProcessor() {
        mMsgContainer.put(SMPPspSubscribe.Command, SMPPspSubscribe.class);
        mMsgContainer.put(SMPPspUnSubscribe.Command, SMPPspUnSubscribe.class);
        mMsgContainer.put(SMPPspCollect.Command, SMPPspCollect.class);
        mMsgContainer.put(SMPPspUnCollect.Command, SMPPspUnCollect.class);
        mMsgContainer.put(SMPPspChangeInfo.Command, SMPPspChangeInfo.class);
        mMsgContainer.put(SMPPspChangeMenu.Command, SMPPspChangeMenu.class);
        mMsgContainer.put(SMPPspCancel.Command, SMPPspCancel.class);
    }


}
