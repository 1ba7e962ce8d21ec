/*
 * Full-screen page listing the stored records, loaded once from FloatStoreHelper when the activity
 * is created and handed to StorePageAdapter. Tapping the outer layout closes the page. The clear
 * button needs two taps: the first changes its label to ask for confirmation, and the second
 * removes all data through ApfFloatWindowManager and closes. Every close goes through the
 * overridden finish, so it fades out.
 */
package com.nd.sdp.android.apffloatview.listpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.sdp.android.apffloatview.R;
import com.nd.sdp.android.apffloatview.db.FloatStoreHelper;

public class StorePageActivity extends Activity  implements View.OnClickListener {

    private StorePageAdapter adapter;
    private ListView lvPage;
    private LinearLayout lyPage;
    private TextView tvClear;
    private boolean isClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_page);

        tvClear = (TextView)findViewById(R.id.tv_clear);
        lvPage = (ListView)findViewById(R.id.lv_page);
        lyPage = (LinearLayout)findViewById(R.id.ly_page);
        adapter = new StorePageAdapter(this);
        lvPage.setAdapter(adapter);
        // Records are read only here, and the page later changes only through the adapter's own
        // row deletions.
        adapter.setList(FloatStoreHelper.instance().getFloatStoreDatas());
        lyPage.setOnClickListener(this);
        tvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == lyPage) {
            if(!isFinishing()) {
                finish();
            }
        } else if(v == tvClear) {
            // The flag is never reset, so after the first tap every later tap clears the data.
            if(!isClear) {
                tvClear.setText("确认清空");
                isClear = true;
            } else {
                ApfFloatWindowManager.instance().removeAllData();
                if(!isFinishing()) {
                    finish();
                }
            }

        }
    }

    @Override
    public void finish() {
        // overridePendingTransition must come right after finish so the fade applies to this exit.
        super.finish();
        /**淡入淡出动画**/
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
