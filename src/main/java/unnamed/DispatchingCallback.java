/*
 * Draws a tab highlight layer over a glass backdrop, resolves reflective hook symbols for plain
 * URL clicks, and finds delimiters in text, with the integer kind choosing which behaviour a call
 * runs. drawLayer reads shared state from a TabHighlightView and its LiquidGlassView, drawing up
 * to two blurred backdrop layers, clipping to a rounded rectangle and then redrawing the parent
 * view tree scaled. The three-argument invoke either forwards to a HookFilter or resolves every
 * reflective symbol it can find, logs each lookup that fails, and hands them all to
 * UrlRouter.install, even when some are null. combine either posts a Runnable to a weakly held
 * view or searches a CharSequence for the first delimiter from a start index and returns its
 * position and length.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Implements three callback interfaces in one class; which method body applies, and how target is
 * cast, depends on kind, so a caller must pair each kind with a matching target type.
 */
public final class DispatchingCallback implements FilterListener4, HookFilter, Combiner {
    /**
     * Selects the branch in the three-argument invoke and in combine; drawLayer ignores it.
     */
    public final int kind;
    /**
     * Its type varies with kind: a TabHighlightView for drawLayer, a HookFilter or CountedCallback
     * for invoke, and a WeakReference, char array or List for combine.
     */
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Draws with the canvas in arg0 and a float offset in arg1; arg2 and arg3 are not read.
     */
    public void drawLayer(Object arg0, Object arg1, Integer arg2, Object arg3) {
        TabHighlightView tabHighlightView = (TabHighlightView) this.target;
        Canvas canvas = (Canvas) arg0;
        float floatValue = (Float) arg1;
        Reference glassViewRef = tabHighlightView.ownerRef;
        Matrix globalTransform = tabHighlightView.inverseMatrix;
        // Both the glass view and the parent are held weakly, so either may already be cleared;
        // the method then draws nothing and returns before saving the canvas.
        LiquidGlassView liquidGlassView = (LiquidGlassView) glassViewRef.get();
        ViewGroup viewGroup = tabHighlightView.parentRef.get();
        if (liquidGlassView == null || viewGroup == null) {
            return;
        }
        // This save count is restored at the end, which undoes the translate, concat, clip and
        // scale calls made below in a single step.
        int save = canvas.save();
        canvas.translate(floatValue, floatValue);
        canvas.concat(tabHighlightView.matrix);
        // The backdrop and clip steps run only while blur is active; otherwise the view tree is
        // drawn straight under the highlight matrix.
        if (tabHighlightView.settings.isBlurActive()) {
            if (liquidGlassView.getWidth() > 0 && liquidGlassView.getHeight() > 0) {
                BlurParams buildBlurParams2 = liquidGlassView.buildBlurParams(liquidGlassView.getHeight(), false);
                // The padding passed to captureBackdrop is the larger of the ceiled radius and (1
                // << level) * 13 for the effective radius; for example a radius of 10.2 gives 11,
                // and a level of 2 gives 4 * 13 = 52, so max is 52.
                int radius = (int) (float) Math.ceil(buildBlurParams2.radius);
                float f = buildBlurParams2.effectiveRadius;
                // When effectiveRadius is zero or negative the second term is 0, so max falls back
                // to the ceiled radius alone.
                int max = Math.max(radius, f > 0.0f ? (1 << BlurLevel.from(f).level) * 13 : 0);
                // Fills the layer with one of two opaque colours chosen by darkTheme before any
                // backdrop is drawn, so the area under the glass is never left transparent.
                canvas.drawColor(liquidGlassView.darkTheme ? -15658735 : -526345);
                // The captured display list is drawn only when captureBackdrop reports success;
                // the nested save keeps its translate from leaking into the later layers.
                if (liquidGlassView.captureBackdrop(max)) {
                    int save2 = canvas.save();
                    int screenX = liquidGlassView.lastScreenX;
                    int padding = liquidGlassView.lastPadding;
                    // Shifting by the screen position minus the padding lines the padded capture
                    // up with the view's on-screen place.
                    canvas.translate(screenX - padding, liquidGlassView.lastScreenY - padding);
                    canvas.drawRenderNode(liquidGlassView.displayList);
                    canvas.restoreToCount(save2);
                }
            }
            // The second layer also needs a recorded display list, because it redraws from the
            // glass view's captured content through the render cache.
            if (liquidGlassView.getWidth() > 0 && liquidGlassView.getHeight() > 0 && liquidGlassView.displayList.hasDisplayList()) {
                int offsetY = liquidGlassView.contentOffsetY;
                int height = liquidGlassView.glassHeight;
                if (height > 0) {
                    BlurParams buildBlurParams3 = liquidGlassView.buildBlurParams(height, true);
                    // Bump the stamp whenever the capture inputs changed so the cache redraws
                    if (liquidGlassView.lastCaptureKey != liquidGlassView.captureVersion || liquidGlassView.cachedValue != liquidGlassView.getTranslationX() || liquidGlassView.lastLevel != offsetY) {
                        liquidGlassView.lastCaptureKey = liquidGlassView.captureVersion;
                        liquidGlassView.cachedValue = liquidGlassView.getTranslationX();
                        liquidGlassView.lastLevel = offsetY;
                        // The stamp is passed to renderCache.draw below, so raising it when the
                        // capture version, translationX or offset changes makes the cache redraw
                        // instead of reusing an older result.
                        liquidGlassView.lastStamp += 1L;
                    }
                    RenderCache renderCache = liquidGlassView.secondaryCacheUnused;
                    // The cache is created lazily on the first frame and stored on the glass view,
                    // so later frames reuse the same instance.
                    if (renderCache == null) {
                        renderCache = new RenderCache(3, false);
                        liquidGlassView.secondaryCacheUnused = renderCache;
                    }
                    int save3 = canvas.save();
                    float screenX = liquidGlassView.lastScreenX;
                    // Places the cached layer at the view's screen position plus its horizontal
                    // translation and the content offset, the same origin the clip below uses.
                    canvas.translate(liquidGlassView.getTranslationX() + screenX, liquidGlassView.lastScreenY + offsetY);
                    renderCache.draw(canvas, liquidGlassView.getWidth(), height, buildBlurParams3, liquidGlassView.lastStamp, liquidGlassView.invalidateCallback);
                    canvas.restoreToCount(save3);
                }
            }
            // Clips later drawing to a rounded rectangle whose corner radius is half the smaller
            // side; for width 200 and glass height 60 the radius is 30, which gives a pill shape.
            Path path = liquidGlassView.scratchPath;
            int offsetY2 = liquidGlassView.contentOffsetY;
            float screenX = liquidGlassView.lastScreenX;
            float translationX = liquidGlassView.getTranslationX() + screenX;
            float top = liquidGlassView.lastScreenY + offsetY2;
            float glassHeight = liquidGlassView.glassHeight;
            // When glassHeight is zero or negative no clip is applied, and the view tree below
            // draws unclipped.
            if (!(glassHeight <= 0.0f)) {
                float min = Math.min(liquidGlassView.getWidth(), glassHeight) / 2.0f;
                path.reset();
                path.addRoundRect(translationX, top, translationX + liquidGlassView.getWidth(), top + glassHeight, min, min, Path.Direction.CW);
                canvas.clipPath(path);
            }
        }
        // The shared matrix is reset first because transformMatrixToGlobal modifies the matrix it
        // receives instead of replacing it, so values from the last frame would otherwise stack
        // up.
        globalTransform.reset();
        viewGroup.transformMatrixToGlobal(globalTransform);
        canvas.concat(globalTransform);
        // Dividing by the highlight view's scale cancels its zoom around the parent's pivot; a
        // scale of 2 gives 0.5 here.
        float f3 = 1.0f / tabHighlightView.scale;
        canvas.scale(f3, f3, viewGroup.getPivotX(), viewGroup.getPivotY());
        // Subtracting the parent's scroll makes the children draw where they appear on screen, not
        // at their unscrolled positions.
        canvas.translate(-(float) viewGroup.getScrollX(), -(float) viewGroup.getScrollY());
        // drawScale grows linearly with progress: progress 0 gives 1.0 and progress 1 gives about
        // 1.2.
        float drawScale = tabHighlightView.progress * 0.20000005f + 1.0f;
        ViewTreeDrawTask viewTreeDrawTask = new ViewTreeDrawTask(viewGroup, tabHighlightView, canvas, drawScale);
        // The capturing flag stays true while the view tree draws; the old value is put back in
        // finally, so an exception or a nested call cannot leave it stuck.
        boolean z = liquidGlassView.capturing;
        liquidGlassView.capturing = true;
        try {
            viewTreeDrawTask.invoke();
        } finally {
            liquidGlassView.capturing = z;
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void invoke(Object arg0, Object arg1, Integer arg2, Object arg3) {
        drawLayer(arg0, arg1, arg2, arg3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 1: {
                HookFilter filter = (HookFilter) this.target;
                PackageHookState state = (PackageHookState) obj;
                ClassLoader classLoader = (ClassLoader) obj2;
                SettingsSnapshot settingsSnapshot = (SettingsSnapshot) obj3;
                // All three arguments must be non-null before any cast value is used.
                CommonUtils.checkNotNulls(state, classLoader, settingsSnapshot);
                filter.invoke(state, classLoader, settingsSnapshot);
                return null;
            }
            default: {
                // Every lookup below that fails ends in null and a log line, not an exception, so
                // the router is installed with whatever symbols were found.
                CountedCallback countedCallback = (CountedCallback) this.target;
                PackageHookState state2 = (PackageHookState) obj;
                ClassLoader classLoader2 = (ClassLoader) obj2;
                SettingsSnapshot settingsSnapshot2 = (SettingsSnapshot) obj3;
                CommonUtils.checkNotNulls(state2, classLoader2, settingsSnapshot2);
                // Both the user setting and the per-hook switch must be on; this flag gates only
                // the browser helper and mount card lookups, and the span and dispatch symbols are
                // resolved either way.
                boolean isPlainUrlDirectOpenBrowser = settingsSnapshot2.isOpenWebLinkInSystemBrowserEnabled && state2.isHookEnabled("open_web_link_in_system_browser");
                ConfigStore2 symbols = state2.getSymbols();
                PlainUrlClickableSpanSymbols plainUrlClickableSpanSymbols = null;
                try {
                    // A blank configured value is treated as null, so an empty or whitespace-only
                    // entry is logged as missing in the same way as an absent one; the same rule
                    // applies to each name read below.
                    String spanClassName = (String) symbols.get(BlurFactory.plainUrlSpanClassKey);
                    if (spanClassName != null && StringUtils.isBlank(spanClassName)) {
                        spanClassName = null;
                    }
                    if (spanClassName == null) {
                        if (HookLogger.sink != null) {
                            HookLogger.log("[PlainUrlDirectBrowserHook] skipped: missing plainUrlClickableSpanClass");
                        }
                    } else {
                        String onClickName = (String) symbols.get(BlurFactory.plainUrlSpanOnClickKey);
                        if (onClickName != null && StringUtils.isBlank(onClickName)) {
                            onClickName = null;
                        }
                        if (onClickName == null) {
                            if (HookLogger.sink != null) {
                                HookLogger.log("[PlainUrlDirectBrowserHook] skipped: missing plainUrlClickableSpanOnClickMethod");
                            }
                        } else {
                            // A missing owner list counts as empty; blank names are dropped,
                            // duplicates are removed through a set, and if nothing is left the
                            // span class itself is the only owner.
                            Iterable ownerNames = (List) symbols.get(BlurFactory.plainUrlSpanOwnersKey);
                            if (ownerNames == null) {
                                ownerNames = EmptyList.INSTANCE;
                            }
                            ArrayList nonBlankOwners = new ArrayList<>();
                            for (Object ownerName : ownerNames) {
                                if (!StringUtils.isBlank((String) ownerName)) {
                                    nonBlankOwners.add(ownerName);
                                }
                            }
                            List owners = CollectionUtils.toList(CollectionUtils.toSet(nonBlankOwners));
                            if (owners.isEmpty()) {
                                owners = CollectionUtils.listOf(spanClassName);
                            }
                            String typeField = (String) symbols.get(BlurFactory.plainUrlSpanTypeFieldKey);
                            if (typeField != null && StringUtils.isBlank(typeField)) {
                                typeField = null;
                            }
                            if (typeField == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.log("[PlainUrlDirectBrowserHook] skipped: missing plainUrlClickableSpanTypeField");
                                }
                            } else {
                                String urlField = (String) symbols.get(BlurFactory.plainUrlSpanUrlFieldKey);
                                if (urlField != null && StringUtils.isBlank(urlField)) {
                                    urlField = null;
                                }
                                if (urlField == null) {
                                    if (HookLogger.sink != null) {
                                        HookLogger.log("[PlainUrlDirectBrowserHook] skipped: missing plainUrlClickableSpanUrlField");
                                    }
                                } else {
                                    String textField = (String) symbols.get(BlurFactory.plainUrlSpanTextFieldKey);
                                    if (textField != null && StringUtils.isBlank(textField)) {
                                        textField = null;
                                    }
                                    if (textField == null) {
                                        if (HookLogger.sink != null) {
                                            HookLogger.log("[PlainUrlDirectBrowserHook] skipped: missing plainUrlClickableSpanTextField");
                                        }
                                    } else {
                                        // The span class must load through the hooked app's class
                                        // loader; if it does not, resolution stops here with a log
                                        // line.
                                        Class clickableSpanClass = HookSymbolResolver.loadClassSafely(classLoader2, spanClassName);
                                        if (clickableSpanClass == null) {
                                            if (HookLogger.sink != null) {
                                                HookLogger.log("[PlainUrlDirectBrowserHook] skipped: class not found: " + spanClassName);
                                            }
                                        } else {
                                            ArrayList<Method> onClickMethods = new ArrayList<>();
                                            Iterator it = owners.iterator();
                                            while (it.hasNext()) {
                                                // An owner counts only when it loads and is the span
                                                // class or a subclass of it; any other owner adds no
                                                // method.
                                                Class classInSameLoader = HookSymbolResolver.loadClassSafely(classLoader2, (String) it.next());
                                                Method method = null;
                                                if (classInSameLoader != null && clickableSpanClass.isAssignableFrom(classInSameLoader)) {
                                                    Method[] methods = classInSameLoader.getDeclaredMethods();
                                                    boolean z = false;
                                                    // Only a single matching onClick(View) method is accepted
                                                    for (Method method3 : methods) {
                                                        // Besides a non-static void onClick(View), the
                                                        // configured name must itself be onClick, so any
                                                        // other configured name never matches and ends in
                                                        // the mismatch log.
                                                        if (onClickName.equals("onClick")
                                                                && ObjectUtils.areEqual(method3.getName(), onClickName)
                                                                && !Modifier.isStatic(method3.getModifiers())
                                                                && ObjectUtils.areEqual(method3.getReturnType(), void.class)
                                                                && Arrays.equals(method3.getParameterTypes(), new Class[]{View.class})) {
                                                            // A second match in the same owner makes the result
                                                            // ambiguous, so method is set back to null and that
                                                            // owner adds nothing.
                                                            if (z) {
                                                                method = null;
                                                                break;
                                                            }
                                                            method = method3;
                                                            z = true;
                                                        }
                                                    }
                                                }
                                                if (method != null) {
                                                    onClickMethods.add(method);
                                                }
                                            }
                                            // Two owner names that resolve to the same class yield
                                            // the same class#name key, so each method is kept only
                                            // once, in first-seen order.
                                            HashSet<String> seenMethods = new HashSet<>();
                                            ArrayList<Method> uniqueMethods = new ArrayList<>();
                                            for (Method method : onClickMethods) {
                                                if (seenMethods.add(method.getDeclaringClass().getName() + "#" + method.getName())) {
                                                    uniqueMethods.add(method);
                                                }
                                            }
                                            if (uniqueMethods.isEmpty()) {
                                                if (HookLogger.sink != null) {
                                                    HookLogger.log("[PlainUrlDirectBrowserHook] skipped: onClick methods mismatch: " + onClickName + " owners=" + owners);
                                                }
                                            } else {
                                                // The span class's instance fields are scanned three
                                                // times, and each scan must find exactly one
                                                // non-static field with the configured name: an int
                                                // or Integer type field, then a String url field,
                                                // then a String text field.
                                                Iterable instanceFields = HookSymbolResolver.getInstanceFields(clickableSpanClass);
                                                Field field2 = null;
                                                boolean found = false;
                                                for (Object o : instanceFields) {
                                                    Field it2 = (Field) o;
                                                    if (!ObjectUtils.areEqual(it2.getName(), typeField) || Modifier.isStatic(it2.getModifiers())) {
                                                        continue;
                                                    }
                                                    Class<?> type = it2.getType();
                                                    if (type.equals(int.class) || type.equals(Integer.class)) {
                                                        // As with the methods, a second field that matches
                                                        // clears the result, so duplicates count as a
                                                        // mismatch.
                                                        if (found) {
                                                            field2 = null;
                                                            break;
                                                        }
                                                        field2 = it2;
                                                        found = true;
                                                    }
                                                }
                                                if (field2 == null) {
                                                    if (HookLogger.sink != null) {
                                                        HookLogger.log("[PlainUrlDirectBrowserHook] skipped: type field mismatch: " + spanClassName + "." + typeField);
                                                    }
                                                } else {
                                                    Field field3 = null;
                                                    boolean found2 = false;
                                                    for (Object o2 : instanceFields) {
                                                        Field it3 = (Field) o2;
                                                        if (ObjectUtils.areEqual(it3.getName(), urlField) && !Modifier.isStatic(it3.getModifiers()) && ObjectUtils.areEqual(it3.getType(), String.class)) {
                                                            if (found2) {
                                                                field3 = null;
                                                                break;
                                                            }
                                                            field3 = it3;
                                                            found2 = true;
                                                        }
                                                    }
                                                    if (field3 == null) {
                                                        if (HookLogger.sink != null) {
                                                            HookLogger.log("[PlainUrlDirectBrowserHook] skipped: url field mismatch: " + spanClassName + "." + urlField);
                                                        }
                                                    } else {
                                                        Field field4 = null;
                                                        boolean found3 = false;
                                                        for (Object o3 : instanceFields) {
                                                            Field it4 = (Field) o3;
                                                            if (ObjectUtils.areEqual(it4.getName(), textField) && !Modifier.isStatic(it4.getModifiers()) && ObjectUtils.areEqual(it4.getType(), String.class)) {
                                                                if (found3) {
                                                                    field4 = null;
                                                                    break;
                                                                }
                                                                field4 = it4;
                                                                found3 = true;
                                                            }
                                                        }
                                                        if (field4 == null) {
                                                            if (HookLogger.sink != null) {
                                                                HookLogger.log("[PlainUrlDirectBrowserHook] skipped: text field mismatch: " + spanClassName + "." + textField);
                                                            }
                                                        } else if (!PlainUrlClickableSpanSymbols.matchesSpanStructure(clickableSpanClass, (Method) CollectionUtils.first(uniqueMethods), field2, field3, field4)) {
                                                            if (HookLogger.sink != null) {
                                                                HookLogger.log("[PlainUrlDirectBrowserHook] skipped: span structure mismatch: " + spanClassName);
                                                            }
                                                        } else {
                                                            // Methods and fields are made accessible only after
                                                            // every check has passed, so a failed lookup leaves
                                                            // no member changed.
                                                            for (Method method4 : uniqueMethods) {
                                                                method4.setAccessible(true);
                                                            }
                                                            field2.setAccessible(true);
                                                            field3.setAccessible(true);
                                                            field4.setAccessible(true);
                                                            plainUrlClickableSpanSymbols = new PlainUrlClickableSpanSymbols(clickableSpanClass, uniqueMethods, field2, field3, field4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    String message = CommonUtils.concat("[PlainUrlDirectBrowserHook] symbol resolve FAILED: ", th.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.log(message);
                    }
                    if (HookLogger.sink != null) {
                        HookLogger.logError(th);
                    }
                    plainUrlClickableSpanSymbols = null;
                }
                ConfigStore2 symbols2 = state2.getSymbols();
                // Message dispatch symbols are resolved whatever the setting, through BlurFactory.
                MessageDispatchSymbols messageDispatchSymbols = BlurFactory.resolveMessageDispatchSymbols(symbols2, classLoader2);
                UrlBrowserHelperSymbols urlBrowserHelperSymbols = null;
                if (isPlainUrlDirectOpenBrowser) {
                    ConfigStore2 symbols3 = state2.getSymbols();
                    try {
                        String helperClassName = (String) symbols3.get(BlurFactory.browserHelperClassKey);
                        if (helperClassName != null && StringUtils.isBlank(helperClassName)) {
                            helperClassName = null;
                        }
                        if (helperClassName == null) {
                            if (HookLogger.sink != null) {
                                HookLogger.log("[PlainUrlDirectBrowserHook] browser helper skipped: missing class");
                            }
                        } else {
                            String startWebActivityName = (String) symbols3.get(BlurFactory.startWebActivityKey);
                            if (startWebActivityName != null && StringUtils.isBlank(startWebActivityName)) {
                                startWebActivityName = null;
                            }
                            if (startWebActivityName == null) {
                                if (HookLogger.sink != null) {
                                    HookLogger.log("[PlainUrlDirectBrowserHook] browser helper skipped: missing startWebActivity");
                                }
                            } else {
                                // The helper class is looked up only when the direct-open flag is
                                // set; otherwise urlBrowserHelperSymbols stays null.
                                Class clickSpanFieldHolder = HookSymbolResolver.loadClassSafely(classLoader2, helperClassName);
                                if (clickSpanFieldHolder == null) {
                                    String message = "[PlainUrlDirectBrowserHook] browser helper skipped: class not found: ".concat(helperClassName);
                                    if (HookLogger.sink != null) {
                                        HookLogger.log(message);
                                    }
                                } else {
                                    Method[] declaredMethods = clickSpanFieldHolder.getDeclaredMethods();
                                    ArrayList<Method> candidateMethods = new ArrayList<>();
                                    // Collects every declared method that ReflectUtil.matchesName
                                    // accepts for the configured start method name, which may
                                    // include several overloads.
                                    for (Method it5 : declaredMethods) {
                                        if (ReflectUtil.matchesName(it5, startWebActivityName)) {
                                            candidateMethods.add(it5);
                                        }
                                    }
                                    // Keep one method per distinct parameter signature
                                    HashSet<String> seenSignatures = new HashSet<>();
                                    ArrayList<Method> overloads = new ArrayList<>();
                                    for (Method j2 : candidateMethods) {
                                        Class[] parameterTypes = j2.getParameterTypes();
                                        // The key is the method name followed by its parameter
                                        // types joined with commas, so repeated entries with the
                                        // same signature are kept only once, in first-seen order.
                                        if (seenSignatures.add(j2.getName() + "#" + ArrayUtils.joinToString(parameterTypes, ",", new DispatchingFunction(16), 30))) {
                                            overloads.add(j2);
                                        }
                                    }
                                    // If no method matched, the helper symbols stay null and only
                                    // a log line records it.
                                    if (overloads.isEmpty()) {
                                        if (HookLogger.sink != null) {
                                            HookLogger.log("[PlainUrlDirectBrowserHook] browser helper skipped: startWebActivity overloads mismatch");
                                        }
                                    } else {
                                        for (Method method5 : overloads) {
                                            method5.setAccessible(true);
                                        }
                                        urlBrowserHelperSymbols = new UrlBrowserHelperSymbols(clickSpanFieldHolder, overloads);
                                    }
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        String message = CommonUtils.concat("[PlainUrlDirectBrowserHook] browser helper symbol resolve FAILED: ", th2.getMessage());
                        if (HookLogger.sink != null) {
                            HookLogger.log(message);
                        }
                        if (HookLogger.sink != null) {
                            HookLogger.logError(th2);
                        }
                        urlBrowserHelperSymbols = null;
                    }
                }
                MountCardLinkLayoutSymbols mountCardLinkLayoutSymbols = null;
                // Mount card link layout symbols are resolved only under the same flag, through
                // MountCardLinkLayoutResolver.
                if (isPlainUrlDirectOpenBrowser) {
                    ConfigStore2 symbols4 = state2.getSymbols();
                    mountCardLinkLayoutSymbols = MountCardLinkLayoutResolver.resolveMountCardLinkLayoutSymbols(symbols4, classLoader2);
                }
                Field startPlainUrlBrowserOpen = null;
                try {
                    // Looks for exactly one static boolean field named isClickSpan on the
                    // hard-coded singleton class; an unloadable class leaves the field null
                    // without any log line, and a second match clears it.
                    Class<?> tbSingletonClass = HookSymbolResolver.loadClassSafely(classLoader2, "com.baidu.tbadk.TbSingleton");
                    if (tbSingletonClass != null) {
                        Field[] declaredFields = tbSingletonClass.getDeclaredFields();
                        Field field5 = null;
                        boolean found4 = false;
                        for (Field it7 : declaredFields) {
                            if (ObjectUtils.areEqual(it7.getName(), "isClickSpan") && Modifier.isStatic(it7.getModifiers()) && ObjectUtils.areEqual(it7.getType(), boolean.class)) {
                                if (found4) {
                                    field5 = null;
                                    break;
                                }
                                field5 = it7;
                                found4 = true;
                            }
                        }
                        if (field5 != null) {
                            field5.setAccessible(true);
                        }
                        startPlainUrlBrowserOpen = field5;
                    }
                } catch (Throwable th3) {
                    String message = CommonUtils.concat("[PlainUrlDirectBrowserHook] click span marker resolve FAILED: ", th3.getMessage());
                    if (HookLogger.sink != null) {
                        HookLogger.log(message);
                    }
                    if (HookLogger.sink != null) {
                        HookLogger.logError(th3);
                    }
                    startPlainUrlBrowserOpen = null;
                }
                BlurFactory symbolFactory = BlurFactory.INSTANCE;
                // Bundles every resolved symbol, any of which may be null, with two
                // HookDispatcher6 entries that name BlurFactory methods by name and signature, and
                // with the CountedCallback target, then hands them to UrlRouter.install.
                UrlRouter.install(new RuntimeTargets2(plainUrlClickableSpanSymbols, messageDispatchSymbols, urlBrowserHelperSymbols, mountCardLinkLayoutSymbols, startPlainUrlBrowserOpen,
                        new HookDispatcher6(1, symbolFactory, BlurFactory.class, "isPlainUrlClickMessageCmd", "isPlainUrlClickMessageCmd(I)Z", 0, 0, 26),
                        new HookDispatcher6(1, symbolFactory, BlurFactory.class, "resolvePlainUrlMessageDataSymbols", "resolvePlainUrlMessageDataSymbols(Ljava/lang/Object;)Lcom/forbidad4tieba/hook/symbol/model/PlainUrlMessageDataSymbols;", 0, 0, 27),
                        countedCallback));
                // The default kind returns Unit, while kind 1 returns null.
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object combine(Object obj, Object obj2) {
        int kind = this.kind;
        Pair result = null;
        Object target = this.target;
        switch (kind) {
            case 2: {
                Reference reference = (WeakReference) target;
                Runnable block = (Runnable) obj;
                long delayMs = (Long) obj2;
                // If the view has already been collected, the block is dropped silently and never
                // runs.
                View lynxView = (View) reference.get();
                if (lynxView != null) {
                    // A delay of zero or less posts at once; only a positive delay uses
                    // postDelayed.
                    if (delayMs <= 0L) {
                        lynxView.post(block);
                    } else {
                        lynxView.postDelayed(block, delayMs);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                char[] chars = (char[]) target;
                CharSequence input = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                // A match is always one character long, so the result is (index, 1); for
                // characters , and ; with input a;b and start 0 the result is (1, 1), and it is
                // null when no character is found.
                int index = StringUtils.indexOfAny(input, chars, startIndex, false);
                if (index >= 0) {
                    result = new Pair(index, 1);
                }
                return result;
            }
            default: {
                List delimiters = (List) target;
                CharSequence input = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                Pair match = null;
                // With exactly one delimiter the search goes through StringUtils.indexOf, and the
                // match pairs its index with that delimiter.
                if (delimiters.size() == 1) {
                    String delimiter = (String) CollectionUtils.single(delimiters);
                    int index = StringUtils.indexOf(input, delimiter, startIndex, false, 4);
                    if (index >= 0) {
                        match = new Pair(index, delimiter);
                    }
                } else {
                    // A negative start index is clamped to 0 before the scan; the loops below walk
                    // positions up to the range's last value.
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    IndexProgression range = new IndexRange(startIndex, input.length(), 1);
                    boolean isString = input instanceof String;
                    int last = range.last;
                    // Find the first position where any delimiter starts
                    if (isString) {
                        for (; startIndex <= last; startIndex++) {
                            String found = null;
                            // At each position the first delimiter in list order that matches
                            // wins, not the longest; with delimiters a and ab over xab the match
                            // is at 1 with a, so the result is (1, 1).
                            for (Object element : delimiters) {
                                String candidate = (String) element;
                                if (candidate.regionMatches(0, (String) input, startIndex, candidate.length())) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(startIndex, found);
                                break;
                            }
                        }
                    } else {
                        // The non-String path converts the input to a String on each comparison
                        // and uses StringUtils.regionMatchesAt with case kept significant.
                        for (; startIndex <= last; startIndex++) {
                            String found = null;
                            for (Object element : delimiters) {
                                String candidate = (String) element;
                                if (StringUtils.regionMatchesAt(candidate, 0, input.toString(), startIndex, candidate.length(), false)) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(startIndex, found);
                                break;
                            }
                        }
                    }
                }
                // Turns the matched delimiter into its length, so the result is (index, length) or
                // null when no delimiter is found.
                if (match != null) {
                    Object matchIndex = match.first;
                    Integer length = ((String) match.second).length();
                    result = new Pair(matchIndex, length);
                }
                return result;
            }
        }
    }
}
