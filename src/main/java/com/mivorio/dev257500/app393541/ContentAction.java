/*
 * Defines three constants: show RSS content, open link in app, or open link in browser.
 */
package com.mivorio.dev257500.app393541;

public enum ContentAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
