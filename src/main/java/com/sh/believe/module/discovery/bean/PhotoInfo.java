/*
 * Plain mutable holder with a public url and two public int fields.
 */
package com.sh.believe.module.discovery.bean;

public class PhotoInfo {

        public String url;
        public int w;
        public int h;



}
