package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 树形数据结构类（公共部分）
 */
public class TreeNode implements Serializable {
	/** 树节点id */
	private String id;
	/** 树节点名称 */
	private String name;
	/** 树节点备注 */
	private String note;
	/** 父节点 */
	private TreeNode parent;
	/** 子节点 */
	private List children;

	/**
	 * 带参数构造
	 * 
	 * @param id
	 *            树节点id
	 * @param name
	 *            树节点名称
	 */
	public TreeNode(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * The default node has id "0" and an empty name and note. Parent and children stay null.
	 */
	public TreeNode() {
		id = "0";
		name = "";
		note = "";
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	/**
	 * @return the Note备注
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note
	 *            the note备注 to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the children
	 */
	public List getChildren() {
		return children;
	}

	/**
	 * @param children
	 *            the children to set
	 */
	public void setChildren(List children) {
		this.children = children;
	}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        TreeNode node = (TreeNode) obj;
        boolean tmp = false;
        // Equal only when id and name are both non-null and match. Note, parent and children are
        // ignored.
        if (id != null && id.equals(node.id) && name != null && name.equals(node.name)) {
            tmp = true;
        }
        return tmp;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, at the cost of every node sharing one
        // bucket in hash collections.
        return 0;
    }
}
