/* Stand-in for the host platform (kd.bos), not the platform itself: a list view driving one list plug-in. Opening it initialises
 * the filter panel; every operation passes the plug-in's beforeDoOperation, and "refresh" asks the
 * plug-in for its data provider and loads the first page and the real count from it. Tips are kept
 * and printed. */
package kd.bos.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IPageCache;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListDataProvider;
import lombok.Getter;

@Getter
public class ListView {
    private final Map<String, String> cache = new HashMap<>();
    private final IPageCache pageCache = new IPageCache() {
        @Override
        public String get(String key) {
            return cache.get(key);
        }

        @Override
        public void put(String key, String value) {
            cache.put(key, value);
        }
    };
    private final AbstractListPlugin plugin;
    private final int pageSize;
    private final List<String> tips = new ArrayList<>();
    private ListDataProvider provider = new ListDataProvider();
    private DynamicObjectCollection rows = new DynamicObjectCollection();
    private int realCount;

    public ListView(AbstractListPlugin plugin, int pageSize) {
        this.plugin = plugin;
        this.pageSize = pageSize;
        plugin.setView(this);
        plugin.filterContainerInit(new FilterContainerInitArgs());
    }

    public void showTipNotification(String tip) {
        tips.add(tip);
        System.out.println("tip: " + tip);
    }

    public void invokeOperation(String operateKey) {
        plugin.beforeDoOperation(new BeforeDoOperationEventArgs(new FormOperate(operateKey)));
        if ("refresh".equals(operateKey)) {
            BeforeCreateListDataProviderArgs args = new BeforeCreateListDataProviderArgs();
            plugin.beforeCreateListDataProvider(args);
            provider = args.getListDataProvider();
            loadPage(0);
            realCount = provider.getRealCount();
        }
    }

    /** Loads page pageIndex (0-based) of the current provider. */
    public void loadPage(int pageIndex) {
        rows = provider.getData(pageIndex * pageSize, pageSize);
    }
}
