package nd.sdp.elearning.autoform.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项适配器: 每一项是一行居中的文字
 */
public abstract class AbstractWheelTextAdapter {

    /** 默认文字颜色 */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /** 默认文字大小(sp) */
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return 项数
     */
    public abstract int getItemsCount();

    /**
     * @return 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 第 index 项的视图; index 越界时为 null
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(view);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    /**
     * 设置文字项的样式, 子类可以改
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    public Context getContext() {
        return context;
    }
}
