package com.mivorio.dev257500.app393541;

// We're just going to override the 'onRefresh' method.
final class RefreshCallback10 implements OnRefreshListener {
   final Rss59955 owner;

   RefreshCallback10(final Rss59955 owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // Each refresh request reaches the owner with true, never false.
      this.owner.refresh(true);
   }
}
