/*
 * Downloader screen. It takes a link that is either typed or passed in through the "CopyIntent"
 * extra, and fetches it on a background thread. It then reports the saved file name, or a failure,
 * in the result view and in a toast. download fetches the link directly when the response is image
 * or video content. Otherwise it reads the page as text, takes its og:video (else og:image) meta
 * content, resolves that against the link and fetches it. The file is written into
 * GalleryUtils.folder(platform), and the subclasses differ only in the platform they set.
 */
package com.belnenia.videodownlodr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnenia.videodownlodr.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GalleryUtils;

/**
 * The downloader screen. Each platform's screen is this one with its own save folder.
 */
public class X_InstagramActivity extends AppCompatActivity {
    /**
     * Subclass constructors overwrite this before onCreate runs, so setTitle and the save folder
     * both see the subclass's platform.
     */
    public String platform = GalleryUtils.INSTAGRAM;
    public EditText linkField;
    public TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_downloader);
        setTitle(platform);
        linkField = findViewById(R.id.link);
        resultView = findViewById(R.id.result);
        // With shared text, the first URL that X_MainActivity.extractUrls finds fills the field.
        // If it finds none, the whole text is used as given.
        String text = getIntent().getStringExtra("CopyIntent");
        if (text != null) {
            List<String> urls = X_MainActivity.extractUrls(text);
            linkField.setText(urls.isEmpty() ? text : urls.get(0));
        }
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only field count as empty: that case shows a toast
                // and starts no thread.
                final String link = linkField.getText().toString().trim();
                if (link.isEmpty()) {
                    Toast.makeText(X_InstagramActivity.this, R.string.enter_link, Toast.LENGTH_SHORT).show();
                    return;
                }
                resultView.setText(R.string.downloading);
                // Network I/O runs on a separate thread because Android forbids it on the main
                // thread. The result is handed back through runOnUiThread because views may only
                // be changed there.
                new Thread() {
                    @Override
                    public void run() {
                        String message;
                        try {
                            message = getString(R.string.saved, download(link).getName());
                        } catch (Exception e) {
                            // Every exception, from a malformed URL to an HTTP or file error, ends
                            // in this same message, and the cause is dropped.
                            message = getString(R.string.download_failed);
                        }
                        final String text = message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultView.setText(text);
                                Toast.makeText(X_InstagramActivity.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }.start();
            }
        });
    }

    /**
     * Saves the media at link, or the og:video (else og:image) media of the page at link, into
     * this platform's folder.
     */
    public File download(String link) throws IOException {
        // getContentType connects implicitly, so the first response's type decides whether the
        // link is used as media or read as a page.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        if (!isMedia(connection.getContentType())) {
            String page = read(connection.getInputStream());
            String media = metaContent(page, "og:video");
            if (media == null) media = metaContent(page, "og:image");
            if (media == null) throw new IOException("No media in " + link);
            // Relative meta values resolve against the link. For example, "/v.mp4" on a link to
            // host h becomes h's "/v.mp4", while absolute values pass through unchanged.
            connection = (HttpURLConnection) new URL(new URL(link), media).openConnection();
            if (!isMedia(connection.getContentType())) throw new IOException("Not media: " + media);
        }
        String type = connection.getContentType();
        // The name is the last segment of the URL path, including its extension if it has one.
        String name = new File(connection.getURL().getPath()).getName();
        if (!name.contains(".")) {
            // Used only when the path has no dot. The name becomes the current time in
            // milliseconds plus the subtype. For "video/mp4; codecs=x" the parameters are cut to
            // give "video/mp4", and the text after the slash gives "mp4". indexOf is taken on the
            // uncut string, but the slash comes before any ';', so the index matches. isMedia has
            // already ensured that a slash exists.
            name = System.currentTimeMillis() + "." + type.replaceAll(";.*", "").substring(type.indexOf('/') + 1);
        }
        // Creates all the platform folders before writing, so the output file has an existing
        // parent.
        GalleryUtils.init();
        File out = new File(GalleryUtils.folder(platform), name);
        // copy closes both the response stream and the file, even when it fails.
        GalleryUtils.copy(connection.getInputStream(), out);
        return out;
    }

    public static boolean isMedia(String type) {
        // A null content type counts as not media. The match is by prefix, so "video/mp4" and
        // "image/jpeg" pass and "text/html" does not.
        return type != null && (type.startsWith("video/") || type.startsWith("image/"));
    }

    public static String metaContent(String page, String property) {
        // Finds the first meta tag, in any case, that contains the property wrapped in single or
        // double quotes. The closing quote is required, so a search for "og:video" does not match
        // a tag whose property is "og:video:url".
        Matcher tag = Pattern.compile("<meta[^>]*[\"']" + property + "[\"'][^>]*>", Pattern.CASE_INSENSITIVE).matcher(page);
        if (!tag.find()) return null;
        // Takes the content value up to the next quote, searching only inside that tag. An empty
        // content="" matches nothing and yields null. Only "&amp;" is decoded, so "a?x=1&amp;y=2"
        // becomes "a?x=1&y=2".
        Matcher content = Pattern.compile("content=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE).matcher(tag.group());
        return content.find() ? content.group(1).replace("&amp;", "&") : null;
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
