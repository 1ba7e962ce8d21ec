/*
 * Opens a city picker screen when a region field is tapped and turns that screen's reply into a
 * pick of list values plus a display label. The field's focus listener, if any, is told first.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import nd.sdp.elearning.autoform.view.picker.CityPickerActivity;

public class FormFieldPickerRegion extends FormFieldPicker{

    protected FormFieldPickerRegion(Context context, FormField field) {
        super(context, field);
    }

    @Override
    protected void open() {
        // Focus is reported before the picker screen starts, so listeners see the field as active
        // while the screen is open.
        if(field != null && field.getFocusListener() != null){
            field.getFocusListener().onFocus(field);
        }
        CityPickerActivity.startForResult(context);
    }

    @Override
    public void onResult(int requestCode,int resultCode,Intent data){
        if(data == null){
            return;
        }
        List<String> values = (List<String>) data.getSerializableExtra("pickResultValue");
        String label = data.getStringExtra("pickResultLabel");
        if(values != null && label != null){
            this.pick(values,label);
        }
    }
}
