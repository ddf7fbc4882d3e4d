/*
 * Checked-change listener that ignores the new checked value. On every toggle it hands the shared
 * SerializableFlag to ModeFunction twice: first markChangedAndRun with onCheck, then runHolder
 * with onUncheck.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final SerializableFlag host;

    public final PatternHolder onCheck;

    public final PatternHolder onUncheck;

    public CheckChangeHandler(SerializableFlag host, PatternHolder onCheck, PatternHolder onUncheck) {
        this.host = host;
        this.onCheck = onCheck;
        this.onUncheck = onUncheck;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean value) {
        SerializableFlag host = this.host;
        ModeFunction.markChangedAndRun(host, this.onCheck);
        ModeFunction.runHolder(host, this.onUncheck);
    }
}
