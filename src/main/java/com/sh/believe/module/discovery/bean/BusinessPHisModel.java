package com.sh.believe.module.discovery.bean;

/**
 * P点变动记录（getPHis 的返回，调用方不读字段）
 */
public class BusinessPHisModel {
}
