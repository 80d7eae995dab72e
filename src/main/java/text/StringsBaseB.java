/*
 * Declares no members; only extends StringsBaseC, inheriting whatever it provides.
 */
package text;

public class StringsBaseB
        extends StringsBaseC{
























}
