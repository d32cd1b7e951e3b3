/*
 * Extends ImageTask with an RxJava 2 stream: execute builds the Observable, and getObservable
 * returns the one built.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

import io.reactivex.Observable;

public interface RxTask<Source, Result> extends ImageTask<Source, Result> {

    Observable<Result> getObservable();

    Observable<Result> execute();
}
