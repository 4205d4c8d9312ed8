package androidx.savedstate;

/**
 * Convenience class that holds all IDs used by this library.
 *
 */
public final class R {
    private R() { }

    public static final class id {
        public static int view_tree_saved_state_registry_owner = 2131362175;

        private id() { }
    }
}
