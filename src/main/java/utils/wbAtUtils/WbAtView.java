/*
 * Builds and reads the mention markup "<M uid>@name</M>" and shows each such tag in an EditText as
 * an image of its @name. getMTagString makes a tag and getAtString pulls the @name out of one.
 * Both getOnlyAtContent forms walk the text with AT_M_TAG_PATTERN and strip tags back to plain
 * @names. insertAtName and setSpanAtName keep the full tag text in the Editable and cover it with
 * an AtImageSpan whose bitmap comes from drawMTagBitmapDrawable, so the markup stays in
 * getText().toString(). onDestroy recycles those bitmaps, so it must run only after the spans are
 * no longer drawn.
 */
package utils.wbAtUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import utils.ContentUtils;

public class WbAtView
{
    /**
     * This is the only instance state; the Context passed to the constructor is not kept.
     */
    private EditText mEditText;

    public WbAtView(Context context, EditText editText)
    {
        this.mEditText = editText;
    }

    public static String getMTagString(String userName, long uid)
    {
        StringBuilder tagString = new StringBuilder();
        // Locale.US keeps the uid in ASCII digits so that M_TAG_BEGIN_PATTERN's [0-9]+ can match
        // it; uid 42 and name Amy give "<M 42>@Amy</M>".
        tagString.append(String.format(Locale.US, "<M %d>", uid)).append("@").append(userName)
                .append(WbRegexUtils.M_TAG_STRING_END);
        return tagString.toString();
    }

    public static String getAtString(String mTagString)
    {
        // Takes the text from the first "@" up to, but not including, the first "</M>", so "<M
        // 42>@Amy</M>" gives "@Amy". If the "@" or the end marker is missing, or the end marker
        // comes before the "@", substring throws and the method returns "".
        int beginIndex = mTagString.indexOf("@");
        int endIndex = mTagString.indexOf(WbRegexUtils.M_TAG_STRING_END);
        String atString = "";
        try
        {
            atString = mTagString.substring(beginIndex, endIndex);
        }
        catch (StringIndexOutOfBoundsException e)
        {
            Log.e("WbAtView", "getAtString index out of bounds");
            e.printStackTrace();
        }
        return atString;
    }

    public static String getOnlyAtContent(String originContent)
    {
        String atContent = "";
        if (!TextUtils.isEmpty(originContent))
        {
            Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(originContent);
            StringBuffer bufferContent = new StringBuffer();
            // prevEnd marks the end of the last match handled, so text between tags is copied
            // unchanged: "hi <M 5>@Amy</M>!" becomes "hi @Amy!".
            int prevEnd = 0;
            while (m.find())
            {
                int currentStart = m.start();
                int currentEnd = m.end();
                if (currentStart != prevEnd)
                {
                    bufferContent.append(originContent.substring(prevEnd, currentStart));
                }
                String mTagString = m.group();
                String atString = getAtString(mTagString);
                bufferContent.append(atString);
                prevEnd = currentEnd;
            }
            // A match is never empty, so prevEnd stays 0 only when nothing matched, and then the
            // input is returned as is. Otherwise the text after the last tag is appended, unless
            // that tag ended the string.
            if (prevEnd == 0)
            {
                bufferContent.append(originContent);
            }
            else if (prevEnd != originContent.length())
            {
                bufferContent.append(originContent.substring(prevEnd, originContent.length()));
            }
            atContent = bufferContent.toString();
        }
        return atContent;
    }

    public static String getOnlyAtContent(String originContent, List<Long> skipUserList,
            boolean filterAt)
    {
        String atContent = "";
        if (!TextUtils.isEmpty(originContent))
        {
            Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(originContent);
            StringBuffer bufferContent = new StringBuffer();
            int prevEnd = 0;
            while (m.find())
            {
                int currentStart = m.start();
                int currentEnd = m.end();

                if (currentStart != prevEnd)
                {
                    bufferContent.append(originContent.substring(prevEnd, currentStart));
                }
                String mTagString = m.group();
                //每个标签从传入的过滤标志开始，列表中匹配到的uid会反转该标签的过滤结果
                boolean filterCurrent = filterAt;

                Matcher beginMatcher = WbRegexUtils.M_TAG_BEGIN_PATTERN.matcher(mTagString);

                // Each AT_M_TAG_PATTERN match starts with a begin tag, so this find succeeds for
                // each match; uids are compared by exact text, "<M " plus the decimal uid plus
                // ">".
                if (beginMatcher.find())
                {
                    String beginString = beginMatcher.group();

                    if (skipUserList != null)
                    {
                        Iterator<Long> iter = skipUserList.iterator();
                        while (iter.hasNext())
                        {
                            long uid = iter.next();
                            // Every listed uid equal to the begin tag's uid flips the result, so a
                            // uid listed twice cancels itself out.
                            if (beginString.equals(String.format(Locale.US, "<M %d>", uid)))
                            {
                                filterCurrent = !filterCurrent;
                            }
                        }
                    }
                }
                if (filterCurrent)
                {
                    bufferContent.append(getAtString(mTagString));
                }
                else
                {
                    bufferContent.append(mTagString);
                }
                prevEnd = currentEnd;
            }
            if (prevEnd == 0)
            {
                bufferContent.append(originContent);
            }
            else if (prevEnd != originContent.length())
            {
                bufferContent.append(originContent.substring(prevEnd, originContent.length()));
            }
            atContent = bufferContent.toString();
        }
        return atContent;
    }

