/*
 * Shows a bottom select dialog for a field's texts and commits the chosen index by picking the
 * matching entries of the field's values and texts arrays.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;

import nd.sdp.elearning.autoform.widget.BottomSelectDialog;

public class FormFieldPickerSelect extends FormFieldPicker {

    BottomSelectDialog dialog;

    FormFieldPickerSelect(Context context, FormField field) {
        super(context,field);
    }

    @Override
    public void open() {
        // The dialog is built once and reused on later opens, so the listener always reads the
        // current field arrays by index.
        if(dialog == null){
            dialog = BottomSelectDialog.of(context, new BottomSelectDialog.OnDataSelectListener() {
                @Override
                public void onDataSelected(int index) {
                    FormFieldPickerSelect.this.pick(FormFieldPickerSelect.this.field.values[index],FormFieldPickerSelect.this.field.texts[index]);
                }
            });
        }
        dialog.show();
        int index = field.getSelectIndex();
        // A negative select index, such as -1 when nothing is chosen, is clamped so the dialog
        // starts on entry 0.
        dialog.setData(field.hint,field.texts, index < 0 ? 0 : index);
    }


}
