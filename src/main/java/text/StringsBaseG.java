package text;

/**
 * Root of the chain; declares no members.
 */
public class StringsBaseG {
}
