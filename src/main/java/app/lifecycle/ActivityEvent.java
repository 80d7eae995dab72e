/*
 * Activity lifecycle stages; the ordinals follow the order written here, from CREATE to DESTROY.
 */
package app.lifecycle;

public enum ActivityEvent {
   CREATE,
   START,
   RESUME,
   PAUSE,
   STOP,
   DESTROY;

   private ActivityEvent() {
   }
}
