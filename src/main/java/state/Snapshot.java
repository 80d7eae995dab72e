package state;

/**
 * A recorded state of a view, compared before and after a change.
 */
public class Snapshot {
}
