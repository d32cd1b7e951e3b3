/*
 * Contract for a dismissible piece of UI that builds its own View from a LayoutInflater; the
 * overload that takes a flag allows the inflater to be null.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public interface ElementLayout {

    boolean isCancelable();

    void onDismiss();

    View createView(@NonNull LayoutInflater inflater);

    View createView(boolean b, @Nullable LayoutInflater inflater);
}
