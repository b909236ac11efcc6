package com.sh.believe.module.chat;

import io.rong.imkit.IExtensionModule;

/**
 * 会话输入栏的扩展模块，替换默认模块（见 RongCloudEvent.initExtensionModule）。应用里没有自己的加号插件类，所以不带插件。
 */
public class BelieveExtensionModule implements IExtensionModule {
}
