/*
 * Copies whatever a URL serves into the file that PermissionConfigLoader names for the context, on
 * a new thread, then runs an optional callback.
 */
package com.test.rommatch.service;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import unnamed.PermissionConfigLoader;

/** Downloads the permission configuration that PermissionConfigLoader reads; without an address there is none. */
public class PermissionDownloadService {

    public static void enqueueDownload(Context context, String url, Runnable done) {
        // A null URL returns at once, and done never runs.
        if (url == null) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream();
                 FileOutputStream out = new FileOutputStream(PermissionConfigLoader.configFile(context))) {
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream. done
                // runs on the download thread and only after a full copy. Any exception is
                // printed, and done is skipped.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                if (done != null) {
                    done.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
