package com.sh.believe.module.chat.bean;

/**
 * Reply of Chat/QueryFriend; no caller reads its fields.
 */
public class QueryFriendModel {
}
