/*
 * Renders box markup into Android views. parse renames the box root to body and keeps spaces and
 * newlines inside span and button tags, then parses with Jsoup. It adds one view per accepted
 * child of the body, or of the element named by dataId when the body's display is table-cell or
 * table-block. The body element, normalised input, dataId and config stay in fields: they are the
 * cache key for the next parse and are read later by onClick, getWeightSum and getMaxColumn, so
 * those methods reflect the latest parse.
 */
package com.nd.android.sdp.im.boxparser.library.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.element.ColElement;
import com.nd.android.sdp.im.boxparser.library.element.ElementFactory;
import com.nd.android.sdp.im.boxparser.library.element.ElementView;
import com.nd.android.sdp.im.boxparser.library.element.RowElement;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BoxParser implements IBoxParser, View.OnClickListener {

    private static final String STYLE_DISPLAY = "display";
    private static final String STYLE_VALUE_TABLE_CELL = "table-cell";
    private static final String STYLE_VALUE_TABLE_BLOCK = "table-block";

    public static final String ATTR_DATA_HREF = "data-href";
    public static final String ATTR_ACTION = "action";
    public static final String ATTR_NUMBEROFLINES = "numberOfLines";

    /**
     * Body of the last parsed document; null until parse has run once, which getWeightSum checks
     * for.
     */
    private Element mBodyElement;

    /**
     * These three fields are the cache key checked at the start of parse; the config is compared
     * by reference, so an equal but distinct Config object still forces a re-render.
     */
    private String mRawData;
    private String mDataId;
    private Config mConfig;

    @Override
    public Element parse(View rootView, LinearLayout container, String boxContent, Config config, String dataId) {
        // Renaming the root lets Jsoup's body() return the box element itself, so its style and
        // data-href attributes are read from the body.
        String parsingData = boxContent.replaceAll("<box", "<body").replaceAll("</box>", "</body>");
        // For the same normalised input, config and dataId as last time, the existing views stay
        // and the cached element is returned.
        if (parsingData.equals(mRawData) && TextUtils.equals(dataId, mDataId) && config == mConfig) {
            return mBodyElement;
        }

        mDataId = dataId;
        mRawData = parsingData;
        mConfig = config;
        Context context = container.getContext();

        if(container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Spaces and newlines inside span and button become &nbsp; and <br/> before parsing,
        // because HTML parsing would collapse them.
        mBodyElement = Jsoup.parse(formatTagContent(formatTagContent(mRawData, "<span.*?>([\\s\\S]*?)</span>"), "<button.*?>([\\s\\S]*?)</button>")).body();

        try {
            // Throws ParseException when the body is a table cell or block but dataId is empty;
            // the outer catch then leaves the container empty and still returns the body element.
            Elements child = getDataChild(dataId);
            Iterator<Element> iterator = child.iterator();
            while (iterator.hasNext()) {
                Element xml = iterator.next();
                View ele = null;
                try {
                    ele = ElementFactory.createElement(context, xml, config);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (ele == null) {
                    continue;
                }
                // Only row elements may sit at the root; any other element type is logged and left
                // out.
                if (!(ele instanceof RowElement)) {
                    Log.w("BoxParser", "root only row element this is " + ele.getClass().getSimpleName() + " xml=" + xml.toString());
                    continue;
                }
                container.addView(ele);
                if (ele instanceof ElementView) {
                    ((ElementView) ele).parseChildren();
                }
            }

            // The container becomes clickable only when the box has a non-empty data-href after
            // unescaping; onClick re-reads the attribute at click time.
            String dataHref = mBodyElement.attr(ATTR_DATA_HREF);
            String unescapeDh = Utils.unescapeXml(dataHref);
            if (!TextUtils.isEmpty(unescapeDh)) {
                container.setOnClickListener(this);
            } else {
                container.setOnClickListener(null);
                // setOnClickListener marks the view clickable even when given null, so clickable
                // is turned off again here.
                container.setClickable(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mBodyElement;
    }

    // Put the inner tag(Span or Button)'s space or newline into HTML format
    private String formatTagContent(String source, String pattern) {
        // After each rewrite the matcher restarts on the edited buffer, because offsets have
        // shifted. The replacement holds no space or newline, so a rewritten tag never matches
        // again and the loop ends. Example: "<span>a b</span>" becomes "<span>a&nbsp;b</span>".
        Pattern r = Pattern.compile(pattern);
        StringBuilder sb = new StringBuilder(source);
        Matcher matcher = r.matcher(sb);
        while (matcher.find()) {
            String text = matcher.group(1);
            // Only spaces and \n are rewritten; a match without them, such as <span>ab</span>, is
            // left as is and the search continues past it.
            if (!TextUtils.isEmpty(text) && (text.contains(" ") || text.contains("\n"))) {
                String replacedText = text.replaceAll(" ", "&nbsp;").replaceAll("\n", "<br/>");
                sb.replace(matcher.start(1), matcher.end(1), replacedText);
                matcher = r.matcher(sb);
            }
        }
        return sb.toString();
    }

    /**
     * Chooses which elements become root views: with display table-cell or table-block only the
     * children of the element whose id equals dataId are used, and an id that is not found gives
     * an empty list, so nothing is drawn; with any other or no display value every child of the
     * body is used.
     */
    private Elements getDataChild(String dataId) throws ParseException {
        Elements childs;

        Map<String, String> styles = Utils.getStyles(mBodyElement);
        String s = styles.get(STYLE_DISPLAY);
        // The style value is compared byte by byte, so only an exact match, with no extra
        // whitespace or different case, takes the cell branch.
        if (s != null && (MessageDigest.isEqual(STYLE_VALUE_TABLE_CELL.getBytes(), s.getBytes()) || MessageDigest.isEqual(STYLE_VALUE_TABLE_BLOCK.getBytes(), s.getBytes()))) {
            if (TextUtils.isEmpty(dataId)) {
                throw new ParseException("Error for parse Display Cell");
            }
            Element elementById = mBodyElement.getElementById(dataId);
            if (elementById == null) {
                return new Elements();
            } else {
                return elementById.children();
            }
        } else {
            childs = mBodyElement.children();
        }
        return childs;
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    /**
     * True unless the weight sum is exactly 6, the value getWeightSum gives for fixed width.
     */
    @Override
    public boolean isAutoWidth() {
        return getWeightSum() != 6;
    }

    /**
     * Prefers OnSpanClick2, passing a null action, and falls back to OnSpanClick; with neither set
     * the click does nothing.
     */
    @Override
    public void onClick(View v) {
        String dataHref = Utils.unescapeXml(mBodyElement.attr(ATTR_DATA_HREF));
        OnSpanClick2 onSpanClick2 = mConfig.getOnSpanClick2();
        if (null != onSpanClick2) {
            onSpanClick2.onClick(dataHref, null);
        } else {
            OnSpanClick onSpanClick = mConfig.getOnSpanClick();
            if (null != onSpanClick) {
                onSpanClick.onClick(dataHref);
            }
        }
    }

    /**
     * Returns 6 by default and before any parse; only when the box style sets width to auto does
     * it return the widest row's weight from getMaxColumn, which may itself be 6 and then counts
     * as fixed width.
     */
    @Override
    public int getWeightSum() {
        if (mBodyElement == null) {
            return 6;
        }
        Map<String, String> bodyStyle = Utils.getStyles(mBodyElement);
        String width = bodyStyle.get("width");
        if (width != null && MessageDigest.isEqual("auto".getBytes(), width.getBytes())) {
            return getMaxColumn();
        }
        return 6;
    }

    /**
     * Searches for class row under the element with id mDataId, or under the body when there is no
     * such element, and sums ColElement.getWeight over each row's children. Example: rows weighing
     * 2+2 and 1+1+1 give 4 and 3, so 4 is returned; no rows give 0.
     */
    private int getMaxColumn() {
        Element dataElement = null;
        if (!TextUtils.isEmpty(mDataId)) {
            dataElement = mBodyElement.getElementById(mDataId);
        }
        if (dataElement == null) {
            dataElement = mBodyElement;
        }
        Elements rows = dataElement.getElementsByClass("row");
        int max = 0;
        Iterator<Element> its = rows.iterator();
        while (its.hasNext()) {
            Element next = its.next();
            Elements children = next.children();
            int init = 0;
            for (Element child : children) {
                init += ColElement.getWeight(child);
            }
            if (init > max) {
                max = init;
            }
        }
        return max;
    }
}
