package unnamed;

/**
 * A function of three arguments (arity 3 in ReflectionFreeKClass's table); hook installers take
 * (state, loader, settings).
 */
public interface HookFilter {
    Object invoke(Object first, Object second, Object third);
}
