/*
 * Process-wide clock whose source can be switched between the system clock, the system clock plus
 * an offset, and a frozen time. now() delegates to whichever source was set last, and because the
 * source is one static field, every caller sees the same setting.
 */
package com.sankuai.model;

public class Clock {

    private static ClockSource source = new SystemClock();

    public static long now() {
        return source.currentTime();
    }

    /**
     * The offset is added to each reading; an offset of -5000 makes now() run five seconds behind
     * the system clock.
     */
    public static void setOffset(long offset) {
        source = new OffsetClock(offset);
    }

    /**
     * now() returns this exact value on every call until another setter replaces the source.
     */
    public static void setFixedTime(long timeMillis) {
        source = new FixedClock(timeMillis);
    }

    public static void useSystemTime() {
        source = new SystemClock();
    }

    private static interface ClockSource {
        long currentTime();
    }

    private static class SystemClock implements ClockSource {

        @Override
        public long currentTime() {
            return System.currentTimeMillis();
        }

    }

    private static class OffsetClock implements ClockSource {

        private final long offset;

        private OffsetClock(long offset) {
            this.offset = offset;
        }

        @Override
        public long currentTime() {
            return System.currentTimeMillis() + offset;
        }

    }

    private static class FixedClock implements ClockSource {

        private final long fixedTime;

        private FixedClock(long fixedTime) {
            this.fixedTime = fixedTime;
        }

        @Override
        public long currentTime() {
            return fixedTime;
        }

    }

}
