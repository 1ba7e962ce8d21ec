/*
 * A test screen for BlurPopMenu: touching the root layout opens the menu at the touch point. The
 * menu and its 16 sample items are built on the first touch and reused after that. Choosing an
 * item shows that item's title in a Toast.
 */
package com.nd.module_popmenu.test;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.nd.module_popmenu.BlurPopMenu;
import com.nd.module_popmenu.R;
import com.nd.module_popmenu.model.PopMenuItem;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ModulePopMenuTestActivity extends CommonBaseCompatActivity {

    private View mRootView;
    private BlurPopMenu mBlurMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popmenu_activity_test);
        mRootView = findViewById(R.id.root_layout);

        // 从资源名加载
        final int resId = getResources().getIdentifier("im_bg_test_3", "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the background is set only
        // when it exists.
        if (resId > 0) {
            mRootView.setBackgroundResource(resId);
        }

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();

                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        showBlurMenu(x, y);
                        break;
                }
                // Returning true keeps the rest of the gesture on this view; only ACTION_DOWN
                // opens the menu.
                return true;
            }
        });
    }

    private void showBlurMenu(int x, int y) {
        // Built lazily once; later touches only show the existing menu at the new point.
        if (mBlurMenu == null) {
            mBlurMenu = new BlurPopMenu(this);
            final List<PopMenuItem> popMenuItems = new ArrayList<>();
            for (int i = 0; i < 16; i++) {
                final PopMenuItem popMenuItem = new PopMenuItem();
                popMenuItem.setTitle("Title [ " + i + " ]");
                // A final copy lets the anonymous Runnable read this item's title when it runs.
                final PopMenuItem item = popMenuItem;
                popMenuItem.setCallback(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModulePopMenuTestActivity.this, item.getTitle(), Toast.LENGTH_SHORT).show();
                    }
                });
                popMenuItems.add(popMenuItem);
            }
            mBlurMenu.bindMenuItems(popMenuItems);
        }
        mBlurMenu.showWithBlur(this, x, y);
    }
}
