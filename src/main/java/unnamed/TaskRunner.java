/*
 * Supplier whose mode selects what invoke() does with target. Mode 0 returns target's iterator.
 * Mode 1 checks a module APK's location, size and name, and returns the version number parsed from
 * the name, or null. Mode 2 loads remote controls for an Application and applies them. Mode 3
 * returns a SerializableFlag's enabled value, mode 4 unwraps a PackageHookState's symbols through
 * BlurFactory, and any other mode returns target cast to Class.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.io.File;

public final class TaskRunner implements ResultSupplier {
    public final int mode;
    public final Object target;

    public TaskRunner(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                return ((Iterable) obj).iterator();
            case 1: {
                ModuleUpdateState moduleUpdate = (ModuleUpdateState) obj;
                Object result;
                check: {
                    try {
                        String str = moduleUpdate.moduleName;
                        if (str != null) {
                            // A blank module name is treated the same as a missing one.
                            if (StringUtils.isBlank(str)) {
                                str = null;
                            }
                            // Rejecting separators and the names . and .. keeps the name a single
                            // path component, so the expected folder stays directly under
                            // code_cache/mods.
                            if (str != null && !StringUtils.containsChar(str, '/') && !StringUtils.containsChar(str, '\\') && !str.equals(".") && !str.equals("..")) {
                                File dataDir = moduleUpdate.cacheFile;
                                if (dataDir != null) {
                                    // Both paths are canonicalized, so the parent comparison sees
                                    // resolved locations. An IOException from getCanonicalFile
                                    // ends in the outer catch and yields null.
                                    File canonicalDataDir = dataDir.getCanonicalFile();
                                    if (canonicalDataDir != null) {
                                        File apkFile = moduleUpdate.apkFile;
                                        if (apkFile != null) {
                                            File canonicalApk = apkFile.getCanonicalFile();
                                            if (canonicalApk != null) {
                                                // The APK must sit directly in the module's cache folder
                                                File file = new File(canonicalDataDir, "code_cache/mods/".concat(str));
                                                // For example, with cacheFile D and name m, the APK
                                                // must be a regular file whose canonical parent is
                                                // D/code_cache/mods/m.
                                                if (ObjectUtils.areEqual(canonicalApk.getParentFile(), file) && canonicalApk.isFile()) {
                                                    long length = canonicalApk.length();
                                                    // The size must be from 1 byte to 64 MiB inclusive,
                                                    // since 67108865 is 64 × 1048576 + 1.
                                                    if (1L <= length && length < 67108865L) {
                                                        String name = canonicalApk.getName();
                                                        name.getClass();
                                                        Long version = StringUtils.parseLong(10, StringUtils.removeSuffix(name, ".apk"));
                                                        result = version;
                                                        if (result != null) {
                                                            long value = version.longValue();
                                                            // The value must lie in 0 to 2^32 - 1, and the
                                                            // round-trip check requires the name to equal value
                                                            // + ".apk" exactly. So "7.apk" yields 7, while
                                                            // "007.apk" is rejected even though it parses to 7.
                                                            if (0L <= value && value < 4294967296L && ObjectUtils.areEqual(canonicalApk.getName(), value + ".apk")) {
                                                                break check;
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
                        // Every failed check falls through to null; only break check skips this
                        // line and keeps the parsed Long.
                        result = null;
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                }
                // A caught Throwable becomes a Failure and is mapped to null here, so callers get
                // null for both invalid and failing input.
                return (Long) (!(result instanceof Failure) ? result : null);
            }
            case 2: {
                Application application = (Application) obj;
                Bootstrap bootstrap = Bootstrap.INSTANCE;
                Context context = application.getApplicationContext();
                // Falls back to the Application itself when it reports no application context.
                if (context == null) {
                    context = application;
                }
                AboutDocument configResult = ConfigLoader.load(context);
                RemoteControls remoteControls;
                // A missing config, or one without controls, applies RemoteControls.DEFAULT
                // instead.
                if (configResult == null || (remoteControls = configResult.payload.controls) == null) {
                    remoteControls = RemoteControls.DEFAULT;
                }
                Object remoteControlSync = RemoteControlSync.INSTANCE;
                RemoteControlSync.apply(context, remoteControls, HookEnvironment.detect(context));
                return Unit.INSTANCE;
            }
            case 3:
                return ((SerializableFlag) obj).enabled;
            case 4:
                return BlurFactory.unwrap(((PackageHookState) obj).getSymbols());
            default:
                return (Class) obj;
        }
    }
}
