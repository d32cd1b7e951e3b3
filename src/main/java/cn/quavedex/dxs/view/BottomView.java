/*
 * Shows a three-item bottom menu inflated through data binding and reports taps to a
 * FragmentSwitcher. Once a listener is set, a tap on an item asks the switcher for a fragment
 * class along with one of the TAB_ flags. It then calls updateSelection to recolor the labels and
 * swap the icons. selectTab applies the same highlighting from a flag without notifying the
 * listener.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.BottomViewBinding;
import cn.quavedex.dxs.fragments.HomePageTwoFragment;
import cn.quavedex.dxs.fragments.MineNewFragment;
import cn.quavedex.dxs.minterface.FragmentSwitcher;
import cn.quavedex.dxs.mvp.fragment.FunctionFragmentV2;

/**
 * 底部菜单视图
 */
public class BottomView extends LinearLayout {

    /**
     * Flags passed to FragmentSwitcher.changeFragment and accepted by selectTab; selectTab treats
     * any other value as the home item.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_TOOLS = 2;
    public static final int TAB_MINE = 3;

    /**
     * Ids that updateSelection looks up to recolor the item labels; a view passed there gets the
     * highlighted label color only if its id is one of these.
     */
    private int[] menuIds = {R.id.ll_home_page, R.id.ll_tools, R.id.ll_mine};

    private BottomViewBinding binding;
    private FragmentSwitcher listener;
    /**
     * Kept from the constructor for the color lookups in updateSelection.
     */
    private Context context;

    public BottomView(Context context) {
        this(context, null, 0);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBinding();
    }

    private void initBinding() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_bottom, this, false);
        addView(binding.getRoot());
    }

    /**
     * 对外API
     * @param listener
     */
    public void setOnBottomMenuClickListener(FragmentSwitcher listener) {
        // Passing null stores null without removing click handlers set earlier; those handlers
        // check the field first, so taps then do nothing, not even a highlight change.
        this.listener = listener;
        if (listener != null) {
            bindClickListeners();
        }
    }

    private void bindClickListeners() {
        // The binding views pair with tabs as follows: linearLayout1 is home, linearLayout3 is
        // tools and linearLayout2 is mine. selectTab uses the same pairing.
        binding.linearLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.changeFragment(HomePageTwoFragment.class, TAB_HOME);
                updateSelection(v);
            }
        });
        binding.linearLayout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.changeFragment(FunctionFragmentV2.class, TAB_TOOLS);
                updateSelection(v);
            }
        });
        binding.linearLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.changeFragment(MineNewFragment.class, TAB_MINE);
                updateSelection(v);
            }
        });
    }

    /**
     * 按照标识选中后菜单后刷新
     */
    public void selectTab(int tabFlag) {
        View selectedView;
        switch (tabFlag) {
            case TAB_HOME: {
                selectedView = binding.linearLayout1;
                break;
            }

            case TAB_TOOLS: {
                selectedView = binding.linearLayout3;
                break;
            }
            case TAB_MINE: {
                selectedView = binding.linearLayout2;
                break;
            }

            default:selectedView = binding.linearLayout1;
        }

        updateSelection(selectedView);
    }

    /**
     * 底部menu更新选择以及图片切换
     * @param v
     */
    public void updateSelection(View v) {

        //设置文字颜色变换
        for (int id : menuIds) {
            // Each item is expected to hold its label as the second child. Items with fewer
            // children, or with a non-TextView there, keep their current color. Otherwise the item
            // matching v gets color_4785ff and the rest get color_9597a5.
            LinearLayout linearLayout = (LinearLayout) findViewById(id);
            if (linearLayout.getChildCount() > 1) {
                if (linearLayout.getChildAt(1) instanceof TextView) {
                    TextView itemText = (TextView) linearLayout.getChildAt(1);
                    if (v.getId() != id) {
                        itemText.setTextColor(context.getResources().getColor(R.color.color_9597a5));
                    } else {
                        itemText.setTextColor(context.getResources().getColor(R.color.color_4785ff));
                    }
                }
            }
        }

        //设置图片变换
        binding.imageView1.setImageResource(R.drawable.icon_home_main);
        binding.imageView2.setImageResource(R.drawable.icon_home_mine);
        binding.imageView3.setImageResource(R.drawable.icon_home_function);
        // All three icons were just reset to their unselected drawables, so only the item matching
        // v's id ends up with a _select icon, and an unknown id leaves none selected. imageView3
        // belongs to the tools item and imageView2 to the mine item.
        switch (v.getId()) {
            case R.id.ll_home_page:
                binding.imageView1.setImageResource(R.drawable.icon_home_main_select);
                break;

            case R.id.ll_tools:
                binding.imageView3.setImageResource(R.drawable.icon_home_function_select);
                break;

            case R.id.ll_mine:
                binding.imageView2.setImageResource(R.drawable.icon_home_mine_select);
                break;

            default:
                break;
        }
    }

    /**
     * 对外获取用
     * @return
     */
    public BottomViewBinding getBinding() {
        return binding;
    }
}
