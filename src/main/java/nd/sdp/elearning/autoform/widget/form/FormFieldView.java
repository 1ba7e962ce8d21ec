/*
 * Base view for one row of a generated form, plus a factory that picks the row class from the
 * field type. Each subclass inflates its own layout, fills the shared view fields it uses, and in
 * setField links the field back to itself, styles the row and records the field's original value.
 * Select, picker, date and region fields share the clickable row and differ only in the picker
 * attached to it. Results from launched screens reach a row through onResult.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nd.sdp.elearning.autoform.widget.attachment.Attachment;

public abstract class FormFieldView extends LinearLayout {
    /**
     * Format for required labels: a coloured asterisk in front of the label text. For a label
     * "Name" it renders as "* Name".
     */
    public static final String REQUIRED_LABEL = "<font color=\"#f43531\">*</font> %1$s";
    /**
     * Ensures the original value is captured only on the first setField call for this view
     * instance.
     */
    private boolean mIsFirstInit = true;

    /**
     * Shared widgets that subclasses fill in from their layouts. Any of them may stay null when a
     * layout lacks them.
     */
    TextView tvLabel;
    TextView tvTip;
    TextView tvText;
    EditText etText;
    ImageView ivMore;
    View vLine;
    FormField field;
    Attachment attachment;

    abstract FormFieldView setField(FormField field);

    /**
     * Default check result is null. Subclasses may return something else from their own checks.
     */
    public String checkValue() {
        return null;
    }

    FormFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds and binds the row for the field's type. The four clickable types call setPicker after
     * setField, which works because the click handler looks up the picker only when tapped.
     */
    public static FormFieldView of(Context context, FormField field) {
        switch (field.type) {
            case HEAD:
                return (new FormFieldViewHead(context)).setField(field);
            case TEXT:
                return (new FormFieldViewInput(context)).setField(field);
            case TEXTAREA:
                return (new FormFieldViewText(context)).setField(field);
            case PASSWORD:
                return (new FormFieldViewPassword(context)).setField(field);
            case RADIO:
                return (new FormFieldViewRadio(context)).setField(field);
            case CHECKBOX:
                return (new FormFieldViewCheckBox(context)).setField(field);
            case NEWCHECKBOX:
                return (new FormFieldViewNewLineCheckBox(context)).setField(field);
            case SELECT:
                return (new FormFieldViewClick(context)).setField(field).setPicker(new FormFieldPickerSelect(context, field));
            case PICKER:
                return (new FormFieldViewClick(context)).setField(field).setPicker(new FormFieldPickerList(context, field));
            case DATE:
                return (new FormFieldViewClick(context)).setField(field).setPicker(new FormFieldPickerDate(context, field));
            case REGION:
                return (new FormFieldViewClick(context)).setField(field).setPicker(new FormFieldPickerRegion(context, field));
            case UPLOAD:
                return (new FormFieldViewUpload(context)).setField(field);
            case LABEL:
                return (new FormFieldViewLabel(context)).setField(field);
            case LINK:
                return (new FormFieldViewLink(context)).setField(field);
            case AGREE:
                return (new FormFieldViewAgree(context)).setField(field);
            case IDCARD:
                return (new FormFieldViewIdcard(context)).setField(field);
            case SWITCH:
                return (new FormFieldViewSwitch(context)).setField(field);
            case MULTITAG:
                return (new FormFieldViewMultiTag(context)).setField(field);
            case SINGLETAG:
                return (new FormFieldSingleTag(context)).setField(field);
            default:
                // Unknown types get a bare row with no layout that only stores the field.
                return (new FormFieldView(context, null, 0) {
                    @Override
                    public FormFieldView setField(FormField field) {
                        this.field = field;
                        return this;
                    }
                });
        }
    }

    /**
     * Does nothing until both the label view and the field exist. Required fields get their label
     * wrapped in the asterisk markup.
     */
    protected void setLabel() {
        if (this.tvLabel == null || this.field == null) {
            return;
        }

        // An empty or null label is normalised to "", so the format call never inserts the text
        // "null".
        if (TextUtils.isEmpty(this.field.label)) {
            this.field.label = "";
        }
        // Android 7.0 (API 24) and later takes an explicit HTML mode flag. Older versions use the
        // single-argument call.
        CharSequence label = !this.field.isRequired() ? this.field.label :
                Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(String.format(REQUIRED_LABEL, this.field.label), Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(String.format(REQUIRED_LABEL, this.field.label));
        this.tvLabel.setText(label);
    }

    /**
     * 首次初始化时记录字段的原始值
     */
    protected void refreshOriginValue() {
        // A later rebind with a new value does not move the recorded original value.
        if (this.mIsFirstInit && this.field != null) {
            this.field.originValue = this.field.value;
            this.mIsFirstInit = false;
        }
    }

    /**
     * Empty by default. Rows that launch other screens override this to take the returned Intent.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    public interface IFormFieldViewCallback {
        void push(String actionType, Object actionData);
    }
}
