/*
 * Declares an interface that adds nothing beyond what ClassNamesProvider already requires.
 */
package com.mivorio.dev257500.app393541;

public interface PullRefreshCallbacks extends ClassNamesProvider {
}
