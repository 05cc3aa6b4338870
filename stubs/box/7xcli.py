#!/usr/bin/env python3
"""Stand-in for the box's own command-line tools (/usr/local/svxnetworks/7xcli_*), for running the
agent off the device. Python 3 standard library only.

One program answers to every 7xcli_* name the agent runs: install.sh links each name to this file,
and the program picks the tool from the basename of argv[0]. `7xcli.py 7xcli_NAME ARGS...` (or the
installed `7xcli 7xcli_NAME ARGS...`) runs a tool without the links. Every option takes a value
(`-x VALUE` / `--name VALUE`), as the agent passes them as separate argv elements.

  7xcli.py --reset      deletes the state folder, so the box is back to stubs/box/initial.json

Behaviour
- set/add/remove/sync/import/connect/initialize/update/disconnect calls keep what they were told in
  the state; a sync reads the file its -f names (a JSON list; the two *_collections syncs read
  "id value" lines) and keeps it. Success: exit 0, nothing on stderr. A missing option that the
  agent's command class always passes, an unknown option, a bad value, an add of something already
  there or a remove of something absent: non-zero exit and a message on stderr.
- get/list calls print the state back in the lines the agent's Get.../List... classes parse.
- Readings come from this machine: CPU (/proc/stat, sampled over 0.5 s), memory (/proc/meminfo,
  bytes), boot time (/proc/uptime), temperature (/sys/class/thermal, "0.0" when there is none),
  traffic (/proc/net/dev, bytes per second over the same 0.5 s), ARP (/proc/net/arp), interface
  addresses (ioctl), default gateway (/proc/net/route), DNS (/etc/resolv.conf). A WAN whose
  "interface" is null takes the machine's interfaces that are up and have an IPv4 address, the one
  with the default route first (WAN1 the first, WAN2 the second, ...); a WAN left without one
  reads 0. The tunnels ("network" lines) carry the loopback interface's traffic while connected.
  7xcli_ping / 7xcli_traceroute run the real ping / traceroute against the host they are given.
- pppoe, dhcp and interface logs are the state's own records of the calls that changed those
  things; NAT status lists the SNAT rules whose original source CIDR holds the given address.
- 7xcli_reboot / 7xcli_reset / 7xcli_restart only record that they were asked. 7xcli_upgrade
  fetches the file at -d (loopback hosts only), checks its MD5 against -m and writes three lines,
  task id / true or false / message, to /etc/cannon/upgrade_result.txt (env SVX_UPGRADE_RESULT
  overrides), the file UpgradeServiceImpl reads.

State folder: $SVX_STUB_STATE, default /var/lib/7xcli-stub
  state.json   the whole state; absent until the first change, when it starts as a copy of
               stubs/box/initial.json (a box that was told nothing answers from initial.json)
  calls.log    one JSON line per call: {"name", "argv", "time", "rc"}, and "file", the text of the
               file its -f named, as the agent removes some of those files once the call is done
  upgrade/     the files 7xcli_upgrade fetched, named by task id
  .lock        flock that serialises the calls
"""

import base64
import datetime
import fcntl
import glob
import hashlib
import ipaddress
import json
import os
import shutil
import socket
import struct
import subprocess
import sys
import time
import urllib.parse
import urllib.request

HERE = os.path.dirname(os.path.realpath(__file__))
INITIAL = os.path.join(HERE, "initial.json")
STATE_DIR = os.environ.get("SVX_STUB_STATE") or "/var/lib/7xcli-stub"
STATE_FILE = os.path.join(STATE_DIR, "state.json")
CALLS_LOG = os.path.join(STATE_DIR, "calls.log")
LOCK_FILE = os.path.join(STATE_DIR, ".lock")
UPGRADE_RESULT = os.environ.get("SVX_UPGRADE_RESULT") or "/etc/cannon/upgrade_result.txt"
ADVANCED_MODEL = "7XEC2000-800"
LOG_KEEP = 1000


class Fail(Exception):
    """A refused call: message to stderr, non-zero exit."""

    def __init__(self, message, code=1):
        Exception.__init__(self, message)
        self.code = code


# ---------------------------------------------------------------------------------------------
# state

def _initial():
    with open(INITIAL) as f:
        return json.load(f)


def read_state():
    os.makedirs(STATE_DIR, exist_ok=True)
    with open(LOCK_FILE, "a") as lock:
        fcntl.flock(lock, fcntl.LOCK_SH)
        return _load()


def _load():
    if os.path.exists(STATE_FILE):
        with open(STATE_FILE) as f:
            return json.load(f)
    return _initial()


class locked_state(object):
    """with locked_state() as st: ... -- the state is saved when the block ends without error."""

    def __enter__(self):
        os.makedirs(STATE_DIR, exist_ok=True)
        self.lock = open(LOCK_FILE, "a")
        fcntl.flock(self.lock, fcntl.LOCK_EX)
        self.state = _load()
        return self.state

    def __exit__(self, kind, value, tb):
        try:
            if kind is None:
                tmp = STATE_FILE + ".tmp"
                with open(tmp, "w") as f:
                    json.dump(self.state, f, indent=1, sort_keys=False)
                os.replace(tmp, STATE_FILE)
        finally:
            self.lock.close()
        return False


def log_call(name, argv, rc):
    os.makedirs(STATE_DIR, exist_ok=True)
    now = datetime.datetime.now().isoformat(timespec="milliseconds")
    call = {"name": name, "argv": argv, "time": now, "rc": rc}
    if "-f" in argv[:-1]:
        call["file"] = read_file(argv[argv.index("-f") + 1], None)
    line = json.dumps(call) + "\n"
    fd = os.open(CALLS_LOG, os.O_WRONLY | os.O_CREAT | os.O_APPEND, 0o644)
    try:
        os.write(fd, line.encode("utf-8"))
    finally:
        os.close(fd)


def add_log(st, kind, message):
    logs = st.setdefault("logs", {}).setdefault(kind, [])
    logs.append(time.strftime("%Y-%m-%d_%H:%M:%S", time.localtime()) + " " + message)
    del logs[:-LOG_KEEP]


# ---------------------------------------------------------------------------------------------
# options and values

def parse_opts(name, args, required, optional=()):
    known = set(required) | set(optional)
    opts = {}
    i = 0
    while i < len(args):
        key = args[i]
        if key not in known:
            raise Fail("%s: unknown option or argument '%s'" % (name, key), 2)
        if i + 1 >= len(args):
            raise Fail("%s: option %s needs a value" % (name, key), 2)
        if key in opts:
            raise Fail("%s: option %s given twice" % (name, key), 2)
        opts[key] = args[i + 1]
        i += 2
    for key in required:
        if key not in opts:
            raise Fail("%s: missing option %s" % (name, key), 2)
    return opts


def need(opts, key, why):
    if key not in opts:
        raise Fail("missing option %s (%s)" % (key, why), 2)
    return opts[key]


def token(value, what):
    """A value printed as one field of a space-separated line."""
    if value is None or value == "" or any(c.isspace() for c in value):
        raise Fail("%s must be a non-empty value without spaces: '%s'" % (what, value))
    return value


def as_int(value, what, low=None, high=None):
    try:
        number = int(value)
    except (TypeError, ValueError):
        raise Fail("%s must be an integer: '%s'" % (what, value))
    if (low is not None and number < low) or (high is not None and number > high):
        raise Fail("%s out of range: %s" % (what, value))
    return number


def as_ip(value, what):
    try:
        return str(ipaddress.IPv4Address(value))
    except (ipaddress.AddressValueError, ValueError):
        raise Fail("%s is not an IPv4 address: '%s'" % (what, value))


def as_prefix(netmask, what="netmask"):
    """Dotted netmask or prefix length -> prefix length."""
    if netmask is not None and netmask.isdigit():
        return as_int(netmask, what, 0, 32)
    try:
        return ipaddress.IPv4Network("0.0.0.0/" + str(netmask)).prefixlen
    except (ipaddress.NetmaskValueError, ValueError):
        raise Fail("%s is not a netmask: '%s'" % (what, netmask))


def as_cidr(value, what):
    try:
        ipaddress.IPv4Network(value, strict=False)
    except (ipaddress.AddressValueError, ipaddress.NetmaskValueError, ValueError):
        raise Fail("%s is not an IPv4 address or CIDR: '%s'" % (what, value))
    return value


def mask_of(prefix):
    return str(ipaddress.IPv4Network("0.0.0.0/%d" % prefix).netmask)


def as_bool(value, what):
    if value is None or value.lower() not in ("true", "false"):
        raise Fail("%s must be true or false: '%s'" % (what, value))
    return value.lower() == "true"


def pipe_list(value):
    return [v for v in (value or "").split("|") if v != ""]


def find(items, key):
    for item in items:
        if all(item.get(k) == v for k, v in key.items()):
            return item
    return None


def add_unique(items, record, keys, what):
    key = dict((k, record[k]) for k in keys)
    if find(items, key) is not None:
        raise Fail("%s already exists: %s" % (what, json.dumps(key)))
    items.append(record)


def remove_one(items, key, what):
    item = find(items, key)
    if item is None:
        raise Fail("no such %s: %s" % (what, json.dumps(key)))
    items.remove(item)
    return item


def read_json_list(path):
    try:
        with open(path) as f:
            content = json.load(f)
    except (IOError, OSError) as e:
        raise Fail("cannot read %s: %s" % (path, e))
    except ValueError as e:
        raise Fail("%s is not JSON: %s" % (path, e))
    if not isinstance(content, list) or not all(isinstance(x, dict) for x in content):
        raise Fail("%s must hold a JSON list of objects" % path)
    return content


def read_lines(path):
    try:
        with open(path) as f:
            return f.read().splitlines()
    except (IOError, OSError) as e:
        raise Fail("cannot read %s: %s" % (path, e))


def keep_sync(st, name, path, content):
    st.setdefault("syncs", {})[name] = {"file": path, "time": now_text(), "content": content}


def now_text():
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime())


def s(value):
    """JSON value of a synced bean as text (Gson writes ints as numbers)."""
    if value is None:
        return ""
    if isinstance(value, bool):
        return "true" if value else "false"
    return str(value)


