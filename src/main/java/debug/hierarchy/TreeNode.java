/*
 * Holds one labelled node of the fragment tree; children is null when the fragment has no active
 * children.
 */
package debug.hierarchy;

import java.util.List;

public class TreeNode {
    public CharSequence name;
    public List<TreeNode> children;

    public TreeNode(CharSequence name, List<TreeNode> children) {
        this.name = name;
        this.children = children;
    }
}
