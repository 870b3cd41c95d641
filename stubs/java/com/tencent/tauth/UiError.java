/*
 * Replacement for UiError of the QQ SDK (com.tencent.tauth), which no registry serves: the error a
 * login or share answers with.
 */
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
