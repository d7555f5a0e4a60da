package com.mivorio.dev257500.app393541;

/**
 * Asked by ActivityChooser before a chosen activity is returned. True cancels the choice.
 */
interface ShareMenuCondition {
   boolean handlesChoice();
}
