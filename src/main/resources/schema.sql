CREATE TABLE t_receipt_download_task (
    fid BIGINT PRIMARY KEY,
    facc_no BIGINT,
    fbank_version BIGINT,
    fbank_login BIGINT,
    fcustom_id VARCHAR(64),
    ftrans_date DATE,
    fdetail_num INT,
    freceipt_num INT,
    fmatch_num INT,
    fupload_num INT
);
CREATE TABLE t_aqap_bank_acnt (
    fid BIGINT PRIMARY KEY,
    fnumber VARCHAR(64),
    fcustom_id VARCHAR(64),
    fbank_version BIGINT,
    fbank_login BIGINT
);
CREATE TABLE t_aqap_bank_version (fid BIGINT PRIMARY KEY, fnumber VARCHAR(64), fname VARCHAR(128));
CREATE TABLE t_aqap_bank_login (fid BIGINT PRIMARY KEY, fnumber VARCHAR(64));
