/*
 * Lists the drawable ids of the chat emoji, looked up lazily from a fixed table of code points.
 */
package com.sh.believe.live.panel;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天的表情图片。表情图片按 Unicode 码位命名（如 u261d、u1f600），只收录应用里存在的。
 */
public class EmojiManager {

    private static final int[] CODE_POINTS = {
            0x261d, 0x263a, 0x2764, 0x270c, 0x1f44d, 0x1f44f, 0x1f389, 0x1f525,
            0x1f600, 0x1f601, 0x1f602, 0x1f603, 0x1f604, 0x1f605, 0x1f606, 0x1f609,
            0x1f60a, 0x1f60d, 0x1f618, 0x1f61c, 0x1f622, 0x1f62d, 0x1f631, 0x1f64f};

    private static List<Integer> sResources;

    /**
     * Built once on first use and then cached; synchronized so that concurrent first calls build
     * only one list.
     */
    private static synchronized List<Integer> resources() {
        if (sResources == null) {
            sResources = new ArrayList<>();
            String pkg = Utils.getApp().getPackageName();
            for (int codePoint : CODE_POINTS) {
                // Code point 0x1f600 gives the name "u1f600"; getIdentifier returns 0 when no such
                // drawable exists, and those entries are skipped, keeping CODE_POINTS order.
                int id = Utils.getApp().getResources().getIdentifier("u" + Integer.toHexString(codePoint), "drawable", pkg);
                if (id != 0) {
                    sResources.add(id);
                }
            }
        }
        return sResources;
    }

    /**
     * 从 offset 开始最多 count 个表情的图片资源 id
     */
    public static List<Integer> getResourceList(int offset, int count) {
        List<Integer> all = resources();
        // Clamps to the list: with 20 ids, offset 16 and count 8 give ids 16 to 19, while offset
        // 30 or a negative count gives an empty list.
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.max(from, Math.min(offset + count, all.size()));
        return new ArrayList<>(all.subList(from, to));
    }
}
