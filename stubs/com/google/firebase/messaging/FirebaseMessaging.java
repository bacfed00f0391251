/*
 * Stand-in for Firebase Cloud Messaging, whose served versions need the androidx Google Play
 * services that clash with this support-library code. It keeps the topics the app subscribes to;
 * the push host that would deliver their messages is not here.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Topics are only recorded here; nothing is sent to Firebase.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns nothing here, unlike Firebase's, which returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
