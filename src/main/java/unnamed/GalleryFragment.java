/*
 * Gallery tab that lists the files in its platform's save folder, sorted by name, each time its
 * view is created. platform must be set before onCreateView runs, because GalleryUtils.folder
 * builds the path from it; the subclasses set it in their constructors.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belnenia.videodownlodr.R;

/**
 * A gallery tab: the files saved in one platform's folder.
 */
public class GalleryFragment extends Fragment {
    public String platform;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_file_list, container, false);
        // The returned file array is not kept, so taps on rows here have nothing to index.
        GalleryUtils.list(GalleryUtils.folder(platform), view.findViewById(R.id.list),
                view.findViewById(R.id.empty));
        return view;
    }
}
