package com.fenmevio.pps.model.tree;

import com.fenmevio.pps.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形数据工具: turns a flat list of entries (linked by an id field and a parent-id field, read by name) into
 * nodes in tree order, and picks out the nodes a tree list shows.
 */
public class TreeHelper {

    /**
     * All nodes in tree order (each node followed by its children), with the levels below defaultExpandLevel
     * expanded: with 2, the roots and their children are open and their grandchildren show, closed. isHide is
     * the adapter's (it hides the rows' check boxes) and does not change the nodes.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel, boolean isHide,
                                                String idField, String parentIdField) throws IllegalAccessException {
        return getSortedNodes(datas, defaultExpandLevel, isHide, idField, parentIdField, null);
    }

    /**
     * As above; typeField, if not null, names the field that fills each node's type.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel, boolean isHide,
                                                String idField, String parentIdField, String typeField)
            throws IllegalAccessException {
        List<Node> nodes = convertDatas2Nodes(datas, idField, parentIdField, typeField);
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 0);
            }
        }
        return result;
    }

    /**
     * The nodes whose ancestors are all expanded, in the given order.
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || isParentExpand(node)) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    /**
     * An open or closed arrow for a node with children; no icon for a leaf.
     */
    public static void setNodeIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? R.drawable.tree_open : R.drawable.tree_closed);
        }
    }

    private static boolean isParentExpand(Node node) {
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            if (!parent.isExpand()) {
                return false;
            }
        }
        return true;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int level) {
        node.setLevel(level);
        node.setExpand(level < defaultExpandLevel);
        result.add(node);
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    private static <T> List<Node> convertDatas2Nodes(List<T> datas, String idField, String parentIdField,
                                                     String typeField) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        Map<Long, Node> byId = new HashMap<>();
        for (T t : datas) {
            Node node = new Node(toLong(read(t, idField)), toLong(read(t, parentIdField)), null);
            Object name = read(t, "name");
            node.setName(name == null ? null : name.toString());
            if (typeField != null) {
                node.setType((int) toLong(read(t, typeField)));
            }
            nodes.add(node);
            byId.put(node.getOrgid(), node);
        }
        for (Node node : nodes) {
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        return nodes;
    }

    private static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /**
     * The value of the named field of t, declared in its class or a superclass; null if there is none.
     */
    private static Object read(Object t, String fieldName) throws IllegalAccessException {
        for (Class<?> c = t.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(t);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
