/*
 * Opens a searchable list picker for a field's choices and writes back the chosen entry. open
 * turns the field's parallel values and texts arrays into DictData entries, stores them in
 * DictService under a fixed key, notifies the field's focus listener and starts ListPickerActivity
 * with that key and request code 1000. When the activity returns, onResult reads the picked value
 * and label from the intent extras and passes them to pick.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.service.DictService;
import nd.sdp.elearning.autoform.view.picker.ListPickerActivity;

public class FormFieldPickerList extends FormFieldPicker {
    protected static final String PICK_LIST_KEY = "PICK_LIST_KEY";

    protected FormFieldPickerList(Context context, FormField field) {
        super(context, field);
    }

    @Override
    protected void open() {
        List<DictData> dicts = new ArrayList<DictData>();
        // The list is filled only when both arrays are present, of equal length and non-empty;
        // otherwise an empty list is stored and the picker opens with no entries.
        if (field.values != null && field.texts != null && field.values.length == field.texts.length && field.values.length > 0) {
            for (int i = 0; i < field.values.length; i++) {
                DictData d = new DictData();
                d.setLabel(field.texts[i]);
                d.setValue(field.values[i]);
                dicts.add(d);
            }
        }

        // The activity is given only this key, so it must read the list back from DictService.
        DictService.putDicts(PICK_LIST_KEY, dicts);

        if (field.getFocusListener() != null) {
            field.getFocusListener().onFocus(field);
        }
        ListPickerActivity.startForResult(context, field.label, context.getString(R.string.autoform_search_hint), 1000, PICK_LIST_KEY);
    }

    /**
     * requestCode and resultCode are not checked; a null intent, as when no result data is
     * returned, leaves the field unchanged.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String val = data.getStringExtra("pickResultValue");
        String text = data.getStringExtra("pickResultLabel");
        pick(val, text);
    }
}
