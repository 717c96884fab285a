/*
 * Gallery tab for the Facebook folder, set before onCreateView reads it.
 */
package unnamed;

public class FacebookGalleryFragment extends GalleryFragment {
    public FacebookGalleryFragment() {
        platform = GalleryUtils.FACEBOOK;
    }
}
