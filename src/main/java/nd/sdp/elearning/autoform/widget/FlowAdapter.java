/*
 * Base adapter whose subclasses supply the item count, a per-position layout value and the view
 * binding; getView simply forwards to bindView. notifyDataChanged relays to the registered
 * FlowNotification and does nothing when none is set.
 */
package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.view.View;

public abstract class FlowAdapter<T> {
    protected Context context;
    private FlowNotification flowNotification;

    public FlowAdapter(Context context) {
        this.context = context;

    }

    public abstract int getCount();

    protected abstract int generateLayout(int position);

    protected abstract void bindView(int position, View view);

    public void getView(int position, View view) {
        bindView(position, view);
    }

    public void setFlowNotification(FlowNotification flowNotification) {
        this.flowNotification = flowNotification;
    }

    public void notifyDataChanged() {
        if (flowNotification != null) {
            flowNotification.onChange();
        }
    }
}
