/*
 * Unchecked exception whose message says that no permissions, or one named permission, are
 * registered in the manifest.
 */
package com.nd.sdp.android.apf.permission.base;

final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException() {
        super("No permissions are registered in the manifest file");
    }

    ManifestRegisterException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }

}
