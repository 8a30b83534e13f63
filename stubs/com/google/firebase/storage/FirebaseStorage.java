// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage): the app's bucket is the stand-in
// API server (Old.G_API + "storage/").
package com.google.firebase.storage;

import com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer.Old;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /**
     * Works without an initialized FirebaseApp, where the library's getInstance throws
     * IllegalStateException.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(Old.G_API + "storage/");
    }
}
