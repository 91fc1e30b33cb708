/*
 * Ad types; their names appear in event text, e.g. "onAdLoaded Banner b-1".
 */
package com.daldelia.sdk.base;

public enum PushType {
    AD, Video, Open, Banner, Native
}
