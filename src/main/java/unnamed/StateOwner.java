package unnamed;

/**
 * The owner a PbViewHelper in its flag/reference form is built for (that constructor keeps a
 * started flag and the current reference beside it); nothing further is read from it.
 */
public interface StateOwner {
}
