/*
 * A Runnable that opens SettingsLauncher with the stored context and class loader when it runs.
 */
package unnamed;

import android.content.Context;

// 调用ContextLoader.load
public final class ContextLoaderTask implements Runnable {
    public final int mode;
    public final Context context;
    public final ClassLoader classLoader;

    public ContextLoaderTask(Context context, ClassLoader classLoader, int mode){
        super();
        this.mode = mode;
        this.context = context;
        this.classLoader = classLoader;
    }

    public final void run(){
        int mode = this.mode;
        ClassLoader classLoader = this.classLoader;
        Context context = this.context;
        // Case 0 has no break and falls into default, so every mode opens the launcher. Mode 0
        // first calls context.getClass(), which throws NullPointerException on a null context.
        switch(mode){
            case 0: context.getClass();
            default: SettingsLauncher.open(context, classLoader);
        }
    }
}
