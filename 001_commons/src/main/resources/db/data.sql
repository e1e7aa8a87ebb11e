-- Seed data: what starting, logging in and every job need.
-- User 0 holds the default data grid configuration, so its id must stay 0; user 4 is the other
-- technical user that the users service reads like user 0, so new users start at id 5.
SET SESSION sql_mode = CONCAT(@@sql_mode, ',NO_AUTO_VALUE_ON_ZERO');

-- Catalog 1: statuses (1 active, 185 inactive; also the reset-password flag).
-- Catalog 23: profiles. Catalog 30: entity properties that the data grid columns read.
INSERT INTO catcatalogvalue (idcatcatalogvalue, idcatcatalog, description, creationdate, modificationdate, idcreationuser, idmodificationuser, idcatstatus) VALUES
  (1, 1, 'Activo', NOW(), NOW(), 1, 1, 1),
  (2, 23, 'Administrador', NOW(), NOW(), 1, 1, 1),
  (3, 23, 'Consulta', NOW(), NOW(), 1, 1, 1),
  (4, 30, 'idCatStatus', NOW(), NOW(), 1, 1, 1),
  (5, 30, 'userName', NOW(), NOW(), 1, 1, 1),
  (6, 30, 'name', NOW(), NOW(), 1, 1, 1),
  (7, 30, 'firstLastName', NOW(), NOW(), 1, 1, 1),
  (8, 30, 'secondLastName', NOW(), NOW(), 1, 1, 1),
  (9, 30, 'email', NOW(), NOW(), 1, 1, 1),
  (10, 30, 'lastLoginDate', NOW(), NOW(), 1, 1, 1),
  (11, 30, 'modificationDate', NOW(), NOW(), 1, 1, 1),
  (12, 30, 'idUser', NOW(), NOW(), 1, 1, 1),
  (13, 30, 'idCatCatalogValue', NOW(), NOW(), 1, 1, 1),
  (14, 30, 'description', NOW(), NOW(), 1, 1, 1),
  (185, 1, 'Inactivo', NOW(), NOW(), 1, 1, 185);

-- Passwords: admin Admin123, consulta Consulta123, baja Baja1234 (BCrypt).
INSERT INTO user (iduser, username, name, firstlastname, secondlastname, password, email, idcatprofile, passmodificationdate, lastlogindate, resetpass, creationdate, modificationdate, idcreationuser, idmodificationuser, idcatstatus) VALUES
  (0, 'sistema', 'Sistema', 'Sistema', 'Sistema', NULL, 'sistema@beldetia.local', NULL, NULL, '2026-01-01 09:00:00', 185, '2026-01-01 09:00:00', '2026-01-01 09:00:00', 0, 0, 185),
  (1, 'admin', 'Ana', 'Lopez', 'Ruiz', '$2a$10$dojzzOjQknv77PTF5yi2zePtTmb3ZjrRzck44qLPYETDQpE2yQpbK', 'admin@beldetia.local', 2, '2026-01-05 10:00:00', '2026-01-10 08:30:00', 185, '2026-01-01 09:00:00', '2026-01-05 10:00:00', 1, 1, 1),
  (2, 'consulta', 'Carlos', 'Perez', 'Diaz', '$2a$10$GXGV2It6jsoZptMsv9JXnOzbjQO9F/2HMANSMeVuXAghnjXC6jW8K', 'consulta@beldetia.local', 3, '2026-01-06 11:00:00', '2026-01-11 09:15:00', 1, '2026-01-02 09:00:00', '2026-01-06 11:00:00', 1, 1, 1),
  (3, 'baja', 'Beatriz', 'Gomez', 'Soto', '$2a$10$L7iME9abTSgR6ZNDX2BiZOJEbk3ooPH9eVRNSLmVikXP7KiXNAuui', 'baja@beldetia.local', 3, '2026-01-07 12:00:00', '2026-01-12 10:45:00', 185, '2026-01-03 09:00:00', '2026-01-07 12:00:00', 1, 1, 185),
  (4, 'soporte', 'Soporte', 'Soporte', 'Soporte', NULL, 'soporte@beldetia.local', NULL, NULL, '2026-01-01 09:00:00', 185, '2026-01-01 09:00:00', '2026-01-01 09:00:00', 0, 0, 185);

INSERT INTO userprofiles (fkuser, fkprofiles) VALUES (1, 2), (2, 3), (3, 3);

