package gjiij;

/**
 * Marks the compiled default-argument constructors of the ad code; never instantiated.
 */
public final class jjgfrgrgr_2 {
    private jjgfrgrgr_2() {
    }
}
