/*
 * A wheel adapter that shows a run of consecutive integers. Item i is displayed as the number
 * start plus i, the wheel has count items, and each item's text view gets a minimum height of
 * WHEEL_ITEM_HEIGHT density-independent pixels converted to pixels for the current screen.
 */
package nd.sdp.elearning.autoform.widget.datatime;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import nd.sdp.elearning.autoform.widget.wheel.AbstractWheelTextAdapter;

public class WheelNumberAdapter extends AbstractWheelTextAdapter {

    /**
     * The value shown at index 0; with start 0 and count 24 the wheel shows 0 to 23.
     */
    private final int mStartNumber;
    private final int mCount;
    private final Context mContext;

    /**
     * In dp; applyDimension converts it to pixels, for example 72 px at density 2.0, truncated by
     * the int cast.
     */
    public static final int WHEEL_ITEM_HEIGHT = 36;

    public WheelNumberAdapter(Context context, int start, int count) {
        super(context);
        mContext = context;
        mStartNumber = start;
        mCount = count;
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        //noinspection ResourceType
        view.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WHEEL_ITEM_HEIGHT, mContext.getResources().getDisplayMetrics()));
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(index + mStartNumber);
    }

    @Override
    public int getItemsCount() {
        return mCount;
    }
}
