package unnamed;

import android.content.Context;

/**
 * Symbols of the video components block: the video family definitions (cache only: no scan rule
 * writes them), the family cache and the PCDN start method. The scan is VideoDisableScanner's.
 */
public final class VideoDisableKeys extends AdSymbolGroup {
    public static final VideoDisableKeys group = new VideoDisableKeys("VideoDisable");
    public static final SymbolKey cacheKey = group.hookWithCallback("videoDisableFamilies", new VideoDisableCache(),
            new TaskFunction(1, VideoDisableCache.defaultLoader, FamilyLoader.class, "fromJson",
                    "fromJson(Lorg/json/JSONObject;)Lunnamed/VideoDisableCache;", 0, 0, 2),
            MetaToJsonFunction.INSTANCE);
    public static final SymbolKey pcdnKey = group.hookCall("videoDisablePcdnStartMethod");
    public static final SymbolKey familiesKey = group.hookFlag("videoDisableFamilySpecs", true);

    public VideoDisableKeys(String name) {
        super(name);
    }

    @Override
    public void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        VideoDisableScan scan = VideoDisableScanner.scan((Context) windowHelper.ctor, (ClassLoader) windowHelper.showMethod,
                (ProgressReporter) windowHelper.toastCtor);
        configBuilder.setValue(cacheKey, scan.methods);
        configBuilder.setValue(pcdnKey, scan.pcdnStart);
    }
}
