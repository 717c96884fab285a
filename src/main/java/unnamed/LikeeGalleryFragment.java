/*
 * A GalleryFragment whose constructor sets the inherited platform field to GalleryUtils.LIKEE.
 */
package unnamed;

public class LikeeGalleryFragment extends GalleryFragment {
    public LikeeGalleryFragment() {
        platform = GalleryUtils.LIKEE;
    }
}
