/*
 * Gallery tab for the Twitter folder, set before onCreateView reads it.
 */
package unnamed;

public class TwitterGalleryFragment extends GalleryFragment {
    public TwitterGalleryFragment() {
        platform = GalleryUtils.TWITTER;
    }
}
