/* Stand-in for the host platform (kd.bos), not the platform itself: the base of list plug-ins, with the events a list view sends. */
package kd.bos.list.plugin;

import kd.bos.form.IPageCache;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.FilterContainerSearchClickArgs;
import kd.bos.list.ListView;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class AbstractListPlugin {
    private ListView view;

    public IPageCache getPageCache() {
        return view.getPageCache();
    }

    public void filterContainerInit(FilterContainerInitArgs args) {
    }

    public void filterContainerSearchClick(FilterContainerSearchClickArgs args) {
    }

    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
    }

    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs args) {
    }
}
