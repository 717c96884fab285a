/*
 * A GalleryFragment whose constructor sets the inherited platform field to GalleryUtils.INSTAGRAM.
 */
package unnamed;

public class InstagramGalleryFragment extends GalleryFragment {
    public InstagramGalleryFragment() {
        platform = GalleryUtils.INSTAGRAM;
    }
}
