/*
 * Wraps an ArrayList as the player's queue, keeping insertion order and allowing duplicates; every
 * method forwards straight to the list.
 */
package com.galdanix.onlinemusicplayer.videoplayer.dataplay_water;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The player's ordered queue.
 */
public class PlayQueue<T> {
    private final ArrayList<T> list = new ArrayList<>();

    public void add(T item) {
        list.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
    }

    public void clear() {
        list.clear();
    }

    public boolean contains(Object item) {
        return list.contains(item);
    }

    public T getAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size() - 1.
        return list.get(position);
    }

    /**
     * Returns the index of the first item that is equal by equals, or -1 when there is none.
     */
    public int getIndexOf(Object item) {
        return list.indexOf(item);
    }

    public int size() {
        return list.size();
    }

    /**
     * The live list, not a copy: adapters showing it only need to be notified.
     */
    public ArrayList<T> toArrayList() {
        return list;
    }
}
