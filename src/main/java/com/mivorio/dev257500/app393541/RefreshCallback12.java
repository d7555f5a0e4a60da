package com.mivorio.dev257500.app393541;

// We're just going to override the 'onRefresh' method.
final class RefreshCallback12 implements OnRefreshListener {
   final Rss59957 owner;

   RefreshCallback12(final Rss59957 owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // Each refresh request reaches the owner with true, never false.
      this.owner.refresh(true);
   }
}
