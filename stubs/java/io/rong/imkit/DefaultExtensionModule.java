// Stand-in for the RongCloud IM SDK (io.rong.imkit): the module registered by default, which the app swaps for its own.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
