/*
 * Fragment lifecycle stages; the ordinals follow the order written here, from ATTACH to DETACH.
 */
package app.lifecycle;

public enum FragmentEvent {
   ATTACH,
   CREATE,
   CREATE_VIEW,
   START,
   RESUME,
   PAUSE,
   STOP,
   DESTROY_VIEW,
   DESTROY,
   DETACH;

   private FragmentEvent() {
   }
}
