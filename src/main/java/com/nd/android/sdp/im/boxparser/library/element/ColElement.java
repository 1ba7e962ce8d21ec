/*
 * Builds one column of a box layout from a jsoup element and fills it with a single leaf view. The
 * constructor reads the col-N weight, the click target and the line limit. parseChildren creates
 * the leaf through ElementFactory and, for text leaves, first shows a quick plain-text version
 * (preLoad). It then swaps in HtmlSpanner output computed on ExecutorUtils' scheduler and
 * delivered on the main thread (loadAsync). That work is cancelled when the nearest RecyclerView
 * or ScrollView ancestor detaches, and taps are forwarded to Config's click callbacks.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ExtraDecoder;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.R;
import com.nd.android.sdp.im.boxparser.library.handler.ImageLoaderHandler;
import com.nd.android.sdp.im.boxparser.library.span.ClickSpan2;
import com.nd.android.sdp.im.boxparser.library.utils.AppendEllipsizeTextView;
import com.nd.android.sdp.im.boxparser.library.utils.ExecutorUtils;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TextUtil;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.attributes.StyleAttributeHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ColElement extends FrameLayout implements ElementView, View.OnClickListener {

    private final Context mContext;
    private final Element mElement;

    /**
     * Inline style declarations of the column element; only text-align is read from it.
     */
    private HashMap<String, String> styles;
    /**
     * Layout weight from getWeight, also passed to the leaf view as its parentWeight.
     */
    private int mWeight;
    /**
     * -1 means no limit. Only a positive value parsed from numberOfLines is applied, and only to
     * plain InfoElement leaves.
     */
    private int mNumberOfLines = -1;

    /**
     * The most recent async render, kept so it can be unsubscribed when the watched ancestor
     * detaches.
     */
    private Subscription mSubscription;

    /**
     * The ancestor currently watched and its listener. They are remembered so that a later attach
     * can remove the old registration before adding a new one.
     */
    private View mListenedAncestor;
    private OnAttachStateChangeListener mAncestorListener;

    public ColElement(Context context, Element colElement) {
        super(context);
        mContext = context;
        mElement = colElement;
        styles = Utils.getStyles(mElement);

        mWeight = getWeight(colElement);
        // Width 0 with a weight lets a horizontal LinearLayout parent split its width in
        // proportion to the col-N numbers; for example, col-2 and col-4 get one third and two
        // thirds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, mWeight);
        params.leftMargin = params.rightMargin = (int) Utils.dp2px(context, 2);

        setLayoutParams(params);

        String url = Utils.unescapeXml(mElement.attr("data-href"));
        // A click listener is installed only when data-href is non-empty, so columns without a
        // link stay non-clickable.
        if (!TextUtils.isEmpty(url)) {
            setOnClickListener(this);
        }

        String numberOfLines = Utils.unescapeXml(mElement.attr("numberOfLines"));
        if (!TextUtils.isEmpty(numberOfLines)) {
            // A non-numeric value is logged and the limit stays -1.
            try {
                mNumberOfLines = Integer.parseInt(numberOfLines);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }

    @Override
    public void parseChildren() {
        Config config = Config.getConfig(this);
        View childView = ElementFactory.createLeafElement(mContext, mElement.children(), mWeight, config);
        if (childView == null) return;
        addView(childView);
        // Only TextView leaves receive text, alignment and a line limit here. The preLoad text
        // stays visible until the async render replaces it, and it remains if rendering fails.
        if (childView instanceof TextView) {
            TextView childInfoElement = preLoad((TextView) childView);

            loadAsync(childInfoElement);

            if (styles.containsKey("text-align")) {
                setElementAlign(childInfoElement, styles.get("text-align"));
            }

            setElementMaxLines(childInfoElement, mNumberOfLines);
        }
    }

    private void setElementMaxLines(TextView infoElement, int numberOfLines) {
        // This is an exact class match, so subclasses such as ButtonElement and ArrowElement are
        // never limited or ellipsized.
        if (numberOfLines > 0 && infoElement.getClass() == InfoElement.class) {
            infoElement.setMaxLines(numberOfLines);
            infoElement.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    /**
     * Produces a cheap first version without running HtmlSpanner: the plain text of the column
     * HTML, optionally preceded by a default picture sized like the largest direct img child. It
     * also estimates a font size for AppendEllipsizeTextView leaves.
     */
    private TextView preLoad(TextView infoTextView) {
        infoTextView.setText("");
        // Spaces become &nbsp; so HTML parsing does not collapse runs of them.
        String s = mElement.html().replaceAll(" ", "&nbsp;");
        int maxHeight = 0;
        int maxWidth = 0;
        float max = -1;
        List<Node> children = mElement.childNodes();
        if (children != null) {
            List<Element> children1 = mElement.children();
            // Only direct child elements are examined; img and span tags nested deeper do not
            // affect the sizes.
            for (Element child : children1) {
                if (child != null && "img".equals(child.tag().toString())) {
                    try {
                        String heightStr = child.attr("height");
                        String widthStr = child.attr("width");

                        if (!TextUtils.isEmpty(heightStr)) {
                            // A trailing unit suffix is dropped. For example, "40px" or "40"
                            // gives 40, and at density 2 this becomes 80px × 1.2 = 96. A
                            // bad value is logged and that image is skipped.
                            int height = Integer.parseInt(heightStr.replaceAll("[a-zA-Z]+$", ""));
                            int tempHeight = (int) (Utils.dp2px(getContext(), height) * 1.2f);
                            if (tempHeight > maxHeight) {
                                maxHeight = tempHeight;
                            }
                        }

                        if (!TextUtils.isEmpty(widthStr)) {
                            // Width is derived the same way as height, and each dimension keeps
                            // the largest value over all images.
                            int width = Integer.parseInt(widthStr.replaceAll("[a-zA-Z]+$", ""));
                            int tempWidth = (int) (Utils.dp2px(getContext(), width) * 1.2f);
                            if (tempWidth > maxWidth) {
                                maxWidth = tempWidth;
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (child != null && "span".equals(child.tag().toString())) {
                    try {
                        String styleStr = child.attr("style");
                        if (!TextUtils.isEmpty(styleStr)) {
                            String fontSizeStr = "";
                            String[] styleSplit = styleStr.split(";");
                            for (String str : styleSplit) {
                                if (str.contains("font-size")) {
                                    fontSizeStr = str.replace("font-size:", "");
                                }
                            }
                            // Each span with an em font size overwrites the estimate, so the last
                            // one wins; font-size:1.2em gives 1.2 × 15 = 18. Sizes in other units
                            // are ignored and leave any earlier estimate.
                            if (!TextUtils.isEmpty(fontSizeStr) && fontSizeStr.contains("em")) {
                                max = Float.parseFloat(fontSizeStr.replace("em", "")) * 15.0f;
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Html.fromHtml turns the &nbsp; entities into non-breaking spaces, and toString keeps
        // only the text, dropping any styling.
        Spanned html = Html.fromHtml(s);
        String str = "";
        if (null != html) {
            str = html.toString();
        }
        // The picture is used only when both a width and a height were found. For example, an img
        // with width 40 and height 20 at density 2 gets 96 × 48 px bounds, drawn over the seven
        // characters of the [smile] marker.
        if (maxHeight > 0 && maxWidth > 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.default_pic);
            drawable.setBounds(0, 0, maxWidth, maxHeight);
            SpannableString spannableString = new SpannableString("[smile]" + str);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, 0, "[smile]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // AppendEllipsizeTextView receives the font-size estimate along with the text; other
            // TextViews get only the text.
            if (infoTextView instanceof AppendEllipsizeTextView) {
                ((AppendEllipsizeTextView) infoTextView).preSetText(spannableString, max);
            } else {
                infoTextView.setText(spannableString);
            }
        } else {
            if (infoTextView instanceof AppendEllipsizeTextView) {
                ((AppendEllipsizeTextView) infoTextView).preSetText(str, max);
            } else {
                infoTextView.setText(str);
            }
        }
        return infoTextView;
    }

    /**
     * Renders the full HTML with HtmlSpanner off the main thread and sets the result on the main
     * thread. Rendering errors are only logged, which leaves the preLoad text in place. Each call
     * overwrites mSubscription.
     */
    private void loadAsync(final TextView finalInfoElement) {
        mSubscription = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                final HtmlSpanner spanner = getHtmlSpanner(finalInfoElement, mContext, new ImageLoaderHandler.NetDrawableGetter(mContext));
                Spannable result = spanner.fromHtml(mElement.html().replaceAll(" ", "&nbsp;"));
                ClickSpan2[] clickSpan2s = result.getSpans(0, result.length(), ClickSpan2.class);
                // Config's ExtraDecoder runs only when the rendered text has no ClickSpan2, for
                // example when no button carries an action or data-href.
                if (clickSpan2s.length == 0) {
                    Config config = Config.getConfig(ColElement.this);
                    ExtraDecoder extraDecoder = config.getExtraDecoder();
                    if (extraDecoder != null) {
                        result = extraDecoder.decode(result);
                    }
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(ExecutorUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence result) {
                        if (finalInfoElement instanceof AppendEllipsizeTextView) {
                            ((AppendEllipsizeTextView) finalInfoElement).finalSetText(result);
                        } else {
                            finalInfoElement.setText(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mListenedAncestor != null) {
            mListenedAncestor.removeOnAttachStateChangeListener(mAncestorListener);
        }
        mListenedAncestor = getRecyclerView(this);
        mAncestorListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }


            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
            }
        };
        mListenedAncestor.addOnAttachStateChangeListener(mAncestorListener);
    }

    /**
     * Walks up the parent chain and returns the first RecyclerView or ScrollView. When the chain
     * ends at a non-View parent, the last View reached is returned; this is the view itself if it
     * has no View parent.
     */
    private View getRecyclerView(View view) {
        final ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
            return view;
        }

        if (parent instanceof RecyclerView) {
            return (View) parent;
        }

        if (parent instanceof ScrollView) {
            return (View) parent;
        }

        return getRecyclerView((View) parent);
    }

    private void setElementAlign(TextView inforElement, String value) {
        // Values are matched exactly and case-sensitively. left keeps the view's existing gravity,
        // and unknown values change nothing.
        if (value.equals("left")) {
            //默认就是
        } else if (value.equals("center")) {
            inforElement.setGravity(Gravity.CENTER);
        } else if (value.equals("right")) {
            inforElement.setGravity(Gravity.END);
        }
    }

    /**
     * A new spanner is built for each render. button and span tags share one StyledTextHandler,
     * img tags load through ImageLoaderHandler bound to the target view, and extra whitespace is
     * stripped.
     */
    private HtmlSpanner getHtmlSpanner(View view, Context context, ImageLoaderHandler.ImageGetter imageGetter) {
        final HtmlSpanner spanner = new HtmlSpanner();
        final StyledTextHandler styledTextHandler = new StyledTextHandler();
        spanner.registerHandler("button", new ButtonHandler(context, styledTextHandler));
        spanner.registerHandler("img", new ImageLoaderHandler(view, imageGetter));
        spanner.registerHandler("span", new StyleAttributeHandler(styledTextHandler));
        spanner.setStripExtraWhiteSpace(true);

        return spanner;
    }

    @Override
    public void onClick(View v) {
        Config config = Config.getConfig(this);
        String dataHref = Utils.unescapeXml(mElement.attr("data-href"));
        OnSpanClick2 onSpanClick2 = config.getOnSpanClick2();
        if (onSpanClick2 != null) {
            onSpanClick2.onClick(dataHref, null);
        } else {
            OnSpanClick onSpanClick = config.getOnSpanClick();
            if (onSpanClick != null) {
                onSpanClick.onClick(dataHref);
            }
        }
    }


    /**
     * Scans every class name for col- anywhere in it and parses the rest as the weight. col-3
     * gives 3, a non-numeric rest such as col-md gives 1, and no col- class gives 0; with several
     * matches, the last one iterated wins.
     */
    public static int getWeight(Element colElement) {
        int weight = 0;
        //设置布局比例
        Set<String> strings = colElement.classNames();
        for (String className : strings) {
            int colIndex = className.indexOf(CLASS_COL);
            if (colIndex < 0) continue;
            try {
                weight = Integer.parseInt(String.valueOf(className.substring(colIndex + CLASS_COL.length(), className.length())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                weight = 1;
            }
        }
        return weight;
    }

    private static final String CLASS_COL = "col-";

    /**
     * Styles a button tag like a span, then adds an arrow image, a disabled color or a click
     * action over the button's text.
     */
    private class ButtonHandler extends StyleAttributeHandler {
        private final Context mContext;

        public ButtonHandler(Context context, StyledTextHandler handler) {
            super(handler);
            mContext = context;
        }

        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, Style ourStyle, SpanStack span) {
            super.handleTagNode(node, builder, start, end, ourStyle, span);
            String className = node.getAttributeByName("class");
            // Only the exact class arrow-default adds the arrow. An object replacement character
            // is appended and covered, together with the button text, by an ImageSpan of Config's
            // arrow drawable at its intrinsic size. A missing resource is logged and the bare
            // character stays.
            if (!TextUtils.isEmpty(className) && className.equals("arrow-default")) {
                builder.append("\uFFFC");
                Config config = Config.getConfig(ColElement.this);
                int resid = config.getArrowResId();

                try {
                    Drawable drawable = mContext.getResources().getDrawable(resid);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    span.pushSpan(new ImageSpan(drawable), start, builder.length());
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A disabled button is grayed and gets no ClickSpan2, even when it has an action or
            // data-href.
            boolean disable = node.hasAttribute(ButtonElement.ATTR_DISABLED) && node.getAttributeByName(ButtonElement.ATTR_DISABLED).equals(ButtonElement.ATTR_DISABLED);
            if (disable) {
                span.pushSpan(new ForegroundColorSpan(Color.GRAY), start, builder.length());
            } else {
                String actionDataHref = Utils.unescapeXml(node.getAttributeByName("data-href"));
                String action = Utils.unescapeXml(node.getAttributeByName("action"));

                // Either attribute alone is enough. The ClickSpan2 carries the unescaped data-href
                // and the action text with its HTML entities replaced.
                if (!TextUtils.isEmpty(action) || !TextUtils.isEmpty(actionDataHref)) {
                    String txt = TextUtil.replaceHtmlEntities(action, true);
                    span.pushSpan(new ClickSpan2(actionDataHref, txt), start, builder.length());
                }
            }
        }
    }

}
