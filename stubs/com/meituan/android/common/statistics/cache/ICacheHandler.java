// Stand-in for the statistics SDK's ICacheHandler (not served): the event cache the Channel writes each assembled event into.
package com.meituan.android.common.statistics.cache;

import java.util.List;

public interface ICacheHandler {
    void writeEvent(Event event);

    /**
     * Stored events of one category (all categories for null), oldest first.
     */
    List<Event> queryEvents(String category);

    class Event {
        public final String category;
        public final String env;
        public final String evs;
        public final int level;
        public final long time;
        public final int status;

        public Event(String category, String env, String evs, int level, long time, int status) {
            this.category = category;
            this.env = env;
            this.evs = evs;
            this.level = level;
            this.time = time;
            this.status = status;
        }
    }
}
