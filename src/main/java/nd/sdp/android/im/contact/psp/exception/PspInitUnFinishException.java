/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package nd.sdp.android.im.contact.psp.exception;

/**
 * 服务号未初始化异常
 */
public class PspInitUnFinishException extends Exception{
    public PspInitUnFinishException(String message) {
        super(message);
    }
}
