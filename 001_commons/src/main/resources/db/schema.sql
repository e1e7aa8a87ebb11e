-- MariaDB schema shared by the security and users services.
DROP TABLE IF EXISTS sessions;
DROP TABLE IF EXISTS userprofiles;
DROP TABLE IF EXISTS profileprivilegios;
DROP TABLE IF EXISTS privilegios;
DROP TABLE IF EXISTS routesaccess;
DROP TABLE IF EXISTS configurations;
DROP TABLE IF EXISTS userdatagrid;
DROP TABLE IF EXISTS confdatagrid;
DROP TABLE IF EXISTS data_type;
DROP TABLE IF EXISTS catcatalog_types;
DROP TABLE IF EXISTS user;
DROP TABLE IF EXISTS catcatalogvalue;

CREATE TABLE catcatalogvalue (
  idcatcatalogvalue BIGINT AUTO_INCREMENT PRIMARY KEY,
  idcatcatalog BIGINT,
  idcatparentvalue BIGINT,
  description VARCHAR(255),
  creationdate DATETIME,
  modificationdate DATETIME,
  idcreationuser BIGINT,
  idmodificationuser BIGINT,
  idcatstatus BIGINT
);

CREATE TABLE user (
  iduser BIGINT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(100) NOT NULL UNIQUE,
  name VARCHAR(100),
  firstlastname VARCHAR(100),
  secondlastname VARCHAR(100),
  password VARCHAR(100),
  email VARCHAR(150),
  idcatprofile INT,
  passmodificationdate DATETIME,
  lastlogindate DATETIME,
  resetpass BIGINT,
  creationdate DATETIME,
  modificationdate DATETIME,
  idcreationuser BIGINT,
  idmodificationuser BIGINT,
  idcatstatus BIGINT
);

CREATE TABLE sessions (
  idsession BIGINT AUTO_INCREMENT PRIMARY KEY,
  iduser BIGINT NOT NULL UNIQUE,
  token VARCHAR(2000),
  status BOOLEAN,
  ip VARCHAR(50),
  creationdate DATETIME
);

CREATE TABLE userprofiles (
  iduserprofiles INT AUTO_INCREMENT PRIMARY KEY,
  fkuser BIGINT NOT NULL,
  fkprofiles BIGINT NOT NULL
);

CREATE TABLE privilegios (
  idprivilegio BIGINT AUTO_INCREMENT PRIMARY KEY,
  parentprivilegio BIGINT,
  descripcion VARCHAR(100) NOT NULL UNIQUE,
  label VARCHAR(150),
  link VARCHAR(255),
  tipo BIGINT,
  metodo VARCHAR(20),
  icono VARCHAR(100)
);

CREATE TABLE profileprivilegios (
  idprofileprivilegio BIGINT AUTO_INCREMENT PRIMARY KEY,
  status_pp BIGINT,
  fkprofile BIGINT NOT NULL,
  fkprivilegios BIGINT NOT NULL
);

CREATE TABLE routesaccess (
  idrouteaccess BIGINT AUTO_INCREMENT PRIMARY KEY,
  idcatprofile BIGINT,
  uri VARCHAR(255)
);

CREATE TABLE configurations (
  idconfiguration BIGINT AUTO_INCREMENT PRIMARY KEY,
  `key` VARCHAR(100) NOT NULL UNIQUE,
  `value` TEXT
);

CREATE TABLE catcatalog_types (
  id_catcatalog_types BIGINT AUTO_INCREMENT PRIMARY KEY,
  value VARCHAR(100),
  parent_value BIGINT,
  csi TINYINT NOT NULL DEFAULT 0,
  personnel TINYINT NOT NULL DEFAULT 0,
  tq TINYINT NOT NULL DEFAULT 0,
  idcatcatalog BIGINT
);

CREATE TABLE data_type (
  id_data_type BIGINT AUTO_INCREMENT PRIMARY KEY,
  value VARCHAR(50),
  mask VARCHAR(50),
  prefix VARCHAR(10),
  suffix VARCHAR(10),
  alignment BIGINT
);

CREATE TABLE confdatagrid (
  idconfdatagrid BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  referencedata BIGINT,
  chars_allowed BIGINT
);

CREATE TABLE userdatagrid (
  iduserconfig BIGINT AUTO_INCREMENT PRIMARY KEY,
  visible BIGINT,
  `order` INT,
  orderby VARCHAR(50),
  defaultby BIGINT,
  filterby VARCHAR(255),
  `group` BIGINT,
  maxcount INT,
  `user` BIGINT NOT NULL,
  datagrid BIGINT NOT NULL,
  data_type BIGINT
);
