/*
 * Tells, through one shared instance, whether the downloads folder under the app's files directory
 * holds any entry.
 */
package evnotra.service.download;

import java.io.File;

import evnotra.service.AppContext;

/**
 * The downloads kept in the app's downloads folder.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean hasDownloads() {
        String[] files = new File(AppContext.getInstance().getFilesDir(), "downloads").list();
        // A missing or unreadable folder lists as null and counts as none.
        return files != null && files.length > 0;
    }
}
