/*
 * Answers the chooser's handlesChoice from the provider's ReadyCheck: true only when one is set
 * and reports ready, otherwise the chooser records and returns the intent.
 */
package com.mivorio.dev257500.app393541;

final class ShareProviderPredicate implements ShareMenuCondition {
   final ShareActionProvider provider;

   private ShareProviderPredicate(ShareActionProvider provider) {
      this.provider = provider;
   }

   ShareProviderPredicate(ShareActionProvider provider, byte ignored) {
      this(provider);
   }

   @Override
   public final boolean handlesChoice() {
      boolean handled = false;
      if(this.provider.readyCheck != null) {
         handled = this.provider.readyCheck.isReady();
      }

      return handled;
   }
}
