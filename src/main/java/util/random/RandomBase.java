/*
 * Implements both nextInt methods by forwarding to the Random the subclass returns from
 * threadRandom.
 */
package util.random;

import java.util.Random;

public  abstract class    RandomBase extends    RandomSource{

   public abstract Random   threadRandom ();

    @Override
    public int nextInt(int ceil) {
        return  threadRandom().nextInt(ceil);
    }

    @Override
    public int nextInt() {
        return   threadRandom().nextInt();
    }


}
