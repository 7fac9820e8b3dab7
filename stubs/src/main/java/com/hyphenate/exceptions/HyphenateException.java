// Stand-in for the Hyphenate (Easemob) IM SDK: com.hyphenate.exceptions.HyphenateException.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String description) {
        // The code lives only in the message text here. The SDK's exception also returns it from
        // getErrorCode.
        super(description + " (" + errorCode + ")");
    }
}
