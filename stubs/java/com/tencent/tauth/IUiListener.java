/*
 * Replacement for IUiListener of the QQ SDK (com.tencent.tauth), which no registry serves: how
 * Tencent (here a stand-in) answers a login or a share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
