/*
 * A one-method callback; BaseChannel passes it event strings or null.
 */
package com.daldelia.sdk.base;

public interface _Callback {
    void OnResult(Object data);
}
