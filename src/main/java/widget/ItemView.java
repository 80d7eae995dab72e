/*
 * A bare type that declares no fields and no behaviour.
 */
package widget;

public class ItemView {
}
