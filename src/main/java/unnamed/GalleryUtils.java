/*
 * Maps each platform name to a folder VideoDownloader/<platform> under external storage. It can
 * create all of those folders, list one folder's files into a ListView, and copy a stream into a
 * file. The downloader and WhatsApp screens call init and then copy; the gallery tabs and the
 * status screen call list.
 */
package unnamed;

import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's save folders, one per platform, under the device's storage.
 */
public class GalleryUtils {
    public static final String INSTAGRAM = "Instagram", WHATSAPP = "WhatsApp", TIKTOK = "TikTok",
            FACEBOOK = "Facebook", TWITTER = "Twitter", LIKEE = "Likee";

    public static File folder(String platform) {
        // Only builds the path and creates nothing. For example, "TikTok" gives
        // VideoDownloader/TikTok under the storage root.
        return new File(Environment.getExternalStorageDirectory(), "VideoDownloader/" + platform);
    }

    public static void init() {
        for (String platform : new String[]{INSTAGRAM, WHATSAPP, TIKTOK, FACEBOOK, TWITTER, LIKEE}) {
            // The mkdirs result is ignored, and folders that already exist are left as they are.
            folder(platform).mkdirs();
        }
    }

    /** Shows the names of the files in dir, or the empty view when there are none; returns the files. */
    public static File[] list(File dir, ListView listView, TextView emptyView) {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or is not a directory. Treating that
        // as empty makes the empty view appear instead of throwing.
        if (files == null) files = new File[0];
        // File sorts by its path name, so the list order and the returned array order are the
        // same.
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        // The ListView shows emptyView in its place whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        return files;
    }

    public static void copy(InputStream in, File out) throws IOException {
        // The output file is opened before the loop, so a missing parent folder fails here, before
        // anything is read.
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        } finally {
            // The finally block closes both streams whether reading or writing threw or not. The
            // loop stops at the first read that returns 0 or -1.
            os.close();
            in.close();
        }
    }
}
