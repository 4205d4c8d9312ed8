/*
 * Lists login providers as bare constants carrying no codes or other fields.
 */
package syvitor.sdk.login;

/**
 * 登陆平台
 */
public enum E_LoginPlatform {
    google, apple, facebook
}
