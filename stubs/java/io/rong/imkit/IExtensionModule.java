// Stand-in for the RongCloud IM SDK (io.rong.imkit): a module of the chat input's extension panel (registered with RongExtensionManager).
package io.rong.imkit;

public interface IExtensionModule {
}
