package com.sh.believe.live.bean;

/**
 * Element of the Live/GetGiveGiftHis reply list; no caller reads its fields.
 */
public class GetGiveGiftHisModel {
}
