/*
 * Abstract subclass of ClassLoaderBase2 that adds no members of its own.
 */
package unnamed;

public abstract class ComparisonBase extends ClassLoaderBase2 {
}
