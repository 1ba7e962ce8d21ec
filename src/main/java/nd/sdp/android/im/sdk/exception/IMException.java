package nd.sdp.android.im.sdk.exception;

/**
 * <p>Description: IM Exception</p>
 */
public class IMException extends Exception {

	/**
	 * Fixed so serialized instances stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * error code
	 */
	private int mCode = 0;

	/**
	 *
	 * <p>Description: constructor function</p>
	 * @param pCode
	 * @param pMessage
	 */
	public IMException(int pCode, String pMessage) {
		super(pMessage);
		mCode = pCode;
	}

	/**
	 *
	 * <p>Description: constructor function</p>
	 * @param strMsg
	 */
	public IMException(String strMsg) {
		// The code stays 0 when only a message is given.
		super(strMsg);
	}

	/**
	 *
	 * <p>Description: to get error code</p>
	 * @return
	 */
	public int getCode() {
		return mCode;
	}
}
