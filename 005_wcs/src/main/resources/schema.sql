CREATE TABLE IF NOT EXISTS wcs_config_basic (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    basicKey VARCHAR(64) NOT NULL UNIQUE,
    basicValue VARCHAR(255),
    basicDesc VARCHAR(255)
);

INSERT IGNORE INTO wcs_config_basic (basicKey, basicValue, basicDesc) VALUES
    ('modbus_send_message_print_switch', 'false', 'log each Modbus frame sent'),
    ('modbus_receive_message_print_switch', 'false', 'log each Modbus frame received'),
    ('modbus_read_info_print_switch', 'false', 'log each decoded PLC read'),
    ('modbus_random_param', '0', 'random parameter');

-- System management (004_wcs sys): columns as the entities map them (underscore names).
CREATE TABLE IF NOT EXISTS sys_user (
    user_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(255) NOT NULL,
    password VARCHAR(255),
    status INT DEFAULT 0,
    create_user_id BIGINT,
    create_time DATETIME,
    UNIQUE KEY uk_sys_user_username (username)
);

CREATE TABLE IF NOT EXISTS sys_role (
    role_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_name VARCHAR(255),
    remark VARCHAR(255),
    create_user_id BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_user_role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    role_id BIGINT,
    UNIQUE KEY uk_sys_user_role (user_id, role_id),
    KEY idx_sys_user_role_role (role_id)
);

-- menu_id is given by MenuConfig; a menu added without an id gets the AUTO_INCREMENT value.
-- perms holds sys_permission ids, comma separated.
CREATE TABLE IF NOT EXISTS sys_menu (
    menu_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT,
    name VARCHAR(255),
    url VARCHAR(255),
    perms VARCHAR(1000),
    type INT,
    icon VARCHAR(255),
    order_num INT,
    is_click INT,
    is_auto_create_click INT,
    is_add_expander INT,
    KEY idx_sys_menu_parent (parent_id)
);

CREATE TABLE IF NOT EXISTS sys_role_menu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT,
    menu_id BIGINT,
    KEY idx_sys_role_menu_role (role_id),
    KEY idx_sys_role_menu_menu (menu_id)
);

-- One row per permission code (sys:user:list); ids stay stable across starts.
CREATE TABLE IF NOT EXISTS sys_permission (
    id INT AUTO_INCREMENT PRIMARY KEY,
    permission VARCHAR(255) NOT NULL,
    name VARCHAR(255),
    url VARCHAR(255),
    UNIQUE KEY uk_sys_permission (permission)
);

CREATE TABLE IF NOT EXISTS sys_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(255),
    operation VARCHAR(255),
    method VARCHAR(255),
    params TEXT,
    time BIGINT,
    ip VARCHAR(64),
    create_date DATETIME
);

CREATE TABLE IF NOT EXISTS sys_login_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(255),
    request_uri VARCHAR(255),
    user_agent VARCHAR(1000),
    request_method VARCHAR(16),
    request_ip VARCHAR(64),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_msg_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_msg (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    type INT,
    url VARCHAR(255),
    content TEXT,
    creator VARCHAR(255),
    number VARCHAR(255)
);

-- status: '0' unread, '1' read.
CREATE TABLE IF NOT EXISTS sys_msg_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    mes_id INT,
    user_id BIGINT,
    status VARCHAR(8) DEFAULT '0',
    create_time DATETIME,
    KEY idx_sys_msg_user_user (user_id),
    KEY idx_sys_msg_user_mes (mes_id)
);

CREATE TABLE IF NOT EXISTS sys_role_msg (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT,
    mes_id INT,
    KEY idx_sys_role_msg_role (role_id)
);

CREATE TABLE IF NOT EXISTS sys_version_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    version VARCHAR(64)
);

-- is_valid: '1' licensed, '0' waiting.
CREATE TABLE IF NOT EXISTS sys_license (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(255),
    machine_code VARCHAR(255),
    license_code VARCHAR(255),
    create_time DATETIME,
    out_time DATETIME,
    is_valid VARCHAR(8)
);

-- The administrator: user 1, password admin123 (BCrypt), role 1.
INSERT IGNORE INTO sys_user (user_id, username, password, status, create_user_id, create_time) VALUES
    (1, 'admin', '$2a$10$qdbqZCQ4QhtoPKCcxSfYiuXt.H0dunA1HYrGz6Igq.AL0YjuiTX4i', 0, 1, NOW());

INSERT IGNORE INTO sys_role (role_id, role_name, remark, create_user_id, create_time) VALUES
    (1, 'admin', '系统管理员', 1, NOW());

INSERT IGNORE INTO sys_user_role (user_id, role_id) VALUES (1, 1);

INSERT IGNORE INTO sys_version_info (id, version) VALUES (1, '1.0.0');

