/*
 * Uses reflection on the support PopupMenu's private mPopup field to force item icons to show and
 * to show the menu at a given position. Each reflective failure is caught and logged instead of
 * being thrown.
 */
package com.meituan.android.yoda.widget.tool;

import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射调整PopupMenu的工具方法
 */
public class PopupMenuHelper {

    /**
     * 反射，设置强制show icon
     * @param menu PopupMenu instance
     */
    public static void enableForceShowIcon(PopupMenu menu, int color){
        try {
            // Depends on the support library keeping a field named mPopup of type MenuPopupHelper;
            // otherwise the exception is logged and icons keep their default visibility.
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) mPopup.get(menu);
            menuPopupHelper.setForceShowIcon(true);
        } catch (Exception e) {
            Log.e("PopupMenu", "configPopupMenuStyle exception = " + e.getMessage());
        }

    }

    private static ListView getMenuListView(PopupMenu menu) {
        Method method = null;
        ListView listView = null;
        try {
            // Returns null when the method is missing or the call fails; each failure only prints
            // a stack trace.
            method = PopupMenu.class.getDeclaredMethod("getMenuListView");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method != null) {
            method.setAccessible(true);
            try {
                listView = (ListView) method.invoke(menu);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return listView;
    }

    /**
     * 反射，动态调整位置
     */
    public static void showPopup(PopupMenu menu, int x, int y){
        // Failures are logged, and the menu is then shown at its default position.
        try {
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) mPopup.get(menu);
            // Passes x and y to MenuPopupHelper.show(int, int) in place of PopupMenu.show(), which
            // takes no position.
            menuPopupHelper.show(x, y);
        } catch (Exception e) {
            Log.e("PopupMenu", "showPopup exception = " + e.getMessage());
            menu.show();
        }
    }
}
