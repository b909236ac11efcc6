/*
 * Stand-in for the Alibaba Sophix hot-patch SDK (com.taobao.sophix), written from the app's callers:
 * told how a patch query or load ended.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
