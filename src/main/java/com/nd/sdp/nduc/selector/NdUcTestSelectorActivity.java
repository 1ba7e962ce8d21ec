/*
 * Test screen that wires nine buttons to selector launches. Each working handler opens
 * NdUcContainerActivity with request code 100 and a bundle naming SelectorFragment plus one view
 * model. That model picks single or multiple selection of users, organizations, or organizations
 * with nodes. Each launch supplies its own OnResultListener. Three buttons map to methods with no
 * body, so tapping them does nothing.
 */
package com.nd.sdp.nduc.selector;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.listener.OnResultListener;
import com.nd.sdp.nduc.selector.view.SelectorFragment;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgAndNodeSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.UserSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodeSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.UserSelectorSingleViewModel;

public class NdUcTestSelectorActivity extends NdUcBaseMvvmActivity implements View.OnClickListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before init, because findViewById only finds views after inflation.
    setContentView(R.layout.nduc_selector_activity_test);
    init();
  }

  private void init() {
    // Every id below must exist in nduc_selector_activity_test, or findViewById returns null and
    // setting the listener throws.
    findViewById(R.id.button2).setOnClickListener(this);
    findViewById(R.id.button3).setOnClickListener(this);
    findViewById(R.id.button4).setOnClickListener(this);
    findViewById(R.id.button5).setOnClickListener(this);
    findViewById(R.id.button6).setOnClickListener(this);
    findViewById(R.id.button7).setOnClickListener(this);

    findViewById(R.id.button8).setOnClickListener(this);
    findViewById(R.id.button9).setOnClickListener(this);
    findViewById(R.id.button10).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Dispatches on the clicked view id; ids not matched here are ignored.
    int id = v.getId();
    if (id == R.id.button2) {
      orgTree();
    } else if (id == R.id.button3) {
      userSelector();
    } else if (id == R.id.button4) {
      orgSelector();
    } else if (id == R.id.button5) {
      nodeSelector();
    } else if (id == R.id.button6) {
      groupSelector();
    } else if (id == R.id.button7) {
      historyRecords();
    } else if (id == R.id.button8) {
      userSelectorSingle();
    } else if (id == R.id.button9) {
      orgSelectorSingle();
    } else if (id == R.id.button10) {
      nodeSelectorSingle();
    }
  }

  /**
   * Multi-select over organizations and their nodes.
   */
  private void nodeSelector() {
    // Every launcher passes the same request code 100, so the code alone cannot tell which
    // selector returned; only the listener passed with each call can.
    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(OrgAndNodeSelectorMulViewModel.class)
            .build(), new OnResultListener() {
          // The result is received and discarded, so selections made in the selector are not read
          // here.
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }

  /**
   * Multi-select over organizations.
   */
  private void orgSelector() {

    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(OrgSelectorMulViewModel.class)
            .build(), new OnResultListener() {
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }

  /**
   * Multi-select over users.
   */
  private void userSelector() {
    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(UserSelectorMulViewModel.class)
            .build(), new OnResultListener() {
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }

  /**
   * Handler for button2; it has an empty body.
   */
  private void orgTree() {
  }

  /**
   * Handler for button6; it has an empty body.
   */
  private void groupSelector() {
  }

  /**
   * Handler for button7; it has an empty body.
   */
  private void historyRecords() {
  }

  /**
   * Returns null, so this screen supplies no view model class of its own.
   */
  @Override
  protected Class<? extends BaseViewModel> getViewModelClass() {
    return null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }


  /**
   * Single-select over users, launched the same way as the multi-select variants.
   */
  private void userSelectorSingle() {
    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(UserSelectorSingleViewModel.class) //选人单选
            .build(), new OnResultListener() {
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }

  /**
   * Single-select over organizations.
   */
  public void orgSelectorSingle(){
    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(OrgSelectorSingleViewModel.class) //组织选择单选
            .build(), new OnResultListener() {
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }

  /**
   * Single-select over organizations and nodes.
   */
  public void nodeSelectorSingle(){
    startActivityForResult(100, NdUcContainerActivity.class,
        BundleHelper.create()
            .withFragmentClass(SelectorFragment.class)
            .withViewModelClass(OrgAndNodeSelectorSingleViewModel.class) //组织和节点选择单选
            .build(), new OnResultListener() {
          @Override
          public void onResult(int requestCode, int resultCode, Bundle data) {

          }
        });
  }
}
