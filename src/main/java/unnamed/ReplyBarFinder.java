package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The reply page's bottom bar as the floating bar needs it: the host classes and members it was
 * resolved with (item and overlay classes, an item's image getter, the input container getter,
 * the theme getter) and the search for the one bar in a page. A bar is the nesting that
 * ViewHierarchyValidator.isLayoutValid checks: root > contentFrame (FrameLayout) > header
 * (LinearLayout, with an optional view) > body (FrameLayout) > list (LinearLayout: footer
 * LinearLayout first, then the items), and root > wrapper > inner for the input; overlays sit
 * directly under root.
 */
public final class ReplyBarFinder {
    public final Class itemClass;
    public final Class overlayClass;
    public final Method imageMethod;
    public final Method overlayContainerMethod;
    public final Method themeMethod;
    public final Object themeReceiver;
    public final ReplyIconStyle iconStyle;

    public ReplyBarFinder(Class itemClass, Class overlayClass, Method imageMethod, Method overlayContainerMethod,
                          Method themeMethod, Object themeReceiver, ReplyIconStyle iconStyle) {
        this.itemClass = itemClass;
        this.overlayClass = overlayClass;
        this.imageMethod = imageMethod;
        this.overlayContainerMethod = overlayContainerMethod;
        this.themeMethod = themeMethod;
        this.themeReceiver = themeReceiver;
        this.iconStyle = iconStyle;
    }

    /** The single reply bar under the container, or null when there is none or more than one. */
    public ViewHierarchyValidator find(ViewGroup container) {
        ViewHierarchyValidator found = null;
        ArrayList candidates = GlassViews.collectViews(container);
        candidates.add(0, container);
        for (Object item : candidates) {
            if (!(item instanceof ViewGroup)) {
                continue;
            }
            ViewHierarchyValidator bar = match((ViewGroup) item);
            if (bar != null) {
                if (found != null) {
                    return null;
                }
                found = bar;
            }
        }
        return found;
    }

    private ViewHierarchyValidator match(ViewGroup root) {
        FrameLayout contentFrame = null;
        ViewGroup wrapper = null;
        ArrayList overlays = new ArrayList();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (overlayClass != null && overlayClass.isInstance(child)) {
                overlays.add(child);
            } else if (contentFrame == null && child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 0
                    && ((FrameLayout) child).getChildAt(0) instanceof LinearLayout) {
                contentFrame = (FrameLayout) child;
            } else if (wrapper == null && child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1
                    && ((ViewGroup) child).getChildAt(0) instanceof ViewGroup) {
                wrapper = (ViewGroup) child;
            }
        }
        if (contentFrame == null || wrapper == null) {
            return null;
        }
        LinearLayout header = (LinearLayout) contentFrame.getChildAt(0);
        FrameLayout body = null;
        View optional = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            if (body == null && child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 0
                    && ((FrameLayout) child).getChildAt(0) instanceof LinearLayout) {
                body = (FrameLayout) child;
            } else if (optional == null) {
                optional = child;
            }
        }
        if (body == null) {
            return null;
        }
        LinearLayout list = (LinearLayout) body.getChildAt(0);
        if (list.getChildCount() == 0 || !(list.getChildAt(0) instanceof LinearLayout)) {
            return null;
        }
        ArrayList items = new ArrayList();
        for (int i = 1; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        ViewHierarchyValidator bar = new ViewHierarchyValidator(root, contentFrame, header, body, list, (LinearLayout) list.getChildAt(0),
                items, optional, wrapper, (ViewGroup) wrapper.getChildAt(0), overlays, itemClass, overlayClass);
        return bar.isLayoutValid() ? bar : null;
    }
}
