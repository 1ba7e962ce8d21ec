/*
 * Shows a two-button confirmation screen: confirming closes only this screen, while cancelling
 * closes it and ends the whole app process.
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ResignConfirmActivity extends Activity implements View.OnClickListener
{
  private Button mBtnConfirm;
  private Button mBtnCancel;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resign_confirm);
    initViews();
  }

  /**
   * Must run after setContentView, because findViewById searches the inflated layout; both buttons
   * share this activity as their click listener.
   */
  private void initViews() {
    this.mBtnConfirm = ((Button)findViewById(R.id.resign_confirm_btn_confirm));
    this.mBtnCancel = ((Button)findViewById(R.id.resign_confirm_btn_cancel));
    this.mBtnConfirm.setOnClickListener(this);
    this.mBtnCancel.setOnClickListener(this);
  }

  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.resign_confirm_btn_confirm)
      finish();
    else if (id == R.id.resign_confirm_btn_cancel) {
      finish();
      // Terminates the whole process with status 0 after finish, not just this screen.
      System.exit(0);
    }
  }
}
