/*
 * Base fragment that inflates the subclass layout and runs initView between the onPreInitView and
 * onPostInitView hooks. It offers the same loading-dialog, toast, disposable and navigation
 * helpers as the activity base through MvpView. Most of its code derives one signal,
 * onVisibilityChanged, from four sources: resume and pause, show and hide, the user-visible hint
 * set by pager adapters, and the parent fragment's state. Hide and hint changes are also pushed
 * down to child BaseFragments, because the platform does not deliver them to nested fragments.
 */
package com.garbetra.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garbetra.container.mvp.MvpView;
import com.garbetra.widget.LoadingDialog;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * Set in onCreateView and null before it runs.
     */
    View rootView;

    ViewGroup container;

    private CompositeDisposable disposables;

    private boolean hidden;

    private LoadingDialog loadingDialog;

    private boolean isParentVisible() {
        // With no parent fragment the parent counts as visible. Otherwise the parent must have its
        // hint set, be added and not hidden, and have a non-null VISIBLE view.
        boolean parentVisibility = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            parentVisibility = parentFragment.getUserVisibleHint()
                && parentFragment.isAdded()
                && !parentFragment.isHidden()
                && parentFragment.getView() != null
                && parentFragment.getView().getVisibility() == View.VISIBLE;
        }
        return parentVisibility;
    }

    private void dispatchVisibility(boolean isVisibleToUser) {
        // Only BaseFragment children are told. On becoming visible, a child is told only if it is
        // shown and hinted, and the value passed also requires its view to be VISIBLE. On becoming
        // invisible, unhinted children are skipped, and hidden children are told only while being
        // removed.
        if (isAdded() && getChildFragmentManager() != null) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null && !childFragments.isEmpty()) {
                for (Fragment fragment : childFragments) {
                    if (fragment instanceof BaseFragment) {
                        if (isVisibleToUser) {
                            if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                                ((BaseFragment) fragment).onVisibilityChanged(
                                    ((BaseFragment) fragment).getUserVisibleHint()
                                        && ((BaseFragment) fragment).isViewVisible());
                            }
                        } else {
                            if (!fragment.getUserVisibleHint()) continue;
                            if (!fragment.isHidden()) {
                                ((BaseFragment) fragment).onVisibilityChanged(false);
                            } else {
                                if (fragment.isRemoving()) {
                                    ((BaseFragment) fragment).onVisibilityChanged(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取activity是否可用
     *
     * @return Activity是否可用
     */
    protected boolean isActivityFinishing() {
        Activity activity = getActivity();
        //为空认为没用
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing();
        }
    }

    /**
     * 判断当前Fragment的View是否可见：已添加、未隐藏且View可见
     *
     * @return true:可见, false:不可见
     */
    public final boolean isViewVisible() {
        //fragment list is detached or view is destroyed (isAdded == false)
        if (!isAdded()) {
            return false;
        }

        if (isHidden()) {
            return false;
        }

        //if view is not visible return false
        if (getView() == null || getView().getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * 用于Activity类型的对象显示时标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * 用于Activity类型的对象显示时标题
     *
     * @param resid 资源id
     */
    public void setTitle(int resid) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(resid);
        }
    }

    @Override
    public void endSelf() {

        // Pops this manager's back stack if it has entries, otherwise finishes the host activity.
        // Both paths require the fragment to be attached, because getFragmentManager and
        // getActivity return null before attachment.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate();
        } else {
            getActivity().finish();
        }

    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the result is null while detached.
        return getActivity();
    }

    @Override
    public void hideLoadingDlg() {
        loadingDialog.dismiss();
    }

    @Override
    public boolean isAlive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built here, so showLoadingDlg and hideLoadingDlg need onCreate to have run
        // first.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // Keeps the parent for getContainer. The layout is inflated with attachToRoot false
        // because the FragmentManager attaches the returned view itself.
        this.container = container;
        // If inflation fails, the error is thrown on, so onViewCreated, and so initView,
        // never runs.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed and the dialog is dismissed when the fragment itself is
        // destroyed, not when only its view is.
        clearDisposable();
        hideLoadingDlg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hide or show transaction reports !hidden to this fragment and its BaseFragment
        // children, with no view or hint check.
        this.hidden = hidden;
        onVisibilityChanged(!hidden);
        dispatchVisibility(!hidden);
    }

    /**
     * 仅在自身可见且父Fragment可见时，才下发不可见事件。
     */
    @Override
    public void onPause() {
        super.onPause();
        // Example: a pager page with its hint set to false was already reported invisible when the
        // hint changed, so pausing it sends nothing more.
        if (getUserVisibleHint()) {
            if (isParentVisible()) {
                if (!isHidden()) {
                    onVisibilityChanged(false);
                } else {
                    if (isRemoving()) {
                        onVisibilityChanged(false);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible is reported only for a shown, hinted fragment under a visible parent. Even then
        // the value is false if the root view is not VISIBLE, for example GONE.
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            onVisibilityChanged(getUserVisibleHint() && isViewVisible());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPreInitView();
        initView(view);
        onPostInitView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Pager adapters can set the hint before the fragment is added. Those early calls are not
        // reported, and onResume reports the state later.
        if (isAdded()) {
            onVisibilityChanged(isVisibleToUser);
            dispatchVisibility(isVisibleToUser);
        }
    }

    @Override
    public void showLoadingDlg() {
        showLoadingDlg("");
    }

    @Override
    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void clearDisposable() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected ViewGroup getRootView() {
        return (ViewGroup) rootView;
    }

    protected ViewGroup getContainer() {
        return container;
    }

    protected abstract void initView(View rootView);

    protected abstract int getLayoutResId();


    @Override
    public void showLoadingDlg(String message) {
        showLoadingDlg(message, false);
    }

    protected void openActivity(Class<? extends Activity> targetActivity) {
        if (getActivity() != null) {
            Intent targetIntent = new Intent(getActivity(), targetActivity);
            getActivity().startActivity(targetIntent);
        }

    }


    protected void hideKeyboard(View fromView) {
        // Requires an attached fragment, since getActivity supplies the system service.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fromView.getWindowToken(), 0);
    }

    @Override
    public void showLoadingDlg(String message, boolean flag) {

        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(flag);
        loadingDialog.show();
    }

    public void removeDisposable(Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
        }
    }

    protected final <E extends View> E findView(final View parent, final int id) {
        try {
            // The cast to E is unchecked, so a wrong target type fails with ClassCastException at
            // the caller's assignment; the catch rethrows unchanged.
            return (E)parent.findViewById(id);
        } catch (Throwable t) {
            throw t;
        }
    }




    protected void onPreInitView() {

    }

    protected void onPostInitView() {

    }

    /**
     * This can arrive more than once with the same value, for example from onHiddenChanged(false)
     * and then onResume, so overrides must tolerate repeats.
     */
    public void onVisibilityChanged(boolean isVisible) {

    }


}
