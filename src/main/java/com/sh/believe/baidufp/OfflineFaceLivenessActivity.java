package com.sh.believe.baidufp;

/**
 * 活体检测人脸采集页（实名认证用），与 OfflineFaceActivity 相同：设备上不做检测，结果总是“未通过”。
 */
public class OfflineFaceLivenessActivity extends OfflineFaceActivity {
}
