/*
 * A final class with no fields, constructors or methods declared.
 */
package com.mivorio.dev257500.app393541;

public final class EmptyHolder {
}
