package text;

/**
 * Declares no members; it only links StringsBaseE into the chain.
 */
public class StringsBaseF
        extends StringsBaseE {
}
