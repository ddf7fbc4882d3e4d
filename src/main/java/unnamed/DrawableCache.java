package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * The history search button: the search icon taken from the home top bar (state, cached by the
 * right-slot hook), the host's navigation bar add method and alignment, and the button itself.
 */
public final class DrawableCache {
    public static volatile Drawable.ConstantState state;

    public static final String NAV_ALIGN_CLASS = "com.baidu.tbadk.core.view.NavigationBar$ControlAlign";

    /** The navigation bar's right alignment constant, or null. */
    public static Object resolveHost(ClassLoader loader) {
        try {
            Class alignClass = Class.forName(NAV_ALIGN_CLASS, false, loader);
            for (Object constant : alignClass.getEnumConstants()) {
                if (((Enum) constant).name().equals("HORIZONTAL_RIGHT")) {
                    return constant;
                }
            }
        } catch (Throwable ignored) {
            // no navigation bar alignment in this host
        }
        return null;
    }

    /** addCustomView(align, View, OnClickListener) of the navigation bar class, or null. */
    public static Method findMethod(Class navClass) {
        for (Class cls = navClass; cls != null && !cls.equals(Object.class); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Class[] types = method.getParameterTypes();
                if (method.getName().equals("addCustomView") && types.length == 3 && types[0].isEnum()
                        && types[1].equals(View.class) && types[2].equals(View.OnClickListener.class)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    public static ViewGroup resolveContainer(Activity activity, Object navState) {
        return navState instanceof ViewGroup ? (ViewGroup) navState : null;
    }

    /**
     * A square button as tall as the container (44dp before layout) holding the search icon; a
     * click calls onClick with the activity.
     */
    public static FrameLayout createButton(Activity activity, ViewGroup container, String tag, Converter onClick) {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = container != null && container.getHeight() > 0 ? container.getHeight() : (int) (44.0f * density);
        FrameLayout button = new FrameLayout(activity);
        button.setTag(tag);
        button.setContentDescription("搜索");
        button.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ImageView icon = new ImageView(activity);
        Drawable.ConstantState cached = state;
        if (cached != null) {
            icon.setImageDrawable(cached.newDrawable(activity.getResources()).mutate());
        } else {
            icon.setImageResource(android.R.drawable.ic_menu_search);
        }
        int iconSize = (int) (24.0f * density);
        button.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        button.setOnClickListener(new ViewClickAction(activity, onClick));
        return button;
    }

    /** Runs action now (posted) and after every layout of the view. */
    public static void setClickListener(View view, ResultSupplier action) {
        view.addOnLayoutChangeListener(new ViewClickAction(null, action));
        view.post(new ViewClickAction(null, action));
    }

    public static View getRootView(Object navState) {
        return navState instanceof View ? (View) navState : null;
    }

    /** The group inside root that holds child directly, or null. */
    public static ViewGroup findParent(View root, View child) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        if (group.indexOfChild(child) >= 0) {
            return group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup found = findParent(group.getChildAt(i), child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The button's click (activity, Converter) and the layout action (ResultSupplier). */
    public static final class ViewClickAction implements View.OnClickListener, View.OnLayoutChangeListener, Runnable {
        public final Activity activity;
        public final Object action;

        public ViewClickAction(Activity activity, Object action) {
            this.activity = activity;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            ((Converter) action).convert(activity);
        }

        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            run();
        }

        @Override
        public void run() {
            ((ResultSupplier) action).invoke();
        }
    }
}
