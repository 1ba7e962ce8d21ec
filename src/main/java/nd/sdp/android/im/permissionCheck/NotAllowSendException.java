/*
 * Checked exception with no message or cause, used to signal that sending is not allowed.
 */
package nd.sdp.android.im.permissionCheck;

public class NotAllowSendException extends Exception{

    public NotAllowSendException(){
        //Empty Constructor
    }
}
