/*
 * Hosts a KNB web page by handing the work to a KnbPageHelper. onCreate hides the action bar,
 * builds an argument Bundle from the launching Intent, passes this activity and those arguments to
 * init, installs the view the helper creates and then restores saved state. The other lifecycle,
 * result, permission and save-state callbacks forward to the matching helper method, and all of
 * them except onBackPressed call super first.
 */
package com.sankuai.meituan.android.knb.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sankuai.meituan.android.knb.KnbFactory;
import com.sankuai.meituan.android.knb.KnbPageHelper;
import com.sankuai.meituan.android.knb.util.UriUtils;

public class BaseKNBWebViewActivity extends AppCompatActivity {
  /**
   * Built when the activity object is constructed, before onCreate, so init must run in onCreate
   * before createView or restoreState are used.
   */
  protected KnbPageHelper mKnbWebCompat = KnbFactory.createHelper(0);

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mKnbWebCompat.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back does not finish the activity by itself; what back does is left
    // entirely to the helper.
    mKnbWebCompat.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().hide();

    // The arguments must exist before init, which receives them together with this activity.
    Bundle argumentBundle = handleIntent();
    // 把此 Activity 实例传给 KnbPageHelper
    mKnbWebCompat.init(this, argumentBundle);
    // 根据 KnbPageHelper 生成 ContentView
    View view = mKnbWebCompat.createView(getLayoutInflater(), null);
    setContentView(view);

    // Runs after setContentView so the helper's view already exists when state is applied; on a
    // fresh launch savedInstanceState is null.
    mKnbWebCompat.restoreState(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mKnbWebCompat.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    mKnbWebCompat.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    mKnbWebCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    mKnbWebCompat.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outStates) {
    super.onSaveInstanceState(outStates);
    mKnbWebCompat.saveState(outStates);
  }

  @Override
  public void onStart() {
    super.onStart();
    mKnbWebCompat.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    mKnbWebCompat.onStop();
  }

  /**
   * Copies the intent extras into a new Bundle, then adds the data URI's query parameters through
   * UriUtils; with neither present the result is an empty, non-null Bundle.
   */
  protected Bundle handleIntent() {
    Bundle bundle = new Bundle();
    Bundle intentExtra = getIntent().getExtras();
    if (intentExtra != null) {
      try {
        // An exception while copying extras is caught and ignored, and the URI parameters are
        // still added afterwards.
        bundle.putAll(intentExtra);
      } catch (Exception e) {
      }
    }
    Uri uri = getIntent().getData();
    if (uri != null) {
      UriUtils.putQueryParams(uri, bundle);
    }
    return bundle;
  }
}
