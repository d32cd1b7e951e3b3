package com.meituan.android.cipstorage;

/**
 * size is fixed. The three times can still be changed after construction.
 */
final class FileStat {
    final long size;
    long accessTime;
    long modifyTime;
    long createTime;

    FileStat(long size, long accessTime, long modifyTime, long createTime) {
        this.size = size;
        this.accessTime = accessTime;
        this.modifyTime = modifyTime;
        this.createTime = createTime;
    }

    /**
     * 访问时间是否晚于修改时间
     *
     * @return true if accessTime is later than modifyTime
     */
    boolean isModified() {
        // Equal access and modify times count as not modified.
        return accessTime > modifyTime;
    }


    /**
     * 判断时间依据
     *
     * @return accessTime if it is modified else modifyTime
     */
    long getLatestTime() {
        // Returns the later of accessTime and modifyTime. When they are equal, that value is
        // modifyTime.
        return isModified() ? accessTime : modifyTime;
    }


    @Override
    public String toString() {
        return "size:" + size + " at:" + accessTime + " mt:" + modifyTime + " ct:" + createTime;
    }
}