-- Menu privileges: 1 and 4 are roots; type 103 with a link is a document.
INSERT INTO privilegios (idprivilegio, parentprivilegio, descripcion, label, link, tipo, metodo, icono) VALUES
  (1, NULL, 'USUARIOS', 'Usuarios', '/usuarios', 101, 'GET', 'users'),
  (2, 1, 'ALTA_USUARIO', 'Alta de usuario', '/usuarios/alta', 102, 'POST', 'user-plus'),
  (3, 1, 'PERFILES', 'Perfiles', '/perfiles', 102, 'GET', 'id-card'),
  (4, NULL, 'MANUAL', 'Manual de usuario', '/docs/manual.pdf', 103, 'GET', 'book');

INSERT INTO profileprivilegios (status_pp, fkprofile, fkprivilegios) VALUES
  (1, 2, 1), (1, 2, 2), (1, 2, 3), (1, 2, 4),
  (1, 3, 1), (1, 3, 4);

-- Routes each authority may call in the users service (regexes).
INSERT INTO routesaccess (idcatprofile, uri) VALUES
  (2, '^/v1/users/.*'),
  (3, '^/v1/users/headerstable$'),
  (3, '^/v1/users/get-allprivilegios/.*');

-- jwt-secret is the JWT signing key (Base64); smtp-password is encrypted with jasypt under psw-encrypt.
INSERT INTO configurations (`key`, `value`) VALUES
  ('jwt-secret', 'dYg5eG/cDnaSozs4g7idzuLFMgDTUoo21Lzpp5YgQQEEjDhUSjReduBmOwU7S+i1OdGc8k5sjQtKDQucu3hJqw=='),
  ('psw-encrypt', 'beldetia-mail-key'),
  ('mail-subject', 'Nueva contraseña'),
  ('mail-format', 'Hola {user.userName}, tu nueva contraseña es {password}. Ingresa en %s'),
  ('smtp-host', 'localhost'),
  ('smtp-port', '3025'),
  ('smtp-account', 'noreply@beldetia.local'),
  ('smtp-password', '4oGsAqzikgPei6ssiYsoQw==');

-- Alignments of the data types.
INSERT INTO catcatalog_types (id_catcatalog_types, value, idcatcatalog) VALUES
  (1, 'left', 40), (2, 'right', 40), (3, 'center', 40);

INSERT INTO data_type (id_data_type, value, mask, prefix, suffix, alignment) VALUES
  (1, 'STRINGTYPE', NULL, NULL, NULL, 1),
  (2, 'NUMBER', '#', NULL, NULL, 2),
  (3, 'DATETYPE', 'dd/MM/yyyy HH:mm', NULL, NULL, 3);

-- Columns: 1-9 the users grid, 10-12 the profiles grid; referencedata names the entity property.
INSERT INTO confdatagrid (idconfdatagrid, name, referencedata) VALUES
  (1, 'ESTATUS', 4),
  (2, 'USUARIO', 5),
  (3, 'NOMBRE', 6),
  (4, 'APELLIDO PATERNO', 7),
  (5, 'APELLIDO MATERNO', 8),
  (6, 'CORREO', 9),
  (7, 'ULTIMO ACCESO AL SISTEMA', 10),
  (8, 'ULTIMA MODIFICACION DE CONTRASEÑA', 11),
  (9, 'IDUSER', 12),
  (10, 'CODIGO DE PERFIL', 13),
  (11, 'DESCRIPCIÓN DE PERFIL', 14),
  (12, 'ESTATUS DE PERFIL', 4);

-- Default grids of user 0 (defaultby 0): group 2 the users grid, group 4 the profiles grid.
INSERT INTO userdatagrid (visible, `order`, orderby, defaultby, filterby, `group`, maxcount, `user`, datagrid, data_type) VALUES
  (1, 1, 'ascending', 0, NULL, 2, 10, 0, 9, 2),
  (1, 2, NULL, 0, NULL, 2, NULL, 0, 2, 1),
  (1, 3, NULL, 0, NULL, 2, NULL, 0, 3, 1),
  (1, 4, NULL, 0, NULL, 2, NULL, 0, 4, 1),
  (1, 5, NULL, 0, NULL, 2, NULL, 0, 5, 1),
  (1, 6, NULL, 0, '@', 2, NULL, 0, 6, 1),
  (1, 7, NULL, 0, NULL, 2, NULL, 0, 1, 1),
  (1, 8, NULL, 0, NULL, 2, NULL, 0, 7, 3),
  (1, 9, NULL, 0, NULL, 2, NULL, 0, 8, 3),
  (1, 1, NULL, 0, NULL, 4, 10, 0, 10, 2),
  (1, 2, NULL, 0, NULL, 4, NULL, 0, 11, 1),
  (1, 3, NULL, 0, NULL, 4, NULL, 0, 12, 1);
