#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is absent, starts it, creates the beldetia
# database and user, and loads the schema and the seed data (run as root).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null
fi
mysql -e "CREATE DATABASE IF NOT EXISTS beldetia CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'beldetia'@'localhost' IDENTIFIED BY 'beldetia';
  CREATE USER IF NOT EXISTS 'beldetia'@'127.0.0.1' IDENTIFIED BY 'beldetia';
  GRANT ALL ON beldetia.* TO 'beldetia'@'localhost';
  GRANT ALL ON beldetia.* TO 'beldetia'@'127.0.0.1';"
mysql beldetia < 001_commons/src/main/resources/db/schema.sql
mysql beldetia < 001_commons/src/main/resources/db/data.sql
