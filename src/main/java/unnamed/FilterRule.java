package unnamed;

import java.util.Collections;

/**
 * A definition's rule: when the predicate answers TRUE for the state and settings, the plan gets
 * one entry under the rule's name that runs the installer with the app's class loader.
 */
public final class FilterRule implements Combiner {
    public final Combiner predicate;
    public final String name;
    public final HookFilter installer;

    public FilterRule(Combiner predicate, String name, HookFilter installer) {
        this.predicate = predicate;
        this.name = name;
        this.installer = installer;
    }

    @Override
    public Object combine(Object state, Object settings) {
        if (!Boolean.TRUE.equals(predicate.combine(state, settings))) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new HookInstallEntry(name, new FilterAdapter(0, new Object[]{installer, state, settings})));
    }
}
