/*
 * Provider names. AnalyticsManager routes by comparing caller strings with these constant names.
 */
package syvitor.sdk.analytics;

/**
* @Description: 统计类型
*/
public enum E_AnalyticsType
{
   GA, FireBase, Adjust, YiFan, AppsFlyer
}
