package com.sh.believe.module.addressbook.bean;

/**
 * EventBus event telling the phone contact screen that a friend was added.
 */
public class AddFriendEvent {
}
