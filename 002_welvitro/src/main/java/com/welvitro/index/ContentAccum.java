package com.welvitro.index;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each distinct content a number, so sequences of content can be compared as numbers; equal
 * content always gets the same number.
 */
public class ContentAccum<T> {

    private final Map<T, Integer> ids = new HashMap<T, Integer>();

    /**
     * Synchronized so that two threads cannot give equal content two ids, or two contents one id.
     */
    public synchronized int dedup(T content) {
        Integer id = ids.get(content);
        if (id == null) {
            // The map only grows, so ids are 0, 1, 2, ... in first-seen order. For example, "a",
            // "b", "a" give 0, 1, 0.
            id = ids.size();
            ids.put(content, id);
        }
        return id;
    }
}
