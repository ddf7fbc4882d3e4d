package unnamed;

import java.util.List;

/**
 * One hook definition: its phase, the process it runs in, the optional simple-toggle key and the
 * rule that turns the per-process state and settings into install entries.
 */
public final class HookDefinition {
    public final String name;
    public final HookKind kind;
    public final ProcessRole container;
    public final DefaultInitializer settingKey;
    public final Combiner initializer;

    public HookDefinition(String name, HookKind kind, ProcessRole container, DefaultInitializer settingKey, Combiner initializer) {
        this.name = name;
        this.kind = kind;
        this.container = container;
        this.settingKey = settingKey;
        this.initializer = initializer;
    }

    /** A rule that throws contributes nothing to the plan; the failure is logged. */
    public List fallback(Throwable error) {
        HookLogger.warn("[" + name + "] plan skipped: " + error.getClass().getSimpleName() + ": " + error.getMessage());
        return java.util.Collections.emptyList();
    }

    @Override
    public String toString() {
        return "HookDefinition(name=" + name + ", kind=" + kind + ", container=" + container + ", settingKey=" + settingKey + ")";
    }
}
