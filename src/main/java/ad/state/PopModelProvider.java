/*
 * Supplies a PopModel and lets callers reset an index.
 */
package ad.state;

import security.scan.PopModel;

public interface PopModelProvider {
    PopModel popModel();
    void resetIndex();
}
