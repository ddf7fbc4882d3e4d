// Stand-in for the host's bottom tab structure (com.baidu.tbadk): type and fragment.
package com.baidu.tbadk.mainTab;

public class FragmentTabStructure {
    public int type;
    public Object frag;

    public FragmentTabStructure(int type, Object frag) {
        this.type = type;
        this.frag = frag;
    }
}
