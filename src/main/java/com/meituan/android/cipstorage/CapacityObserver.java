package com.meituan.android.cipstorage;

/**
 * 存储空间的状态发生变化时, 会回调该接口
 */
public interface CapacityObserver {

    /**
     * 空间变大时调用
     *
     * @param original    扩容的存储位置
     * @param oldCapacity 扩容之前的容量
     * @param newCapacity 扩容后的容量
     */
    void onGrow(final StorageLocation original, int oldCapacity, int newCapacity);

    /**
     * 空间变小时调用
     *
     * @param original    缩容的存储位置
     * @param oldCapacity 缩容之前的容量
     * @param newCapacity 缩容后的容量
     */
    void onShrink(final StorageLocation original, int oldCapacity, int newCapacity);

}
