package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that can tell whether the user sees it now: resumed, not hidden, and its parent
 * fragment (if any) visible too.
 */
public class HierarchyVisibleFragment extends Fragment {

    public boolean isVisibleToUser() {
        if (!isResumed() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof HierarchyVisibleFragment) || ((HierarchyVisibleFragment) parent).isVisibleToUser();
    }
}
