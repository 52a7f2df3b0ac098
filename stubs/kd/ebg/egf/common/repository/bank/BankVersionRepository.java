/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: reads bank versions (name, number) from t_aqap_bank_version. */
package kd.ebg.egf.common.repository.bank;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class BankVersionRepository {
    private static final BankVersionRepository INSTANCE = new BankVersionRepository();

    public static BankVersionRepository getInstance() {
        return INSTANCE;
    }

    /** The bank version of that id, or null when there is none. */
    public DynamicObject loadDynamicObjectByID(Long id) {
        try (DataSet dataSet = DB.queryDataSet(getClass().getName(), new DBRoute("ebg"),
                "SELECT fnumber, fname FROM t_aqap_bank_version WHERE fid = ?", id)) {
            if (!dataSet.hasNext()) {
                return null;
            }
            Row row = dataSet.next();
            DynamicObject bankVersion = new DynamicObject();
            bankVersion.set("id", id);
            bankVersion.set("number", row.getString("fnumber"));
            bankVersion.set("name", row.getString("fname"));
            return bankVersion;
        }
    }
}
