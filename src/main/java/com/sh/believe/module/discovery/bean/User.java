/*
 * Immutable pair of an id and a display name, used for the people in comment rows.
 */
package com.sh.believe.module.discovery.bean;

import java.io.Serializable;

/**
 * 评论里的用户：id 是 nodeid，name 是显示名
 */
public class User implements Serializable {

    /**
     * A String, while nodeid is an int in the response beans, so callers convert it when they
     * build a User.
     */
    private String id;
    private String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Renders both fields, for example "id = 12; name = null" when no name was given.
        return "id = " + id + "; name = " + name;
    }
}
