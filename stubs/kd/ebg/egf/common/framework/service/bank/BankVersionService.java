/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: finds the bank version of an account through its fbank_version. */
package kd.ebg.egf.common.framework.service.bank;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.ebg.egf.common.repository.bank.BankVersionRepository;

public class BankVersionService {
    private static final BankVersionService INSTANCE = new BankVersionService();

    public static BankVersionService getInstance() {
        return INSTANCE;
    }

    /** The bank version of that account, or null when there is no such account. */
    public DynamicObject findByAcntId(Long acntId) {
        try (DataSet dataSet = DB.queryDataSet(getClass().getName(), new DBRoute("ebg"),
                "SELECT fbank_version FROM t_aqap_bank_acnt WHERE fid = ?", acntId)) {
            if (!dataSet.hasNext()) {
                return null;
            }
            Long bankVersionId = Long.valueOf(dataSet.next().getString("fbank_version"));
            return BankVersionRepository.getInstance().loadDynamicObjectByID(bankVersionId);
        }
    }
}
