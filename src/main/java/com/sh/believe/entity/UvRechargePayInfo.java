package com.sh.believe.entity;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * Data of Purse/Recharge: a Ping++ charge object. The caller turns it back into JSON for
 * Pingpp.createPayment, so every member is kept as it came, numbers included.
 */
public class UvRechargePayInfo extends LinkedHashMap<String, JsonElement> {
}
