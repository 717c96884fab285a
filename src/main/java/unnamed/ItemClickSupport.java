/*
 * Adds item clicks to a RecyclerView. As each child view attaches, it gets one shared click
 * listener, and that listener reports the child's adapter position to the registered
 * OnItemClickListener. setOnItemClickListener must be called before the first tap, because the
 * click path calls listener directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so it follows any changes the adapter has
            // made since the view was bound.
            listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The listener is set on every attach, so recycled views that attach again keep
                // it. Detaching leaves it in place.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
