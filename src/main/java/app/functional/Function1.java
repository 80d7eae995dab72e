package app.functional;

import function.FunctionBase;

public interface Function1<P1, R> extends FunctionBase<R> {

   /**
    * Takes a single P1 argument and returns the R that FunctionBase is parameterised with.
    */
   R invoke(P1 p1);
}
