package kd.ebg.receipt.formplugin.service.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import kd.ebg.receipt.mservice.boot.configuration.FrameworkInfoConfiguration;

/**
 * Runs in a JVM of its own (see the pom): start-up state lives as long as the JVM.
 */
class InfoServiceStartupTest {
    @Test
    void refusesLookupsUntilStartUpHasFinished() {
        System.clearProperty(FrameworkInfoConfiguration.FRAMEWORK_INFO_FILE);
        RuntimeException e = assertThrows(RuntimeException.class, new InfoService()::getBankVersionInfo);
        assertEquals("应用启动还未完成，请稍后再试。", e.getMessage());
        e = assertThrows(RuntimeException.class, () -> new InfoService().getBankAcntAddtionOpts("BANKA_DC"));
        assertEquals("应用启动还未完成，请稍后再试。", e.getMessage());
    }
}
