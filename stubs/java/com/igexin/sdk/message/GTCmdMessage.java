/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), written from the app's callers:
 * the result of a command sent to the push service (none are sent here).
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
