package com.sh.believe.module.me.bean;

/**
 * getFbapIcon 的返回（调用方不读字段）
 */
public class GetFbapIconBean {
}
