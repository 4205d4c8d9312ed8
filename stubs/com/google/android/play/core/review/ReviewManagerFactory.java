// Stand-in for Play In-App Review: no Play Store is reached; the review flow launched is logged
// (tag "PlayReview").
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
