package syvitor.sdk.ad;

/**
 * Ad states sent to Unity by ordinal, so the order is part of the message format.
 */
public enum E_AdCallBackState {
    Close, DisplayFailed, Rewarded
}
