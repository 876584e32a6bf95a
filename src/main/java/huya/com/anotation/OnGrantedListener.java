package huya.com.anotation;

/**
 * Receives the outcome of a permission request for target; each generated X$OnGrantedListener
 * passes it on to X's method annotated for exactly those permissions.
 */
public interface OnGrantedListener<T> {
    void onGranted(T target, String[] permissions);

    void onDenied(T target, String[] permissions);

    void onNeverAsk(T target, String[] permissions);

    void onShowRationale(T target, String[] permissions);
}
