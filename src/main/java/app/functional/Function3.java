package app.functional;

import function.FunctionBase;

public interface Function3<P1, P2, P3, R> extends FunctionBase<R> {
   /**
    * Takes arguments in the order P1 to P3 and returns FunctionBase's R.
    */
   R invoke(P1 p1, P2 p2, P3 p3);
}
