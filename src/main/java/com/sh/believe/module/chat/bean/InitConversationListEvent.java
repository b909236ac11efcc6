/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.sh.believe.module.chat.bean;

public class InitConversationListEvent {
}
