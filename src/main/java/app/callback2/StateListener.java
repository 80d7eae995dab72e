/*
 * Callback that receives a non-null view state.
 */
package app.callback2;

import androidx.annotation.NonNull;

import widget.ViewState;

public interface StateListener {
    void onViewState(@NonNull ViewState state);
}
