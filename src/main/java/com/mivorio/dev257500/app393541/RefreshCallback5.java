package com.mivorio.dev257500.app393541;

// We're just going to override the 'onRefresh' method.
final class RefreshCallback5 implements OnRefreshListener {
   final Rss59949 owner;

   RefreshCallback5(final Rss59949 owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // Each refresh request reaches the owner with true, never false.
      this.owner.refresh(true);
   }
}
