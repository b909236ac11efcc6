package com.sh.believe.module.chat.bean;

/**
 * Reply of Chat/QueryPublic; no caller reads its fields.
 */
public class QueryPublicModel {
}
