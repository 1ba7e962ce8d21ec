/*
 * Renders an HTML tip string into a host view through the RichTipView callbacks. bindContent skips
 * empty or unchanged text and cancels loads started for the previous text. It then sets a
 * background from the first div's background-color style, or a themed skin drawable, or light
 * grey. Next it builds the message from the first body element's children: img tags become sized
 * error-drawable ImageSpans recorded as RichTipImage, a tags become clickable UrlSpans, and other
 * tags become HTML text, each with an optional colour. Each recorded image is then loaded with
 * Monet. release cancels loads still pending. The value -2 means "no colour".
 */
package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.nd.smartcan.commons.util.logger.Logger;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichTipRenderer {

	private RichTipView view;
	/**
	 * Images from the last binding that had images; cancelled on rebind and on release, and
	 * replaced only when new content yields images.
	 */
	private List<RichTipImage> images;
	/**
	 * Last bound text, compared in bindContent so identical text is not rendered twice.
	 */
	private String content;
	private Context context;

	public RichTipRenderer(Context context, RichTipView view) {
		this.view = view;
		this.context = context;
	}

	private void cancelImageLoads() {
		if (images != null)
			for (RichTipImage image : images)
				image.cancel();
	}

	/**
	 * Turns the HTML in content into one spannable, with images scaled to the given pixel height;
	 * any exception gives an empty builder and an empty image list.
	 */
	private Pair<SpannableStringBuilder, List<RichTipImage>> buildSpannedContent(int height) {

		List<RichTipImage> list = new ArrayList<>();
		try {
			// Literal "&#x0D;" entities become line breaks before parsing.
			Document doc = Jsoup.parse(this.content.replaceAll("&#x0D;", "<br>"));
			// Only the children of the body's first element are rendered; a body with no child
			// throws here and ends in the catch below.
			Elements els = doc.body().child(0).children();

			SpannableStringBuilder ssb = new SpannableStringBuilder();
			for (int i = 0; i < els.size(); i++) {
				Element e = els.get(i);
				String tag = e.tagName();
				if ("img".equals(tag)) {
					final int start = ssb.length();
					// A single space gives the ImageSpan one character to cover.
					ssb.append(" ");
					final int end = start + 1;
					String url = e.attr("src");
					if (url.startsWith("dentry://"))
						url = url.replace("dentry://", "");

					int iHeight = 1, iWidth = 1;
					String mime = null;

					try {
						String sizeStr = e.attr("size");
						Long.parseLong(sizeStr);
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
					}
					// if height or width is invalid, the width falls back to 1 and the mime is not read
					try {
						String heightStr = e.attr("height");
						iHeight = Integer.parseInt(heightStr);
						String widthStr = e.attr("width");
						iWidth = Integer.parseInt(widthStr);
						mime = e.attr("mime");
					} catch (NumberFormatException e1) {
						Logger.w(getClass().getName(), "wrong height");
					}
					// Width keeps the tag's aspect ratio at the requested height: tag height 100,
					// width 200 and height 40 give iw = 40 * 2.0 = 80; when both stay 1 the image
					// is square.
					int iw = (int) (height * ((float) iWidth / (float) iHeight));
					// The error drawable is shown until a load replaces it, and its bounds fix the
					// size the span takes in the text.
					Drawable holder = ContextCompat.getDrawable(context, R.drawable.general_picture_error);
					holder.setBounds(0, 0, iw, height);
					ImageSpan span = new ImageSpan(holder, ImageSpan.ALIGN_BASELINE);
					ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					RichTipImage tipImage = new RichTipImage(span, view.getTextView(),
							iw, height, url, start, end, mime);
					list.add(tipImage);
				} else if ("a".equals(tag)) {
					String linkContent = e.html();
					int linkStart = ssb.length();
					ssb.append(Html.fromHtml(linkContent));
					String linkHref = e.attr("href");
					// A link without href stays plain text and gets no colour even if it has a
					// style.
					if (!TextUtils.isEmpty(linkHref)) {
						ssb.setSpan(new UrlSpan(linkHref), linkStart, ssb.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						int color = parseTextColor(e);
						if (color != -2) {
							ssb.setSpan(new ForegroundColorSpan(color), linkStart,
									ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
					}
				} else {
					String other = e.html();
					int otherStart = ssb.length();
					ssb.append(Html.fromHtml(other));
					int color = parseTextColor(e);
					if (color != -2) {
						ssb.setSpan(new ForegroundColorSpan(color), otherStart,
								ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
			}
			return Pair.create(ssb, list);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w("RichItemPresenter", e.getMessage());
			list.clear();
			return Pair.create(new SpannableStringBuilder(), list);
		}
	}

	/**
	 * Looks up the attribute im_chat_tip_bg_color by name, resolves it through the theme to a
	 * resource id and asks the skin for that drawable; light grey is used when the attribute or
	 * the skin drawable is missing.
	 */
	private Drawable defaultBackground() {
		int ids = context.getResources().getIdentifier("im_chat_tip_bg_color", "attr", context.getPackageName());
		if (ids == 0) {
			return new ColorDrawable(Color.LTGRAY);
		}
		Drawable back = RichTipUtils.getSkinDrawable(context,
				RichTipUtils.resolveThemeAttr(context, ids));
		if (back == null) {
			return new ColorDrawable(Color.LTGRAY);
		}
		return back;
	}

	/**
	 * Parses the background colour from the style of the body's first element, which must be a div
	 * with exactly "background-color:<value>": no spaces, no semicolon and no second property, or
	 * -2 is returned.
	 */
	private int parseBackgroundColor() {
		Document doc = Jsoup.parse(this.content.replaceAll("&#x0D;", "<br>"));
		if (doc == null) {
			return -2;
		}
		Element body = doc.body();
		if (body == null) {
			return -2;
		}
		Element firstChild = body.children().first();
		if (firstChild == null) {
			return -2;
		}
		String tag = firstChild.tagName();
		if (!"div".equals(tag)) {
			return -2;
		}
		String bgStyle = firstChild.attr("style");
		if (TextUtils.isEmpty(bgStyle)) {
			return -2;
		}
		String[] styles = bgStyle.split(":");
		if (styles.length != 2) {
			return -2;
		}
		if (!"background-color".equals(styles[0])) {
			return -2;
		}
		String color = styles[1];
		if (color.startsWith("#")) {
			// hex
			String rgb = color.substring(1);
			if (TextUtils.isEmpty(rgb)) {
				return -2;
			}
			try {
				// Hex digits map straight to ARGB bits: "#ffff0000" parses to 4294901760, and the
				// int cast gives -65536, opaque red.
				long r = Long.parseLong(rgb, 16);
				return (int) r;
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			// dec
			try {
				return Integer.parseInt(color);
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		}
	}

	/**
	 * Reads a text colour with the same rules as parseBackgroundColor, but the single style
	 * property must be "color".
	 */
	private int parseTextColor(Element element) {
		String bgStyle = element.attr("style");
		if (TextUtils.isEmpty(bgStyle)) {
			return -2;
		}
		String[] styles = bgStyle.split(":");
		if (styles.length != 2) {
			return -2;
		}
		if (!"color".equals(styles[0])) {
			return -2;
		}
		String color = styles[1];
		if (color.startsWith("#")) {
			// hex
			String rgb = color.substring(1);
			if (TextUtils.isEmpty(rgb)) {
				return -2;
			}
			try {
				long r = Long.parseLong(rgb, 16);
				return (int) r;
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			// dec
			try {
				return Integer.parseInt(color);
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		}
	}

	public void bindContent(String text, int height) {
		if (TextUtils.isEmpty(text))
			return;
		if (text.equals(content))
			return;
		// Cancelling comes before content is replaced so loads for the old text cannot write into
		// the new spans.
		cancelImageLoads();
		this.content = text;
		Drawable bg = null;
		int color = parseBackgroundColor();
		if (color != -2) {
			bg = new ColorDrawable(color);
		}
		if (bg == null) {
			bg = defaultBackground();
		}
		view.setBgDrawable(bg);
		Pair<SpannableStringBuilder, List<RichTipImage>> content = buildSpannedContent(height);
		view.setMessage(content.first);

		List<RichTipImage> list = content.second;
		// With no images the field keeps the earlier, already cancelled list.
		if (list.isEmpty())
			return;
		images = list;
		for (final RichTipImage image : list) {
			// Each RichTipImage is the load target, showing the normal-picture placeholder while
			// loading.
			Monet.with(context)
					.load(image.getUrl())
					.placeHolder(R.drawable.general_picture_normal)
					.into(image);
		}
	}

	public void release() {
		cancelImageLoads();
	}

	/**
	 * Clickable span that opens its href through RichTipUtils.openLink.
	 */
	public static class UrlSpan extends ClickableSpan {

		private String url;

		public UrlSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			// A non-null view tag swallows exactly one click and is cleared, so something else
			// using the view can cancel the next link open.
			if (widget.getTag() != null) {
				widget.setTag(null);
				return;
			}
			RichTipUtils.openLink(widget.getContext(), url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the link colour from the paint but drops the underline.
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Host callbacks: the TextView is handed to every RichTipImage, and the background and message
	 * are set once per bindContent.
	 */
	public interface RichTipView {
		TextView getTextView();

		void setBgDrawable(Drawable bg);

		void setMessage(Spanned message);
	}
}
