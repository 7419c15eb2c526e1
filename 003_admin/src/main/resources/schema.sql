CREATE TABLE IF NOT EXISTS account (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account_name VARCHAR(64),
  password VARCHAR(64),
  account_status INT DEFAULT 1,
  remark VARCHAR(255),
  user_id VARCHAR(32),
  mobile VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(32),
  user_name VARCHAR(64),
  male VARCHAR(8),
  birthday VARCHAR(32),
  mobile VARCHAR(32),
  address VARCHAR(255),
  job VARCHAR(64),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_account_multilevel (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account VARCHAR(64),
  password VARCHAR(64),
  user_name VARCHAR(64),
  phone VARCHAR(32),
  pid INT,
  pids VARCHAR(255),
  account_status INT DEFAULT 1,
  farm_ids VARCHAR(255),
  last_farm_id INT,
  img_url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  parent_id INT NOT NULL DEFAULT 0,
  title VARCHAR(64),
  url VARCHAR(255),
  sort INT,
  permission VARCHAR(128),
  weight INT,
  if_show INT
);

CREATE TABLE IF NOT EXISTS sys_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_name VARCHAR(64),
  remark VARCHAR(255),
  account_id INT
);

CREATE TABLE IF NOT EXISTS account_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account_id INT,
  group_id INT
);

CREATE TABLE IF NOT EXISTS group_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_id INT,
  menu_id INT,
  is_all INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS app_sys_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  parent_id INT NOT NULL DEFAULT 0,
  title VARCHAR(64),
  url VARCHAR(255),
  sort INT,
  permission VARCHAR(128),
  weight INT
);

CREATE TABLE IF NOT EXISTS app_sys_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_name VARCHAR(64),
  remark VARCHAR(255),
  account_id INT
);

CREATE TABLE IF NOT EXISTS app_sys_account_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account_id INT,
  group_id INT
);

CREATE TABLE IF NOT EXISTS app_sys_group_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_id INT,
  menu_id INT
);

CREATE TABLE IF NOT EXISTS screen_sys_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  parent_id INT NOT NULL DEFAULT 0,
  title VARCHAR(64),
  url VARCHAR(255),
  sort INT,
  permission VARCHAR(128),
  weight INT
);

CREATE TABLE IF NOT EXISTS screen_sys_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_name VARCHAR(64),
  remark VARCHAR(255),
  account_id INT
);

CREATE TABLE IF NOT EXISTS screen_sys_account_group (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account_id INT,
  group_id INT
);

CREATE TABLE IF NOT EXISTS screen_sys_group_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  group_id INT,
  menu_id INT
);

CREATE TABLE IF NOT EXISTS base_farm (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_name VARCHAR(64),
  location VARCHAR(255),
  front_location VARCHAR(255),
  row_status TINYINT(1),
  farm_menu VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS base_farm_x (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_name VARCHAR(64),
  row_status TINYINT(1)
);

CREATE TABLE IF NOT EXISTS base_screen_camera_account (
  id INT AUTO_INCREMENT PRIMARY KEY,
  account_id INT,
  camera_id INT,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS base_client_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT,
  top_name VARCHAR(64),
  bottom_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS prod_farm_name (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_name VARCHAR(64),
  farm_id INT,
  erp_farm_name VARCHAR(64),
  erp_short_name VARCHAR(64),
  erp_farm_id VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS farm_device (
  id INT AUTO_INCREMENT PRIMARY KEY,
  device_name VARCHAR(64),
  device_code VARCHAR(64),
  device_type VARCHAR(64),
  factory VARCHAR(128),
  worker VARCHAR(64),
  main_params VARCHAR(255),
  state INT,
  record VARCHAR(255),
  last_time DATETIME,
  up_time DATETIME,
  down_time DATETIME,
  lockin_state INT,
  farm_id INT,
  data_id BIGINT
);
