#!/usr/bin/env bash
# Stand-in for the shop's MySQL server: a private MariaDB (Debian's mariadb-server) on 127.0.0.1.
#   server.sh start        start it (a fresh, empty data directory) and create the databases
#   server.sh stop         stop it by its own pid
#   server.sh run CMD...   start it, run CMD, stop it; exits with CMD's status
# Settings (environment): MARIADB_PORT (3307), MARIADB_DB (shop000001), MARIADB_DIR (its data,
# socket and pid). The shop database is MARIADB_DB; the shared one is that name less its last 6
# characters plus "root", as the app opens them. The login is StringsDB.USERNAME / PASSWORD.
# Only the tables and columns the app reads and writes; no rows.
set -euo pipefail
PORT=${MARIADB_PORT:-3307}
DB=${MARIADB_DB:-shop000001}
DIR=${MARIADB_DIR:-/tmp/cospackinvent-mariadb-$PORT}
ROOTDB=${DB:0:${#DB}-6}root
HERE=$(cd "$(dirname "$0")" && pwd)
STRINGS=$HERE/../../src/main/java/com/jalvaria/cospackinvent/StringsDB.java
const() { sed -n "s/.*String $1 = \"\(.*\)\";.*/\1/p" "$STRINGS"; }
USER_NAME=$(const USERNAME)
PASSWORD=$(const PASSWORD)
export MARIADB_PORT=$PORT MARIADB_DB=$DB

stop() {
  if [ -f "$DIR/pid" ]; then
    kill "$(cat "$DIR/pid")" 2>/dev/null || true
    for _ in $(seq 50); do [ -f "$DIR/pid" ] || break; sleep 0.2; done
  fi
  rm -rf "$DIR"
}

start() {
  stop
  mkdir -p "$DIR"
  mariadb-install-db --no-defaults --datadir="$DIR/data" --user="$(id -un)" --auth-root-authentication-method=normal >"$DIR/install.log" 2>&1
  mariadbd --no-defaults --datadir="$DIR/data" --socket="$DIR/sock" --pid-file="$DIR/pid" \
    --port="$PORT" --bind-address=127.0.0.1 --user="$(id -un)" --skip-name-resolve \
    --log-error="$DIR/error.log" >"$DIR/out.log" 2>&1 &
  for _ in $(seq 100); do
    mariadb --no-defaults --socket="$DIR/sock" -u root -e "SELECT 1" >/dev/null 2>&1 && break
    sleep 0.2
  done
  mariadb --no-defaults --socket="$DIR/sock" -u root <<SQL
CREATE OR REPLACE USER '$USER_NAME'@'127.0.0.1' IDENTIFIED BY '$PASSWORD';
GRANT ALL ON *.* TO '$USER_NAME'@'127.0.0.1';
CREATE DATABASE \`$ROOTDB\`;
CREATE TABLE \`$ROOTDB\`.toperateur (cuser_name VARCHAR(50) PRIMARY KEY, cmot_passe VARCHAR(50),
  cnom VARCHAR(100), cmobile VARCHAR(30), pf_dep VARCHAR(255));
CREATE DATABASE \`$DB\`;
USE \`$DB\`;
CREATE TABLE tdepot (ccode VARCHAR(20) PRIMARY KEY, clibel VARCHAR(100), cadresse VARCHAR(255));
CREATE TABLE tarticle (ccode VARCHAR(30) PRIMARY KEY, clibel VARCHAR(255), ccod_barre VARCHAR(50),
  nqte DOUBLE, npvent_pp DOUBLE, ncolisage DOUBLE, cunite VARCHAR(20));
CREATE TABLE tinvententete (ccode VARCHAR(30) PRIMARY KEY, ddat_ajou DATETIME(3), cuser_ajou VARCHAR(50),
  cref_depot VARCHAR(20), ddat_mod DATETIME(3), nnbr_art INT, linvent_status INT);
CREATE TABLE tinventdetail (ccode VARCHAR(30), cref_artic VARCHAR(30), cref_depot VARCHAR(20),
  cpos_tarif VARCHAR(50), nqte DOUBLE, npri_vente DOUBLE, ddat_perem DATE, ddat_ajou DATETIME(3),
  ddat_modi DATETIME(3), cinvent_opr VARCHAR(5));
SQL
  echo "stand-in MariaDB on 127.0.0.1:$PORT, databases $DB and $ROOTDB"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  run) shift; start; trap stop EXIT; "$@" ;;
  *) echo "usage: $0 start|stop|run CMD..." >&2; exit 2 ;;
esac
