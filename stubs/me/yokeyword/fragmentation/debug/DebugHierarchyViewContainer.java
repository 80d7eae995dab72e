// Stand-in for Fragmentation's DebugHierarchyViewContainer (me.yokeyword.fragmentation), which no registry
// serves: the debug view that lists a fragment tree, one indented line per fragment. Written from the
// project's caller (ShakeDebugHelper), under the method name it calls.
package me.yokeyword.fragmentation.debug;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import debug.hierarchy.TreeNode;

public class DebugHierarchyViewContainer extends ScrollView {
    private final LinearLayout list;

    public DebugHierarchyViewContainer(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    /** Shows the tree: each node's name, indented by its depth; "no fragments" for a null or empty tree. */
    public void bindFragmentRecords(List<TreeNode> nodes) {
        list.removeAllViews();
        if (nodes == null || nodes.isEmpty()) {
            addLine("no fragments", 0);
            return;
        }
        addNodes(nodes, 0);
    }

    private void addNodes(List<TreeNode> nodes, int depth) {
        for (TreeNode node : nodes) {
            addLine(node.name, depth);
            if (node.children != null) {
                addNodes(node.children, depth + 1);
            }
        }
    }

    private void addLine(CharSequence text, int depth) {
        TextView line = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        line.setPadding(pad + depth * pad, pad / 2, pad, pad / 2);
        line.setText(text);
        list.addView(line);
    }
}
