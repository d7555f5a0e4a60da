package com.mivorio.dev257500.app393541;

import android.content.pm.ResolveInfo;

/**
 * An activity that can take the chooser's intent, with the weight its history gives it.
 */
final class ActivityRecord {
   final ActivityChooser chooser;
   final ResolveInfo resolveInfo;
   float weight;

   ActivityRecord(ActivityChooser chooser, ResolveInfo resolveInfo) {
      this.chooser = chooser;
      this.resolveInfo = resolveInfo;
   }
}
