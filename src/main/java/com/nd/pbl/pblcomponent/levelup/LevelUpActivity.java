/*
 * Shows a level-up screen whose message arrives as HTML in the launching intent. onCreate binds
 * the two text views, loadData fills or hides the message, and initClick makes the button close
 * the screen.
 */
package com.nd.pbl.pblcomponent.levelup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;

import javax.inject.Singleton;

/**
 * 等级提升
 */
@Singleton
public class LevelUpActivity extends Activity {

    private TextView starapp_life_level_up_btn;
    /**
     * Intent extra key for the HTML message text; an absent, empty or whitespace-only value hides
     * the message view.
     */
    public static final String KEY_CONTENT_TEXT = "KEY_CONTENT_TEXT";
    private TextView starapp_life_level_up_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.starapp_life_level_up_activity);

        starapp_life_level_up_content = (TextView) findViewById(R.id.starapp_life_level_up_content);
        starapp_life_level_up_btn = (TextView) findViewById(R.id.starapp_life_level_up_btn);


        loadData();
        initClick();
    }

    private void loadData() {
        String  text = getIntent().getStringExtra(KEY_CONTENT_TEXT);
        // Whitespace-only text such as "  " counts as empty, and GONE removes the view from the
        // layout instead of leaving a blank gap.
        if(text != null && text.trim().length() > 0){
            starapp_life_level_up_content.setText(Html.fromHtml(text));
            starapp_life_level_up_content.setVisibility(View.VISIBLE);
        }else{
            starapp_life_level_up_content.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        starapp_life_level_up_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
