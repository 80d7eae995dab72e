package app.functional;

import kotlin.Function;

public interface Function1<P1, R> extends Function<R> {

   /**
    * Takes a single P1 argument and returns the R that Function is parameterised with.
    */
   R invoke(P1 p1);
}
