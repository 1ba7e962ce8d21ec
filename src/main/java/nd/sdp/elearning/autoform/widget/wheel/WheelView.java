package nd.sdp.elearning.autoform.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 竖排显示当前项及上下各 {@link #VISIBLE_AROUND} 项, 上下拖动切换当前项。
 * <p/>
 * 当前项和离它 1、2 项的文字可以设不同的颜色和大小。
 */
public class WheelView extends LinearLayout {

    /** 当前项上下各显示的项数 */
    private static final int VISIBLE_AROUND = 2;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int[] textColors;
    private float currentTextSize;
    private float otherTextSize;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        currentItem = 0;
        rebuild();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设当前项(超出范围时取最近的一项), 改变时通知监听
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /**
     * @param currentColor 当前项颜色
     * @param otherColor   其它项颜色
     */
    public void setTextColor(int currentColor, int otherColor) {
        setTextColor(new int[]{currentColor, otherColor});
    }

    /**
     * @param colors 按离当前项的距离取的颜色(0 为当前项, 超出的用最后一个)
     */
    public void setTextColor(int[] colors) {
        textColors = colors;
        rebuild();
    }

    /**
     * @param currentSize 当前项文字大小(sp)
     * @param otherSize   其它项文字大小(sp)
     */
    public void setTextSize(float currentSize, float otherSize) {
        currentTextSize = currentSize;
        otherTextSize = otherSize;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = currentItem - VISIBLE_AROUND; i <= currentItem + VISIBLE_AROUND; i++) {
            View item = viewAdapter.getItem(i, null, this);
            if (item == null) {
                item = new TextView(getContext());
            }
            int distance = Math.abs(i - currentItem);
            if (item instanceof TextView) {
                TextView text = (TextView) item;
                if (textColors != null && textColors.length > 0) {
                    text.setTextColor(textColors[Math.min(distance, textColors.length - 1)]);
                }
                float size = distance == 0 ? currentTextSize : otherTextSize;
                if (size > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = getChildCount() == 0 ? 0 : Math.max(1, getHeight() / getChildCount());
                if (itemHeight > 0 && Math.abs(dragged) >= itemHeight) {
                    int steps = (int) (dragged / itemHeight);
                    dragged -= steps * itemHeight;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            default:
                return true;
        }
    }
}
