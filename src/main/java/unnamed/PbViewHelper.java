/*
 * Caches and looks up Activity and view state for the host app's post pages, and lends a view
 * hierarchy temporary clip-free rendering that it can later undo. The five fields are untyped and
 * mean different things depending on the constructor, and each method casts them to the type it
 * needs. The RuleFunction/AppState constructor supplies the context cache and the per-activity
 * WeakHashMap used by findActivity, getActivityState, getContentView and isSupported. The
 * ViewGroup constructor supplies the views that applyClipping, saveClipState, saveVisibility and
 * restoreLayout work on. These methods share one LayoutSnapshot in state, from applyClipping until
 * restoreLayout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PbViewHelper {
    /**
     * Depending on the constructor, root is a RuleFunction, a ViewGroup or a StateOwner, and
     * container and content vary the same way, so calling a method on an instance built by a
     * non-matching constructor fails its cast.
     */
    public final Object root;
    public final Object container;
    public final Object content;
    /**
     * Either a map from Context to WeakReference of Activity, read and filled by findActivity, or
     * a ViewGroup whose layout params restoreLayout puts back.
     */
    public Object cache;
    /**
     * Either a WeakHashMap from Activity to WeakHolder2 for getActivityState, or the current
     * LayoutSnapshot, where null means no clipping change is in effect; the ViewGroup constructor
     * leaves it null.
     */
    public Object state;

    public PbViewHelper(RuleFunction root, AppState container, HookDispatcher6 content) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.cache = new LinkedHashMap<>();
        this.state = new WeakHashMap<>();
    }

    public PbViewHelper(ViewGroup root, ViewGroup container, ViewGroup content, ViewGroup cache) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.cache = cache;
    }

    public PbViewHelper(RuleFunction root, RuleFunction container, HookDispatcher6 content) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.cache = new LinkedHashMap<>();
        this.state = new LinkedHashMap<>();
    }

    public PbViewHelper(StateOwner root) {
        this.root = root;
        this.container = new AtomicBoolean(false);
        this.content = new AtomicReference<>();
    }

    /**
     * Marks whether the activity is a main post page (isPb) and whether it is a sub-post or
     * folded-comment page (isSubPb). The check is made by class name, so the host classes never
     * have to be loaded here.
     */
    public static PbActivityType classifyActivity(Activity activity) {
        // An exact match on this class returns both flags false before any superclass is looked
        // at.
        if (activity.getClass().getName().equals("com.baidu.tieba.pb.pb.main.PbCommentFloatActivity")) {
            return new PbActivityType(false, false);
        }
        Class<?> cls = activity.getClass();
        boolean isPb = false;
        boolean isSubPb = false;
        // Walks up the superclass chain to Object. For example, a subclass of AbsPbActivity sets
        // isPb on its parent's step and ends with (true, false).
        while (cls != null && !cls.equals(Object.class)) {
            String name = cls.getName();
            if (name.equals("com.baidu.tieba.pb.pb.main.PbActivity") || name.equals("com.baidu.tieba.pb.pb.main.AbsPbActivity")) {
                isPb = true;
            }
            if (name.equals("com.baidu.tieba.pb.pb.sub.NewSubPbActivity") || name.equals("com.baidu.tieba.pb.pb.foldcomment.FoldCommentActivity")) {
                isSubPb = true;
            }
            // Once both flags are set, higher superclasses cannot change the result.
            if (isPb && isSubPb) {
                break;
            }
            cls = cls.getSuperclass();
        }
        return new PbActivityType(isPb, isSubPb);
    }

    /**
     * Requires state to be null or a LayoutSnapshot, and the other four fields to be ViewGroups.
     */
    public void applyClipping() {
        ViewGroup containerView = (ViewGroup) this.container;
        ViewGroup targetRoot = (ViewGroup) this.content;
        // If a snapshot already exists, a second call would record the already-disabled flags as
        // originals, so it returns instead.
        if (((LayoutSnapshot) this.state) != null) {
            return;
        }
        // The snapshot is stored before any view is changed, because saveClipState only records
        // into an existing snapshot.
        this.state = new LayoutSnapshot(targetRoot, containerView, (ViewGroup) this.cache);
        // Disable clipping up the hierarchy until the root view is reached
        while (targetRoot != null) {
            saveClipState(targetRoot);
            targetRoot.setClipChildren(false);
            targetRoot.setClipToPadding(false);
            // The walk ends at root or at the first parent that is not a ViewGroup, so it never
            // goes above the window's top view.
            if (targetRoot == ((ViewGroup) this.root)) {
                break;
            }
            ViewParent parent = targetRoot.getParent();
            if (parent instanceof ViewGroup) {
                targetRoot = (ViewGroup) parent;
            } else {
                targetRoot = null;
            }
        }
        // The overlapping-rendering value is taken into the snapshot first, and restoreLayout
        // hands it back to this same container.
        containerView.forceHasOverlappingRendering(false);
    }

    /**
     * Returns the Activity behind a context, or null when none is found within 12 unwrapping
     * steps. Hits are cached per original context.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        Map map = (Map) this.cache;
        // Throws NullPointerException before locking if cache was never set by the constructor
        // used.
        map.getClass();
        synchronized (map) {
            Activity activity = null;
            WeakReference ref = (WeakReference) ((Map) this.cache).get(context);
            if (ref != null) {
                activity = (Activity) ref.get();
            }
            // The referent may have been collected, so the dead entry is dropped and the context
            // is unwrapped again.
            if (activity != null) {
                return activity;
            }
            ((Map) this.cache).remove(context);
        }
        // The lock is released while unwrapping. Two threads missing together both unwrap and then
        // store the same result.
        Context ctx = context;
        int limit = 0;
        if ((2 & 2) != 0) {
            limit = 12;
        }
        Activity activity2 = null;
        // Unwrap context wrappers up to a fixed depth
        for (int i = 0; ctx != null && i < limit; i++) {
            if (ctx instanceof Activity) {
                activity2 = (Activity) ctx;
                break;
            }
            // For example, a ContextThemeWrapper around an Activity becomes the Activity on the
            // second step; an Application context is neither, so the loop ends with null.
            if (ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            } else {
                ctx = null;
            }
        }
        if (activity2 == null) {
            return null;
        }
        Map map2 = (Map) this.cache;
        map2.getClass();
        synchronized (map2) {
            // The map is keyed by the caller's context, not the unwrapped one, so the same wrapper
            // hits directly next time.
            map2.put(context, new WeakReference<>(activity2));
        }
        return activity2;
    }

    /**
     * Returns the activity's android.R.id.content view, held weakly per activity so it is only
     * looked up again after being collected.
     */
    public View getContentView(Activity activity) {
        activity.getClass();
        WeakHolder2 holder = getActivityState(activity);
        synchronized (holder) {
            View view = null;
            Reference ref = holder.activityRef;
            if (ref != null) {
                view = (View) ref.get();
            }
            if (view != null) {
                return view;
            }
            // Clears the dead reference under the holder's lock; the lookup below runs outside it.
            holder.activityRef = null;
        }
        Object result;
        // Any throwable from findViewById is turned into a Failure, and then into a null result.
        try {
            result = activity.findViewById(android.R.id.content);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        if (result instanceof Failure) {
            result = null;
        }
        View view2 = (View) result;
        // The root RuleFunction sees the view once per fresh lookup, before it is cached.
        if (view2 != null) {
            ((RuleFunction) this.root).convert(view2);
            synchronized (holder) {
                holder.activityRef = new WeakReference<>(view2);
            }
        }
        return view2;
    }

    /**
     * Only the cached isPb flag is used; isSubPb does not count.
     */
    public boolean isSupported(Activity activity) {
        activity.getClass();
        return getActivityState(activity).owner.isPb;
    }

    /**
     * Classifies each activity once and reuses the result. Entries go away with their activity
     * because the keys are weak.
     */
    public WeakHolder2 getActivityState(Activity activity) {
        WeakHolder2 holder;
        synchronized ((WeakHashMap) this.state) {
            WeakHashMap states = (WeakHashMap) this.state;
            Object existing = states.get(activity);
            if (existing == null) {
                existing = new WeakHolder2(classifyActivity(activity));
                states.put(activity, existing);
            }
            holder = (WeakHolder2) existing;
        }
        return holder;
    }

    /**
     * Records a group's clipChildren and clipToPadding once per snapshot. It does nothing when
     * there is no snapshot.
     */
    public void saveClipState(ViewGroup group) {
        LayoutSnapshot snapshot = (LayoutSnapshot) this.state;
        if (snapshot != null) {
            LinkedHashMap map = snapshot.savedFlags;
            if (map != null) {
                Object existing = map.get(group);
                // Only the first reading is kept, so the values from before applyClipping survive
                // repeated calls.
                if (existing == null) {
                    existing = new Pair(group.getClipChildren(), group.getClipToPadding());
                    map.put(group, existing);
                }
                Pair pair = (Pair) existing;
            }
        }
    }

    /**
     * Records a view's visibility once per snapshot, so restoreLayout can put back the earliest
     * value saved while the snapshot was active.
     */
    public void saveVisibility(View view) {
        view.getClass();
        LayoutSnapshot snapshot = (LayoutSnapshot) this.state;
        if (snapshot != null) {
            Map map = snapshot.pendingViews;
            if (map != null) {
                Object existing = map.get(view);
                if (existing == null) {
                    existing = Integer.valueOf(view.getVisibility());
                    map.put(view, existing);
                }
                Integer num = (Integer) existing;
            }
        }
    }

    /**
     * Undoes a snapshot, or does nothing without one.
     */
    public void restoreLayout() {
        ViewGroup overlay = (ViewGroup) this.content;
        LayoutSnapshot snapshot = (LayoutSnapshot) this.state;
        if (snapshot != null) {
            float[] transform = snapshot.transform;
            // Clearing state first turns the save methods into no-ops and allows applyClipping to
            // take a fresh snapshot later.
            this.state = null;
            for (Map.Entry entry : (Set<Map.Entry>) snapshot.savedViews.entrySet()) {
                View view = (View) entry.getKey();
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) entry.getValue();
                // Saved params are put back only for views still parented by content, as copies,
                // so the snapshot's objects are not shared.
                if (view.getParent() == overlay) {
                    view.setLayoutParams(ViewUtils.copyLayoutParams(params));
                }
            }
            ((ViewGroup) this.cache).setLayoutParams(ViewUtils.copyLayoutParams(snapshot.layoutParams));
            // The padding array is ordered left, top, right, bottom, matching setPadding.
            int[] pad = snapshot.padding;
            overlay.setPadding(pad[0], pad[1], pad[2], pad[3]);
            if (overlay instanceof LinearLayout) {
                Integer gravityValue = snapshot.orientation;
                if (gravityValue != null) {
                    ((LinearLayout) overlay).setGravity(gravityValue.intValue());
                }
            }
            // The transform array holds translationX, translationY, scaleX, scaleY, pivotX and
            // pivotY at indices 0 to 5.
            overlay.setTranslationX(transform[0]);
            overlay.setTranslationY(transform[1]);
            overlay.setScaleX(transform[2]);
            overlay.setScaleY(transform[3]);
            overlay.setPivotX(transform[4]);
            overlay.setPivotY(transform[5]);
            ((ViewGroup) this.container).forceHasOverlappingRendering(snapshot.overlapsRendering);
            for (Map.Entry entry2 : (Set<Map.Entry>) snapshot.savedFlags.entrySet()) {
                ViewGroup group = (ViewGroup) entry2.getKey();
                Pair flags = (Pair) entry2.getValue();
                // Pair.first holds clipChildren and Pair.second holds clipToPadding, in the order
                // saveClipState stored them.
                group.setClipChildren(((Boolean) flags.first).booleanValue());
                group.setClipToPadding(((Boolean) flags.second).booleanValue());
            }
            for (Map.Entry entry3 : (Set<Map.Entry>) snapshot.savedStates.entrySet()) {
                View view2 = (View) entry3.getKey();
                Drawable bg = (Drawable) entry3.getValue();
                // A saved background is put back only on views that currently have none, so a
                // background set since the snapshot is kept.
                if (view2.getBackground() == null) {
                    view2.setBackground(bg);
                }
            }
            // Visibility is restored last, after layout, clipping and backgrounds.
            for (Map.Entry entry4 : (Set<Map.Entry>) snapshot.pendingViews.entrySet()) {
                ((View) entry4.getKey()).setVisibility(((Number) entry4.getValue()).intValue());
            }
        }
    }
}
