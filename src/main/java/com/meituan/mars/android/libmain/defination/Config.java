/*
 * Holds three durations (a location timeout, a cache validity window and a scan interval) that
 * start at 15000, 5000 and 30000. They can be set through the setters, through the nested Builder,
 * or through the two-argument constructor. Only that constructor rejects non-positive values. The
 * setters and the Builder store whatever they are given.
 */
package com.meituan.mars.android.libmain.defination;

public class Config
{
    public static final long TIME_OUT = 15 * 1000L;

    public static final long CACHE_VALID = 5 * 1000L;
    public static final long SCAN_TIME_OUT = 30 * 1000L;

    private long timeOut = TIME_OUT;
    private long cacheValid = CACHE_VALID;
    private long scanTimeInterval = SCAN_TIME_OUT;

    public Config()
    {
    }

    public long getCacheValid()
    {
        return cacheValid;
    }

    public long getScanTimeInterval()
    {
        return scanTimeInterval;
    }

    public long getTimeOut()
    {
        return timeOut;
    }

    @Deprecated
    public void setCacheValid(long cacheValid)
    {
        this.cacheValid = cacheValid;
    }

    public void setScanTimeInterval(long scanTimeInterval)
    {
        this.scanTimeInterval = scanTimeInterval;
    }

    /**
     * 获取位置信息超时时间
     */
    @Deprecated
    public void setTimeOut(long timeOut)
    {
        this.timeOut = timeOut;
    }

    /**
     * @param timeOut    超时时间，不大于0时保留默认值
     * @param cacheValid 缓存有效时间，不大于0时保留默认值
     */
    public Config(long timeOut, long cacheValid)
    {
        // Field initializers run before this body, so this.timeOut still holds the default here;
        // for example, Config(0, 8000) keeps timeOut at 15000 and sets cacheValid to 8000.
        this.timeOut = timeOut <= 0 ? this.timeOut : timeOut;
        this.cacheValid = cacheValid <= 0 ? this.cacheValid : cacheValid;
    }

    public static class Builder
    {
        private Config config;

        public Builder()
        {
            config = new Config();
        }

        public Config build()
        {
            // Returns the Builder's own instance rather than a copy, so setter calls made on the
            // Builder after build() still change the returned Config.
            return config;
        }

        public Builder setCacheValid(long cacheValid)
        {
            config.setCacheValid(cacheValid);
            return this;
        }

        public Builder setScanTimeInterval(long scanTimeInterval)
        {
            config.setScanTimeInterval(scanTimeInterval);
            return this;
        }

        public Builder setTimeOut(long timeOut)
        {
            // Forwards to the setter unchecked, so zero or negative values are stored here, unlike
            // in the two-argument constructor.
            config.setTimeOut(timeOut);
            return this;
        }
    }
}
