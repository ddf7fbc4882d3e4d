/*
 * Single shared serializable instance with no state.
 */
package unnamed;

import java.io.Serializable;

public final class NoOp implements Serializable {
    public static final NoOp INSTANCE = new NoOp();
}
