/*
 * Gallery tab for the WhatsApp folder, set before onCreateView reads it.
 */
package unnamed;

public class WhatsappGalleryFragment extends GalleryFragment {
    public WhatsappGalleryFragment() {
        platform = GalleryUtils.WHATSAPP;
    }
}
