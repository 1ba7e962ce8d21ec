/*
 * CardView that renders a box snippet. init() styles the card and adds a vertical LinearLayout,
 * and loadBoxData() has BoxParser fill that inner layout, then picks the card background from the
 * box's CSS or from the Config. Configable methods delegate to the parser, so descendant views
 * reach the Config by walking up to this card. parseMsgSummary() is a static helper that reads a
 * summary attribute from a snippet without building views.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.parser.BoxParser;
import com.nd.android.sdp.im.boxparser.library.parser.IBoxParser;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.HashMap;

/**
 * BoxView
 *
 */
public class BoxView extends CardView implements Configable
{
    private IBoxParser mParser;
    private LinearLayout mLinearLayout;
    private static final String ATTRUBE_SUMMARY = "data-summary";

    public BoxView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoxView (Context context) {
        super(context);
        init();
    }

    private void init () {
        Utils.initImageLoader(getContext());
        //更改圆角大小
        setRadius(getResources().getDimensionPixelSize(R.dimen.boxview_radius));
        //设置背景颜色
        setCardBackgroundColor(getResources().getColor(R.color.msg_box_view_bg));
        //不设计线性布局,不可以正常解析box
        Context ctx = getContext();
        // Parsed children go into this inner layout rather than into the card, which gives the box
        // its vertical stacking.
        mLinearLayout = new LinearLayout(ctx);
        addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //设置cardview的elevation值
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.boxview_elevation));
        //置为true，5.0之前在内部填充默认padding值，5.0之后根据是否设置elevation决定是否填充默认padding值，与之前的阴影大小一致
        setUseCompatPadding(true);
        // Created last; loadBoxData and the Configable getters depend on it.
        mParser = new BoxParser();
    }

    public void loadBoxData (String code, Config config) throws ParseException {
        // No attached JSON string is supplied here, unlike BoxContent.loadBoxData.
        Element doc = mParser.parse(this, mLinearLayout, code, config, null);
        HashMap<String, String> cssStyler = Utils.getStyles(doc);
        // 背景颜色设置
        String color = cssStyler.get("background-color");
        // A parseable CSS background-color wins over the config default. The resource color is
        // used only when colorAvailable rejects the config default.
        if (!TextUtils.isEmpty(color) && CSSCompiler.parseCSSColor(color) != null) {
            int iColor = CSSCompiler.parseCSSColor(color);
            setCardBackgroundColor(iColor);
        } else {
            int color2 = config.getDefaultBgColor();
            if (!Config.colorAvailable(color2)) {
                color2 = ContextCompat.getColor(getContext(), R.color.msg_box_view_bg);
            }
            setCardBackgroundColor(color2);
        }
    }

    /**
     * 解析出消息摘要
     */
    public static String parseMsgSummary(String code) {
        // Renaming the box tags to body makes Jsoup merge the box's attributes onto the document
        // body. For example, '<box data-summary="Hi">…</box>' yields "Hi", while a snippet without
        // that attribute yields an empty string. code must not be null.
        code = code.replaceAll("<box", "<body").replaceAll("</box>", "</body>");
        Element elmt = Jsoup.parse(code).body();
        if (elmt != null) {
            return elmt.attr(ATTRUBE_SUMMARY);
        }
        return "";
    }

    public void setOnLongClickListenerFix(View.OnLongClickListener onLongClickListener)
    {
        // Installed on the inner layout, which fills the card, rather than on the card itself.
        mLinearLayout.setOnLongClickListener(onLongClickListener);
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
}
