// Stand-in for the verification SDK's child-page switcher (com.meituan.android.yoda.util.FragmentSwitcher), missing from the tree.
package com.meituan.android.yoda.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentSwitcher {
    private final FragmentManager manager;
    private final int containerId;

    public FragmentSwitcher(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    public void showFragment(Fragment fragment, String tag) {
        manager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public Fragment findFragment(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** 子页多于一个时回到上一个并返回 true */
    public boolean goBack() {
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
