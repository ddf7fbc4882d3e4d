package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Everything the red-dot block resolved: the setRedDotVisible methods, the message badge methods,
 * the SkinManager setters with the red-dot resource ids they are masked for, the message side
 * navigation and the resolution failures.
 */
public final class RedDotTargets {
    public final List visibilityTargets;
    public final RedDotMessageTargets messageTargets;
    public final List resourceSetters;
    public final Set resourceIds;
    public final NavigationHook navigation;
    public final List failures;

    public RedDotTargets(List visibilityTargets, RedDotMessageTargets messageTargets, List resourceSetters, Set resourceIds, NavigationHook navigation, List failures) {
        this.visibilityTargets = visibilityTargets;
        this.messageTargets = messageTargets;
        this.resourceSetters = resourceSetters;
        this.resourceIds = resourceIds;
        this.navigation = navigation;
        this.failures = failures;
    }
}
