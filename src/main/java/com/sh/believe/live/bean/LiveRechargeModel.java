package com.sh.believe.live.bean;

/**
 * Data of the Live/DDianRecharge reply; no caller reads its fields.
 */
public class LiveRechargeModel {
}