# ---------------------------------------------------------------------------------------------
# readings of this machine

def read_file(path, default=""):
    try:
        with open(path) as f:
            return f.read()
    except (IOError, OSError):
        return default


def cpu_times():
    for line in read_file("/proc/stat").splitlines():
        if line.startswith("cpu "):
            values = [int(v) for v in line.split()[1:]]
            idle = values[3] + (values[4] if len(values) > 4 else 0)
            return sum(values[:8]), idle
    return 0, 0


def net_counters():
    counters = {}
    for line in read_file("/proc/net/dev").splitlines()[2:]:
        if ":" not in line:
            continue
        name, data = line.split(":", 1)
        fields = data.split()
        counters[name.strip()] = (int(fields[0]), int(fields[8]))  # rx bytes, tx bytes
    return counters


def sample(seconds=0.5):
    """CPU usage (%) and per-interface (rx, tx) bytes per second over a short window."""
    total0, idle0 = cpu_times()
    net0 = net_counters()
    t0 = time.time()
    time.sleep(seconds)
    total1, idle1 = cpu_times()
    net1 = net_counters()
    elapsed = max(time.time() - t0, 0.001)
    busy = total1 - total0
    cpu = 0 if busy <= 0 else int(round(100.0 * (busy - (idle1 - idle0)) / busy))
    rates = {}
    for name, (rx1, tx1) in net1.items():
        rx0, tx0 = net0.get(name, (rx1, tx1))
        rates[name] = (int(max(rx1 - rx0, 0) / elapsed), int(max(tx1 - tx0, 0) / elapsed))
    return max(0, min(cpu, 100)), rates


def memory():
    info = {}
    for line in read_file("/proc/meminfo").splitlines():
        parts = line.split()
        if len(parts) >= 2:
            info[parts[0].rstrip(":")] = int(parts[1]) * 1024
    total = info.get("MemTotal", 0)
    available = info.get("MemAvailable", info.get("MemFree", 0))
    return total, total - available


def boot_time_text():
    uptime = float((read_file("/proc/uptime", "0").split() or ["0"])[0])
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(time.time() - uptime))


def temperature():
    for path in sorted(glob.glob("/sys/class/thermal/thermal_zone*/temp")):
        text = read_file(path).strip()
        if text.lstrip("-").isdigit():
            return "%.1f" % (int(text) / 1000.0)
    return "0.0"


def _ioctl_ipv4(name, request):
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    try:
        packed = struct.pack("256s", name.encode("utf-8")[:15])
        return socket.inet_ntoa(fcntl.ioctl(sock.fileno(), request, packed)[20:24])
    except OSError:
        return None
    finally:
        sock.close()


def if_ipv4(name):
    """(address, netmask) of an interface, or (None, None)."""
    address = _ioctl_ipv4(name, 0x8915)  # SIOCGIFADDR
    if address is None:
        return None, None
    return address, _ioctl_ipv4(name, 0x891b)  # SIOCGIFNETMASK


def default_routes():
    """interface -> default gateway, from /proc/net/route."""
    routes = {}
    for line in read_file("/proc/net/route").splitlines()[1:]:
        fields = line.split()
        if len(fields) >= 3 and fields[1] == "00000000":
            routes.setdefault(fields[0], socket.inet_ntoa(struct.pack("<L", int(fields[2], 16))))
    return routes


def if_up(name):
    return read_file("/sys/class/net/%s/operstate" % name).strip() in ("up", "unknown")


def machine_interfaces():
    """Interfaces that are up and have an IPv4 address, default-route one first, loopback left out."""
    names = [n for n in net_counters() if n != "lo" and if_up(n) and if_ipv4(n)[0]]
    defaults = default_routes()
    return sorted(names, key=lambda n: (n not in defaults, n))


def wan_interfaces(st):
    """WAN name -> machine interface (or None)."""
    free = [n for n in machine_interfaces()
            if n not in [w.get("interface") for w in st["wans"].values()]]
    result = {}
    for name, wan in st["wans"].items():
        if wan.get("interface"):
            result[name] = wan["interface"]
        else:
            result[name] = free.pop(0) if free else None
    return result


def nameservers():
    servers = []
    for line in read_file("/etc/resolv.conf").splitlines():
        parts = line.split()
        if len(parts) >= 2 and parts[0] == "nameserver":
            servers.append(parts[1])
    return servers


def wan_address(st, name):
    """(ip, netmask, gateway) a WAN has: configured for static, read from its interface otherwise."""
    wan = st["wans"][name]
    if wan.get("bootproto") == "static":
        return wan.get("staticIP"), wan.get("staticNetmask"), wan.get("staticGateway")
    interface = wan_interfaces(st).get(name)
    if not interface:
        return None, None, None
    address, netmask = if_ipv4(interface)
    return address, netmask, default_routes().get(interface)


def tool(name):
    for directory in os.environ.get("PATH", "").split(os.pathsep) + ["/usr/bin", "/bin", "/usr/sbin", "/sbin"]:
        path = os.path.join(directory, name)
        if directory and os.access(path, os.X_OK):
            return path
    raise Fail("%s is not installed on this machine (stubs/box/install.sh installs it)" % name, 127)


def run_check(argv, header_on_stderr=False):
    """Runs a network check tool; its lines go to stdout, its failure to stderr."""
    try:
        done = subprocess.run(argv, stdout=subprocess.PIPE, stderr=subprocess.PIPE,
                              universal_newlines=True, timeout=300)
    except subprocess.TimeoutExpired:
        raise Fail("%s did not finish in 300 s" % os.path.basename(argv[0]))
    out = done.stdout.splitlines()
    err = done.stderr.splitlines()
    if done.returncode == 0:
        # a run that worked reports everything on stdout; traceroute writes its "traceroute to ..."
        # header on stderr, ping may write warnings there
        return err + out if header_on_stderr else out + err
    sys.stdout.write("".join(line + "\n" for line in out))
    raise Fail("\n".join(err) or "%s exited with %d" % (os.path.basename(argv[0]), done.returncode),
               done.returncode)


def host_arg(value, what):
    if not value or value.startswith("-") or any(c.isspace() for c in value):
        raise Fail("%s is not a host: '%s'" % (what, value))
    return value


def is_loopback_host(host):
    try:
        infos = socket.getaddrinfo(host, None)
    except socket.gaierror:
        return False
    return bool(infos) and all(ipaddress.ip_address(i[4][0].split("%")[0]).is_loopback for i in infos)


# ---------------------------------------------------------------------------------------------
# get / list (answers)

def c_info(o, st):
    info = st["info"]
    wan_count = len([n for n in st["wans"] if n != "MOBILE"])
    return [info["serialNumber"], info["hardwareVersion"], info["softwareVersion"], str(wan_count),
            "true" if info.get("supportMobile") else "false", info["model"]]


def c_get_lan(o, st):
    lines = []
    for name, lan in st["lans"].items():
        fields = [name, lan["mode"], lan.get("status", "up"), "|".join(lan.get("vlans") or []) or "0"]
        if lan["mode"] in ("nvid1", "nvid2") and lan.get("nativeVlan") is not None:
            fields.append(str(lan["nativeVlan"]))
        lines.append(" ".join(fields))
    return lines


def c_get_wan(o, st):
    name = o["-w"]
    if name not in st["wans"]:
        raise Fail("no such WAN: %s" % name)
    wan = st["wans"][name]
    address, netmask, gateway = wan_address(st, name)
    if wan.get("bootproto") == "static":
        dns = wan.get("staticDNS") or "0.0.0.0"
    else:
        dns = "|".join(nameservers()[:2]) or "0.0.0.0"
    lines = [wan["bootproto"], address or "0.0.0.0", netmask or "0.0.0.0", gateway or "0.0.0.0",
             dns, wan.get("operators") or ""]
    if wan["bootproto"] == "pppoe" or name == "MOBILE":
        lines += [wan.get("pppoeAccount") or "", wan.get("pppoePassword") or ""]
    if name == "MOBILE":
        lines.append(str(wan.get("additional", 0)))
    return lines


def c_wan_status(o, st):
    interfaces = wan_interfaces(st)
    lines = []
    for name in st["wans"]:
        interface = interfaces.get(name)
        status = "connected" if interface and if_up(interface) else "disconnected"
        lines.append("%s %s %s" % (name, status, status))
    return lines


def c_network_status(o, st):
    wan = next(iter(st["wans"]), "WAN1")
    lines = []
    for tunnel_id, net in st["networks"].items():
        status = "connected" if net.get("connected") else "disconnected"
        lines.append(" ".join([tunnel_id, status, "0", "0" if net.get("connected") else "100", status, status,
                               net.get("internetLocalConnectionIp") or "0.0.0.0", wan]))
    return lines


def c_get_entry(o, st):
    entry = st["entry"]
    return [entry["master"]["ip"], entry["backup"]["ip"], entry["mobile"]["ip"]]


def c_get_arp(o, st):
    lines = []
    for line in read_file("/proc/net/arp").splitlines()[1:]:
        fields = line.split()
        if len(fields) >= 6 and fields[2] != "0x0" and fields[3] != "00:00:00:00:00:00":
            lines.append("%s %s %s" % (fields[0], fields[3], fields[5]))
    return lines


def _traffic(st, rates):
    interfaces = wan_interfaces(st)
    wans = []
    for name in st["wans"]:
        rx, tx = rates.get(interfaces.get(name), (0, 0))
        wans.append("wan %s %d %d" % (name, tx, rx))
    return wans, rates.get("lo", (0, 0))


def c_status(o, st):
    cpu, rates = sample()
    total, used = memory()
    wans, (lo_rx, lo_tx) = _traffic(st, rates)
    connected = any(n.get("connected") for n in st["networks"].values())
    tx, rx = (lo_tx, lo_rx) if connected else (0, 0)
    return [str(cpu), "%d %d" % (total, used)] + wans + ["network %d %d" % (tx, rx)]


def c_sys_status(o, st):
    cpu, _ = sample()
    total, used = memory()
    return [str(cpu), "%d %d" % (total, used), boot_time_text(), temperature()]


