/*
 * Declares an empty final class that holds no constants at all.
 */
package com.torrilia.regular;

public final class R$drawable {
}
