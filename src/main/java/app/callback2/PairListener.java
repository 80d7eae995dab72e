/*
 * Callback that receives a view state together with the previous and current snapshots, none of
 * them null.
 */
package app.callback2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import state.Snapshot;
import widget.ViewState;

public interface PairListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPairChanged(@NonNull ViewState state, @NonNull Snapshot pre, @NonNull Snapshot cur);
}
