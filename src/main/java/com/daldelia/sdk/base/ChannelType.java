/*
 * Names the ad channels; a value's name is the log tag in BaseChannel.printLog.
 */
package com.daldelia.sdk.base;

public enum ChannelType {
    gdt
}
