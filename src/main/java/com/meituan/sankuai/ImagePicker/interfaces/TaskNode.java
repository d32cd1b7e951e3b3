/*
 * Links tasks into a parent/child chain, lets a task take arbitrary data, and subscribes an RxJava
 * Subscriber through subscribeChild.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

import rx.Subscriber;

public interface TaskNode {
    public void setData(Object object);

    <T,R> void addChild(ImageTask<T,R> imageTask);

    <T,R> void setParent(ImageTask<T,R> imageTask);

    <ChildResult> void subscribeChild(Subscriber<ChildResult> observer);

    <T,R> ImageTask<T,R> getParent();

    <T,R> ImageTask<T,R> getChild();




}
