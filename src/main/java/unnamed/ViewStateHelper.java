/*
 * Serves four unrelated jobs, chosen by the constructor, through four untyped fields whose meaning
 * changes with the constructor. The ClassLoader constructor reflects a target class, its nested
 * Builder, the Builder's constructor taking the target, and a single build(boolean) method;
 * findFieldPair and build then copy values onto a builder and rebuild the target. The AppState
 * constructor keeps a WeakHashMap from views to per-card-type ViewBinding records, which attach,
 * refresh and findActiveViews share under the map's lock. The int constructor with 4 sets up
 * scratch buffers for computeVisibleBounds. Each method casts the fields to the types one
 * constructor stores, so it must only be called on an instance made that way.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ViewStateHelper {
    /**
     * Holds the build Method, the WeakHashMap of views, or the int buffer of bottom edges,
     * depending on the constructor.
     */
    public Object cache;
    public Object builderClass;
    public Object holder;
    /**
     * The only final field; every constructor assigns it.
     */
    public final Object targetClass;

    public ViewStateHelper(ClassLoader classLoader, String str) {
        try {
            classLoader.getClass();
            Object[] clsArr = new Class[1];
            // Passing false resolves the class without running its static initialisers.
            Class<?> cls = Class.forName(str, false, classLoader);
            cls.getClass();
            this.targetClass = cls;
            clsArr[0] = cls;
            Class cls2 = Class.forName(str + "$Builder", false, classLoader);
            this.builderClass = cls2;
            // The Builder must declare a constructor taking exactly the target class; otherwise
            // NoSuchMethodException propagates.
            AccessibleObject declaredConstructor = cls2.getDeclaredConstructor((Class[]) clsArr);
            declaredConstructor.setAccessible(true);
            this.holder = declaredConstructor;
            Method[] methods = cls2.getDeclaredMethods();
            methods.getClass();
            Method method = null;
            boolean z = false;
            for (Method method2 : methods) {
                // Exactly one method may match: named build, not a bridge, an instance method,
                // returning the target class, with one boolean parameter. A second match fails
                // through Checks.throwIllegalState, and no match throws NoSuchElementException.
                if (ObjectUtils.equal(method2.getName(), "build") && !method2.isBridge() && !Modifier.isStatic(method2.getModifiers()) && ObjectUtils.equal(method2.getReturnType(), (Class) this.targetClass) && Arrays.equals(method2.getParameterTypes(), new Class[]{Boolean.TYPE})) {
                    if (z) {
                        Checks.throwIllegalState("Array contains more than one matching element.");
                        throw null;
                    }
                    z = true;
                    method = method2;
                }
            }
            if (!z) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            method.setAccessible(true);
            method.getClass();
            this.cache = method;
        } catch (Throwable th) {
            // Any failure, including checked reflection exceptions, propagates unchanged without
            // being wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the named field declared on cls2, made accessible, when it is an instance field
     * whose type is exactly cls. A missing name throws NoSuchFieldException unchecked. A static
     * field or one of the wrong type is reported and yields null.
     */
    public static final Field findField(Class cls, Class cls2, String str) {
        Field declaredField;
        try {
            declaredField = cls2.getDeclaredField(str);
        } catch (NoSuchFieldException e) {
            throw sneakyThrow(e);
        }
        if (!Modifier.isStatic(declaredField.getModifiers()) && ObjectUtils.equal(declaredField.getType(), cls)) {
            declaredField.setAccessible(true);
            return declaredField;
        }
        CountedCallback.reportField(declaredField, "Invalid comment protocol field: ");
        return null;
    }

    /**
     * With an empty map the input is returned as is, without building. Otherwise a builder is made
     * from obj, each entry's value is written to the builder field of its FieldReader key, and
     * build(false) produces the result.
     */
    public Object build(Object obj, Map map) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        if (map.isEmpty()) {
            return obj;
        }
        Object newInstance = ((Constructor) this.holder).newInstance(obj);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            FieldReader fieldReader = (FieldReader) entry.getKey();
            Object value = entry.getValue();
            fieldReader.longField.set(newInstance, value);
        }
        Object invoke = ((Method) this.cache).invoke(newInstance, Boolean.FALSE);
        if (invoke == null) {
            // A null result is reported but still returned.
            CountedCallback.reportMessage("Required value was null.");
        }
        return invoke;
    }

    /**
     * Finds or lazily creates the binding for this view and card type under the map's lock, so
     * concurrent callers share one ViewBinding. Each binding refers to the view only through a
     * WeakReference, so it does not keep the view alive, and the WeakHashMap entry can then go
     * once the view is collected.
     */
    public ViewBinding getViewState(FeedCardType cardType, View view) {
        ViewBinding viewBinding;
        synchronized ((WeakHashMap) this.cache) {
            WeakHashMap weakHashMap = (WeakHashMap) this.cache;
            Object obj = weakHashMap.get(view);
            if (obj == null) {
                obj = new EnumMap(FeedCardType.class);
                weakHashMap.put(view, obj);
            }
            EnumMap enumMap = (EnumMap) obj;
            Object obj2 = enumMap.get(cardType);
            if (obj2 == null) {
                WeakReference weakReference = new WeakReference(view);
                obj2 = new ViewBinding(new ViewAttachHandler(cardType, (AppState) this.targetClass, new WeakViewTarget(weakReference, 0), new DispatchingCallback(2, weakReference), new Physics(9, weakReference), new SwitchRunnable(weakReference, this, cardType, 4)));
                enumMap.put(cardType, obj2);
            }
            viewBinding = (ViewBinding) obj2;
        }
        return viewBinding;
    }

    /**
     * Finds a content band across visible children. Left and right come from the outermost
     * children that contain visible image or text views; top and bottom are the medians of each
     * such child's content top and bottom. The result goes into iArr as left, top, right, bottom,
     * so iArr needs at least four slots, and true is returned only if the band is non-empty in
     * both directions.
     */
    public boolean computeVisibleBounds(ViewGroup viewGroup, int[] iArr) {
        ArrayDeque arrayDeque = (ArrayDeque) this.targetClass;
        Rect rect = (Rect) this.builderClass;
        iArr.getClass();
        // The buffers grow to the child count when too small and are never shrunk.
        if (((int[]) this.holder).length < viewGroup.getChildCount()) {
            this.holder = new int[viewGroup.getChildCount()];
            this.cache = new int[viewGroup.getChildCount()];
        }
        // Left starts at the group's width and right at 0, so the min and max calls narrow them to
        // the contributing children.
        int width = viewGroup.getWidth();
        int childCount = viewGroup.getChildCount();
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = viewGroup.getChildAt(i4);
            if (childAt.getVisibility() == 0 && childAt.getWidth() > 0) {
                arrayDeque.add(childAt);
                // Sentinels: if no sized image or text view is found, top stays MAX_VALUE and
                // bottom MIN_VALUE, and the i5 < i6 test skips this child.
                int i5 = Integer.MAX_VALUE;
                int i6 = Integer.MIN_VALUE;
                // Walk the child's visible subtree and collect the vertical span of its images and texts.
                while (!arrayDeque.isEmpty()) {
                    View view = (View) arrayDeque.removeFirst();
                    if (view.getVisibility() == 0) {
                        if (view instanceof ViewGroup) {
                            ViewGroup viewGroup2 = (ViewGroup) view;
                            int childCount2 = viewGroup2.getChildCount();
                            for (int i7 = 0; i7 < childCount2; i7++) {
                                arrayDeque.addLast(viewGroup2.getChildAt(i7));
                            }
                        } else if (((view instanceof ImageView) || (view instanceof TextView)) && view.getWidth() > 0 && view.getHeight() > 0) {
                            // The rect starts in the view's own scrolled coordinates.
                            // offsetDescendantRectToMyCoords subtracts each level's scroll while
                            // mapping into viewGroup, and the loop adds back each intermediate
                            // ancestor's scrollY, so the span follows layout positions rather than
                            // current scroll.
                            rect.set(0, view.getScrollY(), view.getWidth(), view.getScrollY() + view.getHeight());
                            viewGroup.offsetDescendantRectToMyCoords(view, rect);
                            ViewParent parent = view.getParent();
                            while (parent != viewGroup && (parent instanceof View)) {
                                View view2 = (View) parent;
                                rect.offset(0, view2.getScrollY());
                                parent = view2.getParent();
                            }
                            i5 = Math.min(i5, rect.top);
                            i6 = Math.max(i6, rect.bottom);
                        }
                    }
                }
                if (i5 < i6) {
                    width = Math.min(width, childAt.getLeft());
                    i2 = Math.max(i2, childAt.getRight());
                    ((int[]) this.holder)[i3] = i5;
                    ((int[]) this.cache)[i3] = i6;
                    i3++;
                }
            }
        }
        if (i3 != 0 && width < i2) {
            int[] iArr4 = (int[]) this.holder;
            iArr4.getClass();
            // Tops and bottoms are sorted separately, so the chosen top and bottom may come from
            // different children. Example: tops 10, 40, 20 sort to 10, 20, 40, and with three
            // children index 1 picks 20.
            Arrays.sort(iArr4, 0, i3);
            int[] iArr5 = (int[]) this.cache;
            iArr5.getClass();
            Arrays.sort(iArr5, 0, i3);
            iArr[0] = width;
            int[] iArr6 = (int[]) this.holder;
            // With an even count this is the upper median, e.g. four entries use index 2.
            int i8 = i3 / 2;
            int i9 = iArr[1] = iArr6[i8];
            iArr[2] = i2;
            if (i9 < (iArr[3] = ((int[]) this.cache)[i8])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up a same-named field of type cls on both the target class and the Builder. Only the
     * builder field decides the outcome: the target field may be null and is still stored, while a
     * missing or final builder field gives null.
     */
    public FieldReader findFieldPair(Class cls, String str) {
        cls.getClass();
        Field findField = findField(cls, (Class) this.targetClass, str);
        Class cls2 = (Class) this.builderClass;
        cls2.getClass();
        Field findField2 = findField(cls, cls2, str);
        if (findField2 == null) {
            return null;
        }
        if (!Modifier.isFinal(findField2.getModifiers())) {
            return new FieldReader(findField, findField2);
        }
        CountedCallback.reportField(findField2, "Immutable comment builder field: ");
        return null;
    }

    public void attach(FeedCardType cardType, View view) {
        cardType.getClass();
        view.getClass();
        // Proceeds only when AppState returns true or the card type always attaches, and its
        // attach mode is not NONE.
        if ((((Boolean) ((AppState) this.targetClass).invoke()).booleanValue() || cardType.alwaysAttach) && cardType.attachMode != AttachMode.NONE) {
            ViewBinding viewState = getViewState(cardType, view);
            AttachListener attachStateListener3;
            // Checking and setting the listener under the binding's lock makes attach happen once:
            // a later call for the same view and type returns here.
            synchronized (viewState) {
                if (viewState.listener != null) {
                    return;
                }
                attachStateListener3 = new AttachListener(2, viewState);
                viewState.listener = attachStateListener3;
            }
            Object attachResult;
            try {
                view.addOnAttachStateChangeListener(attachStateListener3);
                ViewAttachHandler viewAttachHandler = viewState.handler;
                if (view.isAttachedToWindow() && viewAttachHandler.isReady()) {
                    // Ordinals 0 and 1 do nothing now, 2 attaches at once, and 3 schedules through
                    // attachAfter(0). Any other ordinal throws, which the catch turns into a
                    // failure and then a rollback.
                    int ordinal = viewAttachHandler.cardType.attachMode.ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            viewAttachHandler.attachAfter(0L);
                        } else {
                            viewAttachHandler.attachNow();
                        }
                    }
                }
                attachResult = Unit.INSTANCE;
            } catch (Throwable th) {
                attachResult = new Failure(th);
            }
            Throwable failure = Results.exceptionOrNull(attachResult);
            if (failure != null) {
                // Roll back the registration when attaching failed.
                synchronized ((WeakHashMap) this.cache) {
                    EnumMap enumMap = (EnumMap) ((WeakHashMap) this.cache).get(view);
                    // Only the binding made by this call is removed. If it had a pending detach, a
                    // fresh binding is created in its place with the flag set, so findActiveViews
                    // still reports the view.
                    if ((enumMap != null ? (ViewBinding) enumMap.get(cardType) : null) == viewState) {
                        EnumMap enumMap2 = (EnumMap) ((WeakHashMap) this.cache).get(view);
                        if (enumMap2 != null) {
                            ViewBinding viewBinding = (ViewBinding) enumMap2.remove(cardType);
                        }
                        if (viewState.detachPending) {
                            getViewState(cardType, view).detachPending = true;
                        }
                    }
                }
                Object detachResult;
                try {
                    // Each rollback step has its own try, so one failing step does not skip the
                    // others; every failure goes to the RuleFunction handler, and the original
                    // failure is passed to it last.
                    viewState.handler.detach();
                    detachResult = Unit.INSTANCE;
                } catch (Throwable th2) {
                    detachResult = new Failure(th2);
                }
                RuleFunction buttonFactory = (RuleFunction) this.holder;
                Throwable detachFailure = Results.exceptionOrNull(detachResult);
                if (detachFailure != null) {
                    buttonFactory.convert(detachFailure);
                }
                Object removeResult;
                try {
                    view.removeOnAttachStateChangeListener(attachStateListener3);
                    removeResult = Unit.INSTANCE;
                } catch (Throwable th3) {
                    removeResult = new Failure(th3);
                }
                RuleFunction buttonFactory2 = (RuleFunction) this.holder;
                Throwable removeFailure = Results.exceptionOrNull(removeResult);
                if (removeFailure != null) {
                    buttonFactory2.convert(removeFailure);
                }
                ((RuleFunction) this.holder).convert(failure);
            }
        }
    }

    /**
     * Once enabled, refresh calls attachNow whatever the attach mode; for IMMEDIATE_THEN_POST
     * timing it first registers through attach.
     */
    public void refresh(FeedCardType cardType, View view) {
        cardType.getClass();
        view.getClass();
        if (!((Boolean) ((AppState) this.targetClass).invoke()).booleanValue() && !cardType.alwaysAttach) {
            return;
        }
        if (cardType.timing == HookTiming.IMMEDIATE_THEN_POST) {
            attach(cardType, view);
        }
        getViewState(cardType, view).handler.attachNow();
    }

    /**
     * Returns the views whose binding for this card type has detachPending set. They are copied
     * under the lock, so callers iterate the list without holding it.
     */
    public ArrayList findActiveViews(FeedCardType cardType) {
        ArrayList arrayList;
        cardType.getClass();
        synchronized ((WeakHashMap) this.cache) {
            Set<Map.Entry> entrySet = ((WeakHashMap) this.cache).entrySet();
            entrySet.getClass();
            ArrayList arrayList2 = new ArrayList();
            for (Map.Entry entry : entrySet) {
                ViewBinding viewBinding = (ViewBinding) ((EnumMap) entry.getValue()).get(cardType);
                if (viewBinding != null && viewBinding.detachPending) {
                    arrayList2.add(entry);
                }
            }
            arrayList = new ArrayList(CollectionUtils.sizeOrDefault(arrayList2, 10));
            for (Map.Entry entry2 : (ArrayList<Map.Entry>) arrayList2) {
                arrayList.add((View) entry2.getKey());
            }
        }
        return arrayList;
    }

    /**
     * Stores four classes directly in the untyped fields.
     */
    public ViewStateHelper(Class cls, Class cls2, Class cls3, Class cls4) {
        this.targetClass = cls;
        this.builderClass = cls2;
        this.holder = cls3;
        this.cache = cls4;
    }

    /**
     * cache becomes the WeakHashMap of view bindings that getViewState, attach and findActiveViews
     * lock on.
     */
    public ViewStateHelper(AppState appState, CardLambda checks, RuleFunction buttonFactory) {
        this.targetClass = appState;
        this.builderClass = checks;
        this.holder = buttonFactory;
        this.cache = new WeakHashMap();
    }

    /**
     * Mode 4 creates the scratch objects for computeVisibleBounds, starting with empty buffers
     * that grow on first use. Any other value creates a read-write lock and a map, leaving
     * builderClass and cache null.
     */
    public ViewStateHelper(int i) {
        switch (i) {
            case 4:
                this.targetClass = new ArrayDeque();
                this.builderClass = new Rect();
                this.holder = new int[0];
                this.cache = new int[0];
                return;
            default:
                this.targetClass = new ReentrantReadWriteLock();
                this.holder = new HashMap();
                return;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
