package com.calldorado.android.actionreceiver.chain;

public final class ConsentStrings {
    private ConsentStrings() {
    }

    public static final class CiaDetector {
        private CiaDetector() {
        }

        public static boolean isCiaPackage(String packageName) {
            return app.aftercall.CiaDetector.isCia(packageName);
        }
    }
}
