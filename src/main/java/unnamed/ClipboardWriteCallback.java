package unnamed;

import android.content.ClipData;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Hooker of a clipboard write. While a free copy captures on this thread, the write is recorded
 * (method, receiver, arguments and its text) and not made; otherwise it runs unchanged.
 */
public final class ClipboardWriteCallback implements XposedInterface.Hooker {
    public final Method method;
    public final int kind;

    public ClipboardWriteCallback(Method method, int kind) {
        this.method = method;
        this.kind = kind;
    }

    // The text of a ClipData or CharSequence argument, or null.
    static String textOf(List<Object> args) {
        for (Object arg : args) {
            if (arg instanceof ClipData) {
                ClipData clip = (ClipData) arg;
                if (clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    return clip.getItemAt(0).getText().toString();
                }
            } else if (arg instanceof CharSequence) {
                return arg.toString();
            }
        }
        return null;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        ClipboardCapture capture = CopyHookState.clipboardCapture.get();
        if (capture == null) {
            return chain.proceed();
        }
        List<Object> args = chain.getArgs();
        String text = textOf(args);
        if (text == null) {
            return chain.proceed();
        }
        capture.write = new CapturedClipboardWrite(method, chain.getThisObject(), args.toArray(), text);
        return null;
    }
}
