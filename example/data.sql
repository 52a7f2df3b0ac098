-- Tenant T1: bank version 101 with two bank logins and one account on each, receipts of Oct and Nov 2026.
INSERT INTO t_aqap_bank_version (fid, fnumber, fname) VALUES (101, 'BANKA_DC', 'Bank A direct');
INSERT INTO t_aqap_bank_login (fid, fnumber) VALUES (201, 'FRONT01');
INSERT INTO t_aqap_bank_login (fid, fnumber) VALUES (202, 'FRONT02');
INSERT INTO t_aqap_bank_acnt (fid, fnumber, fcustom_id, fbank_version, fbank_login) VALUES (301, '6222000011112222', 'T1', 101, 201);
INSERT INTO t_aqap_bank_acnt (fid, fnumber, fcustom_id, fbank_version, fbank_login) VALUES (302, '6222000033334444', 'T1', 101, 202);
-- (fid, account, version, login, tenant, date, details, receipts, matched, uploaded)
INSERT INTO t_receipt_download_task VALUES (1, 301, 101, 201, 'T1', DATE '2026-10-05', 10, 8, 6, 4);
INSERT INTO t_receipt_download_task VALUES (2, 301, 101, 201, 'T1', DATE '2026-10-20', 5, 4, 4, 4);
INSERT INTO t_receipt_download_task VALUES (3, 302, 101, 202, 'T1', DATE '2026-10-31', 0, 0, 0, 0);
INSERT INTO t_receipt_download_task VALUES (4, 301, 101, 201, 'T1', DATE '2026-11-01', 20, 20, 19, 18);
INSERT INTO t_receipt_download_task VALUES (5, 302, 101, 202, 'T1', DATE '2026-11-30', 7, 3, 2, 1);
-- Another tenant's receipts: they must not show for T1.
INSERT INTO t_receipt_download_task VALUES (6, 301, 101, 201, 'T2', DATE '2026-11-15', 100, 100, 100, 100);
