/*
 * An image task that can also be run as an RxJava 1 Observable through execute.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

import rx.Observable;

public interface RxExecutable<Source, Result> extends ImageTask<Source, Result>{

    Observable<Result> getObservable();

    Observable<Result> execute();
}
