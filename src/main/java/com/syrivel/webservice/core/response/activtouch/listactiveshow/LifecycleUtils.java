/*
 * Classifies lifecycle strings: the six listed states, in any letter case, are inactive;
 * everything else is active.
 */
package com.syrivel.webservice.core.response.activtouch.listactiveshow;

public class LifecycleUtils {

    private static final String[] LIFECYCLE_INACTIVE = {"setup", "manual_setup", "archive", "manual_archive", "cold", "manual_cold"};

    public static boolean isActiveLifecycle(String lifecycle) {
        return !isInactiveLifecycle(lifecycle);
    }

    public static boolean isInactiveLifecycle(String lifecycle) {
        boolean inactive = false;
        for(String lifecycleStatus : LIFECYCLE_INACTIVE) {
            // equalsIgnoreCase returns false for null, so null counts as active.
            if(lifecycleStatus.equalsIgnoreCase(lifecycle)) {
                inactive = true;
                break;
            }
        }
        return inactive;
    }
}