def c_net_status(o, st):
    _, rates = sample()
    wans, (lo_rx, lo_tx) = _traffic(st, rates)
    lines = list(wans)
    connected = False
    for tunnel_id, net in st["networks"].items():
        if net.get("connected"):
            connected = True
            lines.append("network %s %d %d" % (tunnel_id, lo_tx, lo_rx))
        else:
            lines.append("network %s 0 0" % tunnel_id)
    if st["info"].get("model") == ADVANCED_MODEL:
        lines.append("network total %d %d" % ((lo_tx, lo_rx) if connected else (0, 0)))
    return lines


def c_top_bandwidth(o, st):
    _, rates = sample()
    rows = []
    for name, (rx, tx) in rates.items():
        address = if_ipv4(name)[0] if name != "lo" else None
        if address:
            rows.append((tx + rx, "%s %d %d" % (address, tx, rx)))
    return [row for _, row in sorted(rows, key=lambda r: -r[0])]


def c_get_vlan_ip_pool(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    pool = find(vlan["pools"], {"ip": o["--ip"], "prefix": as_prefix(o["--netmask"])})
    if pool is None:
        raise Fail("no such pool %s/%s in vlan %s" % (o["--ip"], o["--netmask"], o["--vlan-id"]))
    lease = _lease_seconds(pool.get("lease"))
    return ["%d %s %s" % (b["time"] + lease, b["mac"], b["ip"]) for b in pool.get("bindings", [])]


def _lease_seconds(lease):
    text = (lease or "").strip().lower()
    units = {"s": 1, "m": 60, "h": 3600, "d": 86400}
    if text[-1:] in units and text[:-1].isdigit():
        return int(text[:-1]) * units[text[-1]]
    return int(text) if text.isdigit() else 86400


def c_list_route(o, st):
    return ["%s/%d %s" % (r["ip"], r["prefix"], r["nextHop"]) for r in st["routes"]]


def c_list_port_forwarding(o, st):
    return [" ".join([r["protocol"], r["externalIp"], r["externalPort"], r["internalIp"], r["internalPort"]])
            for r in st["portForwarding"]]


def c_list_single_port_forwarding(o, st):
    return ["%s %s %d %s %d" % (r["protocol"], r["externalIp"], r["externalPort"], r["internalIp"], r["internalPort"])
            for r in st["singlePortForwarding"]]


def c_list_range_port_forwarding(o, st):
    return ["%s %d %d %s %s" % (r["protocol"], r["startPort"], r["endPort"], r["internalIp"], r["externalIp"])
            for r in st["rangePortForwarding"]]


def c_list_snat(o, st):
    lines = []
    for r in st["snat"]:
        fields = [r["originalSrcCidr"], r["dstCidr"], r["protocol"], r["dstPort"], r["ifType"]]
        if r.get("targetSrcIp"):
            fields.append(r["targetSrcIp"])
        lines.append(" ".join(fields))
    return lines


def c_list_bgp_route(o, st):
    # the BGP table of a box whose neighbours announced nothing: its own networks, next hop 0.0.0.0
    return ["%s 0.0.0.0" % cidr for cidr in st["bgp"]["cidrs"]]


def c_list_ospf_route(o, st):
    ospf = st["ospf"]
    lines = ["%s 0.0.0.0" % n["cidr"] for n in ospf["networks"]]
    if ospf.get("redistributeStatic") == "true":
        lines += c_list_route(o, st)
    if ospf.get("redistributeBgp") == "true":
        lines += c_list_bgp_route(o, st)
    return lines


def _log_lines(st, kind):
    return list(st.get("logs", {}).get(kind, []))


def c_list_pppoe_log(o, st):
    return _log_lines(st, "pppoe")


def c_list_interface_log(o, st):
    return _log_lines(st, "interface")


def c_list_dhcp_log(o, st):
    count = as_int(o["--log-line"], "--log-line", 0)
    lines = _log_lines(st, "dhcp")
    return lines[len(lines) - count:] if count else []


def c_list_nat_status(o, st):
    address = ipaddress.IPv4Address(as_ip(o["--original-src-ip"], "--original-src-ip"))
    lines = []
    for r in st["snat"]:
        try:
            inside = address in ipaddress.IPv4Network(r["originalSrcCidr"], strict=False)
        except ValueError:
            inside = False
        if inside:
            target = r.get("targetSrcIp")
            if not target:
                wan = r["ifType"] if r["ifType"] in st["wans"] else next(iter(st["wans"]))
                target = wan_address(st, wan)[0] or "0.0.0.0"
            lines.append("%s %s %s %s" % (r["protocol"], address, target, r["dstCidr"]))
    return lines


def c_ping(o, st):
    argv = [tool("ping"), "-c", "4", "-W", "2"]
    if o.get("-l"):
        argv += ["-I", host_arg(o["-l"], "-l")]
    return run_check(argv + [host_arg(o["-h"], "-h")])


def c_traceroute(o, st):
    argv = [tool("traceroute"), "-q", "1", "-w", "2"]
    if o.get("-i"):
        source = host_arg(o["-i"], "-i")
        try:
            ipaddress.ip_address(source)
            argv += ["-s", source]
        except ValueError:
            argv += ["-i", source]
    return run_check(argv + [host_arg(o["-h"], "-h")], header_on_stderr=True)


# ---------------------------------------------------------------------------------------------
# set / add / remove / sync (kept in the state)

def c_set_lan(o, st):
    name, mode = o["--if-name"], o["--if-mode"]
    if name not in st["lans"]:
        raise Fail("no such LAN: %s" % name)
    if mode not in ("access", "trunk", "bond", "nvid1", "nvid2"):
        raise Fail("unknown interface mode: %s" % mode)
    vlans = pipe_list(o["--vlan-list"])
    for v in vlans:
        as_int(v, "vlan id", 1, 4094)
    native = None
    if mode in ("nvid1", "nvid2"):
        native = as_int(need(o, "--native-vlan", "for mode " + mode), "--native-vlan", 1, 4094)
    lan = st["lans"][name]
    lan.update({"mode": mode, "vlans": vlans, "nativeVlan": native})
    add_log(st, "interface", "%s mode %s vlan %s%s" % (name, mode, "|".join(vlans) or "0",
                                                      "" if native is None else " native %d" % native))


def c_set_wan(o, st):
    name, proto = o["-w"], o["-t"]
    if name not in st["wans"]:
        raise Fail("no such WAN: %s" % name)
    wan = st["wans"][name]
    was = wan.get("bootproto")
    if proto == "pppoe":
        account = token(need(o, "-a", "for pppoe"), "-a")
        wan.update({"pppoeAccount": account, "pppoePassword": need(o, "-p", "for pppoe")})
    elif proto == "static":
        for key in ("-i", "-n", "-g", "-d"):
            need(o, key, "for static")
        dns = [as_ip(d, "-d") for d in o["-d"].split("|")]
        wan.update({"staticIP": as_ip(o["-i"], "-i"), "staticNetmask": mask_of(as_prefix(o["-n"], "-n")),
                    "staticGateway": as_ip(o["-g"], "-g"), "staticDNS": "|".join(dns[:2])})
    elif proto != "dhcp":
        raise Fail("unknown bootproto: %s" % proto)
    wan.update({"bootproto": proto, "operators": o["-o"]})
    if proto == "pppoe":
        add_log(st, "pppoe", "%s dial with account %s" % (name, wan["pppoeAccount"]))
    elif was == "pppoe":
        add_log(st, "pppoe", "%s hang up, now %s" % (name, proto))
    add_log(st, "interface", "%s bootproto %s" % (name, proto))


def c_l2_if_mode(o, st):
    st["l2IfMode"] = o["-m"]
    add_log(st, "interface", "l2 interface mode %s" % o["-m"])


def c_set_entry(o, st):
    for role in ("master", "backup", "mobile"):
        st["entry"][role] = {"ip": o["--%s-ip" % role], "operators": o["--%s-operators" % role],
                             "protocol": o["--%s-protocol" % role]}


def c_set_limit(o, st):
    st["limit"] = {"up": as_int(o["-u"], "-u", 0), "down": as_int(o["-d"], "-d", 0)}


def c_set_config(o, st):
    st["config"][o["--config-key"]] = o["--config-value"]


def c_set_openvpn_server(o, st):
    st["openvpnServer"] = {"tcpIp": as_ip(o["--tcp-ip"], "--tcp-ip"), "tcpNetmask": o["--tcp-netmask"],
                           "udpIp": as_ip(o["--udp-ip"], "--udp-ip"), "udpNetmask": o["--udp-netmask"]}


def c_set_remote_maintenance(o, st):
    act = o["--act"]
    if act == "start":
        st["remoteMaintenance"] = {"act": act, "ip": as_ip(need(o, "--ip", "for start"), "--ip"),
                                   "port": as_int(need(o, "--port", "for start"), "--port", 1, 65535)}
    elif act == "stop":
        st["remoteMaintenance"] = {"act": act}
    else:
        raise Fail("--act must be start or stop: %s" % act)


def c_set_guestwifi_adv(o, st):
    st["guestwifi"]["adv"] = {"jsPath": o["--js-path"], "jsContent": o["--js-content"],
                              "resourcePath": o.get("--resource-path"), "resourceUrl": o.get("--resource-url")}


def c_guestwifi_init(o, st):
    seed = "%s %s %s" % (o["--auth-sever"], time.time(), os.getpid())
    cid = hashlib.sha256(seed.encode("utf-8")).hexdigest()
    st["guestwifi"]["containers"][cid] = {"authServer": o["--auth-sever"], "time": now_text()}
    return [cid]


def c_guestwifi_destroy(o, st):
    if st["guestwifi"]["containers"].pop(o["--cid"], None) is None:
        raise Fail("no such guest wifi container: %s" % o["--cid"])


def c_set_qos(o, st):
    if as_bool(o["--enable"], "--enable"):
        qos = {"enable": True, "wan1Limit": need(o, "--wan1-limit", "when enabled"),
               "guarantee": need(o, "--guarantee", "when enabled")}
        for key, field in (("--wan2-limit", "wan2Limit"), ("--mobile-limit", "mobileLimit")):
            if key in o:
                qos[field] = o[key]
        st["qos"] = qos
    else:
        st["qos"] = {"enable": False}


QOS_KEYS = ("srcCidr", "dstCidr", "protocol", "dstPort")


def c_add_qos_rule(o, st):
    rule = {"srcCidr": o["--src-cidr"], "dstCidr": o["--dst-cidr"], "protocol": o["--protocol"],
            "dstPort": o["--dst-port"], "limitBandwidth": as_int(o["--limit-bandwidth"], "--limit-bandwidth"),
            "guaranteeBandwidth": as_int(o["--guarantee-bandwidth"], "--guarantee-bandwidth")}
    add_unique(st["qosRules"], rule, QOS_KEYS, "qos rule")


def c_remove_qos_rule(o, st):
    remove_one(st["qosRules"], {"srcCidr": o["--src-cidr"], "dstCidr": o["--dst-cidr"],
                                "protocol": o["--protocol"], "dstPort": o["--dst-port"]}, "qos rule")


def _vlan(st, vlan_id):
    key = str(as_int(vlan_id, "--vlan-id", 1, 4094))
    if key not in st["vlans"]:
        raise Fail("no such vlan: %s" % vlan_id)
    return st["vlans"][key]


def c_add_vlan(o, st):
    key = str(as_int(o["--vlan-id"], "--vlan-id", 1, 4094))
    if key in st["vlans"]:
        raise Fail("vlan %s already exists" % key)
    st["vlans"][key] = {"pools": []}
    add_log(st, "interface", "vlan%s created" % key)


def c_remove_vlan(o, st):
    _vlan(st, o["--vlan-id"])
    key = str(int(o["--vlan-id"]))
    del st["vlans"][key]
    add_log(st, "interface", "vlan%s removed" % key)


def _pool_settings(o, pool):
    enable = as_bool(o["--enable-dhcp"], "--enable-dhcp")
    pool.update({"enableDhcp": enable, "dhcpMode": None, "startIp": None, "endIp": None, "dns1": None,
                 "dns2": None, "tftp": None, "domainName": None, "lease": None, "remoteServer": None})
    if enable:
        mode = need(o, "--dhcp-mode", "when DHCP is enabled")
        pool["dhcpMode"] = mode
        if mode == "relay":
            pool["remoteServer"] = as_ip(need(o, "--remote-server", "for relay"), "--remote-server")
        for key, field in (("--start-ip", "startIp"), ("--end-ip", "endIp"), ("--dns1", "dns1"),
                           ("--dns2", "dns2"), ("--tftp", "tftp"), ("--domain-name", "domainName"),
                           ("--lease", "lease")):
            if key in o:
                pool[field] = o[key]
    return pool


def _pool_text(vlan_id, pool):
    text = "vlan%s pool %s/%d dhcp %s" % (vlan_id, pool["ip"], pool["prefix"],
                                          pool["dhcpMode"] if pool["enableDhcp"] else "off")
    if pool["enableDhcp"] and pool["dhcpMode"] == "relay":
        text += " relay to %s" % pool["remoteServer"]
    elif pool["enableDhcp"]:
        text += " range %s-%s lease %s" % (pool["startIp"], pool["endIp"], pool["lease"])
    return text


def c_add_vlan_ip_pool(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    pool = {"ip": as_ip(o["--ip"], "--ip"), "prefix": as_prefix(o["--netmask"]), "bindings": []}
    if find(vlan["pools"], {"ip": pool["ip"], "prefix": pool["prefix"]}):
        raise Fail("pool %s/%s already exists in vlan %s" % (o["--ip"], o["--netmask"], o["--vlan-id"]))
    vlan["pools"].append(_pool_settings(o, pool))
    add_log(st, "dhcp", _pool_text(o["--vlan-id"], pool) + " added")


def c_set_vlan_ip_pool(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    pool = find(vlan["pools"], {"ip": o["--origin-ip"], "prefix": as_prefix(o["--origin-netmask"])})
    if pool is None:
        raise Fail("no such pool %s/%s in vlan %s" % (o["--origin-ip"], o["--origin-netmask"], o["--vlan-id"]))
    pool.update({"ip": as_ip(o["--target-ip"], "--target-ip"),
                 "prefix": as_prefix(o["--target-netmask"], "--target-netmask")})
    _pool_settings(o, pool)
    add_log(st, "dhcp", _pool_text(o["--vlan-id"], pool) + " changed")


def c_remove_vlan_ip_pool(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    pool = remove_one(vlan["pools"], {"ip": o["--ip"], "prefix": as_prefix(o["--netmask"])}, "pool")
    add_log(st, "dhcp", _pool_text(o["--vlan-id"], pool) + " removed")


def _pool_of(vlan, ip):
    address = ipaddress.IPv4Address(ip)
    for pool in vlan["pools"]:
        if address in ipaddress.IPv4Network("%s/%d" % (pool["ip"], pool["prefix"]), strict=False):
            return pool
    return None


def c_add_vlan_ip_pool_binding(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    ip = as_ip(o["--ip"], "--ip")
    pool = _pool_of(vlan, ip)
    if pool is None:
        raise Fail("no pool of vlan %s holds %s" % (o["--vlan-id"], ip))
    binding = {"ip": ip, "mac": token(o["--mac"], "--mac").lower(), "time": int(time.time())}
    add_unique(pool["bindings"], binding, ("ip", "mac"), "binding")
    add_log(st, "dhcp", "vlan%s binding %s %s added" % (o["--vlan-id"], binding["mac"], ip))


def c_remove_vlan_ip_pool_binding(o, st):
    vlan = _vlan(st, o["--vlan-id"])
    pool = _pool_of(vlan, as_ip(o["--ip"], "--ip"))
    if pool is None:
        raise Fail("no pool of vlan %s holds %s" % (o["--vlan-id"], o["--ip"]))
    remove_one(pool["bindings"], {"ip": o["--ip"], "mac": o["--mac"].lower()}, "binding")
    add_log(st, "dhcp", "vlan%s binding %s %s removed" % (o["--vlan-id"], o["--mac"].lower(), o["--ip"]))


def c_set_bond(o, st):
    name = token(o["--bond-name"], "--bond-name")
    members = pipe_list(o["--lan-list"])
    if not members:
        raise Fail("--lan-list names no LAN")
    for lan in members:
        if lan not in st["lans"]:
            raise Fail("no such LAN: %s" % lan)
        other = [b for b, bond in st["bonds"].items() if b != name and lan in bond["lans"]]
        if other:
            raise Fail("%s is already in %s" % (lan, other[0]))
    old = st["bonds"].get(name)
    if old:
        _release_bond(st, old)
    previous = dict((lan, dict(st["lans"][lan])) for lan in members)
    for lan in members:
        st["lans"][lan].update({"mode": "bond", "vlans": [], "nativeVlan": None})
    st["bonds"][name] = {"mode": o["--bond-mode"], "lacp": o["--lacp-mode"], "lans": members, "previous": previous}
    add_log(st, "interface", "%s bond of %s" % (name, "|".join(members)))


def _release_bond(st, bond):
    for lan, before in bond.get("previous", {}).items():
        if lan in st["lans"]:
            st["lans"][lan].update(before)


def c_remove_bond(o, st):
    bond = st["bonds"].pop(o["--bond-name"], None)
    if bond is None:
        raise Fail("no such bond: %s" % o["--bond-name"])
    _release_bond(st, bond)
    add_log(st, "interface", "%s removed" % o["--bond-name"])


def c_set_span(o, st):
    target = {"targetLan": o.get("--target-lan"), "targetVlan": o.get("--target-vlan")}
    if not target["targetLan"] and not target["targetVlan"]:
        raise Fail("a span needs --target-lan or --target-vlan")
    span = dict(target, srcLanList=o.get("--src-lan-list"), srcVlanList=o.get("--src-vlan-list"))
    old = find(st["spans"], target)
    if old is not None:
        st["spans"].remove(old)
    st["spans"].append(span)


def c_remove_span(o, st):
    target = {"targetLan": o.get("--target-lan"), "targetVlan": o.get("--target-vlan")}
    if not target["targetLan"] and not target["targetVlan"]:
        raise Fail("a span is named by --target-lan or --target-vlan")
    remove_one(st["spans"], target, "span")


def _route(ip, netmask, next_hop):
    return {"ip": token(as_ip(ip, "route ip"), "route ip"), "prefix": as_prefix(netmask),
            "nextHop": as_ip(next_hop, "next hop")}


def c_add_route(o, st):
    add_unique(st["routes"], _route(o["-i"], o["-n"], o["-h"]), ("ip", "prefix", "nextHop"), "route")


def c_remove_route(o, st):
    remove_one(st["routes"], _route(o["-i"], o["-n"], o["-h"]), "route")


def c_sync_route(o, st):
    content = read_json_list(o["-f"])
    st["routes"] = [_route(s(r.get("ip")), s(r.get("netmask")), s(r.get("nextHop"))) for r in content]
    keep_sync(st, "route", o["-f"], content)


def _port_forwarding(protocol, external_ip, external_port, internal_ip, internal_port):
    return {"protocol": token(protocol, "protocol"), "externalIp": token(external_ip, "external ip"),
            "externalPort": token(external_port, "external port"), "internalIp": token(internal_ip, "internal ip"),
            "internalPort": token(internal_port, "internal port")}


def c_add_port_forwarding(o, st):
    add_unique(st["portForwarding"], _port_forwarding(o["-p"], o["-o"], o["-e"], o["-t"], o["-i"]),
               ("protocol", "externalIp", "externalPort"), "port forwarding")


def c_remove_port_forwarding(o, st):
    remove_one(st["portForwarding"], {"protocol": o["-p"], "externalIp": o["-o"], "externalPort": o["-e"]},
               "port forwarding")


def c_sync_port_forwarding(o, st):
    content = read_json_list(o["-f"])
    st["portForwarding"] = [_port_forwarding(s(r.get("protocol")), s(r.get("externalIp")), s(r.get("externalPort")),
                                             s(r.get("internalIp")), s(r.get("internalPort"))) for r in content]
    keep_sync(st, "port_forwarding", o["-f"], content)


def _single_port(protocol, external_ip, external_port, internal_ip, internal_port):
    return {"protocol": token(protocol, "protocol"), "externalIp": token(external_ip, "external ip"),
            "externalPort": as_int(external_port, "external port", 0, 65535),
            "internalIp": token(internal_ip, "internal ip"),
            "internalPort": as_int(internal_port, "internal port", 0, 65535)}


def c_add_single_port_forwarding(o, st):
    add_unique(st["singlePortForwarding"], _single_port(o["-p"], o["-o"], o["-e"], o["-t"], o["-i"]),
               ("protocol", "externalPort"), "single port forwarding")


def c_remove_single_port_forwarding(o, st):
    remove_one(st["singlePortForwarding"],
               {"protocol": o["-p"], "externalPort": as_int(o["-e"], "-e", 0, 65535)}, "single port forwarding")


def c_sync_single_port_forwarding(o, st):
    content = read_json_list(o["-f"])
    st["singlePortForwarding"] = [_single_port(s(r.get("protocol")), s(r.get("externalIp")), s(r.get("externalPort")),
                                               s(r.get("internalIp")), s(r.get("internalPort"))) for r in content]
    keep_sync(st, "single_port_forwarding", o["-f"], content)


def _range_port(protocol, start, end, internal_ip, external_ip):
    record = {"protocol": token(protocol, "protocol"), "startPort": as_int(start, "start port", 0, 65535),
              "endPort": as_int(end, "end port", 0, 65535), "internalIp": token(internal_ip, "internal ip"),
              "externalIp": token(external_ip, "external ip")}
    if record["startPort"] > record["endPort"]:
        raise Fail("start port %s is above end port %s" % (start, end))
    return record


def c_add_range_port_forwarding(o, st):
    add_unique(st["rangePortForwarding"], _range_port(o["-p"], o["-s"], o["-e"], o["-t"], o["-o"]),
               ("protocol", "startPort", "endPort"), "range port forwarding")


def c_remove_range_port_forwarding(o, st):
    remove_one(st["rangePortForwarding"], {"protocol": o["-p"], "startPort": as_int(o["-s"], "-s"),
                                           "endPort": as_int(o["-e"], "-e")}, "range port forwarding")


def c_sync_range_port_forwarding(o, st):
    content = read_json_list(o["-f"])
    st["rangePortForwarding"] = [_range_port(s(r.get("protocol")), s(r.get("startPort")), s(r.get("endPort")),
                                             s(r.get("internalIp")), s(r.get("externalIp"))) for r in content]
    keep_sync(st, "range_port_forwarding", o["-f"], content)


SNAT_KEYS = ("originalSrcCidr", "dstCidr", "protocol", "dstPort", "ifType", "targetSrcIp")


def _snat(original, dst, protocol, port, if_type, target):
    return {"originalSrcCidr": token(original, "original src cidr"), "dstCidr": token(dst, "dst cidr"),
            "protocol": token(protocol, "protocol"), "dstPort": token(port, "dst port"),
            "ifType": token(if_type, "if type"), "targetSrcIp": token(target, "target src ip") if target else ""}


def _snat_opts(o):
    return _snat(o["--original-src-cidr"], o["--dst-cidr"], o["--protocol"], o["--dst-port"], o["--if-type"],
                 o.get("--target-src-ip"))


def c_add_snat(o, st):
    add_unique(st["snat"], _snat_opts(o), SNAT_KEYS, "snat")


def c_remove_snat(o, st):
    remove_one(st["snat"], _snat_opts(o), "snat")


def c_sync_snat(o, st):
    content = read_json_list(o["-f"])
    st["snat"] = [_snat(s(r.get("originalSrcCidr")), s(r.get("dstCidr")), s(r.get("protocol")), s(r.get("dstPort")),
                        s(r.get("ifType")), s(r.get("targetSrcIp"))) for r in content]
    keep_sync(st, "snat", o["-f"], content)


def _advanced_domain(o):
    return {"originalSrcCidr": o["--original-src-cidr"],
            "dstDomainsId": as_int(o["--dst-domains-id"], "--dst-domains-id"),
            "ifType": o["--if-type"], "targetSrcIp": o.get("--target-src-ip") or ""}


def c_add_advanced_snat_domain(o, st):
    add_unique(st["advancedSnatDomain"], _advanced_domain(o),
               ("originalSrcCidr", "dstDomainsId", "ifType", "targetSrcIp"), "advanced snat domain")


def c_remove_advanced_snat_domain(o, st):
    remove_one(st["advancedSnatDomain"], _advanced_domain(o), "advanced snat domain")


def c_sync_advanced_snat_domain(o, st):
    content = read_json_list(o["-f"])
    st["advancedSnatDomain"] = [{"originalSrcCidr": s(r.get("originalSrcCidr")),
                                 "dstDomainsId": as_int(s(r.get("dstDomainsId")), "dstDomainsId"),
                                 "ifType": s(r.get("ifType")), "targetSrcIp": s(r.get("targetSrcIp"))} for r in content]
    keep_sync(st, "advanced_snat_domain", o["-f"], content)


def c_sync_advanced_snat_cidr(o, st):
    content = read_json_list(o["-f"])
    st["advancedSnatCidr"] = [{"originalSrcCidr": s(r.get("originalSrcCidr")),
                               "dstCidrsId": as_int(s(r.get("dstCidrsId")), "dstCidrsId"),
                               "protocol": s(r.get("protocol")), "dstPort": s(r.get("dstPort")),
                               "ifType": s(r.get("ifType")), "targetSrcIp": s(r.get("targetSrcIp"))} for r in content]
    keep_sync(st, "advanced_snat_cidr", o["-f"], content)


def _collections(path):
    collections = {}
    for number, line in enumerate(read_lines(path), 1):
        if not line.strip():
            continue
        parts = line.split(" ")
        if len(parts) != 2 or not parts[0].isdigit() or not parts[1]:
            raise Fail("%s line %d is not 'id value': '%s'" % (path, number, line))
        collections.setdefault(parts[0], []).append(parts[1])
    return collections


def c_sync_snat_cidr_collections(o, st):
    st["snatCidrCollections"] = _collections(o["-f"])
    keep_sync(st, "snat_cidr_collections", o["-f"], st["snatCidrCollections"])


def c_sync_snat_domain_collections(o, st):
    st["snatDomainCollections"] = _collections(o["-f"])
    keep_sync(st, "snat_domain_collections", o["-f"], st["snatDomainCollections"])


ACL_KEYS = ("srcCidr", "srcPort", "dstCidr", "dstPort", "protocol", "action")


def _acl_opts(o):
    return {"srcCidr": o["--srcCIDR"], "srcPort": o["--srcPorts"], "dstCidr": o["--dstCIDR"],
            "dstPort": o["--dstPorts"], "protocol": o["--protocol"], "action": o["--action"]}


def c_add_security_rule(o, st):
    add_unique(st["securityRules"], _acl_opts(o), ACL_KEYS, "security rule")


def c_remove_security_rule(o, st):
    remove_one(st["securityRules"], _acl_opts(o), "security rule")


def c_sync_security_rule(o, st):
    content = read_json_list(o["-f"])
    st["securityRules"] = [dict((k, s(r.get(k))) for k in ACL_KEYS) for r in content]
    keep_sync(st, "security_rule", o["-f"], content)


def c_add_url_intercept(o, st):
    add_unique(st["urlIntercept"], {"srcCidr": o["--srcCIDR"], "urlKeyword": o["--url-keyword"]},
               ("srcCidr", "urlKeyword"), "url intercept")


def c_remove_url_intercept(o, st):
    remove_one(st["urlIntercept"], {"srcCidr": o["--srcCIDR"], "urlKeyword": o["--url-keyword"]}, "url intercept")


def c_sync_url_intercept(o, st):
    content = read_json_list(o["-f"])
    st["urlIntercept"] = [{"srcCidr": s(r.get("srcCidr")), "urlKeyword": s(r.get("urlKeyword"))} for r in content]
    keep_sync(st, "url_intercept", o["-f"], content)


def c_add_dns_resolve(o, st):
    if o["--domain"] in st["dnsResolve"]:
        raise Fail("dns resolve for %s already exists" % o["--domain"])
    st["dnsResolve"][token(o["--domain"], "--domain")] = as_ip(o["--ip"], "--ip")


def c_remove_dns_resolve(o, st):
    if st["dnsResolve"].pop(o["--domain"], None) is None:
        raise Fail("no dns resolve for %s" % o["--domain"])


def _wan_policy(st, wan_name, src_cidr):
    if wan_name not in st["wans"]:
        raise Fail("no such WAN: %s" % wan_name)
    return {"wanName": wan_name, "srcCidr": as_cidr(src_cidr, "src cidr")}


def c_add_wan_policy(o, st):
    add_unique(st["wanPolicy"], _wan_policy(st, o["--wan-name"], o["--src-cidr"]), ("wanName", "srcCidr"),
               "wan policy")


def c_remove_wan_policy(o, st):
    remove_one(st["wanPolicy"], {"wanName": o["--wan-name"], "srcCidr": o["--src-cidr"]}, "wan policy")


def c_sync_wan_policy(o, st):
    content = read_json_list(o["-f"])
    st["wanPolicy"] = [_wan_policy(st, s(r.get("wanName")), s(r.get("srcCidr"))) for r in content]
    keep_sync(st, "wan_policy", o["-f"], content)


def c_set_bgp(o, st):
    st["bgp"]["localAs"] = as_int(o["--local-as"], "--local-as", 1)
    st["bgp"]["routerId"] = as_ip(o["--router-id"], "--router-id")


def c_add_bgp_group(o, st):
    name = token(o["--name"], "--name")
    if name in st["bgp"]["groups"]:
        raise Fail("bgp group %s already exists" % name)
    st["bgp"]["groups"][name] = {"remoteAs": as_int(o["--remote-as"], "--remote-as", 1), "key": o.get("--key"),
                                 "neighbors": {}}


def c_remove_bgp_group(o, st):
    if st["bgp"]["groups"].pop(o["--name"], None) is None:
        raise Fail("no such bgp group: %s" % o["--name"])


def c_add_bgp_group_neighbor(o, st):
    group = st["bgp"]["groups"].get(o["--name"])
    if group is None:
        raise Fail("no such bgp group: %s" % o["--name"])
    ip = as_ip(o["--neighbor"], "--neighbor")
    if ip in group["neighbors"]:
        raise Fail("neighbor %s already in %s" % (ip, o["--name"]))
    group["neighbors"][ip] = o["--route-map"]


def c_remove_bgp_group_neighbor(o, st):
    group = st["bgp"]["groups"].get(o["--name"])
    if group is None or group["neighbors"].pop(o["--neighbor"], None) is None:
        raise Fail("no neighbor %s in bgp group %s" % (o["--neighbor"], o["--name"]))


def c_set_bgp_route_map(o, st):
    st["bgp"]["routeMaps"][token(o["--name"], "--name")] = {"action": o["--action"],
                                                           "actionValue": o["--action-value"]}


def c_remove_bgp_route_map(o, st):
    if st["bgp"]["routeMaps"].pop(o["--name"], None) is None:
        raise Fail("no such bgp route map: %s" % o["--name"])


def c_sync_bgp_cidr(o, st):
    st["bgp"]["cidrs"] = [as_cidr(c, "--cidr") for c in pipe_list(o.get("--cidr"))]


def c_set_ospf(o, st):
    st["ospf"].update({"routerId": as_ip(o["--router-id"], "--router-id"),
                       "redistributeBgp": str(as_bool(o["--redistribute-bgp"], "--redistribute-bgp")).lower(),
                       "redistributeStatic": str(as_bool(o["--redistribute-static"],
                                                         "--redistribute-static")).lower()})


def c_add_ospf_network(o, st):
    add_unique(st["ospf"]["networks"], {"cidr": token(as_cidr(o["--cidr"], "--cidr"), "--cidr"), "area": o["--area"]},
               ("cidr", "area"), "ospf network")


def c_remove_ospf_network(o, st):
    remove_one(st["ospf"]["networks"], {"cidr": o["--cidr"], "area": o["--area"]}, "ospf network")


def c_add_ospf_prefix_list(o, st):
    add_unique(st["ospf"]["prefixLists"], {"name": o["--name"], "seq": as_int(o["--seq"], "--seq"),
                                           "action": o["--action"], "cidr": as_cidr(o["--cidr"], "--cidr")},
               ("name", "seq"), "ospf prefix list")


def c_remove_ospf_prefix_list(o, st):
    remove_one(st["ospf"]["prefixLists"], {"name": o["--name"], "seq": as_int(o["--seq"], "--seq"),
                                           "action": o["--action"], "cidr": o["--cidr"]}, "ospf prefix list")


def _ospf_route_map(o):
    return {"name": o["--name"], "seq": as_int(o["--seq"], "--seq"), "prefixList": o["--prefix-list"],
            "action": o["--action"], "actionValue": o["--action-value"]}


def c_add_ospf_route_map(o, st):
    add_unique(st["ospf"]["routeMaps"], _ospf_route_map(o), ("name", "seq"), "ospf route map")


def c_remove_ospf_route_map(o, st):
    remove_one(st["ospf"]["routeMaps"], _ospf_route_map(o), "ospf route map")


def _tunnel(st, tunnel_id):
    key = str(as_int(tunnel_id, "--tunnel-id", 0))
    if key not in st["networks"]:
        raise Fail("no such tunnel: %s (not initialized)" % tunnel_id)
    return key, st["networks"][key]


def c_network_initialization(o, st):
    key = str(as_int(o["--tunnel-id"], "--tunnel-id", 0))
    net = st["networks"].get(key, {"connected": False})
    net.update({"localRole": o["--local-role"],
                "internetLocalConnectionIp": token(o["--internet-local-connection-ip"],
                                                   "--internet-local-connection-ip"),
                "internetRemoteConnectionIp": o["--internet-remote-connection-ip"],
                "sdnLocalConnectionIp": o["--sdn-local-connection-ip"],
                "sdnRemoteConnectionIp": o["--sdn-remote-connection-ip"]})
    st["networks"][key] = net
    add_log(st, "interface", "tunnel%s initialized as %s" % (key, o["--local-role"]))


def c_network_update(o, st):
    key, net = _tunnel(st, o["--tunnel-id"])
    net.update({"localEntryIp": o["--local-entry-ip"], "remoteEntryIp": o["--remote-entry-ip"],
                "remoteServerIp": o.get("--remote-server-ip"), "connectionProtocol": o["--connection-protocol"]})


def c_network_connection(o, st):
    key, net = _tunnel(st, o["--tunnel-id"])
    net.update({"connected": True, "localVpnIp": o["--local-vpn-ip"], "remoteVpnIp": o["--remote-vpn-ip"]})
    add_log(st, "interface", "tunnel%s up %s -> %s" % (key, o["--local-vpn-ip"], o["--remote-vpn-ip"]))


def c_network_disconnection(o, st):
    key, net = _tunnel(st, o["--tunnel-id"])
    del st["networks"][key]
    add_log(st, "interface", "tunnel%s down" % key)


def c_network_bgp(o, st):
    key, net = _tunnel(st, o["--tunnel-id"])
    net["bgp"] = {"remoteAs": as_int(o["--bgp-remote-as"], "--bgp-remote-as", 1),
                  "connectionPriority": o["--connection-priority"], "networkPriority": o["--network-priority"]}


def c_sync_network_cidr(o, st):
    key, net = _tunnel(st, o["-i"])
    net["cidrs"] = [as_cidr(c, "-c") for c in pipe_list(o["-c"])]


def c_asked(name):
    def handler(o, st):
        st["requests"].append({"name": name, "argv": sys.argv[1:], "time": now_text()})
        if name in ("7xcli_reboot", "7xcli_restart"):
            for wan_name, wan in st["wans"].items():
                if wan.get("bootproto") == "pppoe":
                    add_log(st, "pppoe", "%s redial after %s" % (wan_name, name[len("7xcli_"):]))
    return handler


# ---------------------------------------------------------------------------------------------
# import of a configuration (the lines ImportConfigurationCommand writes)

def _n(value):
    return None if value in (None, "null") else value


def c_import_configuration(o, st):
    lines = read_lines(o["-f"])
    new = {"vlans": {}, "bonds": {}, "snat": [], "securityRules": [], "urlIntercept": [], "dnsResolve": {},
           "routes": [], "spans": [], "qos": {"enable": False}, "qosRules": [], "config": {}, "wanPolicy": [],
           "bgp": {"localAs": None, "routerId": None, "groups": {}, "routeMaps": {}, "cidrs": []},
           "ospf": {"routerId": None, "redistributeBgp": None, "redistributeStatic": None,
                    "networks": [], "prefixLists": [], "routeMaps": []}}
    lans = {}
    section = vlan = pool = group = wan = None
    for number, raw in enumerate(lines, 1):
        if not raw.strip():
            continue
        depth = len(raw) - len(raw.lstrip(" "))
        f = raw.strip().split(" ")
        word = f[0]

        def bad(why="unexpected line"):
            return Fail("%s line %d: %s: '%s'" % (o["-f"], number, why, raw))

        def at_least(count):
            if len(f) < count:
                raise bad("too few fields")

        if depth == 0:
            section = word
            if word == "vlan":
                at_least(2)
                vlan = str(as_int(f[1], "vlan id", 1, 4094))
                new["vlans"][vlan] = {"pools": []}
            elif word == "bond":
                at_least(4)
                members = pipe_list(f[4]) if len(f) > 4 else []
                new["bonds"][f[1]] = {"mode": f[2], "lacp": f[3], "lans": members, "previous": {}}
            elif word == "lan":
                at_least(3)
                if f[1] not in st["lans"]:
                    raise bad("no such LAN")
                nvid = f[2] in ("nvid1", "nvid2")
                rest = f[3:]
                native = as_int(rest.pop(), "native vlan") if nvid and rest else None
                lans[f[1]] = {"mode": f[2], "vlans": pipe_list(rest[0]) if rest else [], "nativeVlan": native}
            elif word == "wan":
                at_least(2)
                if f[1] not in st["wans"]:
                    raise bad("no such WAN")
                wan = f[1]
            elif word == "snat":
                at_least(6)
                new["snat"].append(_snat(f[1], f[2], f[3], f[4], f[5], _n(f[6]) if len(f) > 6 else None))
            elif word == "security-rule":
                at_least(7)
                new["securityRules"].append(dict(zip(ACL_KEYS, f[1:7])))
            elif word == "url-intercept":
                at_least(3)
                new["urlIntercept"].append({"srcCidr": f[1], "urlKeyword": " ".join(f[2:])})
            elif word == "dns-resolve":
                at_least(3)
                new["dnsResolve"][f[1]] = f[2]
            elif word == "route":
                at_least(4)
                new["routes"].append(_route(f[1], f[2], f[3]))
            elif word == "bgp":
                at_least(3)
                new["bgp"].update({"localAs": as_int(f[1], "local as"), "routerId": f[2]})
            elif word == "ospf":
                at_least(4)
                new["ospf"].update({"routerId": f[1], "redistributeBgp": f[2], "redistributeStatic": f[3]})
            elif word == "span":
                at_least(5)
                new["spans"].append({"srcLanList": _n(f[1]), "srcVlanList": _n(f[2]), "targetLan": _n(f[3]),
                                     "targetVlan": _n(f[4])})
            elif word == "qos-global":
                at_least(2)
                qos = {"enable": f[1] == "true"}
                if qos["enable"]:
                    at_least(6)
                    qos.update({"wan1Limit": f[2], "wan2Limit": _n(f[3]), "mobileLimit": _n(f[4]),
                                "guarantee": f[5]})
                new["qos"] = qos
            elif word == "qos-rule":
                at_least(7)
                new["qosRules"].append({"srcCidr": f[1], "dstCidr": f[2], "protocol": f[3], "dstPort": f[4],
                                        "limitBandwidth": as_int(f[5], "limit bandwidth"),
                                        "guaranteeBandwidth": as_int(f[6], "guarantee bandwidth")})
            elif word == "config":
                at_least(2)
                new["config"][f[1]] = " ".join(f[2:])
            else:
                raise bad("unknown section")
        elif section == "vlan" and depth == 1 and word == "ip":
            at_least(4)
            pool = {"ip": f[1], "prefix": as_prefix(f[2]), "bindings": [], "enableDhcp": f[3] == "true"}
            names = ("dhcpMode", "startIp", "endIp", "lease", "dns1", "dns2", "tftp", "domainName", "remoteServer")
            for index, field in enumerate(names):
                pool[field] = _n(f[4 + index]) if len(f) > 4 + index else None
            new["vlans"][vlan]["pools"].append(pool)
        elif section == "vlan" and depth == 2 and word == "binding" and pool is not None:
            at_least(3)
            pool["bindings"].append({"ip": f[2], "mac": f[1].lower(), "time": int(time.time())})
        elif section == "wan" and depth == 1 and word == "policy":
            at_least(2)
            new["wanPolicy"].append({"wanName": wan, "srcCidr": f[1]})
        elif section == "bgp" and depth == 1 and word == "network":
            at_least(2)
            new["bgp"]["cidrs"].append(f[1])
        elif section == "bgp" and depth == 1 and word == "route-map":
            at_least(4)
            new["bgp"]["routeMaps"][f[1]] = {"action": f[2], "actionValue": " ".join(f[3:])}
        elif section == "bgp" and depth == 1 and word == "group":
            at_least(3)
            group = f[1]
            new["bgp"]["groups"][group] = {"remoteAs": as_int(f[2], "remote as"),
                                           "key": _n(f[3]) if len(f) > 3 else None, "neighbors": {}}
        elif section == "bgp" and depth == 2 and word == "neighbor" and group is not None:
            at_least(3)
            new["bgp"]["groups"][group]["neighbors"][f[1]] = f[2]
        elif section == "ospf" and depth == 1 and word == "network":
            at_least(3)
            new["ospf"]["networks"].append({"cidr": f[1], "area": f[2]})
        elif section == "ospf" and depth == 1 and word == "prefix-list":
            at_least(5)
            new["ospf"]["prefixLists"].append({"name": f[1], "seq": as_int(f[2], "seq"), "action": f[3],
                                               "cidr": f[4]})
        elif section == "ospf" and depth == 1 and word == "route-map":
            at_least(6)
            new["ospf"]["routeMaps"].append({"name": f[1], "seq": as_int(f[2], "seq"), "prefixList": f[3],
                                             "action": f[4], "actionValue": " ".join(f[5:])})
        else:
            raise bad()
    for bond in st["bonds"].values():
        _release_bond(st, bond)
    st.update(new)
    for name, lan in lans.items():
        st["lans"][name].update(lan)
    for name, bond in st["bonds"].items():
        for lan in bond["lans"]:
            if lan in st["lans"]:
                bond["previous"][lan] = dict(st["lans"][lan])
                if bond["previous"][lan]["mode"] == "bond":
                    bond["previous"][lan].update({"mode": "access", "vlans": [], "nativeVlan": None})
                st["lans"][lan].update({"mode": "bond", "vlans": [], "nativeVlan": None})
    st["imports"] = (st.get("imports") or [])[-9:] + [{"file": o["-f"], "time": now_text(), "lines": lines}]
    add_log(st, "interface", "configuration imported from %s" % o["-f"])


# ---------------------------------------------------------------------------------------------
# upgrade

def c_upgrade(o, st):
    url, md5, task = o["-d"], o["-m"].strip().lower(), o["-i"]
    as_int(task, "-i")
    result, message, digest = False, "", None
    try:
        parts = urllib.parse.urlsplit(url)
        if parts.scheme not in ("http", "https") or not parts.hostname:
            raise Fail("-d is not an http(s) URL: %s" % url)
        if not is_loopback_host(parts.hostname):
            raise Fail("this stand-in fetches from loopback hosts only, not %s" % parts.hostname)
        request = urllib.request.Request(url)
        if o["-u"]:
            pair = ("%s:%s" % (o["-u"], o["-p"])).encode("utf-8")
            request.add_header("Authorization", "Basic " + base64.b64encode(pair).decode("ascii"))
        target_dir = os.path.join(STATE_DIR, "upgrade")
        os.makedirs(target_dir, exist_ok=True)
        target = os.path.join(target_dir, task)
        hasher = hashlib.md5()
        try:
            with urllib.request.urlopen(request, timeout=60) as response, open(target, "wb") as out:
                while True:
                    chunk = response.read(65536)
                    if not chunk:
                        break
                    hasher.update(chunk)
                    out.write(chunk)
        except Exception as e:  # any fetch failure is the upgrade's failure
            raise Fail("download of %s failed: %s" % (url, e))
        digest = hasher.hexdigest()
        if digest != md5:
            os.remove(target)
            raise Fail("MD5 mismatch: got %s, expected %s" % (digest, md5))
        result, message = True, "upgrade package %s verified" % digest
    except Fail as e:
        message = str(e)
    finally:
        directory = os.path.dirname(UPGRADE_RESULT)
        if directory:
            os.makedirs(directory, exist_ok=True)
        with open(UPGRADE_RESULT, "w") as f:
            f.write("%s\n%s\n%s\n" % (task, "true" if result else "false", message))
        with locked_state() as locked:
            locked["upgrades"].append({"taskId": task, "url": url, "md5": md5, "fetchedMd5": digest,
                                       "result": result, "message": message, "time": now_text()})
    if not result:
        raise Fail(message)


# ---------------------------------------------------------------------------------------------
# the names served: name -> (handler, options always passed, options sometimes passed, kind)
# kind "r": answers from a snapshot of the state; "w": changes the state under the lock.

R, W = "r", "w"
SNAT_OPTS = ("--original-src-cidr", "--dst-cidr", "--protocol", "--dst-port", "--if-type")
ADV_OPTS = ("--original-src-cidr", "--dst-domains-id", "--if-type")
ACL_OPTS = ("--srcCIDR", "--srcPorts", "--dstCIDR", "--dstPorts", "--protocol", "--action")
DHCP_OPTS = ("--dhcp-mode", "--start-ip", "--end-ip", "--dns1", "--dns2", "--tftp", "--domain-name", "--lease",
             "--remote-server")
ENTRY_OPTS = tuple("--%s-%s" % (r, f) for r in ("master", "backup", "mobile") for f in ("ip", "operators", "protocol"))

COMMANDS = {
    "7xcli_info": (c_info, (), (), R),
    "7xcli_get_lan": (c_get_lan, (), (), R),
    "7xcli_get_wan": (c_get_wan, ("-w",), (), R),
    "7xcli_wan_status": (c_wan_status, (), (), R),
    "7xcli_network_status": (c_network_status, (), (), R),
    "7xcli_get_entry": (c_get_entry, (), (), R),
    "7xcli_get_arp": (c_get_arp, (), (), R),
    "7xcli_status": (c_status, (), (), R),
    "7xcli_sys_status": (c_sys_status, (), (), R),
    "7xcli_net_status": (c_net_status, (), (), R),
    "7xcli_top_bandwidth": (c_top_bandwidth, (), (), R),
    "7xcli_get_vlan_ip_pool": (c_get_vlan_ip_pool, ("--vlan-id", "--ip", "--netmask"), (), R),
    "7xcli_list_route": (c_list_route, (), (), R),
    "7xcli_list_port_forwarding": (c_list_port_forwarding, (), (), R),
    "7xcli_list_single_port_forwarding": (c_list_single_port_forwarding, (), (), R),
    "7xcli_list_range_port_forwarding": (c_list_range_port_forwarding, (), (), R),
    "7xcli_list_snat": (c_list_snat, (), (), R),
    "7xcli_list_bgp_route": (c_list_bgp_route, (), (), R),
    "7xcli_list_ospf_route": (c_list_ospf_route, (), (), R),
    "7xcli_list_pppoe_log": (c_list_pppoe_log, (), (), R),
    "7xcli_list_dhcp_log": (c_list_dhcp_log, ("--log-line",), (), R),
    "7xcli_list_interface_log": (c_list_interface_log, (), (), R),
    "7xcli_list_nat_status": (c_list_nat_status, ("--original-src-ip",), (), R),
    "7xcli_ping": (c_ping, ("-h",), ("-l",), R),
    "7xcli_traceroute": (c_traceroute, ("-h",), ("-i",), R),
    "7xcli_upgrade": (c_upgrade, ("-d", "-m", "-i", "-u", "-p"), (), R),

    "7xcli_set_lan": (c_set_lan, ("--if-name", "--if-mode", "--vlan-list"), ("--native-vlan",), W),
    "7xcli_set_wan": (c_set_wan, ("-w", "-o", "-t"), ("-a", "-p", "-i", "-n", "-g", "-d"), W),
    "7xcli_l2_if_mode": (c_l2_if_mode, ("-m",), (), W),
    "7xcli_set_entry": (c_set_entry, ENTRY_OPTS, (), W),
    "7xcli_set_limit": (c_set_limit, ("-u", "-d"), (), W),
    "7xcli_set_config": (c_set_config, ("--config-key", "--config-value"), (), W),
    "7xcli_set_openvpn_server": (c_set_openvpn_server, ("--tcp-ip", "--tcp-netmask", "--udp-ip", "--udp-netmask"),
                                 (), W),
    "7xcli_set_remote_maintenance": (c_set_remote_maintenance, ("--act",), ("--ip", "--port"), W),
    "7xcli_set_guestwifi_adv": (c_set_guestwifi_adv, ("--js-path", "--js-content"),
                                ("--resource-path", "--resource-url"), W),
    "7xcli_guestwifi_init": (c_guestwifi_init, ("--auth-sever",), (), W),
    "7xcli_guestwifi_destroy": (c_guestwifi_destroy, ("--cid",), (), W),
    "7xcli_set_qos": (c_set_qos, ("--enable",), ("--wan1-limit", "--wan2-limit", "--mobile-limit", "--guarantee"), W),
    "7xcli_add_qos_rule": (c_add_qos_rule, ("--src-cidr", "--dst-cidr", "--protocol", "--dst-port",
                                            "--limit-bandwidth", "--guarantee-bandwidth"), (), W),
    "7xcli_remove_qos_rule": (c_remove_qos_rule, ("--src-cidr", "--dst-cidr", "--protocol", "--dst-port"), (), W),
    "7xcli_add_vlan": (c_add_vlan, ("--vlan-id",), (), W),
    "7xcli_remove_vlan": (c_remove_vlan, ("--vlan-id",), (), W),
    "7xcli_add_vlan_ip_pool": (c_add_vlan_ip_pool, ("--vlan-id", "--ip", "--netmask", "--enable-dhcp"), DHCP_OPTS, W),
    "7xcli_set_vlan_ip_pool": (c_set_vlan_ip_pool, ("--vlan-id", "--origin-ip", "--origin-netmask", "--target-ip",
                                                    "--target-netmask", "--enable-dhcp"), DHCP_OPTS, W),
    "7xcli_remove_vlan_ip_pool": (c_remove_vlan_ip_pool, ("--vlan-id", "--ip", "--netmask"), (), W),
    "7xcli_add_vlan_ip_pool_binding": (c_add_vlan_ip_pool_binding, ("--vlan-id", "--ip", "--mac"), (), W),
    "7xcli_remove_vlan_ip_pool_binding": (c_remove_vlan_ip_pool_binding, ("--vlan-id", "--ip", "--mac"), (), W),
    "7xcli_set_bond": (c_set_bond, ("--bond-name", "--bond-mode", "--lacp-mode", "--lan-list"), (), W),
    "7xcli_remove_bond": (c_remove_bond, ("--bond-name",), (), W),
    "7xcli_set_span": (c_set_span, (), ("--src-lan-list", "--src-vlan-list", "--target-lan", "--target-vlan"), W),
    "7xcli_remove_span": (c_remove_span, (), ("--target-lan", "--target-vlan"), W),
    "7xcli_add_route": (c_add_route, ("-i", "-n", "-h"), (), W),
    "7xcli_remove_route": (c_remove_route, ("-i", "-n", "-h"), (), W),
    "7xcli_sync_route": (c_sync_route, ("-f",), (), W),
    "7xcli_add_port_forwarding": (c_add_port_forwarding, ("-p", "-o", "-e", "-t", "-i"), (), W),
    "7xcli_remove_port_forwarding": (c_remove_port_forwarding, ("-p", "-o", "-e"), (), W),
    "7xcli_sync_port_forwarding": (c_sync_port_forwarding, ("-f",), (), W),
    "7xcli_add_single_port_forwarding": (c_add_single_port_forwarding, ("-p", "-e", "-t", "-i", "-o"), (), W),
    "7xcli_remove_single_port_forwarding": (c_remove_single_port_forwarding, ("-p", "-e"), (), W),
    "7xcli_sync_single_port_forwarding": (c_sync_single_port_forwarding, ("-f",), (), W),
    "7xcli_add_range_port_forwarding": (c_add_range_port_forwarding, ("-p", "-s", "-e", "-t", "-o"), (), W),
    "7xcli_remove_range_port_forwarding": (c_remove_range_port_forwarding, ("-p", "-s", "-e"), (), W),
    "7xcli_sync_range_port_forwarding": (c_sync_range_port_forwarding, ("-f",), (), W),
    "7xcli_add_snat": (c_add_snat, SNAT_OPTS, ("--target-src-ip",), W),
    "7xcli_remove_snat": (c_remove_snat, SNAT_OPTS, ("--target-src-ip",), W),
    "7xcli_sync_snat": (c_sync_snat, ("-f",), (), W),
    "7xcli_add_advanced_snat_domain": (c_add_advanced_snat_domain, ADV_OPTS, ("--target-src-ip",), W),
    "7xcli_remove_advanced_snat_domain": (c_remove_advanced_snat_domain, ADV_OPTS, ("--target-src-ip",), W),
    "7xcli_sync_advanced_snat_domain": (c_sync_advanced_snat_domain, ("-f",), (), W),
    "7xcli_sync_advanced_snat_cidr": (c_sync_advanced_snat_cidr, ("-f",), (), W),
    "7xcli_sync_snat_cidr_collections": (c_sync_snat_cidr_collections, ("-f",), (), W),
    "7xcli_sync_snat_domain_collections": (c_sync_snat_domain_collections, ("-f",), (), W),
    "7xcli_add_security_rule": (c_add_security_rule, ACL_OPTS, (), W),
    "7xcli_remove_security_rule": (c_remove_security_rule, ACL_OPTS, (), W),
    "7xcli_sync_security_rule": (c_sync_security_rule, ("-f",), (), W),
    "7xcli_add_url_interceprt": (c_add_url_intercept, ("--srcCIDR", "--url-keyword"), (), W),
    "7xcli_remove_url_interceprt": (c_remove_url_intercept, ("--srcCIDR", "--url-keyword"), (), W),
    "7xcli_sync_url_intercept": (c_sync_url_intercept, ("-f",), (), W),
    "7xcli_add_dns_resolve": (c_add_dns_resolve, ("--domain", "--ip"), (), W),
    "7xcli_remove_dns_resolve": (c_remove_dns_resolve, ("--domain",), (), W),
    "7xcli_add_wan_policy": (c_add_wan_policy, ("--wan-name", "--src-cidr"), (), W),
    "7xcli_remove_wan_policy": (c_remove_wan_policy, ("--wan-name", "--src-cidr"), (), W),
    "7xcli_sync_wan_policy": (c_sync_wan_policy, ("-f",), (), W),
    "7xcli_set_bgp": (c_set_bgp, ("--local-as", "--router-id"), (), W),
    "7xcli_add_bgp_group": (c_add_bgp_group, ("--name", "--remote-as"), ("--key",), W),
    "7xcli_remove_bgp_group": (c_remove_bgp_group, ("--name",), (), W),
    "7xcli_add_bgp_group_neighbor": (c_add_bgp_group_neighbor, ("--name", "--neighbor", "--route-map"), (), W),
    "7xcli_remove_bgp_group_neighbor": (c_remove_bgp_group_neighbor, ("--name", "--neighbor"), (), W),
    "7xcli_set_bgp_route_map": (c_set_bgp_route_map, ("--name", "--action", "--action-value"), (), W),
    "7xcli_remove_bgp_route_map": (c_remove_bgp_route_map, ("--name",), (), W),
    "7xcli_sync_bgp_cidr": (c_sync_bgp_cidr, (), ("--cidr",), W),
    "7xcli_set_ospf": (c_set_ospf, ("--router-id", "--redistribute-bgp", "--redistribute-static"), (), W),
    "7xcli_add_ospf_network": (c_add_ospf_network, ("--cidr", "--area"), (), W),
    "7xcli_remove_ospf_network": (c_remove_ospf_network, ("--cidr", "--area"), (), W),
    "7xcli_add_ospf_prefix_list": (c_add_ospf_prefix_list, ("--name", "--seq", "--action", "--cidr"), (), W),
    "7xcli_remove_ospf_prefix_list": (c_remove_ospf_prefix_list, ("--name", "--seq", "--action", "--cidr"), (), W),
    "7xcli_add_ospf_route_map": (c_add_ospf_route_map, ("--name", "--seq", "--prefix-list", "--action",
                                                        "--action-value"), (), W),
    "7xcli_remove_ospf_route_map": (c_remove_ospf_route_map, ("--name", "--seq", "--prefix-list", "--action",
                                                              "--action-value"), (), W),
    "7xcli_network_initialization": (c_network_initialization, (
        "--tunnel-id", "--local-role", "--internet-local-connection-ip", "--internet-remote-connection-ip",
        "--sdn-local-connection-ip", "--sdn-remote-connection-ip"), (), W),
    "7xcli_network_update": (c_network_update, ("--tunnel-id", "--local-entry-ip", "--remote-entry-ip",
                                                "--connection-protocol"), ("--remote-server-ip",), W),
    "7xcli_network_connection": (c_network_connection, ("--tunnel-id", "--local-vpn-ip", "--remote-vpn-ip"), (), W),
    "7xcli_network_disconnection": (c_network_disconnection, ("--tunnel-id",), (), W),
    "7xcli_network_bgp": (c_network_bgp, ("--tunnel-id", "--bgp-remote-as", "--connection-priority",
                                          "--network-priority"), (), W),
    "7xcli_sync_network_cidr": (c_sync_network_cidr, ("-i", "-c"), (), W),
    "7xcli_import_configuration": (c_import_configuration, ("-f",), (), W),
    "7xcli_reboot": (c_asked("7xcli_reboot"), (), (), W),
    "7xcli_restart": (c_asked("7xcli_restart"), (), (), W),
    "7xcli_reset": (c_asked("7xcli_reset"), ("-s",), (), W),
}


def run(name, args):
    if name not in COMMANDS:
        raise Fail("%s: not a tool of this box" % name, 127)
    handler, required, optional, kind = COMMANDS[name]
    opts = parse_opts(name, args, required, optional)
    if kind == W:
        with locked_state() as st:
            lines = handler(opts, st)
    else:
        lines = handler(opts, read_state())
    return lines or []


def main(argv):
    name = os.path.basename(argv[0])
    args = argv[1:]
    if name in ("7xcli.py", "7xcli"):
        if args == ["--reset"]:
            shutil.rmtree(STATE_DIR, ignore_errors=True)
            return 0
        if not args or not args[0].startswith("7xcli_"):
            sys.stderr.write("usage: %s 7xcli_NAME [OPTION VALUE]... | --reset\n" % name)
            return 2
        name, args = args[0], args[1:]
    sys.argv = [name] + args
    rc = 0
    try:
        lines = run(name, args)
        sys.stdout.write("".join(line + "\n" for line in lines))
    except Fail as e:
        rc = e.code
        sys.stderr.write("%s: %s\n" % (name, e) if not str(e).startswith(name) else "%s\n" % e)
    except Exception as e:  # a fault of the stand-in itself still answers like a failed tool
        rc = 1
        sys.stderr.write("%s: internal error: %r\n" % (name, e))
    sys.stdout.flush()
    try:
        log_call(name, args, rc)
    except OSError as e:
        sys.stderr.write("%s: cannot write %s: %s\n" % (name, CALLS_LOG, e))
        rc = rc or 1
    return rc


if __name__ == "__main__":
    sys.exit(main(sys.argv))
