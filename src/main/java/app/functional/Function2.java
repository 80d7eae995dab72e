package app.functional;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {
   /**
    * Takes arguments in the order P1, P2 and returns Function's R.
    */
   R invoke(P1 p1, P2 p2);
}
