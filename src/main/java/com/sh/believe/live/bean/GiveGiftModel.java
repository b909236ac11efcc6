package com.sh.believe.live.bean;

/**
 * Data of the Live/GiveGift reply; no caller reads its fields.
 */
public class GiveGiftModel {
}
