package group;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a selectable tree list: a group with children, or a leaf.
 * selected: 0 not selected, 1 selected, 2 partly selected.
 */
public class GroupInfo<T extends GroupInfo> {
    public int selected;
    public boolean isExpanded;
    public long totalSize;
    public long selectedSize;
    /** The top node of the tree this node is in; a node on its own is its own root. */
    public GroupInfo rootGroupInfo = this;
    public List<T> childList;

    public boolean hasChild() {
        return childList != null && !childList.isEmpty();
    }

    public List<T> getChildList() {
        return childList;
    }

    public void addItemInfo(T child) {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        childList.add(child);
        child.setRoot(rootGroupInfo);
    }

    void setRoot(GroupInfo root) {
        rootGroupInfo = root;
        if (childList != null) {
            for (T child : childList) {
                child.setRoot(root);
            }
        }
    }
}
