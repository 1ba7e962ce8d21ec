/*
 * Shows a full-screen sequence of guidance images on a black background, advancing one image per
 * tap and closing the activity after the last.
 */
package com.nd.pbl.pblcomponent.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.pbl.pblcomponent.R;

/**
 *朋友圈引导页
 *
 */
public class PblFriendsGuidanceActivity  extends Activity {
	private static final int[] guidances ={R.drawable.starapp_life_send_msg_newer_guidance1,R.drawable.starapp_life_send_msg_newer_guidance2};
	private ImageView mContent;
	private int mCurrentGuidance = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContent = new ImageView(this);
		mContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		mContent.setBackgroundResource(R.color.black);
		setContentView(mContent);
		start();
	}
	
	private void start() {
		mContent.setImageResource(guidances [mCurrentGuidance]);
		mContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pre-increment: with two images, the first tap moves the index from 0 to 1 and
				// shows the second image. The second tap makes it 2, which is not below the
				// length, so the activity finishes.
				if(++mCurrentGuidance < guidances.length){
					mContent.setImageResource(guidances [mCurrentGuidance]);
				}else{
					finish();
				}
			}
		});
	}
}
