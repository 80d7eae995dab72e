/*
 * Declares no members; only extends StringsBaseB, inheriting whatever it provides.
 */
package text;

public class StringsBaseA
        extends StringsBaseB{










}
