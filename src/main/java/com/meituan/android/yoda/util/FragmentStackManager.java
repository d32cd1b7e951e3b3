/*
 * Keeps a back stack of fragments in one container of a FragmentActivity, mirrored by a static
 * list of (type, tag) entries whose last element is the visible top. The singleton only forwards
 * to FragmentStackOps, whose static list is shared by every activity and caller until clear()
 * empties it. show reuses or creates the fragment, hides the old top, commits, then records the
 * entry and trims older fragments. popFragment and onBackPressed drop the top entry, hide or
 * remove its fragment and show the one below. Most steps first run pending transactions so that
 * tag lookups see earlier asynchronous commits.
 */
package com.meituan.android.yoda.util;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.fragment.YodaWebViewFragment;
import com.meituan.android.yoda.interfaces.FragmentDescriptor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FragmentStackManager {

    private static FragmentStackManager instance = new FragmentStackManager();

    private FragmentStackManager() {
    }

    public static FragmentStackManager getInstance() {
        return instance;
    }

    @UiThread
    public void show(@NonNull FragmentActivity activity, int fragmentContainerId, @NonNull FragmentDescriptor<Fragment> fragmentDescriptor) {
        FragmentStackOps.show(activity, fragmentContainerId, fragmentDescriptor);
    }

    @UiThread
    public boolean popFragment(@NonNull FragmentActivity activity) {
        return FragmentStackOps.popFragment(activity);
    }

    @UiThread
    public boolean onBackPressed(@NonNull FragmentActivity activity) {
        return FragmentStackOps.onBackPressed(activity);
    }

    /**
     * Empties only the entry list; fragments already added stay in the FragmentManager.
     */
    public void clear() {
        FragmentStackOps.clear();
    }

    /**
     * Returns -1 when no entry is recorded.
     */
    public int getTopType() {
        return FragmentStackOps.getTopType();
    }

    private static class FragmentStackOps {
        /**
         * trimCache removes the oldest fragments while the manager holds more than this many.
         */
        private static final int MAX_CACHED_FRAGMENTS = 8;
        private static LinkedList<StackEntry> stack = new LinkedList<>();
        /**
         * The web fragment is found by this tag, so it must be added under its class's simple
         * name; pops and trims remove it outright rather than hiding it.
         */
        private static final String WEB_FRAGMENT_TAG = YodaWebViewFragment.class.getSimpleName();
        private static final String TAG = FragmentStackManager.class.getSimpleName();

        public static void show(FragmentActivity appCompatActivity, int fragmentContainerId, FragmentDescriptor<Fragment> fragmentDescriptor) {
            YodaLog.logError(TAG, "show before:" + stack);
            if (ViewUtils.isActivityInvalid(appCompatActivity)) {
                return;
            }
            int type = fragmentDescriptor.getType();

            // Commits made with commitAllowingStateLoss run later, so executing them first lets
            // the tag lookup below find a fragment added by an earlier show.
            commitPending(appCompatActivity);
            Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentDescriptor.getTag());
            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            // An existing fragment with this tag is reused and only shown again, not added a
            // second time.
            if (fragment == null) {
                fragment = fragmentDescriptor.create();
                // If the descriptor yields no fragment, the transaction is dropped uncommitted and
                // the stack is left unchanged.
                if (fragment == null) {
                    YodaLog.logDebug(TAG, "cannot create instance with " + fragmentDescriptor.getType() + ":" + fragmentDescriptor.getTag());
                    return;
                }
                transaction.add(fragmentContainerId, fragment, fragmentDescriptor.getTag());
            }

            // The previous top fragment is hidden in the same transaction that shows the new
            // one, before the show so re-showing the top keeps it visible; its entry stays in the stack.
            hideTopFragment(appCompatActivity, transaction);

            transaction.show(fragment);

            // The entry is pushed only after the commit returns; if the commit throws, the
            // exception is swallowed and neither the stack nor the cache changes.
            try {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                pushEntry(type, fragmentDescriptor.getTag());
                trimCache(appCompatActivity);
                YodaLog.logError(TAG, "show after:" + stack);
            } catch (Exception e) {
            }
        }

        /**
         * Unlike onBackPressed, pops whatever type is on top and does not check the activity or
         * the stack size. A web top has its fragment removed outright; any other top is only
         * hidden. Its entry is removed even when its fragment is missing, and then false is
         * returned with nothing committed.
         */
        public static boolean popFragment(@NonNull FragmentActivity appCompatActivity) {
            commitPending(appCompatActivity);

            FragmentTransaction transaction;
            if (WEB_FRAGMENT_TAG.equals(stack.getLast().tag)) {
                transaction = removeWebFragment(appCompatActivity, true);
                if (transaction == null) {
                    transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                }
            } else {
                Fragment currentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(stack.getLast().tag);
                stack.remove(stack.getLast());
                if (currentFragment == null) {
                    return false;
                }
                transaction = appCompatActivity.getSupportFragmentManager().beginTransaction().hide(currentFragment);
            }
            // If the new top has no fragment, false is returned and the pending hide or removal is
            // not committed, although the entry is already gone.
            Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(stack.getLast().tag);
            if (parentFragment == null) {
                return false;
            }
            transaction
                    .show(parentFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss();
            YodaLog.logError(TAG, "backPressed after:" + stack);
            return true;
        }

        public static void clear() {
            stack.clear();
        }

        private static void commitPending(FragmentActivity appCompatActivity) {
            try {
                appCompatActivity.getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
            }
        }

        /**
         * Evicts the oldest entries until the manager's fragment count, minus the fragments
         * removed in this pass, is at most MAX_CACHED_FRAGMENTS, and commits every removal in one
         * transaction. A web fragment that is not on top is removed first and counts as one
         * removal.
         */
        private static void trimCache(FragmentActivity appCompatActivity) {
            commitPending(appCompatActivity);
            List<Fragment> fragmentList = appCompatActivity.getSupportFragmentManager().getFragments();
            YodaLog.logError(TAG, "ensureMemoryCache before,fragmentList:" + fragmentList);

            int visibleFragments = 0;
            FragmentTransaction transaction = removeWebFragment(appCompatActivity, false);
            if (transaction != null) {
                visibleFragments++;
            }

            // Removals stay uncommitted during the loop, so the list size stays fixed and the
            // counter tracks progress. Example: 10 fragments and no web fragment evict two, since
            // 10-1=9 > 8 and 10-2=8 stops. An entry whose fragment is missing is dropped without
            // counting, so the next oldest is tried.
            while (fragmentList != null && (fragmentList.size() - visibleFragments) > MAX_CACHED_FRAGMENTS) {
                String tag = stack.getFirst().tag;
                stack.removeFirst();
                Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    if (transaction == null) {
                        transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                    }
                    transaction.remove(fragment);
                    visibleFragments++;
                }
            }

            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }

            YodaLog.logError(TAG, "ensureMemoryCache after,fragmentList:" + fragmentList);


        }

        public static int getTopType() {
            if (stack.size() < 1) {
                return -1;
            }
            StackEntry top = stack.getLast();
            return top != null ? top.type : -1;
        }

        /**
         * Returns true only when it has handled the back press by showing the entry below the top.
         * It returns false when the activity is invalid, when one entry or none remains, or when
         * the top type is not a sentinel type, leaving the press to the caller. Otherwise it
         * follows the same removal path as popFragment.
         */
        public static boolean onBackPressed(@NonNull FragmentActivity appCompatActivity) {
            YodaLog.logError(TAG, "backPressed before:" + stack);
            if (ViewUtils.isActivityInvalid(appCompatActivity) || stack.size() <= 1) {
                return false;
            }

            if (!VerifyType.isSentinelType(stack.getLast().type)) return false;

            commitPending(appCompatActivity);

            FragmentTransaction transaction;
            if (WEB_FRAGMENT_TAG.equals(stack.getLast().tag)) {
                transaction = removeWebFragment(appCompatActivity, true);
                if (transaction == null) {
                    transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                }
            } else {
                Fragment currentVisibleFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(stack.getLast().tag);
                stack.remove(stack.getLast());
                if (currentVisibleFragment == null) {
                    return false;
                }
                transaction = appCompatActivity.getSupportFragmentManager().beginTransaction().hide(currentVisibleFragment);
            }

            Fragment parentVisiblefragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(stack.getLast().tag);
            if (parentVisiblefragment == null) {
                return false;
            }
            transaction
                    .show(parentVisiblefragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss();

            YodaLog.logError(TAG, "backPressed after:" + stack);
            return true;
        }

        /**
         * Hides only the fragment; the entry stays in the stack.
         */
        private static void hideTopFragment(FragmentActivity appCompatActivity, FragmentTransaction transaction) {
            if (stack.size() > 0) {
                Fragment topFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(stack.getLast().tag);
                if (topFragment != null) {
                    transaction.hide(topFragment);
                }
            }
        }

        /**
         * Matches entries by type, not tag: an existing entry of the same type is moved to the end
         * with its old tag kept, so each type appears at most once. Example: [A(1), B(2)] pushing
         * type 1 with tag C gives [B(2), A(1)].
         */
        private static void pushEntry(int type, String tag) {
            YodaLog.logError(TAG, "addToList before:" + stack);

            boolean exist = false;
            StackEntry previousEntry = null;
            Iterator<StackEntry> iterator = stack.iterator();
            while (iterator.hasNext()) {
                StackEntry tmp = iterator.next();
                if (tmp.type == type) {
                    previousEntry = tmp;
                    exist = true;
                    stack.remove(previousEntry);
                    break;
                }
            }
            if (!exist) {
                previousEntry = new StackEntry();
                previousEntry.type = type;
                previousEntry.tag = tag;
            }

            stack.addLast(previousEntry);

            YodaLog.logError(TAG, "addToList after:" + stack);


        }

        /**
         * Returns an uncommitted transaction removing the web fragment, or null when none is
         * found; the caller must commit it. With removeEntry false and the web fragment on top,
         * nothing is touched, so a visible web page survives a trim. Otherwise the first web entry
         * is also dropped, even when no fragment was found.
         */
        private static FragmentTransaction removeWebFragment(FragmentActivity appCompatActivity, boolean removeEntry) {
            FragmentTransaction transaction = null;
            if (!removeEntry && WEB_FRAGMENT_TAG.equals(stack.getLast().tag)) {
                return transaction;
            }
            Fragment webFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(WEB_FRAGMENT_TAG);
            if (webFragment != null) {
                transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                transaction.remove(webFragment);
            }
            removeWebEntry();
            return transaction;
        }

        /**
         * Stops after the first match, as continuing a for-each after removing from the list would
         * throw ConcurrentModificationException.
         */
        private static void removeWebEntry() {
            for (StackEntry stackEntry : stack) {
                if (WEB_FRAGMENT_TAG.equals(stackEntry.tag)) {
                    stack.remove(stackEntry);
                    break;
                }
            }
        }

        /**
         * toString returns the tag, so the logged stack reads as a list of tags.
         */
        private static class StackEntry {
            int type;
            String tag;


            @Override
            public String toString() {
                return tag;
            }
        }

    }
}
