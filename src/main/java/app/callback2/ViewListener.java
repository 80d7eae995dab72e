/*
 * Combines the state and pair callbacks with notifications for item selection, item moves and
 * holder binding.
 */
package app.callback2;

import widget.ItemHolder;
import widget.ItemView;

public interface ViewListener extends StateListener, PairListener{

    void onItemSelected(ItemView itemView, boolean selected);

    void onItemMoved(ItemView itemView, int fromPosition, int toPosition);

    void onHolderBound(ItemHolder holder, boolean selected);

}
