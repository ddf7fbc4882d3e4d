/*
 * Shared helpers for a settings UI and its reflective lookups. One group animates views: fades,
 * pop-ins, collapse and expand, and arrow rotation. Another builds ThemeColors palettes: dark or
 * light base values, with an accent derived from a NativeGlassStyle and blended through
 * blendColors and withAlpha. The rest formats option names and checks whether config values are
 * set. A final group locates target constructors and methods, first in scanned class metadata
 * through scanReadyProbes and then at runtime through findTargetMethod, which the scan calls to
 * confirm each match resolves by reflection.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class UiUtils {
    // 文本淡入动画
    public static void fadeInText(TextView view) {
        // Alpha is zeroed right away so the text stays hidden during the 300 ms start delay
        // instead of showing and then blinking out.
        view.setAlpha(0f);
        view.animate()
            .alpha(1f)
            .setStartDelay(300)
            .setDuration(400)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }

    // 按钮弹出动画
    public static void popInButton(Button btn) {
        // The button starts slightly shrunk and transparent. The overshoot interpolator with
        // tension 2.0 briefly carries the scale past 1 before it settles, which gives the pop.
        btn.setScaleX(0.88f);
        btn.setScaleY(0.88f);
        btn.setAlpha(0f);
        btn.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(new OvershootInterpolator(2.0f))
            .start();
    }

    // 收起视图动画
    public static void collapseView(View view) {
        // A pivot at the top edge makes the vertical shrink pull the view upward toward its header
        // rather than toward its centre.
        view.setPivotY(0f);
        view.animate()
            .alpha(0f)
            .scaleY(0.92f)
            .setDuration(160)
            .setInterpolator(new DecelerateInterpolator(1.4f))
            .withEndAction(new DelayedRunnable(view, 22))
            .start();
    }

    // 展开视图动画
    public static void expandView(View view) {
        // Visibility and the starting alpha and scale are set before animating, so a view left
        // gone or half faded starts from the same state every time. The 0.92 scale matches the
        // value collapseView shrinks to.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setScaleY(0.92f);
        view.setPivotY(0f);
        view.animate()
            .alpha(1f)
            .scaleY(1f)
            .setDuration(220)
            .setInterpolator(new DecelerateInterpolator(1.4f))
            .start();
    }

    // 旋转箭头动画
    public static void rotateArrow(TextView arrow, boolean expanded) {
        // Rotation is set to an absolute angle, not added to the current one, so calling this
        // repeatedly with the same flag does not keep spinning the arrow.
        float rotation = expanded ? 180f : 0f;
        arrow.animate()
            .rotation(rotation)
            .setDuration(200)
            .setInterpolator(new DecelerateInterpolator(1.5f))
            .start();
    }

    // 颜色混合
    public static int blendColors(float alpha, int colorA, int colorB) {
        // Linear interpolation per channel, where alpha is the weight of colorB. For example,
        // alpha 0.25 with a red channel of 200 in colorA and 0 in colorB gives 200 × 0.75 + 0 ×
        // 0.25 = 150. Alpha outside 0..1 is clamped first.
        float a = MathUtils.clampFloat(alpha, 0f, 1f);
        float inverse = 1f - a;
        
        int r = MathUtils.clampInt(
                (int) (Color.red(colorA) * inverse + Color.red(colorB) * a),
                0, 255);
        int g = MathUtils.clampInt(
                (int) (Color.green(colorA) * inverse + Color.green(colorB) * a),
                0, 255);
        int b = MathUtils.clampInt(
                (int) (Color.blue(colorA) * inverse + Color.blue(colorB) * a),
                0, 255);
        
        // Color.rgb makes the result fully opaque, so any alpha in either input is dropped.
        return Color.rgb(r, g, b);
    }

    // 获取默认配置
    public static SettingsSnapshot defaultConfig() {
        // Each call builds fresh style objects, so callers never share mutable defaults between
        // snapshots.
        NativeGlassStyle defaultStyle = new NativeGlassStyle();
        NativeGlassStyle secondaryStyle = new NativeGlassStyle();
        CommentLevelFilterSettings commentFilter = new CommentLevelFilterSettings(false, 5, false, false);
        
        // The SettingsSnapshot constructor is positional. Inserting or reordering a field there
        // means every argument after it here must shift too, or values land in the wrong settings.
        return new SettingsSnapshot(
                false, false, false, false, false, false, false, false,
                false, false, false, false, true, true, true, true,
                Collections.emptySet(), false, Collections.emptySet(), false, false, false, false, true,
                true, true, true, true, false, BottomTabLiquidGlassConfig.DEFAULT,
                false, false, false, true, defaultStyle, secondaryStyle,
                false, false, false, true, true, false,
                true, true, false, false, "", false, 10, 1000,
                true, Collections.emptySet(), false, true, false, false,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false, false,
                Collections.emptyList(), false, Collections.emptyList(), Collections.emptyMap(),
                5000, false, commentFilter, true, false, Collections.emptySet(), false);
    }

    // 解析状态
    public static final Pair resolveStatus(ConfigStore2 configStore, SymbolKey key) {
        boolean hasValue;
        // The store lookup decides "has a value" by the runtime type. Blank strings, Integer 0,
        // and lists with no non-blank string count as unset. Any other non-null object counts as
        // set, including Boolean.FALSE.
        Object value = configStore.get(key);
        
        if (value instanceof String) {
            hasValue = !StringUtils.isBlank((String) value);
        } else if (value instanceof Integer) {
            hasValue = ((Integer) value != 0);
        } else if (value instanceof List) {
            // A list such as ["", "x"] counts as set because "x" is non-blank. An empty list, or
            // one holding only blanks or non-strings, stays false.
            hasValue = false;
            Iterable<?> list = (Iterable<?>) value;
            if (!(list instanceof Collection) || !((Collection<?>) list).isEmpty()) {
                for (Object item : list) {
                    if (item instanceof String && !StringUtils.isBlank((String) item)) {
                        hasValue = true;
                        break;
                    }
                }
            }
        } else {
            hasValue = (value != null);
        }
        
        // The pair carries the key's name, not the SymbolKey itself, together with the computed
        // flag.
        return new Pair(key.key, hasValue);
    }

    // 深色主题
    public static ThemeColors darkTheme(float density) {
        // Sizes scale by display density: at density 2.0, the first field becomes 28 and the
        // second 56.0. The remaining values are fixed packed colour ints for the dark palette,
        // listed in constructor order.
        return new ThemeColors(
                (int) (14f * density),   // dimension
                28f * density,           // padding
                true,                    // dark
                -15263717,               // background
                -14868701,               // surface
                -14539478,               // border
                -1249808,                // title
                -1192432144,             // subtitle
                -2131956240,             // hint
                536870911,               // divider
                -8408833,                // fallbackAccent
                858610611,               // accentBackground
                -2139115265,             // fill
                1442840575,              // overlay
                -2565151,                // highlight
                -38033,                  // error
                -872341,                 // warning
                -11549813,               // success
                -14868701,               // cardBackground
                1434431743,              // ripple
                858610611,               // selectedBackground
                -14868701,               // inputBackground
                -2004897537,             // focus
                1149219071,              // rippleSecondary
                587202559,               // stroke
                -14868701,               // panelBackground
                1157627903,              // panelStroke
                587202559,               // trackColor
                1434431743,              // bubble
                -864046849);             // chip
    }

    // 拼接附加说明
    public static String joinWithSuffix(String prefix, NameOptions options) {
        // The suffix comes from the options, and either part may be null or blank.
        String suffix = options.suffix;
        
        if (prefix == null || StringUtils.isBlank(prefix)) {
            // When the prefix is empty, the suffix is returned unchanged, so the result can still
            // be null or blank.
            return suffix;
        }
        if (suffix == null || StringUtils.isBlank(suffix)) {
            return prefix;
        }
        
        // Two non-blank parts are joined on a newline: "A" and "B" give "A\nB".
        return CommonUtils.concat3(prefix, "\n", suffix);
    }

    // 创建主题配置
    public static ThemeColors createThemeConfig(Context context, NativeGlassStyle style, boolean dark) {
        // Density comes from the context's display metrics, so the same style yields pixel sizes
        // that fit the current screen.
        float density = context.getResources().getDisplayMetrics().density;
        ThemeColors theme = dark ? darkTheme(density) : lightTheme(density);
        return applyAccent(theme, density, style);
    }

    // 判断是否为布尔普通方法
    public static boolean isPlainBooleanMethod(int modifiers, String returnType, List<String> paramTypes) {
        // Matches an instance method that has a body, returns the primitive boolean, and takes no
        // parameters. Comparison is against the type-name string "boolean", not the boxed Boolean
        // class name.
        if (!Modifier.isStatic(modifiers) && 
            !Modifier.isAbstract(modifiers) && 
            returnType.equals("boolean") && 
            paramTypes.isEmpty()) {
            return true;
        }
        return false;
    }

    // 注解配置名称
    public static String annotateName(String name, NameOptions options) {
        String result = name;
        
        // The three markers are exclusive and checked in priority order: the scan notice wins over
        // the unsupported notice, which wins over the warning sign. At most one is appended.
        if (options.needsScan) {
            result = result + " (需要扫描或不支持)";
        } else if (!options.supported) {
            result = result + " (当前版本不支持)";
        } else if (options.warning) {
            // The warning sign is appended with no separating space, unlike the two text notices.
            result = result + "⚠";
        }
        
        return result;
    }

    // 浅色主题
    public static ThemeColors lightTheme(float density) {
        // Same layout and density scaling as darkTheme, but with the light palette's packed
        // colours and the dark flag false.
        return new ThemeColors(
                (int) (14f * density),   // dimension
                28f * density,           // padding
                false,                   // dark
                -1,                      // background
                -723206,                 // surface
                -328707,                 // border
                -15460580,               // title
                -1290397150,             // subtitle
                1930828322,              // hint
                335544320,               // divider
                -11761673,               // fallbackAccent
                -1379585,                // accentBackground
                1884063735,              // fill
                855638016,               // overlay
                -328966,                 // highlight
                -2801853,                // error
                -2061764,                // warning
                -13722005,               // success
                -525828,                 // cardBackground
                860653559,               // ripple
                -1379585,                // selectedBackground
                -657413,                 // inputBackground
                1716291575,              // focus
                608995319,               // rippleSecondary
                402653184,               // stroke
                -525828,                 // panelBackground
                -2300948,                // panelStroke
                -1511948,                // trackColor
                1431078903,              // bubble
                -867399689);             // chip
    }

    // 设置按钮样式
    public static void styleCompactButton(Button btn, float density, int textColor) {
        // Shrinks a button to fit its text: small font, density-scaled padding of 8 by 4, and no
        // default size floor.
        btn.setTextSize(13.5f);
        btn.setAllCaps(false);
        btn.setTextColor(textColor);
        int horizontalPadding = (int) (8f * density);
        int verticalPadding = (int) (4f * density);
        btn.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Button keeps two separate floors: the TextView min width and height, and the View
        // minimum width and height. Both must be zeroed or the larger default still applies.
        btn.setMinWidth(0);
        btn.setMinHeight(0);
        btn.setMinimumWidth(0);
        btn.setMinimumHeight(0);
        // Colour 0 is fully transparent, so this replaces the default button background with
        // nothing visible.
        btn.setBackgroundColor(0);
    }

    // 染色图层可绘制对象
    public static Drawable tintLayerDrawable(Drawable base, int color, Resources resources, Bitmap bitmap) {
        // Only two shapes can be recoloured. A plain ColorDrawable is replaced outright. The other
        // is a two-layer LayerDrawable with a ColorDrawable at the bottom and a BitmapDrawable on
        // top. Anything else returns null, and callers must handle that.
        if (base instanceof ColorDrawable) {
            return new ColorDrawable(color);
        }
        
        if (!(base instanceof LayerDrawable)) {
            return null;
        }
        
        LayerDrawable layerDrawable = (LayerDrawable) base;
        BitmapDrawable overlay = null;
        
        if (layerDrawable.getNumberOfLayers() == 2 && layerDrawable.getDrawable(0) instanceof ColorDrawable) {
            Drawable second = layerDrawable.getDrawable(1);
            if (second instanceof BitmapDrawable) {
                overlay = (BitmapDrawable) second;
            }
        }
        
        if (overlay == null) {
            return null;
        }
        
        LayerDrawable tinted = null;
        // The layer drawable is copied through its constant state and then mutated, so swapping
        // its layers does not change the original or other drawables built from the same state.
        Drawable.ConstantState constantState = layerDrawable.getConstantState();
        
        if (constantState != null) {
            Drawable cloned = constantState.newDrawable();
            Drawable mutated = cloned != null ? cloned.mutate() : null;
            tinted = (mutated instanceof LayerDrawable) ? (LayerDrawable) mutated : null;
        }
        
        if (tinted == null) {
            return null;
        }
        
        // Layer 0 gets the new colour. Layer 1 gets the supplied bitmap wrapped with the old
        // overlay's gravity, alpha, mirroring, filtering and tiling, so it draws the same way as
        // before.
        tinted.setDrawable(0, new ColorDrawable(color));
        
        BitmapDrawable filter = new BitmapDrawable(resources, bitmap);
        filter.setGravity(overlay.getGravity());
        filter.setAlpha(overlay.getAlpha());
        filter.setAutoMirrored(overlay.isAutoMirrored());
        filter.setFilterBitmap(overlay.isFilterBitmap());
        filter.setTileModeXY(overlay.getTileModeX(), overlay.getTileModeY());
        
        tinted.setDrawable(1, filter);
        // Bounds, level, state and layout direction are copied from the source so the copy can be
        // dropped in place without another layout or state change.
        tinted.setBounds(layerDrawable.getBounds());
        tinted.setLevel(layerDrawable.getLevel());
        tinted.setState(layerDrawable.getState());
        tinted.setLayoutDirection(layerDrawable.getLayoutDirection());
        
        return tinted;
    }

    // 解析配置
    public static NameOptions resolveConfig(SwitchItem item, Map<String, String> config) {
        // The lookup goes by the switch item's preference key, so two items sharing a key resolve
        // to the same options.
        return ConfigResolver.resolve(item.preference.key, config);
    }

    // 查找目标方法
    public static Executable findTargetMethod(ClassLoader classLoader, YyBackgroundMethod kind) throws ClassNotFoundException, NoSuchMethodException {
        // The two callback kinds live on the callback interface; every other kind lives on the
        // manager class.
        String targetClass = (kind == YyBackgroundMethod.CALLBACK_RESULT || kind == YyBackgroundMethod.CALLBACK_EVENT) ?
                "com.baidu.searchbox.live.host2live.video.IVideoInsertLiveService$LoadResultCallback" :
                "com.baidu.searchbox.live.nps.LiveYYPluginManager";
        
        // Loaded without initialising, so looking up members does not run the target class's
        // static initialisers.
        Class<?> clazz = Class.forName(targetClass, false, classLoader);
        
        // The constructor kind skips the method search. It takes the declared no-argument
        // constructor and throws NoSuchMethodException if there is none.
        if (kind == YyBackgroundMethod.CONSTRUCTOR) {
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor;
        }
        
        Method selected = null;
        
        Method[] methods = clazz.getDeclaredMethods();
        for (Method m : methods) {
            // A candidate must match the kind's name, its return type name, and its parameter type
            // names in order. Type names come from Class.getName, the same form the kind stores.
            if (!ObjectUtils.equal(m.getName(), kind.methodName) || 
                !m.getReturnType().getName().equals(kind.returnType)) {
                continue;
            }
            
            Class<?>[] paramTypes = m.getParameterTypes();
            List<String> paramList = new ArrayList<>(paramTypes.length);
            for (Class<?> pt : paramTypes) {
                paramList.add(pt.getName());
            }
            
            if (!paramList.equals(kind.parameterTypes)) {
                continue;
            }
            
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            boolean isAbstract = Modifier.isAbstract(m.getModifiers());
            // Interface callback methods are expected to be abstract and manager methods concrete.
            // A method whose abstractness is the opposite of what its kind expects is skipped, and
            // so is any static method.
            boolean expectedAbstract = kind == YyBackgroundMethod.CALLBACK_RESULT || kind == YyBackgroundMethod.CALLBACK_EVENT;
            
            if (isStatic || isAbstract != expectedAbstract) {
                continue;
            }
            
            // A second match is treated as ambiguous and throws rather than picking one. Zero
            // matches throw the same message below, so exactly one match is required.
            if (selected != null) {
                throw new IllegalStateException(
                    ("Invalid YY background target: " + kind).toString());
            }
            selected = m;
        }
        
        if (selected == null) {
            throw new IllegalStateException(
                ("Invalid YY background target: " + kind).toString());
        }
        
        selected.setAccessible(true);
        return selected;
    }

    // 查找命名方法
    public static Method findNamedMethod(ClassLoader classLoader, String methodName) throws ClassNotFoundException, NoSuchMethodException {
        boolean result;
        
        Class<?> clazz = Class.forName("com.baidu.searchbox.live.nps.LiveYYPluginManager", false, classLoader);
        // Only a no-argument method by this name is looked up. If it is absent,
        // NoSuchMethodException propagates to the caller.
        Method method = clazz.getDeclaredMethod(methodName, new Class<?>[0]);
        
        int modifiers = method.getModifiers();
        String returnType = method.getReturnType().getName();
        Class<?>[] paramTypes = method.getParameterTypes();
        List<String> paramList = new ArrayList<>(paramTypes.length);
        
        for (Class<?> pt : paramTypes) {
            paramList.add(pt.getName());
        }
        
        // The parameter list is always empty here because of the lookup above, so the check
        // effectively tests for an instance, non-abstract method returning primitive boolean.
        result = isPlainBooleanMethod(modifiers, returnType, paramList);
        
        if (result) {
            method.setAccessible(true);
            return method;
        } else {
            // A method that fails the shape check is reported through the warning helper and
            // yields null rather than an exception.
            CountedCallback.warn("Check failed.");
            return null;
        }
    }

    // 扫描就绪探针
    public static Pair scanReadyProbes(ClassLoader classLoader, ProgressReporter classInfo) {
        String YY_MANAGER = "com.baidu.searchbox.live.nps.LiveYYPluginManager";
        // The member list comes from scanned class metadata, not runtime reflection. It is reused
        // below for the readiness search and for every non-interface probe.
        Iterable<ResolvedMethod> managerMembers = DexQueries.methodsOf(classInfo, YY_MANAGER);
        
        // 唯一的无参构造，存在多个时为 null
        ResolvedMethod ctor = null;
        boolean ctorFound = false;
        for (ResolvedMethod member : managerMembers) {
            if (!member.isConstructor() || !member.getMethodData().parameterTypes.isEmpty()) {
                continue;
            }
            if (ctorFound) {
                ctor = null;
                break;
            }
            ctor = member;
            ctorFound = true;
        }
        
        List<ResolvedMethod> ctorRefs = new ArrayList<>();
        // Readiness candidates are plain boolean manager methods that call the player's
        // isLibReady. They are kept only if the unique no-argument constructor invokes them, with
        // the match made by descriptor. When no unique constructor exists, the list stays empty.
        for (ResolvedMethod m : managerMembers) {
            if (isPlainBooleanMethod(m.modifiers, m.getMethodData().returnType, m.getMethodData().parameterTypes) &&
                ProgressReporter.invokesMethod(m, "com.yy.transvod.player.VodPlayer", "isLibReady")) {
                
                if (ctor != null) {
                    ArrayList<ResolvedMethod> refs = ctor.getInvokes();
                    if (refs != null && !refs.isEmpty()) {
                        for (ResolvedMethod ref : refs) {
                            if (ObjectUtils.equal(ref.descriptor, m.descriptor)) {
                                ctorRefs.add(m);
                                break;
                            }
                        }
                    }
                }
            }
        }
        
        // pickUnique chooses among the candidates under the readiness tag. When it returns null,
        // the readiness name in the result is null too.
        ResolvedMethod readyMethod = (ResolvedMethod) ProgressReporter.pickUnique(classInfo, "YyBackground.Readiness", (ArrayList) ctorRefs);
        // The name is taken from the runtime Method that the scanned entry resolves to through the
        // class loader.
        String readyMethodName = (readyMethod != null) ? readyMethod.getMethod(classLoader).getName() : null;
        
        List<String> matchedProbes = new ArrayList<>();
        
        // Each probe is scanned inside its own try, so one failing probe is logged and skipped
        // without stopping the others.
        for (YyBackgroundMethod probe : (List<YyBackgroundMethod>) YyBackgroundMethod.entries) {
            String probeName = probe.name();
            String scanToken = probe.fieldRef;
            String scanTag = ChainArgs.concat("YyBackground.", probeName);
            
            try {
                boolean isInterface = (probe == YyBackgroundMethod.CALLBACK_RESULT || probe == YyBackgroundMethod.CALLBACK_EVENT);
                String targetClass = isInterface ?
                        "com.baidu.searchbox.live.host2live.video.IVideoInsertLiveService$LoadResultCallback" :
                        "com.baidu.searchbox.live.nps.LiveYYPluginManager";
                
                // Interface probes query the callback interface's members fresh, while manager
                // probes reuse the list fetched above.
                Iterable<ResolvedMethod> members = isInterface ?
                        DexQueries.methodsOf(classInfo, targetClass) : managerMembers;
                
                List<ResolvedMethod> filtered = new ArrayList<>();
                for (ResolvedMethod m : members) {
                    if (ObjectUtils.equal(m.getMethodData().name, probe.methodName) &&
                        ObjectUtils.equal(m.getMethodData().returnType, probe.returnType) &&
                        ObjectUtils.equal(m.getMethodData().parameterTypes, probe.parameterTypes) &&
                        !Modifier.isStatic(m.modifiers) &&
                        (scanToken == null || m.getUsingStrings().contains(scanToken))) {
                        filtered.add(m);
                    }
                }
                
                ResolvedMethod found = (ResolvedMethod) ProgressReporter.pickUnique(classInfo, 
                    "YyBackground." + probeName, (ArrayList) filtered);
                
                if (found != null) {
                    // The returned member is ignored. The call confirms the runtime reflection
                    // lookup also resolves to exactly one target. If it throws, control jumps to
                    // the catch and the probe is not recorded as matched.
                    findTargetMethod(classLoader, probe);
                    matchedProbes.add(probeName);
                }
                
            } catch (Throwable e) {
                String errorMsg = ObjectUtils.stackTraceString(e);
                
                // Recoverable errors are logged only when the reflect cache is enabled for this
                // probe's tag. Other errors go to the cache's failure collection when there is
                // one, and otherwise to the plain log with the full stack trace.
                if (ProgressReporter.isRecoverable(scanTag, e)) {
                    ReflectCache cache = ReflectCacheHolder.instance();
                    if (cache != null && cache.isEnabled(scanTag)) {
                        ProgressReporter.log(classInfo, CommonUtils.concat3(scanTag, " recoverable probe skipped: ",
                            ProgressReporter.shorten(errorMsg)));
                    }
                } else {
                    ReflectCache cache = ReflectCacheHolder.instance();
                    if (cache != null && cache.failures != null) {
                        ProgressReporter.logFailure(classInfo, scanTag, cache.failures, errorMsg);
                    } else {
                        ProgressReporter.log(classInfo, CommonUtils.concat3(scanTag, " scan exception: ", errorMsg));
                    }
                }
            }
        }
        
        // The result pairs the names of probes that matched in both the scan and reflection with
        // the readiness method's runtime name, which may be null.
        return new Pair(
                matchedProbes,
                readyMethodName
        );
    }

    // 设置按钮启用状态
    public static void setButtonEnabled(Button btn, boolean enabled) {
        btn.setEnabled(enabled);
        // Disabled buttons are dimmed to 40% opacity as a visual cue in addition to the enabled
        // flag.
        btn.setAlpha(enabled ? 1f : 0.4f);
    }

    // 创建自适应主题
    public static ThemeColors createAdaptiveTheme(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        
        // With home glass enabled, dark or light follows the tab hook's state: only Boolean.TRUE
        // means dark, so null and false both mean light. The default accent is then applied with
        // no style.
        if (HookConfig.settings.isHomeNativeGlassEnabled) {
            boolean isDark = ObjectUtils.equal(TabHookHelper.INSTANCE.getState(), Boolean.TRUE);
            ThemeColors theme = isDark ? darkTheme(density) : lightTheme(density);
            return applyAccent(theme, density, null);
        }
        
        // Otherwise the system night-mode bits decide, and the palette is returned without
        // applyAccent, so it keeps its built-in accent.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            return darkTheme(density);
        }
        return lightTheme(density);
    }

    // 应用透明度
    public static int withAlpha(int color, int alpha) {
        // Only alpha is clamped. For example, alpha 300 becomes 255 and -5 becomes 0, while the
        // colour's own alpha is discarded.
        int a = MathUtils.clampInt(alpha, 0, 255);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    // 应用样式
    public static ThemeColors applyAccent(ThemeColors theme, float density, NativeGlassStyle style) {
        // The tint alpha percent is clamped to 0..32. Later it is multiplied by density and stored
        // in the theme's second field: 20 at density 3.0 gives 60.0.
        int alpha = MathUtils.clampInt(
                style != null ? style.tintAlphaPercent : PathUtils.defaultStyle().tintAlphaPercent,
                0, 32);
        
        Integer accent = null;
        // Accent priority: the style's tint colour, then its auto tint, then the default style's
        // tint and auto tint, and finally the theme's own accent. A resolved value of 0 counts as
        // unset and falls through to the next source.
        if (style != null) {
            Integer tint = PathUtils.resolveColor(style.tintColor);
            accent = tint != 0 ? tint : null;
            if (accent == null) {
                tint = PathUtils.resolveColor(style.autoTintColor);
                accent = tint != 0 ? tint : null;
            }
        }
        
        if (accent == null) {
            Integer defaultTint = PathUtils.defaultStyle().tintColor;
            accent = defaultTint != 0 ? defaultTint : null;
            if (accent == null) {
                defaultTint = PathUtils.defaultStyle().autoTintColor;
                accent = defaultTint != null && defaultTint != 0 ? defaultTint : null;
            }
            if (accent == null) {
                accent = theme.accentColor;
            }
        }
        
        // The accent is first pulled 22% toward white on dark themes or 20% toward black on light
        // ones, so it sits closer to the palette.
        int accentColor = blendColors(theme.dark ? 0.22f : 0.2f, accent, theme.dark ? Color.WHITE : Color.BLACK);
        
        int r = Color.red(accentColor);
        int g = Color.green(accentColor);
        int b = Color.blue(accentColor);
        // Perceived brightness uses Rec. 601 luma weights and is scaled to 0..1, so white gives
        // 1.0 and black 0.0.
        float brightness = (r * 0.299f + g * 0.587f + b * 0.114f) / 255f;
        
        // Dark themes lift dim accents toward white by up to 30%. Brightness 0.29 gives (0.58 −
        // 0.29) / 0.58 × 0.30 = 0.15. On light themes, brightness 0.74 gives (0.74 − 0.48) / 0.52
        // × 0.32 = 0.16, the darkening applied below.
        if (theme.dark && brightness < 0.58f) {
            float alphaAdjust = MathUtils.clampFloat((0.58f - brightness) / 0.58f * 0.30f, 0f, 0.30f);
            accentColor = blendColors(alphaAdjust, accentColor, Color.WHITE);
        } else if (!theme.dark && brightness > 0.48f) {
            float alphaAdjust = MathUtils.clampFloat((brightness - 0.48f) / 0.52f * 0.32f, 0f, 0.32f);
            accentColor = blendColors(alphaAdjust, accentColor, Color.BLACK);
        }
        
        // The dark background is the accent at fixed partial alpha, while the light background is
        // an opaque mix of 12% accent into the theme background. The same value fills both the
        // accent-background and selected-background slots.
        int bgColor = theme.dark ? withAlpha(accentColor, 51) : blendColors(0.12f, theme.background, accentColor);
        
        int fillColor = withAlpha(accentColor, theme.dark ? 128 : 112);
        int rippleColor = withAlpha(accentColor, theme.dark ? 85 : 51);
        int focusColor = withAlpha(accentColor, theme.dark ? 136 : 102);
        int rippleColor2 = withAlpha(accentColor, theme.dark ? 68 : 36);
        int bubbleColor = withAlpha(accentColor, 85);
        int chipColor = withAlpha(accentColor, 204);
        
        // Arguments follow darkTheme's order. Only the second size, the accent, and the
        // accent-derived colours change; every other field is copied from the input theme.
        return new ThemeColors(
                theme.dimension,
                alpha * density,
                theme.dark,
                theme.background,
                theme.surfaceColor,
                theme.borderColor,
                theme.textColor,
                theme.secondaryText,
                theme.hintColor,
                theme.dividerColor,
                accentColor,
                bgColor,
                fillColor,
                theme.overlay,
                theme.highlight,
                theme.errorColor,
                theme.warningColor,
                theme.successColor,
                theme.cardBackground,
                rippleColor,
                bgColor,
                theme.inputBackground,
                focusColor,
                rippleColor2,
                theme.strokeColor,
                theme.chartBackground,
                theme.chartAxis,
                theme.chartGrid,
                bubbleColor,
                chipColor
        );
    }

    // 对话框背景: the blurred preview image (centre-cropped) under the tint overlay; the theme
    // surface while there is no image.
    public static Drawable createBackdrop(Context context, Object primary, Object secondary) {
        // Anything other than a Bitmap, null included, falls back to the adaptive theme's surface
        // colour.
        Drawable base = primary instanceof Bitmap
                ? new BitmapFitDrawable((Bitmap) primary)
                : new ColorDrawable(createAdaptiveTheme(context).surfaceColor);
        // A non-Integer overlay becomes colour 0, which is fully transparent, so the base shows
        // through unchanged.
        int overlay = secondary instanceof Integer ? (Integer) secondary : 0;
        return new LayerDrawable(new Drawable[]{base, new ColorDrawable(overlay)});
    }
}
