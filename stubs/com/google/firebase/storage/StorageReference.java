// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage): a path in the bucket, read over
// HTTP on a worker thread into a real play-services Task.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor WORKER = Executors.newCachedThreadPool();
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    public StorageReference child(String path) {
        return new StorageReference(url + path);
    }

    /** Fails (as Firebase does) when the object is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(final long maxDownloadSizeBytes) {
        return Tasks.call(WORKER, new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                try (InputStream in = new URL(url).openStream()) {
                    byte[] bytes = in.readAllBytes();
                    // The whole object is read before the size check, and failures are plain
                    // IOExceptions, where the library fails with a StorageException.
                    if (bytes.length > maxDownloadSizeBytes) throw new IOException("the maximum allowed size was exceeded");
                    return bytes;
                }
            }
        });
    }
}
