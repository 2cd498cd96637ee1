package app.aftercall;

/**
 * Tells whether a package is one of Calldorado's own caller-ID ("CIA") apps, which live under the
 * com.calldorado package namespace.
 */
public final class CiaDetector {

    private static final String CIA_PACKAGE_PREFIX = "com.calldorado.";

    private CiaDetector() {
    }

    public static boolean isCiaPackage(String packageName) {
        return packageName != null && packageName.startsWith(CIA_PACKAGE_PREFIX);
    }

    public static boolean isActive(String packageName) {
        return isCiaPackage(packageName);
    }
}
