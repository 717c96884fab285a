/*
 * Caches the icon and title views of one ad grid cell, so that binding does not search the view
 * tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.videodownlodr.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public AdViewHolder(View itemView) {
        super(itemView);
        // Both lookups need the inflated x_adview_listitem layout; any other layout leaves these
        // fields null.
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
    }
}
