package com.sh.believe.common;

import com.blankj.utilcode.util.SPUtils;

/**
 * 全局常量和开关
 */
public class Constant {

    /**
     * TCP 消息序号的两位计数（1 到 98），TCPSocket 每发一个包加一，MainActivity 启动时读回、退出时保存
     */
    public static int Sequence_Id = 1;

    /**
     * 头像是否显示成圆形，false 为圆角
     */
    public static boolean isCircleHead = false;

    /**
     * 是否测试环境。关于页切换环境时写入 believe_other_info/sp_mode_change 后重启进程，这里在启动时读回
     */
    public static boolean isTestMode = SPUtils.getInstance("believe_other_info").getBoolean("sp_mode_change", false);
}
