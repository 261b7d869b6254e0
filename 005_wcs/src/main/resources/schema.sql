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
