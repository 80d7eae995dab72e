package app.functional;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
   /**
    * Takes no arguments and returns the R that Function is parameterised with.
    */
   R invoke();
}
