/*
 * Fills the shared FrameworkInfoContributor bean from a JSON file and records that start-up
 * finished. The constructor does all the work, and isFinished reports a static flag that lives as
 * long as the JVM. The flag is only ever set to true, so a later construction without the property
 * does not undo an earlier success.
 */
package kd.ebg.receipt.mservice.boot.configuration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.info.BankInfo;
import kd.ebg.receipt.common.framework.info.BankLoginInfo;
import kd.ebg.receipt.common.framework.info.BankVersionInfo;
import kd.ebg.receipt.common.framework.info.BizInfo;
import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;
import kd.ebg.receipt.common.framework.info.PropertyConfigInfo;
import kd.ebg.receipt.common.utils.BeanFactory;

/**
 * Start-up of the framework info. Making this bean reads the JSON file that the system property
 * {@value #FRAMEWORK_INFO_FILE} names, keyed by the contributor's property names, into the
 * FrameworkInfoContributor bean, and then marks start-up finished. Without the setting, start-up
 * stays unfinished.
 */
public class FrameworkInfoConfiguration {
    public static final String FRAMEWORK_INFO_FILE = "ebg.receipt.framework-info";

    /**
     * Volatile, so a thread calling isFinished sees the value written by the thread that built
     * this bean.
     */
    private static volatile boolean finished = false;

    public FrameworkInfoConfiguration() {
        String file = System.getProperty(FRAMEWORK_INFO_FILE);
        // For null or "" nothing is read, the contributor keeps what it holds, and the flag stays
        // as it was.
        if (EBGStringUtils.isEmpty(file)) {
            return;
        }
        JSONObject info;
        try {
            // Reads the whole file as UTF-8. A missing or unreadable file makes the constructor
            // throw UncheckedIOException, and a malformed file makes fastjson throw; in both cases
            // the flag stays unset.
            info = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Taken from BeanFactory, so this is the same instance every other getBean caller sees. A
        // bean may fetch others while it is made, so this works even while this configuration is
        // itself being built by getBean.
        FrameworkInfoContributor contributor = BeanFactory.getBean(FrameworkInfoContributor.class);
        contributor.setInfoBizs(info.getObject("infoBizs", new TypeReference<List<BizInfo>>() { }));
        contributor.setInfoBanks(info.getObject("infoBanks", new TypeReference<List<BankInfo>>() { }));
        contributor.setInfoBankVersions(info.getObject("infoBankVersions", new TypeReference<List<BankVersionInfo>>() { }));
        contributor.setInfoPropertyConfigs(info.getObject("infoPropertyConfigs", new TypeReference<List<PropertyConfigInfo>>() { }));
        // Logins are keyed by bank version ID. A key whose value is null in the file stays null
        // here; the adapter turns that into an empty list.
        contributor.setInfoBankLogins(info.getObject("infoBankLogins", new TypeReference<Map<String, List<BankLoginInfo>>>() { }));
        // Set only after all five sections are stored, so a true flag means the contributor was
        // filled.
        finished = true;
    }

    public static boolean isFinished() {
        return finished;
    }
}
