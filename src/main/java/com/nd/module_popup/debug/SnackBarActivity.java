/*
 * Debug screen for stacked snackbars. The NDSnackBarLayer in the layout supplies an
 * NDSnackBarManager, capped here at two items shown at once. "Add" builds an NDSnackBarMessage
 * from the spinner's seconds, the text field or a multi-line default, a fixed gallery icon, and
 * the theme and style radio choices mapped to ints. "Remove" finds the topmost item view and
 * removes it by its tag id, "remove all" clears the manager, and the close and forward callbacks
 * toast and then remove their message.
 */
package com.nd.module_popup.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.nd.module_popup.R;
import com.nd.module_popup.debug.base.AbstractPopupTestActivity;
import com.nd.module_popup.widget.snackbar.NDSnackBarItemClickListener;
import com.nd.module_popup.widget.snackbar.NDSnackBarLayer;
import com.nd.module_popup.widget.snackbar.NDSnackBarManager;
import com.nd.module_popup.widget.snackbar.NDSnackBarMessage;

import java.util.ArrayList;

public class SnackBarActivity extends AbstractPopupTestActivity {

    /**
     * Default content when the text field is empty; the <br /> markers split it into lines, and a
     * timestamp is appended at use so each default message differs.
     */
    public static final String MULTI_LINES = "This is content <br /> This is sub content <br />";

    public static void start(Context context) {
        Intent intent =new Intent(context, SnackBarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_popup_snackbar_test);

        final RadioGroup theme = (RadioGroup) findViewById(R.id.theme);
        final RadioGroup style = (RadioGroup) findViewById(R.id.style);
        final EditText content = (EditText) findViewById(R.id.editText);
        final Spinner timeout = (Spinner) findViewById(R.id.timeout);

        // Spinner choices in seconds, 5 to 50 in steps of 5; only digit strings, so the parseInt
        // below cannot fail.
        ArrayList<String> timeList = new ArrayList<String>();
        timeList.add("5");
        timeList.add("10");
        timeList.add("15");
        timeList.add("20");
        timeList.add("25");
        timeList.add("30");
        timeList.add("35");
        timeList.add("40");
        timeList.add("45");
        timeList.add("50");
        timeout.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, timeList));

        final NDSnackBarLayer layer = (NDSnackBarLayer) findViewById(R.id.layer);
        // The buttons and the click callbacks all share this one manager, and the capacity is set
        // before any message is added.
        final NDSnackBarManager manager = layer.getSnackBarManager();
        // 最多同时显示两个
        manager.setCapacity(2);
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDSnackBarMessage item = new NDSnackBarMessage();
                // Seconds become milliseconds, e.g. "15" selected gives 15 * 1000 = 15000.
                item.setDuration(Integer.parseInt(timeout.getSelectedItem().toString()) * 1000);
                String contentStr = content.getText().toString();
                if (TextUtils.isEmpty(contentStr)) {
                    contentStr = MULTI_LINES + System.currentTimeMillis();
                }
                item.setContent(contentStr);
                item.setLeftIconImage(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                item.setTheme(getTheme(theme.getCheckedRadioButtonId()));
                item.setStyle(getStyle(style.getCheckedRadioButtonId()));
                manager.add(item);
            }
        });
        findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer's last child is expected to be a ReverseFrameLayout holding the item
                // views, and its last child is taken as the top item, whose tag is cast to the
                // String id. With no children the index is -1, getChildAt returns null and the
                // instanceof check skips removal.
                View topLayer = layer.getChildAt(layer.getChildCount() - 1);
                if (topLayer instanceof NDSnackBarLayer.ReverseFrameLayout) {
                    NDSnackBarLayer.ReverseFrameLayout topLayout = (NDSnackBarLayer.ReverseFrameLayout) topLayer;
                    int count = topLayout.getChildCount();
                    if (count > 0) {
                        View topItem = topLayout.getChildAt(count - 1);
                        if (null != topItem) {
                            String id = (String) topItem.getTag();
                            manager.remove(id);
                        }
                    }
                }
            }
        });
        // Both callbacks remove the message after the toast, so a close or forward click always
        // takes it out of the manager.
        manager.setSnackBarItemClickListener(new NDSnackBarItemClickListener() {
            @Override
            public void onItemClose(NDSnackBarMessage message) {
                Toast.makeText(SnackBarActivity.this, "Close", Toast.LENGTH_SHORT).show();
                manager.remove(message);
            }

            @Override
            public void onItemForward(NDSnackBarMessage message) {
                Toast.makeText(SnackBarActivity.this, "Forward", Toast.LENGTH_SHORT).show();
                manager.remove(message);
            }
        });
        findViewById(R.id.remove_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.removeAll();
            }
        });
    }

    /**
     * The "important" radio gives theme 1; any other id, including -1 when nothing is checked,
     * gives 0.
     */
    private int getTheme(int id) {
        int result = 0;
        if (id == R.id.important) {
            result = 1;
        }
        return result;
    }

    /**
     * style02, style03 and style04 give 1, 2 and 3; any other id, including -1 when nothing is
     * checked, gives 0.
     */
    private int getStyle(int id) {
        int result = 0;
        if (id == R.id.style02) {
            result = 1;
        } else if (id == R.id.style03) {
            result = 2;
        } else if (id == R.id.style04) {
            result = 3;
        }
        return result;
    }

}
