/*
 * Shows a dialog that explains how a business uses a permission and asks the user to refuse or
 * agree before any system prompt appears. onCreate binds the views, reads the business and
 * permission IDs from the intent, and loads the pending request from PermissionRequestFactory.
 * Agreeing hands over to the system permission request. Every path reports a code to the request's
 * callback through callBackResult, or through onDestroy if the activity goes away first. Each
 * choice is also written to PermissionStorage on a background thread.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.privacy.impl.config.ConfigStore;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;
import com.meituan.android.privacy.interfaces.def.permission.PermissionRequestHandler;
import com.meituan.android.privacy.interfaces.def.permission.PermissionResultHandler;
import com.meituan.android.privacy.system.impl.R;
import com.sankuai.android.jarvis.Jarvis;

public class PermissionGuardDialogActivity extends Activity implements View.OnClickListener {
    private final String TAG = PermissionGuardDialogActivity.class.getSimpleName();
    public static final String DIALOG_TYPE = "dialog_type";
    private RelativeLayout selectLayout;
    private LinearLayout bottomLayout;
    private FrameLayout parentLayout;
    private TextView buNameTv;
    private TextView permissionDescTv;
    private TextView useDescTv;
    private ImageView selectIv;
    private TextView refuseTv;
    private TextView agreeTv;
    private ImageView logoIv;

    private String dialogType = "";
    /**
     * Flipped by taps on the select row, which also swap the checkbox icon.
     */
    private boolean allGuard = false;
    /**
     * Set by callBackResult. It makes onClick ignore taps and keeps onDestroy from sending a
     * second result.
     */
    private boolean normalEnd = false;
    private String permissionId;
    private String businessId;
    private Permission2 permission;
    private PermissionGuard permissionGuard;
    private PermissionRequestHandler permissionRequest;
    private PermissionCallback callback;

    /**
     * Fills in the business name and usage text only when ConfigStore knows the business. It
     * always sets the permission group text, then starts the entry animation.
     */
    private void appPermissionGuard() {
        ConfigStore configStore = ConfigStore.getInstance(this);
        ConfigStore.BusinessConfig businessConfig = configStore.getBusinessConfig(businessId);

        if (businessConfig != null) {
            buNameTv.setText(businessConfig.businessName);
            useDescTv.setText(businessConfig.getUseDescription(permission.getPrimaryName()));
        }
        permissionDescTv.setText(permission.getGroupName());
        // Only a positive logo resource ID from the init config replaces the layout's image.
        if (permissionGuard.getInitConfig() != null && permissionGuard.getInitConfig().getLogoResId() > 0) {
            logoIv.setImageDrawable(getResources().getDrawable(permissionGuard.getInitConfig().getLogoResId()));
        }
        showAnimator();
    }

    /**
     * Reports the code to the callback with -1 as the last argument. When isFinish is false, the
     * caller decides when the activity ends, for example through hideAnimator's fade.
     */
    private void callBackResult(int code, boolean isFinish) {
        normalEnd = true;
        permissionRequest.notifyCallback(businessId, permissionId, callback, code, -1);
        if (isFinish) {
            finish();
        }
    }

    /**
     * Slides the content out and hides it once the slide ends. With isFinish, the background also
     * fades and the activity finishes when that fade ends. Without it, the activity stays open for
     * the system prompt.
     */
    private void hideAnimator(final boolean isFinish) {
        if (bottomLayout != null && null != parentLayout) {
            if (isFinish) {
                Animation parentAnimation = AnimationUtils.loadAnimation(this, R.anim.permission_activity_bg_hide);
                parentAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                if (isFinish) {
                                    PermissionGuardDialogActivity.this.finish();
                                }
                            }
                        });
                parentLayout.startAnimation(parentAnimation);
            }

            Animation contentAnimation = AnimationUtils.loadAnimation(this, R.anim.permission_dialog_hide);
            contentAnimation.setAnimationListener(
                    new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (bottomLayout != null) {
                                bottomLayout.setVisibility(View.GONE);
                            }
                        }
                    });

            bottomLayout.startAnimation(contentAnimation);
        }
    }

    private void initView() {
        bottomLayout = findViewById(R.id.bottom_layout);
        // Both layouts stay hidden until showAnimator's start callbacks make them visible.
        bottomLayout.setVisibility(View.INVISIBLE);
        parentLayout = findViewById(R.id.parent_layout);
        parentLayout.setVisibility(View.INVISIBLE);

        refuseTv = findViewById(R.id.refuse_tv);
        refuseTv.setOnClickListener(this);
        agreeTv = findViewById(R.id.agree_tv);
        agreeTv.setOnClickListener(this);
        buNameTv = findViewById(R.id.bu_name_tv);
        permissionDescTv = findViewById(R.id.permission_desc_tv);
        useDescTv = findViewById(R.id.use_desc_tv);

        logoIv = findViewById(R.id.logo_iv);

        selectLayout = findViewById(R.id.select_layout);
        selectLayout.setOnClickListener(this);
        selectIv = findViewById(R.id.select_iv);

    }

    /**
     * If reading the extras throws, the activity finishes.
     */
    private void parseIntent(Intent intent) {
        try {
            permissionId = intent.getStringExtra("permission_id");
            businessId = intent.getStringExtra("business_id");

            dialogType = intent.getStringExtra(DIALOG_TYPE);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Runs the storage write on the Jarvis pool so the click handler does not wait for it. The
     * state is keyed by the permission's primary name under this business.
     */
    private void saveAppState(final int state) {
        Jarvis.getThreadPoolExecutor().execute(new Runnable() {
            public void run() {
                PermissionStorage.getInstance(getApplicationContext()).getBusinessState(businessId).setState(permission.getPrimaryName(), state);
            }
        });
    }

    /**
     * 执行动画显示
     */
    private void showAnimator() {
        // The content slide and the background fade are two separate animations started together.
        // Each one's start callback makes its own layout visible.
        if (bottomLayout != null && parentLayout != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.permission_dialog_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (bottomLayout != null && bottomLayout.getVisibility() == View.INVISIBLE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
            bottomLayout.startAnimation(animation);


            Animation bgAnimation = AnimationUtils.loadAnimation(this, R.anim.permission_activity_bg_show);
            bgAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (parentLayout != null && parentLayout.getVisibility() == View.INVISIBLE) {
                        parentLayout.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });

            parentLayout.startAnimation(bgAnimation);
        }
    }

    private void showPermissionDialog() {
        // Takes the request currently pending in PermissionRequestFactory. Without a callback
        // there is nothing to report to, so the activity closes and onDestroy sends nothing.
        permissionRequest = PermissionRequestFactory.getCurrentRequest();
        callback = permissionRequest.getCallback();
        if (callback == null) {
            finish();
            return;
        }

        permissionGuard = PermissionGuard.InstanceHolder.instance;
        // An ID the guard does not know reports -8 and finishes before any view is filled.
        permission = permissionGuard.getPermission(permissionId);
        if (permission == null) {
            callBackResult(-8, true);
            return;
        }
        appPermissionGuard();
    }

    /**
     * Launches the dialog through an implicit VIEW intent limited to this app's package. The
     * new-task flag lets a non-activity context start it. Launch failures are only printed.
     */
    public static void start(Context context, String dialogType, String businessId, String permissionId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ishop://www.shop.example/permission/dialog"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("business_id", businessId);
            intent.putExtra("permission_id", permissionId);
            intent.putExtra(DIALOG_TYPE, dialogType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown permission reports -8 and finishes, an unrestricted one (no manifest permissions)
     * reports 2 and finishes. Otherwise the system prompt uses request code 1001, and its answer
     * arrives in onRequestPermissionsResult.
     */
    private void sysPermissionGuard() {
        if (permission == null) {
            callBackResult(-8, true);
        } else if (permission.getManifestPermissions() == null) {
            callBackResult(2, true);
        } else {
            permissionRequest.requestPermissions(this, permission.getManifestPermissions(), 1001);
        }
    }

    /**
     * Passing 0, 0 turns off the window transition, so the hide animations are the only visible
     * exit.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Refuse reports -9 at once, and the activity finishes when the background fade ends. Agree
     * hides the content but keeps the activity for the system prompt, whose answer decides the
     * reported code.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (normalEnd) {
            return;
        }
        if (id == R.id.refuse_tv) {
            callBackResult(-9, false);
            hideAnimator(true);
            saveAppState(PermissionStorage.STATE_DENIED);
        } else if (id == R.id.agree_tv) {
            hideAnimator(false);
            sysPermissionGuard();
            // The granted state is stored as soon as the user agrees here, before the system
            // prompt answers.
            saveAppState(PermissionStorage.STATE_GRANTED);

        } else if (id == R.id.select_layout) {
            // Pressing the row again reverses the previous state, so two taps restore the
            // unchecked icon.
            if (!allGuard) {
                allGuard = true;
                selectIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked));
            } else {
                allGuard = false;
                selectIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked));
            }
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_permission_guard);
        initView();
        // Parsing runs after initView so the views exist, and before showPermissionDialog, which
        // needs permissionId and businessId.
        parseIntent(getIntent());
        showPermissionDialog();
    }

    protected void onDestroy() {
        // Leaving without having reported a result sends -17 to a waiting callback.
        if (!normalEnd) {
            if (null != callback && permissionRequest != null) {
                permissionRequest.notifyCallback(businessId, permissionId, callback, -17, -1);
            }
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed so the user must refuse or agree.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The request code is not checked. handleResults decides the outcome: 2 when it returns true,
     * -10 otherwise. Either way the activity finishes.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionResultHandler.handleResults(this, permissions, grantResults, permissionGuard)) {
            callBackResult(2, true);
        } else {
            callBackResult(-10, true);
        }
    }
}
