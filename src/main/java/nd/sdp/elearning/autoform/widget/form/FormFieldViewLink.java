/*
 * Shows a form row that works as a tappable link. The constructor underlines the link text, and
 * setField shows field.text and the background color. A tap passes field.getValue(), cast to
 * String, to UnionGoPage.goPage together with the invalid-URL message.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.uitl.UnionGoPage;

public class FormFieldViewLink extends FormFieldView {
    public FormFieldViewLink(Context context) {
        this(context, null);
    }

    public FormFieldViewLink(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewLink(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_link, this, true);
        tvFirst = (TextView) findViewById(R.id.tv_link);
        TextPaint paint = tvFirst.getPaint();
        // setFlags replaces the whole flag set, so UNDERLINE_TEXT_FLAG is added to the flags the
        // paint already has (anti-aliasing among them).
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Holds the link text and is underlined in the constructor.
     */
    TextView tvFirst;

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        if (field.bgColor != Color.TRANSPARENT) {
            setBackgroundColor(field.bgColor);
        }

        tvFirst.setText(field.text);

        tvFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read when the link is tapped rather than in setField, so later
                // changes to the field's value are used. A value that is not a String throws
                // ClassCastException here.
                String url = (String) FormFieldViewLink.this.field.getValue();
                UnionGoPage.goPage(getContext(), url, getContext().getString(R.string.autoform_invalid_url));
            }
        });
        refreshOriginValue();

        return this;
    }
}
