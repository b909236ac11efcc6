/*
 * Declares an empty class with no fields, methods or state.
 */
package com.sh.believe.entity;

public class Login {
}
