/*
 * Start of the example: does the host's part for this module's two jobs and prints what they give.
 *   info <framework-info.json|-> <bankVersionID>   (- leaves the framework-info setting unset)
 *   stats <data.sql> <tenantId> <bankVersionId|-> <bankLoginId|-> <acntId|-> <startDate> <endDate>
 */
package kd.ebg.receipt.example;

import com.alibaba.fastjson.JSON;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.RunScript;

import kd.bos.context.RequestContext;
import kd.bos.db.DB;
import kd.bos.form.events.FilterContainerSearchClickArgs;
import kd.bos.list.ListView;
import kd.ebg.egf.common.utils.datetime.DateUtil;
import kd.ebg.receipt.formplugin.plugin.common.EbgCommonFilterContainerPlugin;
import kd.ebg.receipt.formplugin.plugin.statistics.ReceiptStatisticsByAcntAndMonthPlugin;
import kd.ebg.receipt.formplugin.service.info.InfoService;
import kd.ebg.receipt.mservice.boot.configuration.FrameworkInfoConfiguration;

/**
 * PAGE_SIZE is the page size of the stats list. The stats job prints only the rows the view holds
 * after the search, which the tests show is the first page, while the real count covers every
 * match.
 */
public class ReceiptExample {
    private static final int PAGE_SIZE = 20;

    /**
     * Picks the job by exact argument count and name, so info or stats with the wrong number of
     * arguments prints the usage. Runtime errors are printed as class name and message. Checked
     * exceptions, such as from reading the data file or running SQL, leave main.
     */
    public static void main(String[] args) throws Exception {
        try {
            if (args.length == 3 && "info".equals(args[0])) {
                info(args[1], args[2]);
            } else if (args.length == 8 && "stats".equals(args[0])) {
                stats(args);
            } else {
                System.out.println("usage: info <framework-info.json|-> <bankVersionID>");
                System.out.println("       stats <data.sql> <tenantId> <bankVersionId|-> <bankLoginId|-> <acntId|-> <startDate> <endDate>");
            }
        } catch (RuntimeException e) {
            System.out.println(e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private static void info(String file, String bankVersionID) {
        // With "-" nothing is set here, so a value already given on the command line with -D stays
        // in force.
        if (!"-".equals(file)) {
            System.setProperty(FrameworkInfoConfiguration.FRAMEWORK_INFO_FILE, file);
        }
        // The property is set before this point because FrameworkInfoConfiguration reads it only
        // in its constructor.
        InfoService infoService = new InfoService();
        System.out.println("banks: " + infoService.getBanksInfo());
        System.out.println("bank versions: " + infoService.getBankVersionInfo());
        System.out.println("login config: " + infoService.getLoginConfig(bankVersionID));
        // The first three results are JSON objects already; the two configs are plain objects and
        // go through fastjson for printing.
        System.out.println("business config: " + JSON.toJSONString(infoService.getBankBusinessConfig(bankVersionID)));
        System.out.println("account config: " + JSON.toJSONString(infoService.getBankAcntConfig(bankVersionID)));
    }

    /**
     * Order matters: the tables must hold data and the tenant must be set before the search. The
     * filter event must also run before the search, because it writes the choices into the page
     * cache that the plug-in reads.
     */
    private static void stats(String[] args) throws Exception {
        loadDatabase(args[1]);
        RequestContext.get().setTenantId(args[2]);
        ReceiptStatisticsByAcntAndMonthPlugin plugin = new ReceiptStatisticsByAcntAndMonthPlugin();
        ListView view = new ListView(plugin, PAGE_SIZE);
        Map<String, List<Object>> filter = new HashMap<>();
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_VERSION, chosen(args[3]));
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_LOGIN, chosen(args[4]));
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_ACNT, chosen(args[5]));
        // Both dates come as yyyy-MM-dd; the filter plug-in writes them back into the page cache
        // as yyyy-MM-dd HH:mm:ss.
        filter.put(EbgCommonFilterContainerPlugin.FIELD_TRANS_DATE, Arrays.asList(
                DateUtil.string2Date(args[6], "yyyy-MM-dd"), DateUtil.string2Date(args[7], "yyyy-MM-dd")));
        plugin.filterContainerSearchClick(new FilterContainerSearchClickArgs(filter));
        view.invokeOperation("search");
        System.out.println("real count: " + view.getRealCount());
        view.getRows().forEach(System.out::println);
    }

    /**
     * Creates the tables of schema.sql and loads the data file into the database.
     */
    public static void loadDatabase(String dataFile) throws Exception {
        // The schema runs before the data so that the tables the data script fills exist. All
        // three resources are closed when both scripts finish or when one fails.
        try (Connection connection = DB.getConnection();
             Reader schema = new InputStreamReader(ReceiptExample.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8);
             Reader data = Files.newBufferedReader(Paths.get(dataFile))) {
            RunScript.execute(connection, schema);
            RunScript.execute(connection, data);
        }
    }

    /**
     * An empty list leaves the filter field unchosen, which the filter plug-in stores as "" in the
     * page cache.
     */
    private static List<Object> chosen(String value) {
        return "-".equals(value) ? Collections.emptyList() : Collections.singletonList(value);
    }
}
