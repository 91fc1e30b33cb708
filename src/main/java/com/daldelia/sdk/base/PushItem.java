/*
 * A plain mutable holder; the constructor copies its three arguments without checks, so any of
 * them may be null.
 */
package com.daldelia.sdk.base;

/**
 * One ad unit as the caller asks for it: its id, its ad type and the type of the pool it is reloaded in.
 */
public class PushItem {
    public String mUnitId;
    public PushType mUnitType;
    public PushType mPoolType;

    public PushItem(String unitId, PushType unitType, PushType poolType) {
        mUnitId = unitId;
        mUnitType = unitType;
        mPoolType = poolType;
    }
}
