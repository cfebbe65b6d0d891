// Stand-in for the mediation SDK's MediationValueUtil: the default answer to a call that an adapter does not handle.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationValueUtil {
    public static Object checkClassType(Class type) {
        if (type == Boolean.class || type == boolean.class) return false;
        if (type == Integer.class || type == int.class) return 0;
        if (type == Long.class || type == long.class) return 0L;
        if (type == Float.class || type == float.class) return 0f;
        if (type == Double.class || type == double.class) return 0d;
        return null;
    }
}
