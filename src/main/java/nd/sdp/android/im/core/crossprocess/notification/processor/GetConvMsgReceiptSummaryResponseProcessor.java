/*
 * Binds the receipt-summary handling of GroupReceiptSummaryProcessor to notification type 20002,
 * using the application context taken from AppFactory.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Group message receipt summary response
 */
public class GetConvMsgReceiptSummaryResponseProcessor extends GroupReceiptSummaryProcessor {

    public GetConvMsgReceiptSummaryResponseProcessor() {
        super(AppFactory.instance().getApplicationContext(),
              20002);
    }
}
