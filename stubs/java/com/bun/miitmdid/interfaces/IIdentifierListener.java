// Stand-in for the MSA device-id SDK's result listener (com.bun.miitmdid.interfaces). SDK versions
// differ in the form of the callback; both are here as default methods and MdidSdkHelper calls both.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    default void onSupport(IdSupplier supplier) {
    }

    default void OnSupport(boolean isSupport, IdSupplier supplier) {
    }
}
