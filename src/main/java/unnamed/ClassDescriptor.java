package unnamed;

/**
 * A class-based declaration container (ReflectionFreeKClass).
 */
public interface ClassDescriptor {
}
