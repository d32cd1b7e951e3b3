/*
 * Full-screen dialog that shows advice for one diagnosis item. The caller picks one of three
 * categories and an index, and updateContent fills the title, score, picture, hint and improvement
 * message from resource arrays chosen by that category. The constructor sizes the content to the
 * screen, and a touch outside or a cancel closes the dialog, as does the back key. Clicks go
 * through BaseDialog to onViewClicked, which dismisses for two ids and does nothing for the third.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogDiagnosisBinding;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.StringUtils;

@BindLayout(R.layout.dialog_diagnosis)
public class DiagnosisDialog extends BaseDialog<DialogDiagnosisBinding> {


    public DiagnosisDialog(Context context) {
        super(context);
        final int w = DensityUtils.getScreenWidth(context);
        final int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
        setCanceledOnTouchOutside(true);
        // Cancelling by an outside touch leads here and ends in an explicit dismiss.
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                DiagnosisDialog.this.dismiss();
            }
        });
    }


    @Override
    protected View[] getClickViews() {
        return new View[]{binding.imageLeft, binding.layoutRoot, binding.layoutContent};
    }

    @Override
    protected void initViews() {
    }


    /**
     * Type 1, 2 or 3 picks the titles, hints and five-image arrays, and position indexes all
     * three, so it must be 0 to 4 and within both string arrays. Any other type leaves the arrays
     * empty, and the first index throws ArrayIndexOutOfBoundsException before any text is set. For
     * example, type 2 with position 0 shows profitability1 with the first entries of dialog_hint2
     * and title2.
     */
    public void updateContent(int type,int position,String title,double score) {

        String[] hints = new String[0];
        int[] images = new int[0];
        String[] titles = new String[0];

        switch (type) {
            case 1:
                titles = getContext().getResources().getStringArray(R.array.title1);
                hints = context.getResources().getStringArray(R.array.dialog_hint1);
                images = new int[]{R.mipmap.manage1, R.mipmap.manage2, R.mipmap.manage3, R.mipmap.manage4, R.mipmap.manage5};
                break;
            case 2:

                titles = getContext().getResources().getStringArray(R.array.title2);
                hints = context.getResources().getStringArray(R.array.dialog_hint2);
                images = new int[]{R.mipmap.profitability1, R.mipmap.manage2, R.mipmap.profitability3, R.mipmap.manage4, R.mipmap.profitability5};
                break;
            case 3:
                titles = getContext().getResources().getStringArray(R.array.title3);
                hints = context.getResources().getStringArray(R.array.dialog_hint3);
                images = new int[]{R.mipmap.management1, R.mipmap.manage2, R.mipmap.management3, R.mipmap.management4, R.mipmap.management5};
                break;
        }


        binding.textTitle.setText(title);
        binding.imageRight.setImageResource(images[position]);
        // The score line is the score label followed directly by StringUtils.formatScore(score),
        // with no separator added here.
        binding.textCancel.setText(context.getResources().getString(R.string.score) + StringUtils.formatScore(score));
        binding.textConfirm.setText(hints[position]);
        // The message joins three pieces: the how_improve text, the chosen item's title and the
        // assessed_value text.
        binding.textMessage.setText(context.getResources().getString(R.string.how_improve) + titles[position] + context.getResources().getString(R.string.assessed_value));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true after dismissing, so it never reaches the
        // default Dialog handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {

            case R.id.close_img:
                dismiss();
                break;
            // A click on this id is swallowed, and the dialog stays open.
            case R.id.main_ll:


                break;
            case R.id.main_rl:
                dismiss();
                break;
        }
    }
}
