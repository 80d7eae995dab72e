/*
 * Defines an int source with bounded and unbounded nextInt, plus a shared instance obtained once
 * from RandomProvider when the class is initialized. DefaultRandomSource forwards both methods to
 * that shared instance through getShared.
 */
package util.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import platform.RandomProvider;

public abstract  class    RandomSource {
    public abstract  int    nextInt(int   ceil);

    public abstract  int    nextInt();

    // Default instance that delegates every call to the shared platform source
    public static   final    class  DefaultRandomSource  extends   RandomSource  implements Serializable {
        public DefaultRandomSource() {

        }

        /**
         * The marker argument is ignored; this only runs the no-argument constructor, as
         * defaultSource below does with null.
         */
        public DefaultRandomSource(DefaultConstructorMarker marker) {
            this();
        }
        @Override
        public int nextInt() {
            // sharedSource is read at call time, so defaultSource works even though it is
            // initialized before sharedSource.
            return   RandomSource.getShared().nextInt();
        }

        @Override
        public int nextInt(int ceil) {
            return    RandomSource.getShared().nextInt(ceil);
        }
    }
    public  static  final    DefaultRandomSource    defaultSource = new DefaultRandomSource(null);

    public static final  RandomSource sharedSource = RandomProvider.INSTANCE.defaultRandom();



    public   static  final   RandomSource    getShared() {
        return sharedSource;
    }

}
