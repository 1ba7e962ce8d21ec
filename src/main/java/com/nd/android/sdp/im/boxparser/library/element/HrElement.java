/*
 * A full-width horizontal rule: a LinearLayout with weight sum 6 holding one view 1 pixel high.
 * That view's share of the width comes from a col-N class, and its color comes from the inline
 * style or from Config.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import java.util.HashMap;
import java.util.Set;

import org.jsoup.nodes.Element;

public class HrElement extends LinearLayout {

    private static final int HR_PADDING_V = 5;

    public HrElement(Context context, Element hrElement, Config config) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setWeightSum(6);
        View hr = new View(context);
        HashMap<String, String> styles = Utils.getStyles(hrElement);
        String backgroundColor = styles.get("background-color");
        // A style color goes through Color.parseColor. Without one, Config's default is used if
        // colorAvailable accepts it, and gray otherwise.
        if (!TextUtils.isEmpty(backgroundColor)) {
            hr.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            int defaultHrColor = config.getDefaultHrColor();
            if (!Config.colorAvailable(defaultHrColor)) {
                defaultHrColor = Color.GRAY;
            }
            hr.setBackgroundColor(defaultHrColor);
        }

        // Defaults to 6, the full weight sum, while class col-3 gives 3, which is half the width.
        // If several classes contain col-, the last one iterated wins.
        int weight = 6;
        Set<String> strings = hrElement.classNames();
        if (strings.size() > 0) {
            for (String className : strings) {
                int colIndex = className.indexOf(CLASS_COL);
                if (colIndex < 0) continue;
                weight = Integer.parseInt(String.valueOf(className.substring(colIndex + CLASS_COL.length(), className.length())));
            }
        }

        hr.setLayoutParams(new LinearLayout.LayoutParams(0, 1, weight));

        addView(hr);

        // Both paddings use the same 5 dp constant, so the rule is inset equally on all four
        // sides.
        int padding = (int) Utils.dp2px(context, HR_PADDING_V);
        int paddingH = (int) Utils.dp2px(context, HR_PADDING_V);
        setPadding(paddingH, padding, paddingH, padding);
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }

    private static final String CLASS_COL = "col-";
}
