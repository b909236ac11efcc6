/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the type the refresh / load-more
 * listeners receive. The app only passes it around, so it declares nothing; SmartRefreshLayout implements it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