    public static void insertAtName(Context context, String mTagString, EditText editText)
    {
        if (TextUtils.isEmpty(mTagString))
        {
            return;
        }
        // getTextSize is in pixels and the bitmap text is drawn with COMPLEX_UNIT_PX, so the image
        // matches the editor's text apart from the fraction the int cast drops.
        int size = (int) editText.getTextSize();

        String onlyAtContent = getOnlyAtContent(mTagString);
        // Returns without inserting when the argument holds no tag, because the one-argument
        // getOnlyAtContent then returns its input unchanged.
        if (TextUtils.isEmpty(onlyAtContent) || onlyAtContent.equals(mTagString))
        {
            return;
        }
        SpannableString ss = new SpannableString(mTagString);
        String atString = getAtString(mTagString);
        BitmapDrawable bitmapDrawable = drawMTagBitmapDrawable(context, size, atString);
        ImageSpan imageSpan = new AtImageSpan(bitmapDrawable, mTagString, DynamicDrawableSpan.ALIGN_BOTTOM);

        // One span covers all of mTagString, so any text around the tag is hidden too while the
        // image shows only the first @name. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
        // out of the span.
        ss.setSpan(imageSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getText();
        // Inserts at the selection start; it does not replace a selected range.
        editable.insert(editText.getSelectionStart(), ss);
        editText.requestFocus();
    }

    public static void setSpanAtName(Context context, Editable editable, int size)
    {
        // Adds an image for every tag already in the text. Offsets from the toString snapshot
        // match the Editable because the text is not changed during the loop. Each call adds new
        // spans and does not remove existing ones.
        Matcher atMatcher = WbRegexUtils.AT_M_TAG_PATTERN.matcher(editable.toString());
        while (atMatcher.find())
        {
            String mTagString = atMatcher.group();
            String atString = getAtString(mTagString);
            BitmapDrawable bitmapDrawable = drawMTagBitmapDrawable(context, size, atString);
            ImageSpan imageSpan = new AtImageSpan(bitmapDrawable, mTagString, DynamicDrawableSpan.ALIGN_BOTTOM);
            editable.setSpan(imageSpan, atMatcher.start(), atMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static BitmapDrawable drawMTagBitmapDrawable(Context context, int size,
            String atString)
    {
        // The default text color is the platform's primary_text_light.
        return drawMTagBitmapDrawable(context, size, context.getResources().getColor(
                android.R.color.primary_text_light), atString);
    }

    /**
     * 初始化 textview,由textview 画bitmap
     */
    private static BitmapDrawable drawMTagBitmapDrawable(Context context, int size, int color,
            String atString)
    {
        // An off-screen TextView lays out the @name at the given pixel size and color, and
        // ContentUtils.getImageSpanDrawble turns it into a drawable; the cast requires that
        // drawable to be a BitmapDrawable.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setTextColor(color);
        textView.setText(atString);

        return (BitmapDrawable) ContentUtils.getImageSpanDrawble(context, textView);
    }

    /**
     * @param size       字体大小
     */
    @Deprecated
    private static BitmapDrawable drawMTagBitmapDrawable(int size, String atMTagName)
    {
        Paint contentPaint = new Paint();
        contentPaint.setAntiAlias(true);
        contentPaint.setFilterBitmap(true);
        contentPaint.setTextSize(size);
        Rect bounds = new Rect();
        contentPaint.getTextBounds(atMTagName, 0, atMTagName.length(), bounds);
        // The bitmap is the measured text bounds plus 4 px in each direction, with the baseline at
        // bounds height minus 4: bounds of 40x20 give a 44x24 bitmap with text drawn at y=16.
        Bitmap output = Bitmap.createBitmap(bounds.width() + 4, bounds.height() + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawText(atMTagName, (float) 0, (float) bounds.height() - 4, contentPaint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(output);
        bitmapDrawable.setBounds(0, 0, output.getWidth(), output.getHeight());
        return bitmapDrawable;
    }

    public void onDestroy()
    {
        // Recycles the bitmap behind every AtImageSpan still in the EditText. A recycled bitmap
        // cannot be drawn, so call this only once the view will no longer render these spans.
        if (TextUtils.isEmpty(mEditText.getText()))
        {
            return;
        }
        Editable editable = mEditText.getEditableText();
        AtImageSpan[] spans = editable.getSpans(0, mEditText.getText().length(), AtImageSpan.class);
        if (spans == null || spans.length == 0)
        {
            return;
        }
        for (AtImageSpan span : spans)
        {
            Drawable dra = span.getDrawable();
            if (dra instanceof BitmapDrawable)
            {
                Bitmap bit = ((BitmapDrawable) dra).getBitmap();
                // Skips null bitmaps and bitmaps already recycled.
                if (bit != null && !bit.isRecycled())
                {
                    bit.recycle();
                }
            }
        }
    }
}
