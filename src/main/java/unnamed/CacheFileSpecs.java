/*
 * Names every file and directory the module may leave under the app's files, cache and code-cache
 * directories, and deletes them on request. resetUserData walks the static list in order and
 * resolves each entry against the Context directory for its location. It skips entries that do not
 * exist and records each attempt by its prefixed name in a deleted or failed list. With full set
 * it also clears the module's shared preferences, and both lists come back in the CleanupResult.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public abstract class CacheFileSpecs {
  public static final List cacheFiles;

  static {
    // There are twelve fixed entries; the third argument marks directories, which resetUserData
    // deletes recursively instead of with a single delete.
    CacheFileSpec[] cacheFileArray = new CacheFileSpec[12];
    CacheLocation location = CacheLocation.FILES;
    cacheFileArray[0] = new CacheFileSpec(location, "tbhook_about_cache.json", false);
    cacheFileArray[1] = new CacheFileSpec(location, "tbhook_about_cache.json.tmp", false);
    cacheFileArray[2] = new CacheFileSpec(location, "tbhook_about_cache.json.bak", false);
    cacheFileArray[3] = new CacheFileSpec(location, "tbhook", false);
    cacheFileArray[4] = new CacheFileSpec(location, "tbhook_cache", false);
    cacheFileArray[5] = new CacheFileSpec(location, "tbhook_model_score_stats.tsv", false);
    cacheFileArray[6] = new CacheFileSpec(location, "tbhook_model_score_stats.tsv.tmp", false);
    cacheFileArray[7] = new CacheFileSpec(location, "tbhook_model_score_stats.tsv.bak", false);
    CacheLocation cacheLocation = CacheLocation.CACHE;
    cacheFileArray[8] = new CacheFileSpec(cacheLocation, "com_qq_e_download/tbhook_share", false);
    cacheFileArray[9] = new CacheFileSpec(location, "home_native_glass", true);
    CacheLocation codeCacheLocation = CacheLocation.CODE_CACHE;
    cacheFileArray[10] = new CacheFileSpec(codeCacheLocation, "tbhook_native_libs", true);
    // The same directory name is listed under both CODE_CACHE and CACHE, so both copies are
    // removed.
    cacheFileArray[11] = new CacheFileSpec(cacheLocation, "tbhook_native_libs", true);

    List list = ArrayUtils.listOf(cacheFileArray);
    cacheFiles = list;
  }

  /**
   * Deletes the module's files listed above and, when full, its preferences. Entries are named
   * like "files/tbhook"; a missing file counts as neither deleted nor failed.
   */
  public static CleanupResult resetUserData(Context context, boolean full) {
    ArrayList deleted = new ArrayList();
    ArrayList failed = new ArrayList();
    for (Object item : cacheFiles) {
      CacheFileSpec spec = (CacheFileSpec) item;
      File base;
      String prefix;
      if (spec.location == CacheLocation.FILES) {
        base = context.getFilesDir();
        prefix = "files/";
      } else if (spec.location == CacheLocation.CACHE) {
        base = context.getCacheDir();
        prefix = "cache/";
      } else {
        base = context.getCodeCacheDir();
        prefix = "code_cache/";
      }
      File file = new File(base, spec.name);
      if (!file.exists()) {
        continue;
      }
      try {
        if (spec.directory) {
          Files.walkFileTree(file.toPath(), new DeleteFileVisitor());
        } else {
          Files.delete(file.toPath());
        }
        // A name is recorded as deleted only after the delete call returned without throwing.
        deleted.add(prefix + spec.name);
      } catch (Exception e) {
        HookLogger.warn("[ModuleUserDataCleaner] delete failed: " + prefix + spec.name + ": " + e.getMessage());
        failed.add(prefix + spec.name);
      }
    }
    if (full) {
      // commit writes synchronously, and its boolean result decides which list receives the
      // preferences entry.
      boolean cleared = HookConfig.prefs(context).edit().clear().commit();
      (cleared ? deleted : failed).add("shared_prefs/" + HookConfig.PREFS_NAME);
    }
    return new CleanupResult(deleted, failed);
  }
}
