/*
 * An ItemSequence that can also return an ItemSequence through take().
 */
package unnamed;

public interface ChainedTakeable extends ItemSequence {
    ItemSequence take();
}
