/*
 * Menu click listener that uses the item id as an index into the ActivityChooser for the
 * provider's history file and starts the intent that chooseActivity returns. It always reports the
 * click as consumed.
 */
package com.mivorio.dev257500.app393541;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
   final ShareActionProvider provider;

   private ShareItemClickListener(ShareActionProvider provider) {
      this.provider = provider;
   }

   ShareItemClickListener(ShareActionProvider provider, byte ignored) {
      this(provider);
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      ActivityChooser chooser = ActivityChooser.getInstance(this.provider.context, this.provider.historyFileName);
      Intent intent = chooser.chooseActivity(item.getItemId());
      // A null result means the choose listener took the choice, so nothing is started.
      if(intent != null) {
         this.provider.context.startActivity(intent);
      }

      return true;
   }
}
