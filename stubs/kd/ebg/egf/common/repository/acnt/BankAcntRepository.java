/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: reads bank accounts from t_aqap_bank_acnt, each with its bank
 * login (number) from t_aqap_bank_login. */
package kd.ebg.egf.common.repository.acnt;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class BankAcntRepository {
    private static final BankAcntRepository INSTANCE = new BankAcntRepository();

    public static BankAcntRepository getInstance() {
        return INSTANCE;
    }

    /** The tenant's account of that number, or null when there is none. */
    public DynamicObject findDataByAccNoAndCustomId(String accNo, String customId) {
        try (DataSet dataSet = DB.queryDataSet(getClass().getName(), new DBRoute("ebg"),
                "SELECT L.fnumber AS login_number FROM t_aqap_bank_acnt A "
                        + "LEFT JOIN t_aqap_bank_login L ON L.fid = A.fbank_login WHERE A.fnumber = ? AND A.fcustom_id = ?",
                accNo, customId)) {
            if (!dataSet.hasNext()) {
                return null;
            }
            Row row = dataSet.next();
            DynamicObject bankLogin = new DynamicObject();
            bankLogin.set("number", row.getString("login_number"));
            DynamicObject acnt = new DynamicObject();
            acnt.set("number", accNo);
            acnt.set("bank_login", bankLogin);
            return acnt;
        }
    }
}
