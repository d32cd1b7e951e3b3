/*
 * Thread-safe first-in, first-out buffer: a LinkedList guarded by a read-write lock. With a
 * positive maxSize, the oldest entries are evicted on add, so the list never exceeds maxSize, and
 * evicted or cleared Releasable items are released. In combine mode each item must be both
 * Comparable and Storage.Consumer. An item equal to a stored one is passed to that entry's accept
 * and to Releasable.CombineHandler instead of being stored. drain renders the items as strings and
 * can also clear them.
 */
package com.meituan.android.yoda.model.behavior.collection;

import com.meituan.android.yoda.interfaces.Releasable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Storage<T> {
    private LinkedList<T> items;
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private int maxSize = -1; //-1=no maxSize-prop.
    private boolean combine = false;

    public Storage() {
        this(-1, false);
    }

    public Storage(boolean combine) {
        this(-1, combine);
    }

    public Storage(int maxSize) {
        this(maxSize, false);
    }

    public Storage(int maxSize, boolean combine) {
        this.combine = combine;
        // Any maxSize of zero or below becomes -1, which means unbounded.
        this.maxSize = maxSize <= 0 ? -1 : maxSize;
        items = new LinkedList<T>() {
            private void ensureSize() {
                if (Storage.this.maxSize != -1) {
                    // Eviction runs before insertion: with maxSize 15 and 15 items, one head item
                    // is removed, then the new item brings the count back to 15.
                    while (size() >= Storage.this.maxSize) {
                        //Removes and returns the element at the head of the list
                        removeFirst();
                    }
                }
            }

            /**
             * Inserts specified item at the end of the list.
             */
            @Override
            public void addLast(T t) {
                // Storage.add inserts only through addLast, which is where the size limit is
                // applied.
                ensureSize();
                super.addLast(t);
            }

            @Override
            public void clear() {
                // Only the first item's type is checked; when it is Releasable, every item is cast
                // and released before the list is emptied.
                if (size() > 0 && get(0) instanceof Releasable) {
                    for (T t : this) {
                        ((Releasable) t).release();
                    }
                }
                super.clear();
            }

            /**
             * Removes and returns the element at the head of the list i.e. removes the item from the head of the list
             */
            @Override
            public T removeFirst() {
                T first = super.removeFirst();
                // An entry evicted by the size limit is released as it leaves the list.
                if (first instanceof Releasable) {
                    ((Releasable) first).release();
                }
                return first;
            }
        };
    }

    public void add(T item) {
        try {
            lock.writeLock().lock();
            if (combine) {
                // In combine mode, an item lacking either interface makes add throw
                // RuntimeException; the finally block still releases the write lock.
                if ((item instanceof Comparable) && (item instanceof Consumer)) {
                    for (T existing : items) {
                        // The first stored entry that compares equal absorbs the new item, and the
                        // search stops there.
                        if (((Comparable) item).compareTo(existing) == 0) {
                            ((Consumer) existing).accept(item);
                            Releasable.CombineHandler.onCombined(item);
                            return;
                        }
                    }
                    // Reached only when no stored entry matched, so the item is stored and may
                    // evict the oldest one.
                    items.addLast(item);
                } else {
                    throw new RuntimeException("you must implement interface:Combine and Comparable");
                }
            } else {
                items.addLast(item);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private String[] toStringArray() {
        int i = 0;
        String[] strArray = new String[items.size()];
        for (Object s : items) {
            // A null stored item would throw NullPointerException here.
            strArray[i] = s.toString();
            ++i;
        }
        return strArray;
    }

    public int size() {
        return items.size();
    }

    public String[] drain(boolean clear) {
        String[] strArray1;
        if (clear) {
            try {
                // Taking the snapshot and clearing under one write-lock hold means no add can land
                // between the two and be lost.
                lock.writeLock().lock();
                strArray1 = toStringArray();
                items.clear();
            } finally {
                lock.writeLock().unlock();
            }
        } else { //clear=false，只读取操作
            try {
                // The read lock lets several non-clearing drains run together while blocking adds.
                lock.readLock().lock();
                strArray1 = toStringArray();
            } finally {
                lock.readLock().unlock();
            }
        }
        return strArray1;
    }

    public void clear() {
        try {
            lock.writeLock().lock();
            items.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Implemented by combinable items; accept receives the incoming duplicate so the stored entry
     * can merge it.
     */
    public interface Consumer<T> {
        void accept(T t);
    }


}
