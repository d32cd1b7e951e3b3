/*
 * Shows a three-page swipeable list of case fragments under a fixed heading, with tab labels that
 * resize and indicator icons that toggle to mark the active page. initView copies title into the
 * heading, so the heading shows the text only if initData has already set it. Tab clicks move the
 * pager directly, and CasePagerAdapter turns each page position into the type argument passed to
 * CaseListFragment.newInstance.
 */
package cn.quavedex.dxs.activity;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.TypedValue;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ServiceListBinding;
import cn.quavedex.dxs.fragments.CaseListFragment;

@BindLayout(R.layout.activity_service_list)
public class ServiceListActivity extends BaseBindingActivity<ServiceListBinding> {
	private CasePagerAdapter casePagerAdapter;
	private String title;

	@Override
	protected View[] bindOnClickListener() {
		return new View[]{bindingView.tabFourText, bindingView.tabThreeText, bindingView.tabTwoText, bindingView.tabOneText};
	}

	@Override
	protected void initData() {
		// Heading text. It is held in a field so that initView can apply it once the binding is
		// ready.
		title = "餐饮知识";
	}

	@Override
	protected void initView() {
		showContentView();
		hideTitleBar();
		bindingView.emptyText.setText(title);
		casePagerAdapter = new CasePagerAdapter(getSupportFragmentManager());
		bindingView.viewPager.setAdapter(casePagerAdapter);
		// There are three pages and a limit of two, so every page stays within range of whichever
		// page is current. All three fragments therefore stay alive once created instead of being
		// destroyed when swiped away.
		bindingView.viewPager.setOffscreenPageLimit(2);
		// Starts on page 0, the same page the tab_new branch selects.
		bindingView.viewPager.setCurrentItem(0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation runs after super.onBackPressed has started finishing the activity.
		exitLeftToRight();
	}

	@Override
	public void onViewClick(View view) {
		super.onViewClick(view);
		switch (view.getId()) {
			case R.id.back_head:
				exitLeftToRight();
				break;
			// Every branch follows the same pattern for its page. It enlarges one label to sp_17,
			// shrinks the other two to sp_14, shows one icon and hides the other two, then moves
			// the pager. Here the page is 0, then 1 and 2 in the next branches. getDimension
			// returns pixels, which is why COMPLEX_UNIT_PX is used.
			case R.id.tab_new:
				bindingView.tabTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabThreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabFourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
				bindingView.tabThreeIcon.setVisibility(View.VISIBLE);
				bindingView.tabTwoIcon.setVisibility(View.GONE);
				bindingView.tabOneIcon.setVisibility(View.GONE);
				bindingView.viewPager.setCurrentItem(0);
				break;
			case R.id.tab_hot:
				bindingView.tabTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabThreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
				bindingView.tabFourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabTwoIcon.setVisibility(View.VISIBLE);
				bindingView.tabThreeIcon.setVisibility(View.GONE);
				bindingView.tabOneIcon.setVisibility(View.GONE);
				bindingView.viewPager.setCurrentItem(1);
				break;
			case R.id.tab_good:
				bindingView.tabTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
				bindingView.tabThreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabFourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
				bindingView.tabOneIcon.setVisibility(View.VISIBLE);
				bindingView.tabTwoIcon.setVisibility(View.GONE);
				bindingView.tabThreeIcon.setVisibility(View.GONE);
				bindingView.viewPager.setCurrentItem(2);
				break;
		}
	}

	@Override
	protected String getCid() {
		return "c_4vjiyunw";
	}

	/**
	 * Creates each page on demand as a new CaseListFragment. It keeps no references of its own to
	 * the fragments.
	 */
	private static class CasePagerAdapter extends FragmentStatePagerAdapter {

		CasePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Maps page position to fragment type: 0 gives 3, 1 gives 1, 2 gives 2. Any other
			// position keeps the starting value 2, although getCount limits positions to 0 through
			// 2.
			int type = 2;
			if (position == 0) {
				type = 3;
			} else if (position == 1) {
				type = 1;
			} else if (position == 2) {
				type = 2;
			}
			return CaseListFragment.newInstance(type);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means this adapter adds no saved fragment state to the pager's
			// instance state.
			return null;
		}
	}
}
