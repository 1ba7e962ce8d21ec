/*
 * The base for pickers that open some chooser for a form field and write the chosen value back.
 * Subclasses implement open to launch the chooser and call pick with the result, which stores
 * value and text on the field and shows the text in the field's view. Results that come back
 * through an activity are forwarded to onResult, which does nothing unless overridden.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;

public abstract class FormFieldPicker {
    protected Context context;
    FormField field;

    protected FormFieldPicker(Context context, FormField field) {
        this.context = context;
        this.field = field;
    }

    protected abstract void open();

    /**
     * Writes the fields directly, bypassing setValue, and casts the bound view to
     * FormFieldViewClick, so the field's view must be of that type.
     */
    protected void pick(Object value, String text) {
        this.field.value = value;
        this.field.text = text;
        FormFieldViewClick v = (FormFieldViewClick) this.field.view;
        v.tvText.setText(text);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {

    }
}
