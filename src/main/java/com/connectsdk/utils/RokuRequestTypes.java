package com.connectsdk.utils;

/** The kinds of Roku request that RxRequestTask sends. */
public enum RokuRequestTypes {
    keypress
}
