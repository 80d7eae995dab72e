package app.functional;

import kotlin.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
   /**
    * Takes arguments in the order P1 to P4 and returns Function's R.
    */
   R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
