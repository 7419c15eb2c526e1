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

-- part 002 and 001 records

CREATE TABLE IF NOT EXISTS base_building (
  id INT AUTO_INCREMENT PRIMARY KEY,
  build_name VARCHAR(255),
  parent_id INT,
  f_type INT,
  cage_num INT,
  stage_code INT,
  farm_id INT,
  sort INT,
  cage_name VARCHAR(255),
  other2 VARCHAR(255),
  other3 VARCHAR(255),
  column_num INT,
  build_type INT
);

CREATE TABLE IF NOT EXISTS breed_ablactation (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  farm_id INT,
  ablactation_type INT,
  transfer_id INT,
  transfer_name VARCHAR(255),
  transfer_type INT,
  sex INT,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS breed_childbirth (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  earmark VARCHAR(255),
  birth_number INT,
  avg_weight DOUBLE,
  create_time DATETIME,
  remark VARCHAR(255),
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_collect_semen (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_estrus (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_gestation (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_leave (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  create_time DATETIME,
  is_withdraw INT,
  dayage INT,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_reaction (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS breed_tupping (
  id INT AUTO_INCREMENT PRIMARY KEY,
  male_code VARCHAR(255),
  male_earmark VARCHAR(255),
  female_code VARCHAR(255),
  female_earmark VARCHAR(255),
  create_time DATETIME,
  farm_id INT,
  tupping_method VARCHAR(255),
  tupping_result VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS breed_vaccination_plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  perform_time DATETIME,
  medicine VARCHAR(255),
  method VARCHAR(255),
  number INT,
  register_user VARCHAR(255),
  remark VARCHAR(255),
  farm_id INT,
  batch_num VARCHAR(255),
  sheep_id VARCHAR(255),
  is_batch INT
);

CREATE TABLE IF NOT EXISTS breed_vaccination_procedure (
  id INT AUTO_INCREMENT PRIMARY KEY,
  vaccination_type INT,
  vaccination_time DATETIME,
  vaccination_name VARCHAR(255),
  vaccination_dosage DOUBLE,
  body_part VARCHAR(255),
  reamrk VARCHAR(255),
  create_time DATETIME,
  farm_id INT,
  batch_num VARCHAR(255),
  sheep_id VARCHAR(255),
  is_batch INT
);

CREATE TABLE IF NOT EXISTS breed_vaccination_record (
  id INT AUTO_INCREMENT PRIMARY KEY,
  create_time DATETIME,
  medicine VARCHAR(255),
  method VARCHAR(255),
  number INT,
  register_user VARCHAR(255),
  remark VARCHAR(255),
  farm_id INT,
  batch_num VARCHAR(255),
  sheep_id VARCHAR(255),
  is_batch INT
);

CREATE TABLE IF NOT EXISTS earmark_threshold (
  id INT AUTO_INCREMENT PRIMARY KEY,
  earmark_hour INT,
  temp_upper VARCHAR(255),
  temp_down VARCHAR(255),
  act_upper VARCHAR(255),
  act_down VARCHAR(255),
  farm_id INT,
  collector_hour INT
);

CREATE TABLE IF NOT EXISTS energy_threshold (
  id INT AUTO_INCREMENT PRIMARY KEY,
  water_upper VARCHAR(255),
  water_down VARCHAR(255),
  electricity_upper VARCHAR(255),
  electricity_down VARCHAR(255),
  farm_id INT
);

CREATE TABLE IF NOT EXISTS env_threshold (
  id INT AUTO_INCREMENT PRIMARY KEY,
  temp_upper VARCHAR(255),
  temp_down VARCHAR(255),
  hum_upper VARCHAR(255),
  hum_down VARCHAR(255),
  nh3n_upper VARCHAR(255),
  nh3n_down VARCHAR(255),
  h2s_upper VARCHAR(255),
  h2s_down VARCHAR(255),
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_batch (
  id INT AUTO_INCREMENT PRIMARY KEY,
  batch_num VARCHAR(255),
  number INT,
  avg_weight DOUBLE,
  avg_day INT,
  register_user VARCHAR(255),
  create_time DATETIME,
  remark VARCHAR(255),
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_disease (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  status INT,
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_env_data (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unit_id INT,
  unit_name VARCHAR(255),
  temp VARCHAR(255),
  hum VARCHAR(255),
  nh3n VARCHAR(255),
  h2s VARCHAR(255),
  lighting VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_env_device (
  id INT AUTO_INCREMENT PRIMARY KEY,
  device_code VARCHAR(255),
  device_status INT,
  unit_id INT,
  unit_name VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_investment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unit_name VARCHAR(255),
  type VARCHAR(255),
  number INT,
  weight DOUBLE,
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_production (
  id INT AUTO_INCREMENT PRIMARY KEY,
  unit_name VARCHAR(255),
  type VARCHAR(255),
  number INT,
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_sheep_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sheep_id VARCHAR(255),
  sheep_father VARCHAR(255),
  sheep_mother VARCHAR(255),
  sheep_type INT,
  sheep_day INT,
  sheep_weight DOUBLE,
  unit_id INT,
  unit_name VARCHAR(255),
  batch_num VARCHAR(255),
  farm_id INT,
  create_time DATETIME,
  earmark VARCHAR(255),
  is_leave INT DEFAULT 0,
  birth_time DATETIME,
  sex INT,
  price VARCHAR(255),
  breeder VARCHAR(255),
  grade VARCHAR(255),
  is_batch INT,
  sheep_variety VARCHAR(255),
  inspect_result VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS prot_transfer (
  id INT AUTO_INCREMENT PRIMARY KEY,
  batch_num VARCHAR(255),
  create_time DATETIME,
  from_build_name VARCHAR(255),
  from_build_id INT,
  to_build_name VARCHAR(255),
  to_build_id INT,
  number INT,
  register_user VARCHAR(255),
  remark VARCHAR(255),
  farm_id INT,
  sheep_id VARCHAR(255),
  transfer INT
);

CREATE TABLE IF NOT EXISTS prot_vaccination (
  id INT AUTO_INCREMENT PRIMARY KEY,
  batch_num VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS prot_warning (
  id INT AUTO_INCREMENT PRIMARY KEY,
  warning_type INT,
  unit_id INT,
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS sheep_earmark (
  id INT AUTO_INCREMENT PRIMARY KEY,
  earmark VARCHAR(255),
  is_use INT,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS sys_camera (
  id INT AUTO_INCREMENT PRIMARY KEY,
  camera_name VARCHAR(255),
  account VARCHAR(255),
  password VARCHAR(255),
  area_name VARCHAR(255),
  area_id INT,
  camera_ip VARCHAR(255),
  attention INT,
  brand_name VARCHAR(255),
  brand_id INT,
  run_status INT,
  sort INT,
  farm_id INT,
  room_id INT,
  icc_channel VARCHAR(255),
  function_id INT,
  is_online TINYINT(1)
);

CREATE TABLE IF NOT EXISTS sys_camera_area (
  id INT AUTO_INCREMENT PRIMARY KEY,
  area_name VARCHAR(255),
  run_status INT,
  public_url VARCHAR(255),
  sort INT,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS sys_camera_brand (
  id INT AUTO_INCREMENT PRIMARY KEY,
  brand_name VARCHAR(255),
  main_stream VARCHAR(255),
  assist_stream VARCHAR(255),
  stream_type INT,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS cooperate_employee (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nature VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS cooperate_machining (
  id INT AUTO_INCREMENT PRIMARY KEY,
  category VARCHAR(255),
  machining_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS cooperate_profit (
  id INT AUTO_INCREMENT PRIMARY KEY,
  project INT,
  profit_money VARCHAR(255),
  profit_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS cooperate_recovery (
  id INT AUTO_INCREMENT PRIMARY KEY,
  category VARCHAR(255),
  recovery_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_count (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_env (
  id INT AUTO_INCREMENT PRIMARY KEY,
  temp VARCHAR(255),
  hum VARCHAR(255),
  nh3n VARCHAR(255),
  h2s VARCHAR(255),
  create_time DATETIME,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_sale (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_stock (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_working (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS sreccn_summary (
  id INT AUTO_INCREMENT PRIMARY KEY,
  farm_id INT
);

CREATE TABLE IF NOT EXISTS screen_data (
  id INT AUTO_INCREMENT PRIMARY KEY,
  value_name VARCHAR(255),
  value_data VARCHAR(255)
);
