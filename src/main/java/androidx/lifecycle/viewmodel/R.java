package androidx.lifecycle.viewmodel;

/**
 * Convenience class that holds all IDs used by this library.
 *
 */
public final class R {
    private R() { }

    public static final class id {
        public static int view_tree_view_model_store_owner = 2131362176;

        private id() { }
    }
}
