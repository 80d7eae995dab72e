/*
 * Declares an empty final class with no members.
 */
package com.base.framework;

public final class R$drawable {
}
