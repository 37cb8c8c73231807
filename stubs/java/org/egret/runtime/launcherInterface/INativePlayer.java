// Stand-in for the Egret Native runtime's INativePlayer (org.egret.runtime.launcherInterface):
// only the nested callback type the shell registers with EgretNativeAndroid.setExternalInterface.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
