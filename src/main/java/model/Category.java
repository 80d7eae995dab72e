package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import element.NamedItem;

/**
 * A path of names down a tree of named elements, e.g. ("layer", "*", "fill"); "*" stands for any
 * one name. Once resolved it holds the element it was matched to.
 */
public class Category {
    private final List<String> names;
    private NamedItem item;

    public Category(String... names) {
        this.names = new ArrayList<>(Arrays.asList(names));
    }

    private Category(List<String> names, NamedItem item) {
        this.names = names;
        this.item = item;
    }

    /** Whether name fits this path at the given depth (0 = first name). */
    public boolean matches(String name, int depth) {
        if (depth < 0 || depth >= names.size()) {
            return false;
        }
        String part = names.get(depth);
        return part.equals("*") || part.equals(name);
    }

    /** A copy of this path one name longer. */
    public Category addName(String name) {
        List<String> longer = new ArrayList<>(names);
        longer.add(name);
        return new Category(longer, item);
    }

    /** A copy of this path resolved to item. */
    public Category resolve(NamedItem item) {
        return new Category(new ArrayList<>(names), item);
    }
}
