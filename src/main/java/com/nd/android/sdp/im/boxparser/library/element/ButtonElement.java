/*
 * A centered text view for a button element. The constructor reads the element's inline styles for
 * a background and a text color, applies the theme's selectable-item background, and disables the
 * view when the disabled attribute says so. The parsed background color is painted beneath
 * everything else in draw().
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.R;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import java.util.HashMap;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.jsoup.nodes.Element;

public class ButtonElement extends InfoElement {

    private int mBackgroundColor = Color.TRANSPARENT;

    public static final String ATTR_DISABLED = "disabled";

    public ButtonElement(Context context, Element buttonElement, Config config) {
        super(context);
        setMinHeight(0);
        setMinimumHeight(0);
        setGravity(Gravity.CENTER);
        try {
            HashMap<String, String> styles = Utils.getStyles(buttonElement);
            String backgroundColor = styles.get("background-color");

            TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.selectableItemBackground });
            Drawable rippleDrawable = a.getDrawable(0);
            a.recycle();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(rippleDrawable);
            } else {
                setBackgroundDrawable(rippleDrawable);
            }

            if (!TextUtils.isEmpty(backgroundColor)) {
                try {
                    mBackgroundColor = CSSCompiler.parseCSSColor(backgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String textColor = styles.get("color");
            // A default from Config is applied only when the style gives no color and that default
            // passes Config.colorAvailable; otherwise the inherited text color stays.
            if (TextUtils.isEmpty(textColor)) {
                int defaultButtonColor = config.getDefaultButtonColor();
                if (Config.colorAvailable(defaultButtonColor)) {
                    setTextColor(defaultButtonColor);
                }
            }

            // Only the exact value disabled, as in disabled="disabled", disables the view; any
            // other value, including an empty one, leaves it enabled.
            if (buttonElement.hasAttr(ATTR_DISABLED) && buttonElement.attr(ATTR_DISABLED).equals(ATTR_DISABLED)) {
                setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the 10 px vertical padding is set even when style parsing
        // threw.
        setPadding(0,10,0,10);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the whole canvas first, so the ripple background and the text from
        // super.draw appear over it.
        canvas.drawColor(mBackgroundColor);
        super.draw(canvas);
    }
}
