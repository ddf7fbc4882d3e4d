/*
 * Snapshot of an expected view tree. It runs from a root container through a content frame,
 * header, body frame and list to a footer, with a wrapper holding an inner view and a set of
 * overlay views beside them. isLayoutValid re-checks every parent link and the list's child count,
 * reporting whether the cached references still match the live layout. hasVisibleOverlay reports
 * whether any overlay is on screen with a positive height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewHierarchyValidator {
    public final ViewGroup rootContainer;
    public final FrameLayout contentFrame;
    public final LinearLayout headerLayout;
    public final FrameLayout bodyFrame;
    public final LinearLayout listContainer;
    public final LinearLayout footerLayout;
    public final View optionalView;
    public final ViewGroup wrapperView;
    public final ViewGroup innerView;
    public final Class itemClass;
    public final Class overlayClass;
    /**
     * Not final; its size sets the child count the list must have.
     */
    public List itemViews;
    /**
     * Copied at construction, so later changes to the caller's list do not affect the checks.
     */
    public final ArrayList overlayViews;

    public ViewHierarchyValidator(ViewGroup view, FrameLayout frame, LinearLayout header, FrameLayout body, LinearLayout list, LinearLayout footer, List items, View optional, ViewGroup wrapper, ViewGroup inner, ArrayList overlays, Class itemCls, Class overlayCls) {
        this.rootContainer = view;
        this.contentFrame = frame;
        this.headerLayout = header;
        this.bodyFrame = body;
        this.listContainer = list;
        this.footerLayout = footer;
        this.optionalView = optional;
        this.wrapperView = wrapper;
        this.innerView = inner;
        this.itemClass = itemCls;
        this.overlayClass = overlayCls;
        this.itemViews = items;
        this.overlayViews = new ArrayList(overlays);
    }

    public final boolean hasVisibleOverlay() {
        List list = this.overlayViews;
        int length = list.size();
        for (int i = 0; i < length; i++) {
            View itemref = (View) list.get(i);
            // isShown requires the view and every ancestor to be visible and attached. The height
            // must also be positive, so a collapsed overlay counts as hidden. An empty overlay
            // list gives false.
            if (itemref.isShown() && itemref.getHeight() > 0) {
                return true;
            }
        }
        return false;
    }

    // Checks that every cached view still sits under its expected parent.
    public final boolean isLayoutValid() {
        // Expected chain: content frame under root, header under the content frame, the optional
        // view (if any) and body frame under the header, list under the body frame, footer under
        // the list. The list must hold exactly the item views plus one; three items means four
        // children.
        if (this.contentFrame.getParent() == this.rootContainer && this.headerLayout.getParent() == this.contentFrame && ((optionalView == null || this.optionalView.getParent() == this.headerLayout) && this.bodyFrame.getParent() == this.headerLayout && this.listContainer.getParent() == this.bodyFrame && this.footerLayout.getParent() == this.listContainer && this.listContainer.getChildCount() == this.itemViews.size() + 1)) {
            List list = this.itemViews;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // Every item view must still be a direct child of the list, and one moved view
                    // fails the whole check.
                    if (((View) iterator.next()).getParent() != this.listContainer) {
                        return false;
                    }
                }
            }
            // The wrapper must sit directly under root and the inner view under the wrapper. Every
            // overlay must also be a direct child of root, and an empty overlay list passes.
            if (this.innerView.getParent() == this.wrapperView && this.wrapperView.getParent() == this.rootContainer) {
                ArrayList overlays = this.overlayViews;
                if (!overlays.isEmpty()) {
                    Iterator iterator2 = overlays.iterator();
                    while (iterator2.hasNext()) {
                        if (((View) iterator2.next()).getParent() != this.rootContainer) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }
}
