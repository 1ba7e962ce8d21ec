/*
 * Checked exception carrying the reason a token request produced no token.
 */
package nd.sdp.android.im.core.common.token;

/**
 * Token获取异常
 */
public class TokenException extends Exception {
    public TokenException(String detailMessage) {
        super(detailMessage);
    }
}
