/*
 * Returns the last recorded activity only while it is still usable. It is read through a volatile
 * weak reference, so the tracker never keeps an activity alive.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityTracker {
   public static final AtomicBoolean initialized;
   public static volatile WeakReference currentActivityRef;

   public static final Activity getCurrentActivity() {
      Reference ref = currentActivityRef;
      if(ref != null) {
         Activity activity = (Activity)ref.get();
         // Returns null if the activity was collected, has a different package name, or is
         // finishing or destroyed.
         if(activity != null && ObjectUtils.areEqual(activity.getPackageName(), "com.baidu.tieba") && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
         }
      }

      return null;
   }

   static {
      initialized = new AtomicBoolean(false);
   }
}
