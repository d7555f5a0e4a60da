package com.mivorio.dev257500.app393541;

import android.app.Activity;

public final class HomeAsUpPolicy {
   
   private boolean homeAsUp = false;
   private boolean homeAsUpResolved = false;
   
   /**
    * Decides once whether the home button is shown as up; later calls return the cached result.
    *
    * @param activity Activity asking for up navigation
    * @param appHomeButtonSetting home button setting; "none" enables up only when the activity has an up target
    * @return true, if UP navigation should be supported.
    */
   
   public final boolean shouldUseHomeAsUp(final Activity activity, final String appHomeButtonSetting) {
     
      // Only the first call decides. Later calls ignore both arguments, even for a different
      // activity or setting.
      if (!this.homeAsUpResolved) {
         // Any setting other than "none", including null, enables up navigation without checking
         // for an up target.
         this.homeAsUp = !"none".equals(appHomeButtonSetting) || ActivityPolicy.getUpTarget(activity) != null;
         this.homeAsUpResolved = true;
      }
	    
      return this.homeAsUp;
   }
}
