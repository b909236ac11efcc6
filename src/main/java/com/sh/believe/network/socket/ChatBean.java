/*
 * Declares ChatBean, an empty class with no fields or methods.
 */
package com.sh.believe.network.socket;

public class ChatBean {
}
