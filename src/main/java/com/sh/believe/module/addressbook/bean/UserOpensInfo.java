package com.sh.believe.module.addressbook.bean;

/**
 * Reply of the user's open accounts query; no caller reads its fields.
 */
public class UserOpensInfo {
}