-- 001_client: MTBasicConfigController stamps modifier and recordDate on wcs_config_basic.
ALTER TABLE wcs_config_basic ADD COLUMN IF NOT EXISTS modifier VARCHAR(64);
ALTER TABLE wcs_config_basic ADD COLUMN IF NOT EXISTS recordDate VARCHAR(32);

-- 001_client tables (beans/mtEntity): camelCase column names as the entities map them.
-- Dates the entities keep as String hold TimeUtil.getDateNow() text (yyyy-MM-dd HH:mm:ss).
-- MTDeviceStatusEntity
CREATE TABLE IF NOT EXISTS tt_device_status (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    recordDate VARCHAR(32)
);

-- MTLogInfoEntity
CREATE TABLE IF NOT EXISTS tt_log_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    recordDate VARCHAR(32)
);

-- OperationInfoHistoryEntity
CREATE TABLE IF NOT EXISTS tt_operation_info_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    recordDate VARCHAR(32)
);

-- MTPickDpsDetailEntity
CREATE TABLE IF NOT EXISTS tt_pick_dps_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    shelfId VARCHAR(255),
    taskNo VARCHAR(255),
    shelfCode VARCHAR(255),
    quantity VARCHAR(255),
    actPickNum VARCHAR(255),
    recordDate VARCHAR(32),
    shelfTaskStatus VARCHAR(255),
    shelfGroupCode VARCHAR(255),
    lightOff VARCHAR(255),
    lightIndex VARCHAR(255),
    skuName VARCHAR(255)
);

-- MTPickTaskAllEntity
CREATE TABLE IF NOT EXISTS tt_pick_task_all (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskNo VARCHAR(255),
    portList VARCHAR(1000),
    shelfGroupList VARCHAR(1000),
    taskStatus VARCHAR(255),
    containerNo VARCHAR(255),
    requestId VARCHAR(255),
    priority VARCHAR(255),
    minLineNum VARCHAR(255),
    bindDate VARCHAR(32),
    pickFinishDate VARCHAR(32),
    packetOnFinishDate VARCHAR(32),
    sortFinishDate VARCHAR(32),
    recordDate VARCHAR(32),
    type VARCHAR(255)
);

-- MTPickTaskAllHistoryEntity
CREATE TABLE IF NOT EXISTS tt_pick_task_all_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskNo VARCHAR(255),
    portList VARCHAR(1000),
    shelfGroupList VARCHAR(1000),
    taskStatus VARCHAR(255),
    containerNo VARCHAR(255),
    requestId VARCHAR(255),
    priority VARCHAR(255),
    minLineNum VARCHAR(255),
    bindDate VARCHAR(32),
    pickFinishDate VARCHAR(32),
    packetOnFinishDate VARCHAR(32),
    sortFinishDate VARCHAR(32),
    recordDate VARCHAR(32),
    backUpId VARCHAR(255),
    type VARCHAR(255)
);

-- MTPickTaskContainerDetailEntity
CREATE TABLE IF NOT EXISTS tt_pick_task_container_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    containerNo VARCHAR(255),
    taskNo VARCHAR(255),
    containerStatus VARCHAR(255),
    turnCount VARCHAR(255),
    recordDate VARCHAR(32),
    type VARCHAR(255)
);

-- MTPickTaskContainerDetailHistoryEntity
CREATE TABLE IF NOT EXISTS tt_pick_task_container_detail_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    containerNo VARCHAR(255),
    taskNo VARCHAR(255),
    containerStatus INT,
    turnCount INT,
    recordDate DATETIME,
    type INT,
    backUpId BIGINT,
    sycnDate DATETIME
);

-- MTPickTaskShelfgroupStatusEntity
CREATE TABLE IF NOT EXISTS tt_pick_task_shelfgroup_status (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskNo VARCHAR(255),
    shelfGroupCode VARCHAR(255),
    recordDate VARCHAR(32),
    shelfGroupStatus VARCHAR(255),
    lineNum VARCHAR(255)
);

-- MTPortConfigEntity
CREATE TABLE IF NOT EXISTS tt_port_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    portCode VARCHAR(255),
    slotId VARCHAR(255),
    modifier VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTRecordOperationEntity
CREATE TABLE IF NOT EXISTS tt_record_operation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    modifier VARCHAR(255),
    operation VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTRequestInfoEntity
CREATE TABLE IF NOT EXISTS tt_request_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    serviceName VARCHAR(255),
    requestId VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTScanContainerRecordEntity
CREATE TABLE IF NOT EXISTS tt_scan_container_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    containerNo VARCHAR(255),
    scannerCode VARCHAR(255),
    recordDate VARCHAR(32),
    scannerType VARCHAR(255)
);

