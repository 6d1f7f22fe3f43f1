package com.valritix.opc.dbaccess.datatypes.sys;

/**
 * A table from the database dictionary: name and comment.
 */
public class TableDesc {

    private String name;
    private String comments;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Display text: the name, followed by the comment when there is one.
     */
    @Override
    public String toString() {
        return comments == null || comments.trim().isEmpty() ? name : name + " (" + comments + ")";
    }
}
