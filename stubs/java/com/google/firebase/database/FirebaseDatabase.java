// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served):
// reads through the database's REST form at the URL of FirebaseApp's options.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "");
    }
}
