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
