package com.sh.believe.module.me.bean;

/**
 * 钱包余额数据变化
 */
public class WalletChangeEvent {
}
