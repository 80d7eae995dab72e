/*
 * Declares no members; only extends StringsBaseD, inheriting whatever it provides.
 */
package text;

public class StringsBaseE
        extends StringsBaseD{



































}
