package callback;

import android.view.View;

/**
 * A tap on a list row or on a view inside it: the view, the row's item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