-- MTShelfConfigEntity
CREATE TABLE IF NOT EXISTS tt_shelf_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    shelfId VARCHAR(255),
    shelfCode VARCHAR(255),
    shelfGroupCode VARCHAR(255),
    lineNum VARCHAR(255),
    dpsGroupIndex VARCHAR(255),
    dpsGroupCode VARCHAR(255),
    modifier VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTShelfDpsConfigEntity
CREATE TABLE IF NOT EXISTS tt_shelf_dps_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dpsGroupCode VARCHAR(255),
    dpsName VARCHAR(255),
    dpsIP VARCHAR(255),
    dpsPort VARCHAR(255)
);

-- MTShelfPlcPosConfigEntity
CREATE TABLE IF NOT EXISTS tt_shelf_plc_pos_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    shelfGroupCode VARCHAR(255),
    plcPosition VARCHAR(255),
    lineNum VARCHAR(255),
    posFlag VARCHAR(255),
    lightStyle VARCHAR(255),
    enableFlag VARCHAR(255),
    recordDate VARCHAR(32),
    modifier VARCHAR(255)
);

-- MTSorterPacketOffEntity
CREATE TABLE IF NOT EXISTS tt_sorter_packet_off (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskNo VARCHAR(255),
    containerCode VARCHAR(255),
    carId VARCHAR(255),
    platId VARCHAR(255),
    plcId VARCHAR(255),
    slotsContent VARCHAR(1000),
    droppedSlot VARCHAR(255),
    packCode VARCHAR(255),
    obr VARCHAR(255),
    turnNumber VARCHAR(255),
    scanDate VARCHAR(32),
    uploadStatus VARCHAR(255),
    serverErrorCode VARCHAR(255),
    serverErrorReason VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTSorterPacketOffHistoryEntity
CREATE TABLE IF NOT EXISTS tt_sorter_packet_off_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    taskNo VARCHAR(255),
    containerCode VARCHAR(255),
    carId VARCHAR(255),
    platId VARCHAR(255),
    plcId VARCHAR(255),
    slotsContent VARCHAR(1000),
    droppedSlot INT,
    packCode VARCHAR(255),
    obr INT,
    turnNumber INT,
    scanDate DATETIME,
    recordDate DATETIME,
    uploadStatus INT,
    serverErrorCode INT,
    serverErrorReason VARCHAR(255),
    errorCodePLC INT,
    packetOnTime DATETIME
);

-- MTSorterScannedInfoEntity
CREATE TABLE IF NOT EXISTS tt_sorter_scanned_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    platId VARCHAR(255),
    containerCode VARCHAR(255),
    taskID VARCHAR(255),
    ErrorCode VARCHAR(255),
    weight VARCHAR(255),
    recordDate VARCHAR(32)
);

-- MTTrashShelfGroupEntity
CREATE TABLE IF NOT EXISTS tt_trash_shelfgroup (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    shelfGroupCode VARCHAR(255),
    typeId VARCHAR(255),
    lineNum VARCHAR(255),
    recordDate VARCHAR(32),
    modifier VARCHAR(255)
);

-- MTTrashSlotsEntity
CREATE TABLE IF NOT EXISTS tt_trash_slots (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    slotId VARCHAR(255),
    typeId VARCHAR(255),
    recordDate VARCHAR(32),
    modifier VARCHAR(255)
);

-- MTTrashTypeEntity
CREATE TABLE IF NOT EXISTS tt_trash_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    exceptionReason VARCHAR(255),
    exceptionCode VARCHAR(255),
    exceptionDesc VARCHAR(255),
    recordDate VARCHAR(32),
    modifier VARCHAR(255)
);

-- MTUpdateConfigEntity
CREATE TABLE IF NOT EXISTS tt_update_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    basicKey VARCHAR(255) NOT NULL,
    basicValue VARCHAR(255),
    basicDesc VARCHAR(255),
    recordDate VARCHAR(32),
    modifier VARCHAR(255),
    UNIQUE KEY uk_tt_update_config_basicKey (basicKey)
);

-- WarningInfoHistoryEntity
CREATE TABLE IF NOT EXISTS tt_warning_info_history (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    level VARCHAR(255),
    module VARCHAR(255),
    moduleType VARCHAR(255),
    moduleId VARCHAR(255),
    moduleStatus VARCHAR(255),
    message VARCHAR(1000),
    recordDate VARCHAR(32)
);

-- MTUpdateConfigServiceImpl updates these keys only, so each row must exist.
INSERT IGNORE INTO tt_update_config (basicKey, basicValue, basicDesc, recordDate) VALUES
    ('shelfGroupFlag', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s'), 'shelf group config last changed', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s')),
    ('shelfFlag', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s'), 'shelf config last changed', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s')),
    ('trashShelfGroupFlag', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s'), 'trash shelf group config last changed', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s')),
    ('trashPortFlag', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s'), 'trash port config last changed', DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s'));
