package nd.sdp.elearning.autoform.widget.wheel;

import android.content.Context;

/**
 * 连续整数的滚轮适配器: 第 i 项为 start + i, 共 count 项
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int start;
    private int count;

    public NumericWheelAdapter(Context context, int start, int count) {
        super(context);
        this.start = start;
        this.count = count;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < count) {
            return String.valueOf(start + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return count;
    }
}
