#!/usr/bin/env bash
# Installs MariaDB when missing, starts it, and creates the databases and the user named in conf/app-config.xml.
set -euo pipefail
if ! command -v mariadb >/dev/null || ! [ -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS evvetec;
CREATE DATABASE IF NOT EXISTS evvetec_report;
CREATE USER IF NOT EXISTS 'evvetec'@'localhost' IDENTIFIED BY 'evvetec';
GRANT ALL ON evvetec.* TO 'evvetec'@'localhost';
GRANT ALL ON evvetec_report.* TO 'evvetec'@'localhost';
SQL
