package com.sh.believe.module.chat.bean;

/**
 * Reply of Chat/Login; no caller reads its fields.
 */
public class PxinLoginModel {
}
