CREATE TABLE IF NOT EXISTS leads (
    id INT AUTO_INCREMENT PRIMARY KEY,
    leads_id VARCHAR(64),
    name VARCHAR(128),
    mobile VARCHAR(32),
    dealer_address VARCHAR(255),
    dealer_shortname VARCHAR(128),
    dealer_code VARCHAR(64),
    oppor_series VARCHAR(128),
    activity_name VARCHAR(128),
    change_dealer_code VARCHAR(64),
    call_account VARCHAR(64),
    scirpt_id VARCHAR(64),
    call_name VARCHAR(128),
    create_time DATETIME,
    planned_call_date CHAR(8),
    planned_call_time CHAR(4),
    dial_task_main_sn VARCHAR(64),
    remarks VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS scripts (
    script_id VARCHAR(64) PRIMARY KEY,
    script_name VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS callbacks (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128),
    mobile VARCHAR(32),
    mobile_area VARCHAR(64),
    attr1 VARCHAR(255),
    change_dealer_code VARCHAR(64),
    oppor_series VARCHAR(128),
    dealer_code VARCHAR(64),
    call_time VARCHAR(32),
    answer_time VARCHAR(32),
    end_time VARCHAR(32),
    talk_length VARCHAR(32),
    cust_level VARCHAR(32),
    remark VARCHAR(255),
    call_result VARCHAR(64),
    attr3 VARCHAR(255),
    attr4 VARCHAR(255),
    task_name VARCHAR(255),
    activity_name VARCHAR(128),
    score VARCHAR(32),
    sex VARCHAR(32),
    attr5 VARCHAR(255),
    attr6 VARCHAR(255),
    attr7 VARCHAR(255),
    leads_id VARCHAR(64),
    call_account VARCHAR(64),
    caller_name VARCHAR(128),
    attr9 VARCHAR(255),
    attr10 TEXT,
    file_name VARCHAR(64)
);
