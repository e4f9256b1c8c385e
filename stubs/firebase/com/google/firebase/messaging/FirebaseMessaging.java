/*
 * Stand-in for Firebase's FirebaseMessaging (no registry serves Firebase). No messaging server
 * stands behind it, so a topic has nowhere to be subscribed; messages reach the app only when the
 * host calls the service's onMessageReceived.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
