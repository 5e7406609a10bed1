// Stand-in for Tapjoy's error type, which no registry here serves: carries a message.
package com.tapjoy;

public class TJError {

    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
