/*
 * Supplies one of three lazily computed values from a MainHook, chosen by an integer kind. Kinds 0
 * and 1 delegate to static MainHook methods. Every other kind builds a ModuleLocation from the
 * module's ApplicationInfo: the native library directory plus the de-duplicated, non-blank list of
 * source and split APK paths. Any throwable in that branch turns into a null result instead of
 * propagating.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.forbidad4tieba.hook.MainHook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HookValueSupplier extends Object implements ResultSupplier {
    public final int kind;
    public final MainHook host;

    /**
     * Only 0 and 1 have their own branches, and every other value takes the location branch.
     */
    public HookValueSupplier(MainHook host, int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int selectedKind = this.kind;
        MainHook hook = this.host;
        Object result;
        switch(selectedKind) {
            case 0:
                result = MainHook.computeFirstValue(hook);
                break;
            case 1:
                result = MainHook.computeSecondValue(hook);
                break;
            default:
                ApplicationInfo info;
                try {
                    info = hook.getModuleApplicationInfo();
                    // Forces a NullPointerException when the info is null, which the catch below
                    // converts into a null result.
                    info.getClass();
                    String[] splitDirs = info.splitSourceDirs;
                    String[] splits;
                    // splitSourceDirs is null when there are no split APKs, and an empty array
                    // lets the concatenation proceed unchanged.
                    if (splitDirs == null) {
                        splits = new String[0];
                    } else {
                        splits = splitDirs;
                    }

                    List sourceDirs = CollectionUtils.listOf(info.sourceDir);
                    List allDirs = CollectionUtils.plus(sourceDirs, splits);
                    ArrayList nonBlank = new ArrayList();

                    // Blank entries are dropped before de-duplication.
                    for (Object dir : allDirs) {
                        if (!StringUtils.isBlank((String) dir)) {
                           nonBlank.add(dir);
                        }
                    }

                    // Passing the paths through a set removes repeats, so a split path equal to
                    // sourceDir is listed once.
                    Collection paths = CollectionUtils.toSet(nonBlank);
                    paths = CollectionUtils.toList(paths);
                    String nativeLibraryDir = info.nativeLibraryDir;
                    result = new ModuleLocation(nativeLibraryDir, (List) paths);
                } catch (Throwable error) {
                    result = new Failure(error);
                }

                // Callers of this branch must accept null, because any failure is mapped to it.
                if (result instanceof Failure) {
                    result = null;
                }

                return (ModuleLocation) result;
        }

        return result;
    }
}
