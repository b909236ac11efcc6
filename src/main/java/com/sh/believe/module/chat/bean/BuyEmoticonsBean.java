/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.sh.believe.module.chat.bean;

public class BuyEmoticonsBean {
}
