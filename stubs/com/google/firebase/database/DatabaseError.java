/*
 * Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The in-memory
 * tree never cancels a read, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
