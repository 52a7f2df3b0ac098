/* Stand-in for the host platform (kd.bos), not the platform itself: lets a list plug-in replace the list's data provider. */
package kd.bos.form.events;

import kd.bos.mvc.list.ListDataProvider;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeforeCreateListDataProviderArgs {
    private ListDataProvider listDataProvider = new ListDataProvider();
}
