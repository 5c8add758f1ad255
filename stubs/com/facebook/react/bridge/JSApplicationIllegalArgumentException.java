/** Stand-in for React Native's JSApplicationIllegalArgumentException: JS passed an argument that native code can't use. */
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
