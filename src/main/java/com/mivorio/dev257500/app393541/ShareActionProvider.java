package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Lists the activities that take the share intent as a sub-menu, most chosen first. A choice
 * starts the activity and is kept in the history file.
 */
public final class ShareActionProvider extends ActionProvider {
   final Context context;
   String historyFileName = "share_history";
   ReadyCheck readyCheck;

   public ShareActionProvider(Context context) {
      super(context);
      this.context = context;
   }

   public final void setShareIntent(Intent intent) {
      ActivityChooser.getInstance(this.context, this.historyFileName).setIntent(intent);
   }

   public final void setReadyCheck(ReadyCheck readyCheck) {
      this.readyCheck = readyCheck;
      ActivityChooser.getInstance(this.context, this.historyFileName)
            .setOnChooseActivityListener(new ShareProviderPredicate(this, (byte) 0));
   }

   @Override
   public final View onCreateActionView() {
      // No view of its own: the item shows as a plain action and opens the sub-menu.
      return null;
   }

   @Override
   public final boolean hasSubMenu() {
      return true;
   }

   @Override
   public final void onPrepareSubMenu(SubMenu subMenu) {
      subMenu.clear();
      ActivityChooser chooser = ActivityChooser.getInstance(this.context, this.historyFileName);
      PackageManager packageManager = this.context.getPackageManager();
      int count = chooser.getActivityCount();
      for (int index = 0; index < count; ++index) {
         ResolveInfo activity = chooser.getActivity(index);
         subMenu.add(0, index, index, activity.loadLabel(packageManager))
               .setIcon(activity.loadIcon(packageManager))
               .setOnMenuItemClickListener(new ShareItemClickListener(this, (byte) 0));
      }
   }
}
