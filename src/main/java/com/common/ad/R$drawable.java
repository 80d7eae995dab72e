package com.common.ad;

/**
 * Declares no resource ids, so there is nothing here to reference.
 */
public final class R$drawable {

}
