/*
 * Stand-in for Firebase's Realtime Database (no registry serves Firebase). It holds a JSON tree read
 * from the file that the system property "firebase.database.file" names (by default the sample tree
 * stubs/database.json). A listener gets its node's value later on the main thread, as Firebase
 * delivers it, and again each time the file's content changes (the file is looked at every second
 * while the listener is on). A file that can't be read or parsed cancels the listener.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FirebaseDatabase {
    static final long POLL_MILLIS = 1000;
    private static FirebaseDatabase instance;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    public static synchronized FirebaseDatabase getInstance() {
        File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
        if (instance == null || !instance.file.equals(file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void listen(final String path, final ValueEventListener listener) {
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            String delivered;

            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                try {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    if (!text.equals(delivered)) {
                        delivered = text;
                        Object root = toValue(new JSONTokener(text).nextValue());
                        listener.onDataChange(new DataSnapshot(null, root).child(path));
                    }
                } catch (IOException | JSONException e) {
                    // As in Firebase, a cancelled listener hears nothing more.
                    listeners.remove(listener);
                    listener.onCancelled(new DatabaseError(file + ": " + e.getMessage()));
                    return;
                }
                mainHandler.postDelayed(this, POLL_MILLIS);
            }
        });
    }

    void stopListening(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Turns parsed JSON into the types Firebase hands out. */
    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
