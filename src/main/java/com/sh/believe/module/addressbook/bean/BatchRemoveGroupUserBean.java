package com.sh.believe.module.addressbook.bean;

/**
 * Element of the Chat/BatchRemoveGroupUser reply list; no caller reads its fields.
 */
public class BatchRemoveGroupUserBean {
}
