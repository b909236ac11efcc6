package com.sh.believe.module.chat.bean;

/**
 * One collected emoticon file; show and select drive the edit mode of the grid.
 */
public class MyCollectionExpressionBean {
    private String path;
    private boolean show;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
