/*
 * One Converter type with two behaviours chosen by kind. Its four Object slots hold different
 * things for each kind and are cast inside convert. Kind 0 takes text typed into a colour field:
 * it parses it as hex RGB, sets or clears the field's error, then stores the colour in a section
 * and runs a task. Any other kind wraps a hooked call: it lets the original run, may map the
 * result to a view and hide that view, and records the toggle in a map keyed by the result.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import io.github.libxposed.api.XposedInterface;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HookAction implements Converter {
    public final Object cache;
    public final Object flag;
    public final int kind;
    public final Object owner;
    public final Object target;

    public HookAction(Object target, Object owner, Object cache, Object flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.cache = cache;
        this.flag = flag;
    }

    @Override // unnamed.Converter
    public final Object convert(Object obj) {
        // The objects in the slots must match the kind, or the casts below throw
        // ClassCastException.
        int kind = this.kind;
        switch (kind) {
            case 0:
                EditText editText = (EditText) this.target;
                NamedBucket colorRolesSection = (NamedBucket) this.owner;
                List<Integer> list = (List) this.cache;
                SwitchTaskRunner switchTaskRunner = (SwitchTaskRunner) this.flag;
                String it = (String) obj;
                List colors = list;
                // After trimming, at most one prefix is removed: a leading # or a leading 0x.
                String hex = StringUtils.trim(it).toString();
                Integer numParseRestoredColor = null;
                if (hex.length() != 0) {
                    if (StringUtils.startsWithCase(hex, "#", false)) {
                        hex = hex.substring(1);
                    } else if (StringUtils.startsWithCase(hex, "0x", true)) {
                        hex = hex.substring(2);
                    }
                    // Only 6 or 8 digits are accepted after the prefix. For example, "#FF8800"
                    // becomes "FF8800", length 6, while "#FFF" is rejected and leaves the colour
                    // null.
                    if (hex.length() == 6 || hex.length() == 8) {
                        boolean allHex = false;
                        for (int i = 0; i < hex.length(); i++) {
                            char ch = hex.charAt(i);
                            // ':' follows '9', and 'g' and 'G' follow 'f' and 'F', so these ranges
                            // are exactly 0-9, a-f and A-F. The first character outside them ends
                            // the loop with allHex false.
                            if (('0' <= ch && ch < ':') || (('a' <= ch && ch < 'g') || ('A' <= ch && ch < 'G'))) {
                                allHex = true;
                            } else {
                                allHex = false;
                                break;
                            }
                        }
                        if (allHex) {
                            Long parsed = StringUtils.parseLong(16, hex);
                            if (parsed != null) {
                                long value = parsed.longValue();
                                // Only the low 24 bits are kept, so any alpha byte is dropped. For
                                // example, "80FF8800" gives rgb 0xFF8800, and Color.rgb(255, 136,
                                // 0) yields an opaque colour.
                                long rgb = 16777215 & value;
                                numParseRestoredColor = Integer.valueOf(Color.rgb((int) ((rgb >>> 16) & 255), (int) ((rgb >>> 8) & 255), (int) (value & 255)));
                            }
                        }
                    }
                }
                // An invalid entry shows the error text on the field; a valid one clears the error
                // by passing null.
                editText.setError(numParseRestoredColor == null ? "色值格式无效" : null);
                if (numParseRestoredColor != null) {
                    Integer num = numParseRestoredColor;
                    // The colour is added only if it is absent, so entering the same value twice
                    // does not grow the list.
                    if (!colors.contains(num)) {
                        colors = CollectionUtils.plus(colors, num);
                    }
                    colorRolesSection.items = colors;
                    // The section's count field receives the chosen colour. The task runs only
                    // after both section fields are updated.
                    colorRolesSection.count = num;
                    switchTaskRunner.invoke();
                }
                return Unit.INSTANCE;
            default:
                ResultSupplier action = (ResultSupplier) this.target;
                NavigationHook navigationHook = (NavigationHook) this.owner;
                Map map = (Map) this.cache;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.flag;
                XposedInterface.Chain chain = (XposedInterface.Chain) obj;
                // The original call runs first, and its result is returned unchanged on every
                // path, even when hiding the view fails.
                Object objProceed = chain.proceed();
                // Null results are skipped, and the supplier is asked again on every call.
                if (objProceed != null && ((Boolean) action.invoke()).booleanValue()) {
                    try {
                        View view = (View) navigationHook.converter.convert(objProceed);
                        ViewAlphaToggle viewAlphaToggle = view != null ? new ViewAlphaToggle(view) : null;
                        // The result is recorded even when the converter yields no view; in that
                        // case it maps to a null toggle.
                        map.put(objProceed, viewAlphaToggle);
                        if (viewAlphaToggle != null) {
                            viewAlphaToggle.setHidden(true);
                        }
                    } catch (Throwable error) {
                        // Errors from the mapping or hiding step are reported through the shared
                        // AtomicBoolean and are not rethrown.
                        HomeTabRedDotHookInstaller.logFailureOnce(atomicBoolean, "navigation dot unavailable", error);
                    }
                }
                return objProceed;
        }
    }
}
