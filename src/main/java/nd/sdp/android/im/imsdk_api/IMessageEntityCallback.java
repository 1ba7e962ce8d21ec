package nd.sdp.android.im.imsdk_api;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * Tells what kind of contact a uri is (person, public account, group, ...), from what is known or
 * by asking.
 */
public interface IMessageEntityCallback {
    MessageEntity getEntity(String uri);

    MessageEntity getEntityForce(String uri);
}
