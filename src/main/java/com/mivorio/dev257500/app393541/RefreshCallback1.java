package com.mivorio.dev257500.app393541;

// We're just going to override the 'onRefresh' method.
final class RefreshCallback1 implements OnRefreshListener {
   final Rss59939 owner;

   RefreshCallback1(final Rss59939 owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // Each refresh request reaches the owner with true, never false.
      this.owner.refresh(true);
   }
}
