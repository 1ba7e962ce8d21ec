/*
 * Lays out one row of a parsed message box as a horizontal LinearLayout built from a jsoup
 * element. The constructor applies the element's style map (background colour and padding) and
 * makes the row clickable when it has a data-href. parseChildren then turns each child element
 * into a view through ElementFactory and recurses into those that are ElementViews. Clicks send
 * the unescaped data-href to OnSpanClick2, or to OnSpanClick when the former is absent. When
 * attached, the row gets a weight sum of 6 unless the Config asks for auto width.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * RowElement to replace div / row
 */
public class RowElement extends LinearLayout implements ElementView, View.OnClickListener {

    private final Element mElement;
    private final Context mContext;

    public RowElement(Context context, Element element) {
        super(context);
        mContext = context;
        mElement = element;
        int left ;
        int top ;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ViewGroup.MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // 5dp, used for the horizontal and vertical padding when no valid padding style is given.
        left = top = (int) Utils.dp2px(context, 5);
        setLayoutParams(params);

        // The check and onClick both use the unescaped data-href.
        if(!TextUtils.isEmpty(Utils.unescapeXml(mElement.attr("data-href")))){
            setOnClickListener(this);
        }

        boolean getPadding = false;
        HashMap<String,String> styleMap =  Utils.getStyles(mElement);
        if(styleMap.containsKey("background-color")){
            String backgroundColor = styleMap.get("background-color");
            if(!TextUtils.isEmpty(backgroundColor)){
                // Color.parseColor throws IllegalArgumentException for an unknown colour string,
                // in which case no background colour is set.
                try {
                    setBackgroundColor(Color.parseColor(backgroundColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        if(styleMap.containsKey("padding")){
            String padding = styleMap.get("padding");
            // Values are split on commas with no trimming, so "1, 2, 3, 4" fails parseInt on " 2"
            // and falls back to the default padding; any count other than four is also ignored.
            String[] paddings = padding.split(",");
            if(paddings.length == 4){
                //css paddings 4 direction is top,right,bottom,left
                //android paddings are left,top,right,bottom
                try {
                    // For "1,2,3,4" this gives left 4dp, top 1dp, right 2dp, bottom 3dp. An
                    // unparsable value throws before setPadding runs, so no partial padding is
                    // applied and getPadding stays false.
                    setPadding((int) Utils.dp2px(context, Integer.parseInt(paddings[3])),
                            (int) Utils.dp2px(context, Integer.parseInt(paddings[0])),
                            (int) Utils.dp2px(context, Integer.parseInt(paddings[1])),
                            (int) Utils.dp2px(context, Integer.parseInt(paddings[2])));
                    getPadding = true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        if(!getPadding){
            //if not have set padding, set default padding
            setPadding(left, top, left, top);
        }

        // Follows the locale's direction, so children are placed right to left in RTL locales.
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }

    @Override
    public void parseChildren() {
        Config config = Config.getConfig(this);
        // Children are built in document order; a ParseException or a null result skips only that
        // child.
        for (Element element : mElement.children()) {
            View childView = null;
            try {
                childView = ElementFactory.createElement(mContext, element, config);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (childView == null) {
                continue;
            }
            // addView comes first, so a child's own parseChildren runs with the child already
            // inside this row.
            addView(childView);
            if (childView instanceof ElementView) {
                ((ElementView) childView).parseChildren();
            }

        }
    }

    @Override
    public void onClick(View v) {
        Config config = Config.getConfig(this);
        String dataHref = Utils.unescapeXml(mElement.attr("data-href"));
        // OnSpanClick2 takes precedence; OnSpanClick is used only when it is null, and nothing
        // happens if both are null.
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();
        if(onSpanClick2!=null){
            onSpanClick2.onClick(dataHref, null);
        }else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (onSpanClick != null) {
                onSpanClick.onClick(dataHref);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!Config.getConfigable(this).isAutoWidth()){
            // With a sum of 6, a child of weight 2 gets a third of the row's width, whatever the
            // children's weights add up to.
            setWeightSum(6f);
        }
    }
}
