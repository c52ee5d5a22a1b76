#!/usr/bin/env bash
# Builds the bundled database asset $T/assets/db_ir.sqlite from src/main/db/db_ir.sql with the
# sqlite3 command-line tool (Debian package sqlite3) and copies src/main/assets/* beside it.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=${T:-$BASE/target}
command -v sqlite3 >/dev/null || { echo "make-db.sh: sqlite3 not found (apt-get install -y sqlite3)" >&2; exit 1; }
mkdir -p "$T/assets"
rm -f "$T/assets/db_ir.sqlite.tmp"
sqlite3 -bail "$T/assets/db_ir.sqlite.tmp" < "$BASE/src/main/db/db_ir.sql"
mv -f "$T/assets/db_ir.sqlite.tmp" "$T/assets/db_ir.sqlite"
cp -R "$BASE/src/main/assets/." "$T/assets/"
