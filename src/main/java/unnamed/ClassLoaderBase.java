/*
 * Abstract class that adds nothing to ClassLoaderBase2 and inherits everything from it.
 */
package unnamed;

public abstract class ClassLoaderBase extends ClassLoaderBase2 {}
