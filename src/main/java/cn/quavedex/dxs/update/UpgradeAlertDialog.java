/*
 * Dialog fragment for alert-style prompts with an optional icon, title, message or custom view and
 * up to two buttons. A Builder fills a Params holder; create, show, showWithBackStack and build
 * each attach that holder to a new fragment, and onCreateView reads it to inflate and fill the
 * layout and wire the buttons. Button clicks made while the fragment is visible call the listener,
 * if any, and then dismiss allowing state loss. Cancel and dismiss events go to the optional
 * listeners before the framework handles them. Params is set on the instance rather than through
 * fragment arguments, so it is not part of saved state.
 */
package cn.quavedex.dxs.update;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class UpgradeAlertDialog extends DialogFragment {
    /**
     * Null when the fragment was instantiated without a builder, e.g. recreated through the
     * no-argument constructor; onCreateView then dismisses at once.
     */
    private Params params;
    private Button positiveButton;
    private Button negativeButton;
    private View divider;

    public UpgradeAlertDialog() {
    }

    /**
     * Must run after onCreateView has found the buttons and divider. A missing text hides its
     * button together with the shared divider, and clicks do nothing unless isVisible() is true.
     */
    private void setupButtons() {
        if (params.positiveText != null) {
            positiveButton.setText(params.positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVisible()) {
                        // The listener receives the fragment's Dialog as the DialogInterface, and
                        // the fragment then dismisses itself whatever the listener did.
                        if (params.positiveListener != null && getDialog() != null) {
                            params.positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                        }
                        UpgradeAlertDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (params.negativeText != null) {
            negativeButton.setText(params.negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVisible()) {
                        if (params.negativeListener != null && getDialog() != null) {
                            params.negativeListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                        }
                        UpgradeAlertDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Applies the builder's cancelable flag, while touching outside the dialog is switched off
        // whatever that flag is.
        setCancelable(params.cancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


    public static UpgradeAlertDialog newInstance() {
        return new UpgradeAlertDialog();
    }

    /**
     * Returns null for any other constant, and for both buttons before onCreateView has run.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return negativeButton;
        }
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Checked because params can be null on a recreated fragment; the listener runs before the
        // framework's own cancel handling.
        if (params != null && params.cancelListener != null) {
            params.cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the window title bar, since the inflated layout has its own title area.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        View root = inflater.inflate(R.layout.boss_alert_dialog, container, false);
        ImageView icon = (ImageView) root.findViewById(R.id.icon);
        TextView title = (TextView) root.findViewById(R.id.title);
        TextView message = (TextView) root.findViewById(R.id.message);
        positiveButton = (Button) root.findViewById(R.id.button_positive);
        negativeButton = (Button) root.findViewById(R.id.button_negative);
        ViewGroup layoutView = (ViewGroup) root.findViewById(R.id.layout_view);
        ViewGroup layoutContent = (ViewGroup) root.findViewById(R.id.layout_content);
        View layoutTitle = root.findViewById(R.id.layout_title);
        divider = root.findViewById(R.id.divider);
        // Without params there is nothing to fill in, so the fragment removes itself and returns
        // the unfilled layout.
        if (params == null) {
            dismissAllowingStateLoss();
            return root;
        }
        DisplayMetrics dm;
        // A custom view with no title replaces the whole content area, including icon, title and
        // message; otherwise it only takes the message slot when no message is set.
        if (params.title == null && params.customView != null) {
            layoutView.removeAllViews();
            layoutView.addView(params.customView);
        } else {
            if (params.icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(params.icon);
                ViewGroup.LayoutParams lp = layoutTitle.getLayoutParams();
                if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                    // The title row gets a 15 dp bottom margin converted with the display density,
                    // e.g. 30 px at density 2.0, to space it below the icon.
                    dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
                    layoutTitle.setLayoutParams(lp);
                }
            }
            if (params.title != null) {
                title.setText(params.title);
            } else {
                // With no title the title row is hidden, and the content instead gets a 25 dp top
                // margin, e.g. 75 px at density 3.0.
                layoutTitle.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = layoutContent.getLayoutParams();
                if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                    dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, dm);
                    layoutContent.setLayoutParams(lp);
                }
            }

            if (params.message != null) {
                message.setText(params.message);
            } else if (params.customView != null) {
                // The custom view is used only when there is no message, and it replaces
                // everything in the message's container.
                layoutContent.removeAllViews();
                layoutContent.addView(params.customView);
            }
        }

        // With no button text set, a positive button with a default confirm label is added; its
        // listener is null, so a click only dismisses.
        if (params.positiveText == null && params.negativeText == null) {
            params.positiveText = params.activity.getString(R.string.operate_dialog_set_confim);
        }
        setupButtons();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwarded before the framework's dismissal handling; params is checked because it can be
        // null.
        if (params != null && params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showDialog() {
        // Shows a dialog made by build() under the tag "dialog", and is skipped when params is
        // unset or the Activity is finishing.
        if (params != null && !params.activity.isFinishing()) {
            show(params.activity.getSupportFragmentManager(), "dialog");
        }
    }


    /**
     * Mutable holder shared by reference between a Builder and every fragment it creates, so
     * builder calls made before a fragment creates its view are seen by that fragment.
     */
    private static class Params {
        FragmentActivity activity;
        Drawable icon;
        CharSequence title;
        CharSequence message;
        OnClickListener positiveListener;
        CharSequence positiveText;
        OnClickListener negativeListener;
        CharSequence negativeText;
        OnDismissListener dismissListener;
        OnCancelListener cancelListener;
        /**
         * Defaults to true; only setCancelable(false) stops the dialog from being cancelled with
         * the back key.
         */
        boolean cancelable = true;
        View customView;
    }

    public static class Builder {

        private Params params;


        public Builder(FragmentActivity context) {
            params = new Params();
            params.activity = context;
        }


        /**
         * Resolves the drawable through the Activity's resources, then stores it via
         * setIcon(Drawable).
         */
        public Builder setIcon(int iconId) {
            return setIcon(params.activity.getResources().getDrawable(iconId));
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(params.activity.getString(titleId));
        }

        public Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(params.activity.getString(messageId));
        }

        /**
         * Unlike build(), this shows the dialog at once through the fragment manager under the tag
         * "dialog". DialogFragment.show commits normally, so it must be called before the Activity
         * saves its state.
         */
        public UpgradeAlertDialog create() {
            UpgradeAlertDialog dialog = UpgradeAlertDialog.newInstance();
            dialog.params = params;
            dialog.show(params.activity.getSupportFragmentManager(), "dialog");
            return dialog;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setNegativeButton(params.activity.getString(textId), listener);
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(params.activity.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        /**
         * Adds the fragment with no tag on an unnamed back-stack entry and commits allowing state
         * loss; any exception is swallowed, so a failure just shows nothing.
         */
        public void showWithBackStack() {
            try {
                UpgradeAlertDialog dialog = UpgradeAlertDialog.newInstance();
                dialog.params = params;
                FragmentManager fragmentManager = params.activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.add(dialog, null);
                ft.addToBackStack(null).commitAllowingStateLoss();
            } catch (Exception e) {
                // ignored
            }
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            params.cancelListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCustomView(View view) {
            params.customView = view;
            return this;
        }

        /**
         * Creates the fragment without showing it; pair it with showDialog().
         */
        public UpgradeAlertDialog build() {
            UpgradeAlertDialog dialog = UpgradeAlertDialog.newInstance();
            dialog.params = params;
            return dialog;
        }

        /**
         * Same transaction as showWithBackStack, except the back-stack entry is optional and named
         * "". The dialog is returned even when the commit threw, and in that case it was never
         * added.
         */
        public UpgradeAlertDialog show(boolean addToBackStack) {
            UpgradeAlertDialog dialog = UpgradeAlertDialog.newInstance();
            FragmentTransaction ft = null;
            try {
                dialog.params = params;
                FragmentManager fragmentManager = params.activity.getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                if (addToBackStack) {
                    ft.add(dialog, null).addToBackStack("").commitAllowingStateLoss();
                } else {
                    ft.add(dialog, null).commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }

    }

}
