package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorNotConfig</p>
 */
public class CensorNotConfig extends BaseCensorResult {

}
