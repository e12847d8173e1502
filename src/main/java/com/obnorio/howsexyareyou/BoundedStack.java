/*
 * Holds Serializable items last-in-first-out, with the newest at the head of the list; pop and
 * peek return null when the stack is empty.
 */
package com.obnorio.howsexyareyou;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A bounded stack of maximum capacity <b>capacity</b>.
 */
public class BoundedStack implements Serializable {
    private static final long serialVersionUID = 1L;

    private final LinkedList items = new LinkedList();
    private final int capacity;

    public BoundedStack(int capacity) {
        this.capacity = capacity;
    }

    public Serializable pop() {
        return items.isEmpty() ? null : (Serializable) items.removeFirst();
    }

    public void push(Serializable obj) {
        // At capacity the oldest item at the tail is dropped first, so pushing d onto c,b,a with
        // capacity 3 leaves d,c,b.
        if (items.size() == capacity) items.removeLast();
        items.addFirst(obj);
    }

    public Serializable peek() {
        return items.isEmpty() ? null : (Serializable) items.getFirst();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }

}
