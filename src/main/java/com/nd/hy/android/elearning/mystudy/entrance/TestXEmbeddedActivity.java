/*
 * Activity that hosts TestXEmbeddedFragment. start opens it from a given Context, and onCreate
 * sets the layout before adding the fragment to ll_container.
 */
package com.nd.hy.android.elearning.mystudy.entrance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.elearning.mystudy.R;

public class TestXEmbeddedActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "fragment_tag";

    public static void start(Context context){
        Intent intent = new Intent(context, TestXEmbeddedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_mystudy_activity_test_x_embedded);
        initFragment();
    }

    private void initFragment() {
        // After the activity is recreated, the fragment manager restores the tagged fragment
        // itself, so adding again would put two copies in the container.
        boolean exist = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null;
        if(exist){
            return;
        }
        TestXEmbeddedFragment fragment = TestXEmbeddedFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.ll_container, fragment, FRAGMENT_TAG);
        ft.commit();
    }
}
