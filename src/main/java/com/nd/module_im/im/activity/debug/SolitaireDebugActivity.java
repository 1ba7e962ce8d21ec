/*
 * Debug screen that collects solitaire fields from text inputs and hands them to
 * SolitaireSender.send when the send button is tapped. The input references are looked up once in
 * initViews, and each tap reads their current text, so edits made between taps are picked up.
 */
package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.solitaire.SolitaireSender;

public class SolitaireDebugActivity extends AppCompatActivity {

    private static final String PARAM_MESSAGE = "message";
    /**
     * References to the input views, named after their view ids and filled in initViews.
     */
    private EditText im_debug_solitaire_cid_input;
    private EditText im_debug_solitaire_title_input;
    private EditText im_debug_solitaire_content_input;
    private EditText im_debug_solitaire_hide_content_input;
    private EditText im_debug_solitaire_source_input;
    private EditText im_debug_solitaire_source_cmp_input;

    private Button im_debug_btn_send;

    /**
     * Launches the screen without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SolitaireDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in this layout, so initViews must run after setContentView or
        // findViewById returns null.
        setContentView(R.layout.im_debug_activity_flex_box_view);
        initViews();
    }

    private void initViews() {
        im_debug_solitaire_cid_input = (EditText) findViewById(R.id.im_debug_solitaire_cid_input);
        im_debug_solitaire_title_input = (EditText) findViewById(R.id.im_debug_solitaire_title_input);
        im_debug_solitaire_content_input = (EditText) findViewById(R.id.im_debug_solitaire_content_input);
        im_debug_solitaire_hide_content_input = (EditText) findViewById(R.id.im_debug_solitaire_hide_content_input);
        im_debug_solitaire_source_input = (EditText) findViewById(R.id.im_debug_solitaire_source_input);
        im_debug_solitaire_source_cmp_input = (EditText) findViewById(R.id.im_debug_solitaire_source_cmp_input);

        im_debug_btn_send = (Button) findViewById(R.id.im_debug_btn_send);
        im_debug_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time and passed as raw strings, empty ones included,
                // with no validation here.
                SolitaireSender.send(
                        im_debug_solitaire_cid_input.getText().toString(),
                        im_debug_solitaire_title_input.getText().toString(),
                        im_debug_solitaire_content_input.getText().toString(),
                        im_debug_solitaire_source_input.getText().toString(),
                        im_debug_solitaire_source_cmp_input.getText().toString()

                );
            }
        });
    }

}
