package huya.com.manager;

/**
 * Settings shared by the generated X$OnGrantedListener classes. In debug mode a permission result
 * that matches none of the target's annotated methods throws, naming the permissions; otherwise it
 * is ignored. This build runs with debug mode off.
 */
public class PermissionManager {
    private static final PermissionManager sInstance = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return sInstance;
    }

    public boolean isDebug() {
        return false;
    }
}
