package kd.ebg.receipt.common.utils;

public class FileCommonUtils {
    /**
     * The system property that, set to true, marks a test environment.
     */
    public static final String TEST_ENV = "ebg.receipt.test-env";

    public static boolean isTestEnv() {
        return Boolean.getBoolean(TEST_ENV);
    }
}
