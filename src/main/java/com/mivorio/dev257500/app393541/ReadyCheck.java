/*
 * Single-method readiness check; ShareProviderPredicate returns its result as handlesChoice.
 */
package com.mivorio.dev257500.app393541;

public interface ReadyCheck {
   boolean isReady();
}
