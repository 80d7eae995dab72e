package app.functional;

import function.FunctionBase;

public interface Function2<P1, P2, R> extends FunctionBase<R> {
   /**
    * Takes arguments in the order P1, P2 and returns FunctionBase's R.
    */
   R invoke(P1 p1, P2 p2);
}
