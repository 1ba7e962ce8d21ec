/*
 * Binds the receipt-summary handling of GroupReceiptSummaryProcessor to notification type 20001,
 * using the application context taken from AppFactory.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Multi Group Message delivered notify
 */
public class MessageDeliveredNotifyProcessor extends GroupReceiptSummaryProcessor {

    public MessageDeliveredNotifyProcessor() {
        super(AppFactory.instance().getApplicationContext(),
              20001);
    }

}
