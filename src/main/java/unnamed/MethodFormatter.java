package unnamed;

/**
 * Receiver of the "name(params):Return" method formatter reference (FunctionDispatcher 25).
 */
public final class MethodFormatter {
}
