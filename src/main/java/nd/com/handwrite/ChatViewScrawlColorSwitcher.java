/*
 * A tappable swatch for the scrawl toolbar. It inflates a small layout holding a colored circle,
 * turns the drawable it shows into a color value, and shows selection by swapping the background
 * of its inner layout. setDefaultColor must run before getColor returns anything but 0.
 */
package nd.com.handwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChatViewScrawlColorSwitcher extends RelativeLayout {

    private TextView colorView;
    private LinearLayout colorLayout;
    private int color;

    public ChatViewScrawlColorSwitcher(Context context) {
        super(context);
        initView();
    }

    public ChatViewScrawlColorSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatViewScrawlColorSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs from every constructor, so colorView and colorLayout are set before any other method
     * uses them. Passing true makes the inflated layout a child of this view.
     */
    void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_writing_color_switcher, this, true);
        colorView = (TextView) findViewById(R.id.tvDefaultColor);
        colorLayout = (LinearLayout) findViewById(R.id.llDefaultColor);

    }

    /**
     * Selection is shown only through the highlight drawable on the inner layout. Passing 0
     * removes that background again.
     */
    @Override
    public void setSelected(boolean select) {
        if (select) {
            colorLayout.setBackgroundResource(R.drawable.im_chat_doodle_icon_color_chose);
        } else {
            colorLayout.setBackgroundResource(0);
        }
    }

    public void setDefaultColor(int resId) {
        colorView.setBackgroundResource(resId);
        setColor(resId);
    }

    /**
     * addView without parameters gives the child LinearLayout.LayoutParams, which is why the cast
     * works. Weight 1 then shares the row's width equally among all swatches attached this way.
     */
    public void attachTo(LinearLayout switchers) {
        if (switchers == null) {
            throw new IllegalArgumentException("can't add to a null parent");
        }
        switchers.addView(this);
        LinearLayout.LayoutParams lpBtn = (LinearLayout.LayoutParams) getLayoutParams();
        lpBtn.weight = 1;
    }

    public int getColor() {
        return color;
    }

    /**
     * Only the five circle drawables map to a color. Any other id, such as the custom or eraser
     * icon, leaves color at 0, and the resource lookup is skipped because 0 is not a color id.
     */
    private void setColor(int resId) {
        if (resId == R.drawable.im_chat_doodle_circle_black) {
            color = R.color.im_chat_write_select_color_black;
        } else if (resId == R.drawable.im_chat_doodle_circle_yellow) {
            color = R.color.im_chat_write_select_color_yellow;
        } else if (resId == R.drawable.im_chat_doodle_circle_green) {
            color = R.color.im_chat_write_select_color_green;
        } else if (resId == R.drawable.im_chat_doodle_circle_blue) {
            color = R.color.im_chat_write_select_color_blue;
        } else if (resId == R.drawable.im_chat_doodle_circle_red) {
            color = R.color.im_chat_write_select_color_red;
        } else {
            color = 0;
        }

        if (color != 0) {
            color = getResources().getColor(color);
        }
    }
}
