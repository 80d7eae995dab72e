package app.functional;

import function.FunctionBase;

public interface Function0<R> extends FunctionBase<R> {
   /**
    * Takes no arguments and returns the R that FunctionBase is parameterised with.
    */
   R invoke();
}
