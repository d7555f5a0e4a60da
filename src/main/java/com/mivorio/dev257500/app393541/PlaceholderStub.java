/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev257500.app393541;

public final class PlaceholderStub {
}
