package com.sh.believe.module.chat.bean;

/**
 * One row of the discovery list: left icon resource, title, right icon URL, and whether a divider
 * follows it.
 */
public class DiscoveryModel {
    private int lefeIcon;
    private String title;
    private String rightIcon;
    private boolean divide;

    public int getLefeIcon() {
        return lefeIcon;
    }

    public void setLefeIcon(int lefeIcon) {
        this.lefeIcon = lefeIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public boolean isDivide() {
        return divide;
    }

    public void setDivide(boolean divide) {
        this.divide = divide;
    }
}
