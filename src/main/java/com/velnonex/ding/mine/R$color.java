/*
 * Color resource id holder for this module; it declares no constants.
 */
package com.velnonex.ding.mine;

public final class R$color {
}
