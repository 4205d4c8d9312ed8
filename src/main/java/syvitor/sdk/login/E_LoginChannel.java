/*
 * Maps each login channel to a fixed integer code; Default is 1.
 */
package syvitor.sdk.login;

public enum E_LoginChannel {
    Default(1),
    ;

    private int value;

    E_LoginChannel(int value) {
        this.value = value;
    }

    public int toValue() {
        return value;
    }
}
