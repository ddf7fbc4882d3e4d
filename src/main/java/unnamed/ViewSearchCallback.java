/*
 * Converter whose behaviour is chosen by kind. Kinds 0 and 1 add offset to an Integer input and
 * pass the sum to a target Converter. Any other kind reads a View from the input through the
 * reflective Field target. It then searches that view's subtree breadth-first for exactly one
 * plain, non-interactive View whose layout size is square with a side from 1 to offset, and whose
 * FrameLayout parent also contains a TextView and an ImageView. It returns that view, or null when
 * there is none, more than one, or the search exceeds its size or depth limits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;

public final class ViewSearchCallback implements Converter {

    public final int kind;
    public final Object target;
    /**
     * An amount added to the input in kinds 0 and 1, and the largest allowed side of the square in
     * the search.
     */
    public final int offset;

    public ViewSearchCallback(Object obj, int offset, int kind) {
        this.kind = kind;
        this.target = obj;
        this.offset = offset;
    }

    @Override
    public final Object convert(Object input) {
        Unit unit = Unit.INSTANCE;
        int offset = this.offset;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((Converter) target).convert(Integer.valueOf(offset + ((Integer) input).intValue()));
                return unit;
            case 1:
                ((Converter) target).convert(Integer.valueOf(offset + ((Integer) input).intValue()));
                return unit;
            default:
                Field field = (Field) target;
                Object obj;
                try {
                    // An IllegalAccessException is rethrown unchecked, so it leaves convert
                    // without being wrapped.
                    obj = field.get(input);
                } catch (IllegalAccessException e) {
                    throw sneakyThrow(e);
                }
                View view = obj instanceof View ? (View) obj : null;
                // A null or non-View field value returns null without searching.
                if (view == null) return null;
                // Breadth-first search for exactly one plain square view inside a FrameLayout
                // that also holds a TextView and an ImageView.
                ArrayDeque ViewQueue = new ArrayDeque();
                // The queue holds (view, depth) pairs, starting with the root at depth 0.
                Integer startDepth = 0;
                ViewQueue.addLast(new Pair(view, startDepth));
                View found = null;
                int count = 0;
                while (!ViewQueue.isEmpty()) {
                    // At most 48 views are examined. Reaching the 49th returns null even if a
                    // match was already found.
                    if (++count > 48) {
                        return null;
                    }
                    Pair pair = (Pair) ViewQueue.removeFirst();
                    View v = (View) pair.first;
                    int depth = ((Number) pair.second).intValue();
                    boolean isMatch;
                    // Requires the exact class View, not a subclass, with no click, long-click,
                    // focus or click listener.
                    if (v.getClass().equals(View.class) && !v.isClickable() && !v.isLongClickable() && !v.isFocusable() && !v.hasOnClickListeners()) {
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        ViewParent parent = v.getParent();
                        FrameLayout frameLayout = (parent instanceof FrameLayout) ? (FrameLayout) parent : null;
                        if (layoutParams != null) {
                            int size = layoutParams.width;
                            // The side must be from 1 to offset and the height must equal the
                            // width. The lower bound excludes 0 and the negative MATCH_PARENT and
                            // WRAP_CONTENT values.
                            if (size <= offset && 1 <= size && layoutParams.height == size && frameLayout != null) {
                                // Scans the parent's children, siblings and v alike, for any
                                // TextView.
                                IndexRange intRange = MathUtils.until(0, frameLayout.getChildCount());
                                if (((Object) intRange instanceof Collection) && ((Collection) (Object) intRange).isEmpty()) {
                                    isMatch = false;
                                } else {
                                    Iterator it = intRange.iterator();
                                    while (true) {
                                        IntRangeIterator intRangeIterator = (IntRangeIterator) it;
                                        if (intRangeIterator.hasNextFlag) {
                                            if (frameLayout.getChildAt(intRangeIterator.nextInt()) instanceof TextView) {
                                                isMatch = true;
                                                break;
                                            }
                                        } else {
                                            isMatch = false;
                                            break;
                                        }
                                    }
                                }
                                // The ImageView scan runs only after a TextView has been found
                                // among the same children.
                                if (isMatch) {
                                    IndexRange intRange2 = MathUtils.until(0, frameLayout.getChildCount());
                                    if (((Object) intRange2 instanceof Collection) && ((Collection) (Object) intRange2).isEmpty()) {
                                        isMatch = false;
                                    } else {
                                        Iterator it2 = intRange2.iterator();
                                        while (true) {
                                            IntRangeIterator intRangeIterator2 = (IntRangeIterator) it2;
                                            if (intRangeIterator2.hasNextFlag) {
                                                if (frameLayout.getChildAt(intRangeIterator2.nextInt()) instanceof ImageView) {
                                                    isMatch = true;
                                                    break;
                                                }
                                            } else {
                                                isMatch = false;
                                                break;
                                            }
                                        }
                                        if (isMatch) {
                                            // A second match makes the result ambiguous, so the
                                            // search returns null.
                                            if (found != null) {
                                                return null;
                                            }
                                            found = v;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Children are queued whether or not v matched, so the search keeps looking
                    // for a second candidate.
                    if (v instanceof ViewGroup) {
                        // A non-empty ViewGroup at depth 5 or deeper stops the whole search with
                        // null. So depth 5 views are reached only as leaves, and views at depth 6
                        // or more never are.
                        if (depth >= 5 && ((ViewGroup) v).getChildCount() > 0) {
                            return null;
                        }
                        ViewGroup vg = (ViewGroup) v;
                        int childCount = vg.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            ViewQueue.addLast(new Pair(vg.getChildAt(i), Integer.valueOf(depth + 1)));
                        }
                    }
                }
                if (found == null) return null;
                return found;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
