#!/usr/bin/env bash
# Installs the stand-in for the box's command-line tools (stubs/box/7xcli.py) as
# /usr/local/svxnetworks/7xcli_<name>, one symlink per tool the agent runs, plus 7xcli itself.
# Safe to run again: links are replaced, nothing else is touched. Installs ping and traceroute
# (Debian's iputils-ping and traceroute) only when they are missing. Run as root.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
PROGRAM="$HERE/7xcli.py"
TARGET=/usr/local/svxnetworks

chmod +x "$PROGRAM" "$HERE/install.sh"
mkdir -p "$TARGET"

# The names come from the program's own table, so the links and the program cannot drift apart.
NAMES="$(python3 -B - "$PROGRAM" <<'EOF'
import importlib.util, sys
spec = importlib.util.spec_from_file_location("box7xcli", sys.argv[1])
module = importlib.util.module_from_spec(spec)
spec.loader.exec_module(module)
print("\n".join(sorted(module.COMMANDS)))
EOF
)"

for name in 7xcli $NAMES; do
    ln -sfn "$PROGRAM" "$TARGET/$name"
done

missing=()
command -v ping >/dev/null 2>&1 || missing+=(iputils-ping)
command -v traceroute >/dev/null 2>&1 || missing+=(traceroute)
if [ "${#missing[@]}" -gt 0 ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y "${missing[@]}" || { apt-get update && apt-get install -y "${missing[@]}"; }
fi

echo "7xcli stand-in: $(echo "$NAMES" | wc -l) tools linked in $TARGET to $PROGRAM"
