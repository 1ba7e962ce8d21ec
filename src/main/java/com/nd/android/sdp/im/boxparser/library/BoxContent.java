/*
 * Vertical LinearLayout that hosts a parsed box directly. loadBoxData() has BoxParser build child
 * views into this layout, then reads the box's CSS to set its background. It implements Configable
 * by delegating to the parser, so descendant views can find the Config through
 * Config.getConfigable().
 */
package com.nd.android.sdp.im.boxparser.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.parser.BoxParser;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.jsoup.nodes.Element;

import java.util.HashMap;

/**
 * BoxContent
 * <p>
 *     可以理解为BoxContent是与BoxView同级的组件,
 *     更强调只起"BoxView内布局容器"的用途.
 */
public class BoxContent extends LinearLayout implements Configable
{
    private BoxParser mParser;

    public BoxContent (Context context) {
        super(context);
        init();
    }

    public BoxContent (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors funnel here; the parser must exist before loadBoxData or any Configable
     * getter is called.
     */
    private void init () {
        Utils.initImageLoader(getContext());
        setOrientation(LinearLayout.VERTICAL);
        mParser = new BoxParser();
    }

    public void loadBoxData (String code, Config config, String attachJsonStr) throws ParseException {
        // This view is passed both as the Configable owner and as the container that receives the
        // parsed children, unlike BoxView, which uses an inner layout.
        Element doc = mParser.parse(this, this, code, config, attachJsonStr);
        HashMap<String, String> cssStyler = Utils.getStyles(doc);
        // 背景颜色设置
        String color = cssStyler.get("background-color");
        // Without a parseable background-color in the box style, the current background stays as
        // it is. There is no fallback to the config default, unlike BoxView.
        if (!TextUtils.isEmpty(color) && CSSCompiler.parseCSSColor(color) != null) {
            int iColor = CSSCompiler.parseCSSColor(color);
            setBackgroundColor(iColor);
        }
    }

    @Override
    public Config getConfig() {
        return mParser.getConfig();
    }

    @Override
    public boolean isAutoWidth() {
        return mParser.isAutoWidth();
    }

    public int getBoxWeightSum() {
        return mParser.getWeightSum();
    }

    /**
     * Sets the listener on this layout itself, since it is the content container.
     */
    public void setOnLongClickListenerFix(View.OnLongClickListener onLongClickListener)
    {
        setOnLongClickListener(onLongClickListener);
    }
}
