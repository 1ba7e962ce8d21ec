package nd.sdp.android.im.sdk.censor.result;

/**
 * 文字审计结果
 */

public class BaseCensorResult {
}
