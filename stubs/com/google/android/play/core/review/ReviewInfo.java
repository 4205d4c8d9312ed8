// Stand-in for Play In-App Review's review token (see ReviewManagerFactory).
package com.google.android.play.core.review;

public class ReviewInfo {
}
