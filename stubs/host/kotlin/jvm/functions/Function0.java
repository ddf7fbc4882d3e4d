package kotlin.jvm.functions;

/**
 * Stand-in for the Kotlin runtime's Function0 that the host app carries; not the real class. Only
 * its name is read (the forum bottom sheet's init-scroll parameter).
 */
public interface Function0<R> {
    R invoke();
}
