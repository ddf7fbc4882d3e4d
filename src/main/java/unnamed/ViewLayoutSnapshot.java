/*
 * Records, at construction, the layout state of the body frame, list container and footer, the
 * clip flags of the given view groups, and the backgrounds of the given views. Layout params are
 * copied into new instances, so later edits to the live views' params leave the snapshot
 * unchanged, while paddings, gravities and scales are read as plain values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ViewLayoutSnapshot {
   public final LinearLayout.LayoutParams viewParams;
   public final FrameLayout.LayoutParams frameParams;
   public final LinearLayout.LayoutParams linearParams;
   public final int height;
   public final int[] listPaddings;
   public final int[] footerPaddings;
   public final int listGravity;
   public final int footerGravity;
   public final LinkedHashMap clipChildrenMap;
   public final LinkedHashMap clipStates;
   public final LinkedHashMap clipStateTargets;
   public final LinkedHashMap backgrounds;
   public final float scaleX;
   public final float scaleY;

   public ViewLayoutSnapshot(ViewHierarchyValidator target, List groups, ArrayList backgroundViews) {
      View bodyFrame = target.bodyFrame;
      ViewGroup.LayoutParams bodyParams = bodyFrame.getLayoutParams();
      // The casts require these exact param types; any other type throws ClassCastException.
      this.viewParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams)bodyParams);
      LinearLayout listContainer = target.listContainer;
      ViewGroup.LayoutParams listParams = listContainer.getLayoutParams();
      this.frameParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams)listParams);
      LinearLayout footerLayout = target.footerLayout;
      ViewGroup.LayoutParams footerParams = footerLayout.getLayoutParams();
      this.linearParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams)footerParams);
      // Largest of the body's and the list's height, floored at 0, so MATCH_PARENT (-1) or
      // WRAP_CONTENT (-2) in both gives 0; for example body -1 and list 300 gives 300.
      this.height = Math.max(this.viewParams.height, Math.max(this.frameParams.height, 0));
      // Paddings are stored in left, top, right, bottom order, and the footer array uses the same
      // order.
      this.listPaddings = new int[]{listContainer.getPaddingLeft(), listContainer.getPaddingTop(), listContainer.getPaddingRight(), listContainer.getPaddingBottom()};
      this.footerPaddings = new int[]{footerLayout.getPaddingLeft(), footerLayout.getPaddingTop(), footerLayout.getPaddingRight(), footerLayout.getPaddingBottom()};
      this.listGravity = listContainer.getGravity();
      this.footerGravity = footerLayout.getGravity();
      // Both maps start empty; the constructor never fills them.
      this.clipStates = new LinkedHashMap();
      this.clipStateTargets = new LinkedHashMap();
      this.scaleX = bodyFrame.getScaleX();
      this.scaleY = bodyFrame.getScaleY();
      // Capacity comes from ViewUtils.mapCapacity of the group count, or of 10 when sizeOrDefault
      // falls back, and is then raised to at least 16.
      int capacity = ViewUtils.mapCapacity(CollectionUtils.sizeOrDefault(groups, 10));
      LinkedHashMap clipChildrenMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      Iterator groupIterator = groups.iterator();

      while(groupIterator.hasNext()) {
         Object element = groupIterator.next();
         ViewGroup group = (ViewGroup)element;
         Boolean clipChildren = group.getClipChildren();
         Boolean clipToPadding = group.getClipToPadding();
         // Keyed by each group in iteration order; a group listed twice keeps a single entry.
         clipChildrenMap.put(element, new Pair(clipChildren, clipToPadding));
      }

      this.clipChildrenMap = clipChildrenMap;
      LinkedHashMap backgrounds = new LinkedHashMap();
      Iterator viewIterator = backgroundViews.iterator();

      while(viewIterator.hasNext()) {
         View it = (View)viewIterator.next();
         // Stores the Drawable reference itself, which is null for a view without a background.
         backgrounds.put(it, it.getBackground());
      }

      this.backgrounds = backgrounds;
   }
}
