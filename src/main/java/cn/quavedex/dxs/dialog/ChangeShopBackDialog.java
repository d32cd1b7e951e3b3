/*
 * Full-screen single-button notice whose message, and optionally button text and listener, come
 * from the constructor. Every constructor first calls setupLayout and then fills in the texts and
 * the listener. Clicks go through BaseDialog to onViewClicked, which dismisses the dialog and then
 * calls the optional OnClickListener.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogChangeShopBackBinding;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_changeshopback)
public class ChangeShopBackDialog extends BaseDialog<DialogChangeShopBackBinding> {

    /**
     * Public so callers can set or replace it after construction; when it is null a click only
     * dismisses.
     */
    public ChangeShopBackDialog.OnClickListener listener;

    public ChangeShopBackDialog(Context context) {
        super(context);
        setupLayout();
    }

    /**
     * Sizes the root layout to the full screen width and height.
     */
    private void setupLayout() {
        this.context = context;
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.secondTextView};
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        // There is no id check, so every view from getClickViews dismisses and notifies in the
        // same way.
        dismiss();
        if (listener != null) {
            listener.onClick();
        }
    }


    /**
     * Single callback, fired after dismiss has been called.
     */
    public interface OnClickListener {
        void onClick();
    }

    public ChangeShopBackDialog(Context context, String firstText) {
        super(context);
        setupLayout();
        binding.firstTextView.setText(firstText);
    }

    public ChangeShopBackDialog(Context context, String firstText, OnClickListener listener) {
        super(context);
        setupLayout();
        binding.firstTextView.setText(firstText);
        this.listener = listener;
    }

    /**
     * secondText replaces the button label; the constructors that take only firstText keep the
     * layout's default label.
     */
    public ChangeShopBackDialog(Context context, String firstText, String secondText) {
        super(context);
        setupLayout();
        binding.firstTextView.setText(firstText);
        binding.secondTextView.setText(secondText);
    }

    public ChangeShopBackDialog(Context context, String firstText, String secondText, OnClickListener listener) {
        super(context);
        setupLayout();
        binding.firstTextView.setText(firstText);
        binding.secondTextView.setText(secondText);
        this.listener = listener;
    }
}
