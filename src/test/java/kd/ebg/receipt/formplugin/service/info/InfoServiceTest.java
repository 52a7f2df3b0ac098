/*
 * Checks InfoService against the example framework-info file, whose path is set as a system
 * property once before any test. The tests read banks, versions, login choices and names, and the
 * business, account and common configs, and they check the error for an unknown version and the
 * login converter's handling of null. One test swaps the shared contributor's property configs and
 * restores them in finally, since BeanFactory keeps that bean for the whole JVM.
 */
package kd.ebg.receipt.formplugin.service.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;
import kd.ebg.receipt.common.framework.info.PropertyConfigInfo;
import kd.ebg.receipt.common.utils.BeanFactory;
import kd.ebg.receipt.formplugin.exception.EBBizException;
import kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo;
import kd.ebg.receipt.mservice.boot.configuration.FrameworkInfoConfiguration;

class InfoServiceTest {
    private final InfoService infoService = new InfoService();

    @BeforeAll
    static void start() {
        // Relative to the working directory; set before any lookup so the configuration's
        // constructor finds it.
        System.setProperty(FrameworkInfoConfiguration.FRAMEWORK_INFO_FILE, "example/framework-info.json");
    }

    /**
     * The fully qualified name is needed because the framework's PropertyConfigInfo is imported
     * under the same simple name.
     */
    private static List<String> keys(kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo config) {
        return config.getConfigItems().stream().map(item -> item.getKey()).collect(Collectors.toList());
    }

    @Test
    void servesTheFrameworkInfoFile() {
        JSONArray banks = infoService.getBanksInfo().getJSONArray("banks");
        // Banks come back in the order of the file.
        assertEquals(Arrays.asList("BANKA", "BANKB"), banks.stream().map(bank -> ((Map<?, ?>) bank).get("bankShortName")).collect(Collectors.toList()));
        JSONArray versions = infoService.getBankVersionInfo().getJSONArray("bankVersions");
        assertEquals(3, versions.size());
        assertEquals(true, versions.getJSONObject(2).get("isReconciliationOfAccNo"));
        // The login list holds form plug-in BankLoginInfo objects, not JSON maps, so the cast
        // works.
        BankLoginInfo login = (BankLoginInfo) infoService.getLoginConfig("BANKA_DC").getJSONArray("loginConfigs").get(0);
        assertEquals(Arrays.asList("HTTP", "HTTPS"), login.getSourceNames());
        // A bank version without logins gives an empty array, not null.
        assertTrue(infoService.getLoginConfig("BANKB_DC").getJSONArray("loginConfigs").isEmpty());
        assertEquals(Arrays.asList("receipt_path", "download_days"), keys(infoService.getBankBusinessConfig("BANKA_DC")));
        assertEquals(Collections.singletonList("acnt_receipt_code"), keys(infoService.getBankAcntConfig("BANKA_DC")));
    }

    @Test
    void namesLoginSourceValues() {
        // https is named HTTPS. For ftp and file at 1042 and 1043, no name is found and the value
        // itself comes back.
        assertEquals("HTTPS", infoService.getBankLoginConfigSourceName("BANKA_DC", "PROTOCOL", "https"));
        assertEquals("USB 密钥", infoService.getBankLoginConfigSourceName("BANKA_SAAS", "certType", "UKEY"));
        assertEquals("ftp", infoService.getBankLoginConfigSourceName("BANKA_DC", "protocol", "ftp"));
        assertEquals("file", infoService.getBankLoginConfigSourceName("BANKA_DC", "certType", "file"));
    }

    @Test
    void commonBusinessConfigNeedsItsIdAndName() {
        assertEquals("keep_days", keys(infoService.getCommonBusinessConfig()).get(0));
        FrameworkInfoContributor contributor = BeanFactory.getBean(FrameworkInfoContributor.class);
        List<PropertyConfigInfo> loaded = contributor.getInfoPropertyConfigs();
        // This config has the common business id but the property name ACCESS. The lookup returns
        // null for it, so the id alone does not select a config.
        PropertyConfigInfo otherName = new PropertyConfigInfo();
        otherName.setPropertyConfigID("common_business");
        otherName.setPropertyName("ACCESS");
        contributor.setInfoPropertyConfigs(Collections.singletonList(otherName));
        try {
            assertNull(infoService.getCommonBusinessConfig());
        } finally {
            // Restored in finally so the other tests still see the loaded configs if the assertion
            // fails.
            contributor.setInfoPropertyConfigs(loaded);
        }
    }

    @Test
    void refusesAnUnknownBankVersion() {
        // An unknown version is refused with EBBizException, whose message carries the id.
        EBBizException e = assertThrows(EBBizException.class, () -> infoService.getBankAcntConfig("NOPE"));
        assertEquals("不存在的 bankVersionID：NOPE", e.getMessage());
    }

    @Test
    void converterNeverGivesANullLoginList() {
        // The cast picks the list overload over the map one; null comes back as an empty list.
        assertTrue(CommonToFormPluginAdapter.convertBankLoginInfos((List<kd.ebg.receipt.common.framework.info.BankLoginInfo>) null).isEmpty());
        Map<String, List<kd.ebg.receipt.common.framework.info.BankLoginInfo>> logins = Collections.singletonMap("BANKB_DC", null);
        // A version mapped to null comes back mapped to an empty list.
        assertEquals(Collections.emptyList(), CommonToFormPluginAdapter.convertBankLoginInfos(logins).get("BANKB_DC"));
    }
}
