/*
 * Follows downloads from start to end: a link reaches a platform screen, either shared into home
 * or typed after tapping the platform's tile. Download then fetches it from the local server, and
 * the file must land in the platform's folder and in the matching gallery tab. setUp starts the
 * server and runs the launch once, so the config is loaded before each test builds home straight
 * from an intent. The helpers split the work: home builds the entry, download taps and polls the
 * result text, galleryTab and names read what a gallery tab lists, and serve writes a page for the
 * server to answer with.
 */
package com.belnenia.videodownlodr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.belnenia.videodownlodr.activity.X_FacebookActivity;
import com.belnenia.videodownlodr.activity.X_GalleryActivity;
import com.belnenia.videodownlodr.activity.X_InstagramActivity;
import com.belnenia.videodownlodr.activity.X_LikeeActivity;
import com.belnenia.videodownlodr.activity.X_MainActivity;
import com.belnenia.videodownlodr.activity.X_TikTokActivity;
import com.belnenia.videodownlodr.activity.X_TwitterActivity;
import com.belnenia.videodownlodr.activity.X_WhatsappActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.GalleryUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Run once here so that each home built later starts with the config already loaded.
        TestSupport.launchToTapToStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home as the system opens it, with the config loaded; a non-null text is shared to it. */
    static X_MainActivity home(String sharedText) {
        Intent intent = new Intent();
        // With null, the intent carries no action and no text, so nothing is shared.
        if (sharedText != null) {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sharedText);
        }
        return Robolectric.buildActivity(X_MainActivity.class, intent).setup().get();
    }

    /** Taps Download and waits for the screen's result text. */
    static String download(X_InstagramActivity screen) {
        screen.findViewById(R.id.download).performClick();
        TextView result = screen.findViewById(R.id.result);
        // Polls in 50 ms steps up to 100 times (5 s) until the text reads Saved or Download
        // failed; on timeout it returns whatever is shown, so the caller's assertEquals reports
        // it.
        for (int i = 0; i < 100 && !result.getText().toString().matches("Saved .*|Download failed"); i++) {
            TestSupport.idleFor(50);
        }
        return result.getText().toString();
    }

    /** The view of a gallery tab, opened through home's Gallery tile. */
    static View galleryTab(X_MainActivity home, int tab) throws Exception {
        home.findViewById(R.id.rvGallery).performClick();
        X_GalleryActivity gallery = TestSupport.follow(X_GalleryActivity.class, 3000);
        // Tab indexes follow the gallery's order, which ScreensTest checks: 0 Instagram, 1
        // Whatsapp, 2 TikTok, 3 Facebook, 4 Twitter, 5 Likee.
        return ((FragmentPagerAdapter) gallery.viewPager.getAdapter()).getItem(tab).getView();
    }

    /** The file names a gallery tab shows. */
    static String[] names(X_MainActivity home, int tab) throws Exception {
        Adapter names = ((ListView) galleryTab(home, tab).findViewById(R.id.list)).getAdapter();
        // Copies the adapter's items, cast to String, into an array so a whole tab can be compared
        // with assertArrayEquals.
        String[] shown = new String[names.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) names.getItem(i);
        }
        return shown;
    }

    static void serve(String path, String page) throws Exception {
        File file = new File(TestSupport.data, path);
        // Creates missing parent folders first, so nested paths such as facebook.com/photo/1 can
        // be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), page.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void sharedInstagramPageEndsAsVideoInFolderAndGalleryTab() throws Exception {
        // The link points at the local server but keeps instagram.com in its path; it sits inside
        // other text, so home must pick the link out of the shared text.
        String link = server.baseUrl() + "/instagram.com/p/abc";
        X_MainActivity home = home("Look at this " + link);
        X_InstagramActivity screen = TestSupport.follow(X_InstagramActivity.class, 3000);
        assertEquals(link, ((EditText) screen.findViewById(R.id.link)).getText().toString());

        assertEquals("Saved sample.mp4", download(screen));
        File saved = new File(GalleryUtils.folder(GalleryUtils.INSTAGRAM), "sample.mp4");
        // Byte for byte equal to the served sample, so the whole file was saved.
        assertArrayEquals(Files.readAllBytes(new File(TestSupport.data, "media/sample.mp4").toPath()),
                Files.readAllBytes(saved.toPath()));
        // Tab 0 is Instagram.
        assertArrayEquals(new String[]{"sample.mp4"}, names(home, 0));
    }

    @Test
    public void facebookTilePageWithOnlyImageSavesTheImage() throws Exception {
        // The page has only an og:image meta tag, so the image is what gets saved.
        serve("facebook.com/photo/1", "<html><head><meta content=\"" + server.baseUrl()
                + "/media/sample.jpg\" property=\"og:image\"></head></html>");
        X_MainActivity home = home(null);
        home.findViewById(R.id.rvFB).performClick();
        X_FacebookActivity screen = TestSupport.follow(X_FacebookActivity.class, 3000);
        ((EditText) screen.findViewById(R.id.link)).setText(server.baseUrl() + "/facebook.com/photo/1");

        assertEquals("Saved sample.jpg", download(screen));
        assertTrue(new File(GalleryUtils.folder(GalleryUtils.FACEBOOK), "sample.jpg").isFile());
        // Tab 3 is Facebook.
        assertArrayEquals(new String[]{"sample.jpg"}, names(home, 3));
    }

    @Test
    public void linkAnsweringWithVideoIsSavedAsIs() throws Exception {
        // The TikTok link only chooses the screen; the field is then replaced by a direct file
        // URL, which is saved under its own file name.
        home("https://www.tiktok.com/@a/video/1");
        X_TikTokActivity screen = TestSupport.follow(X_TikTokActivity.class, 3000);
        ((EditText) screen.findViewById(R.id.link)).setText(server.baseUrl() + "/media/sample.mp4");

        assertEquals("Saved sample.mp4", download(screen));
        assertTrue(new File(GalleryUtils.folder(GalleryUtils.TIKTOK), "sample.mp4").isFile());
    }

    @Test
    public void whatsappStatusIsSavedAndShownInWhatsappTab() throws Exception {
        // Status files are read from this hidden folder under external storage.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        Files.write(new File(statuses, "status1.jpg").toPath(), new byte[]{1, 2, 3});
        X_MainActivity home = home(null);
        home.findViewById(R.id.rvWhatsApp).performClick();
        X_WhatsappActivity screen = TestSupport.follow(X_WhatsappActivity.class, 3000);
        ListView list = screen.findViewById(R.id.list);
        assertEquals("status1.jpg", list.getAdapter().getItem(0));

        // Tapping the first item saves it, and the result is reported by a toast rather than a
        // result text.
        list.performItemClick(null, 0, 0);
        assertEquals("Saved status1.jpg", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{1, 2, 3},
                Files.readAllBytes(new File(GalleryUtils.folder(GalleryUtils.WHATSAPP), "status1.jpg").toPath()));
        // Tab 1 is Whatsapp.
        assertArrayEquals(new String[]{"status1.jpg"}, names(home, 1));
    }

    @Test
    public void emptyLinkIsRefusedWithToastAndNoRequest() throws Exception {
        X_MainActivity home = home(null);
        home.findViewById(R.id.rvTwitter).performClick();
        X_TwitterActivity screen = TestSupport.follow(X_TwitterActivity.class, 3000);
        assertEquals("", ((EditText) screen.findViewById(R.id.link)).getText().toString());

        // Idling 300 ms after the click lets any started work run before the test checks that
        // nothing was saved.
        screen.findViewById(R.id.download).performClick();
        TestSupport.idleFor(300);
        assertEquals("Enter a link first", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.result)).getText().toString());
        // list() returns null for a missing folder, so this line also requires the Twitter folder
        // to exist while empty.
        assertEquals(0, GalleryUtils.folder(GalleryUtils.TWITTER).list().length);
        // Tab 4 is Twitter; with no files, its empty view is shown with the placeholder text.
        TextView empty = galleryTab(home, 4).findViewById(R.id.empty);
        assertTrue(empty.isShown());
        assertEquals("No files yet", empty.getText().toString());
    }

    @Test
    public void failingFetchSaysSo() throws Exception {
        // Nothing is served at likee.video/missing, so the fetch fails.
        home("Likee clip " + server.baseUrl() + "/likee.video/missing");
        X_LikeeActivity screen = TestSupport.follow(X_LikeeActivity.class, 3000);

        assertEquals("Download failed", download(screen));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed fetch leaves no file named after the link's last path segment.
        assertFalse(new File(GalleryUtils.folder(GalleryUtils.LIKEE), "missing").exists());
    }
}
