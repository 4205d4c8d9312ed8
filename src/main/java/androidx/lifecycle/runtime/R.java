package androidx.lifecycle.runtime;

/**
 * Convenience class that holds all IDs used by this library.
 *
 */
public final class R {
    private R() { }

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131362174;

        private id() { }
    }
}
