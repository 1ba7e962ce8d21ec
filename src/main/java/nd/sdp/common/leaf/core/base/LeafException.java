/*
 * Unchecked wrapper carrying an ErrorMessage with the original cause; only the ErrorMessage
 * constructor sets message.
 */
package nd.sdp.common.leaf.core.base;

public class LeafException extends RuntimeException {

  ErrorMessage message;
  Throwable cause;

  LeafException(Throwable cause, ErrorMessage message) {
    super(cause);
    this.cause = cause;
    this.message = message;
  }

  LeafException(Throwable cause, String message) {
    super(message, cause);
  }
}
