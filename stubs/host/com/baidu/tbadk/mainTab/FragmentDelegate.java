// Stand-in for the host's bottom tab delegate (com.baidu.tbadk): its tab structure.
package com.baidu.tbadk.mainTab;

public class FragmentDelegate {
    public final FragmentTabStructure structure;

    public FragmentDelegate(FragmentTabStructure structure) {
        this.structure = structure;
    }

    public FragmentTabStructure getFragmentTabStructure() {
        return structure;
    }
}
