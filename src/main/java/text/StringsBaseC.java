/*
 * Declares no members; only extends StringsBaseG, inheriting whatever it provides.
 */
package text;

public class StringsBaseC
        extends StringsBaseG{








































}
