package huya.com.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity-side permission target (an ActivityPermissionTarget) whose results are routed
 * by its generated X$OnGrantedListener to the methods marked @OnGranted, @OnDenied, @OnNeverAsk
 * and @OnShowRationale. PermissionManager binds that listener to the target.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityPermission {
}
