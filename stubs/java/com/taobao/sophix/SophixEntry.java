/*
 * Stand-in for the Alibaba Sophix hot-patch SDK (com.taobao.sophix), written from the app's callers:
 * names the real Application class that SophixApplication hands control to. It is put on a class
 * nested in the SophixApplication subclass.
 */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
