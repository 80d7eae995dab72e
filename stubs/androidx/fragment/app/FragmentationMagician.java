// Stand-in for Fragmentation's FragmentationMagician (me.yokeyword fragmentation), which no registry serves:
// reads a FragmentManager's active fragments. Written from the project's caller (ShakeDebugHelper).
package androidx.fragment.app;

import java.util.List;

public class FragmentationMagician {

    /** The fragments the manager holds now, in the order they were added. */
    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
