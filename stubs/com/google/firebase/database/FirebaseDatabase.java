/*
 * Stand-in for Firebase Realtime Database, which no registry serves for this support-library app
 * and whose server is Google's. It keeps the whole tree in memory, one per process. A write
 * replaces the node at its path and everything below it (null removes it); every listener whose
 * path is at, above or below the written path then gets the new value on the main thread, as the
 * real client delivers it, and each listener also gets the current value when it is added. A
 * removed listener gets nothing more, not even a value already on its way.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    /**
     * Firebase's key order: keys that are 32-bit integers first, in numeric order, then the other
     * keys in string order.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    /** The whole tree: null, a leaf value, or a map of children in key order. */
    private Object tree;
    private final List<Listener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /**
     * Keys are not checked here, whereas Firebase rejects a path holding ".", "#", "$", "[" or
     * "]".
     */
    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    synchronized void write(List<String> path, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        }
        tree = put(tree, path, 0, value);
        for (Listener listener : listeners) {
            if (startsWith(path, listener.path) || startsWith(listener.path, path)) {
                deliver(listener);
            }
        }
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    synchronized void listen(List<String> path, ValueEventListener valueEventListener, boolean once) {
        Listener listener = new Listener(path, valueEventListener);
        if (!once) listeners.add(listener);
        deliver(listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener valueEventListener) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.path.equals(path) && listener.valueEventListener == valueEventListener) {
                listeners.remove(listener);
                listener.removed = true;
            }
        }
    }

    private void deliver(final Listener listener) {
        Object node = tree;
        for (String key : listener.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(copy(node));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listener.removed) listener.valueEventListener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
        String key = path.get(depth);
        Object child = put(children.get(key), path, depth + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Object copy(Object node) {
        // Children always stay a Map here. Firebase instead gives a List for a node whose keys are
        // integers filling over half of 0 up to the largest.
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            children.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return children;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]*)")) return null;
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static class Listener {
        final List<String> path;
        final ValueEventListener valueEventListener;
        volatile boolean removed;

        Listener(List<String> path, ValueEventListener valueEventListener) {
            this.path = path;
            this.valueEventListener = valueEventListener;
        }
    }
}
