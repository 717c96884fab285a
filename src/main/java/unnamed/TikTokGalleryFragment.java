/*
 * Gallery tab for the TikTok folder, set before onCreateView reads it.
 */
package unnamed;

public class TikTokGalleryFragment extends GalleryFragment {
    public TikTokGalleryFragment() {
        platform = GalleryUtils.TIKTOK;
    }
}
