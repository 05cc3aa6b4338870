#!/usr/bin/env python3
"""Stand-in for the Docker Engine API, for running the agent's container jobs on a machine without Docker.

It is not Docker: it runs no process and pulls no image. It listens on 127.0.0.1:2375 (plain HTTP, like
the tcp:// endpoint that config/DockerConfig.java connects to), keeps the containers it is told to create
in memory (lost when it stops), and answers the Engine API calls that docker-java 3.0.14 makes for
service/impl/DockerContainerServiceImpl.java:

  GET    /containers/json?all=&limit=         list (newest first; only running ones unless all is true)
  POST   /containers/create?name=             create (Image, name, HostConfig.CpuShares/Memory/
                                              PortBindings/Binds, Volumes); 201, 409 for a name in use
  GET    /containers/{id}/json                inspect
  POST   /containers/{id}/start               204, or 304 when it is already running
  POST   /containers/{id}/stop?t=             204, or 304 when it is not running
  POST   /containers/{id}/restart?t=          204 (starts a stopped container too)
  DELETE /containers/{id}?force=&v=           204, or 409 for a running container without force
  GET    /containers/{id}/stats?stream=       one JSON sample, or (stream unset or true) one per
                                              second in a chunked response until the client closes

A path may carry an API version prefix (/v1.24/containers/json) or none. {id} is a full id, a unique
id prefix or a name; an unknown one gets 404 with {"message": "No such container: ..."}.

State (Created / running / exited, State.Running, StartedAt, FinishedAt, ExitCode, Pid, IP address, the
Status text, Ports, Mounts, HostConfig) follows from the calls received. A stop ends the container's
"process" at once with exit code 0; start fails with 500 when another running container already holds
one of its host ports, as the Engine does. Stats are modelled from the container's settings and how
long it has been running since its last start: CPU time grows with uptime in proportion to CpuShares
(1024 = 2 % of one CPU), memory usage grows with uptime up to 90 % of the memory limit (the host's
memory when no limit was set), network bytes grow with uptime; system_cpu_usage and online_cpus are
read from this machine's /proc/stat. Memory stats take the form of a cgroup v2 host: the page cache
is "file", and there is no "cache". A container that is not running gives the Engine's empty sample.

Start:  python3 stubs/docker/docker_stub.py [--host 127.0.0.1] [--port 2375]   (stays in the foreground)
"""

import argparse
import hashlib
import json
import os
import re
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

NAME_RE = re.compile(r"^/?[a-zA-Z0-9][a-zA-Z0-9_.-]+$")
REFERENCE_RE = re.compile(r"^[a-z0-9]+(?:[._-][a-z0-9]+)*(?::[0-9]+)?(?:/[a-z0-9]+(?:[._-][a-z0-9]+)*)*"
                          r"(?::[\w][\w.-]{0,127})?(?:@sha256:[0-9a-f]{64})?$")
ZERO_TIME = "0001-01-01T00:00:00Z"
MIN_MEMORY = 6 * 1024 * 1024
EPHEMERAL_PORTS = range(32768, 61000)

lock = threading.RLock()
containers = {}      # id -> Container
next_pid = [4000]


class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status
        self.message = message


def rfc3339(ns):
    """Go's RFC3339Nano form, as the Engine writes times."""
    if not ns:
        return ZERO_TIME
    secs, frac = divmod(ns, 1_000_000_000)
    text = time.strftime("%Y-%m-%dT%H:%M:%S", time.gmtime(secs))
    frac_text = ("%09d" % frac).rstrip("0")
    return text + ("." + frac_text if frac_text else "") + "Z"


def human_duration(seconds):
    """The Engine's wording of a duration in the Status column (go-units HumanDuration)."""
    if seconds < 1:
        return "Less than a second"
    if seconds < 2:
        return "1 second"
    if seconds < 60:
        return "%d seconds" % seconds
    minutes = int(seconds / 60)
    if minutes == 1:
        return "About a minute"
    if minutes < 60:
        return "%d minutes" % minutes
    hours = int(seconds / 3600 + 0.5)
    if hours == 1:
        return "About an hour"
    if hours < 48:
        return "%d hours" % hours
    if hours < 24 * 7 * 2:
        return "%d days" % (hours / 24)
    if hours < 24 * 30 * 2:
        return "%d weeks" % (hours / 24 / 7)
    if hours < 24 * 365 * 2:
        return "%d months" % (hours / 24 / 30)
    return "%d years" % (hours / 24 / 365)


def bool_param(query, name, default=False):
    """The Engine's reading of a boolean query value: absent gives the default, and only "", 0, no,
    false and none are false."""
    if name not in query:
        return default
    return query[name][-1].strip().lower() not in ("", "0", "no", "false", "none")


def host_memory():
    with open("/proc/meminfo") as f:
        for line in f:
            if line.startswith("MemTotal:"):
                return int(line.split()[1]) * 1024
    return 0


def system_cpu_usage():
    """Host CPU time in nanoseconds, from /proc/stat as the Engine computes it."""
    with open("/proc/stat") as f:
        fields = f.readline().split()[1:8]
    return sum(int(v) for v in fields) * 1_000_000_000 // os.sysconf("SC_CLK_TCK")


def parse_port_key(key):
    port, _, proto = key.partition("/")
    if not port.isdigit() or not 0 < int(port) < 65536:
        raise ApiError(400, "invalid port specification: \"%s\"" % key)
    return int(port), proto or "tcp"


def parse_mounts(binds, volumes):
    """Mounts from HostConfig.Binds ("src:dst[:mode]") and Config.Volumes (anonymous volumes)."""
    mounts = []
    for spec in binds or []:
        parts = spec.split(":")
        if len(parts) not in (2, 3) or not parts[0] or not parts[1].startswith("/"):
            raise ApiError(400, "invalid volume specification: '%s'" % spec)
        src, dst = parts[0], parts[1]
        mode = parts[2] if len(parts) == 3 else ""
        rw = "ro" not in mode.split(",")
        if src.startswith("/"):
            mounts.append({"Type": "bind", "Source": src, "Destination": dst, "Mode": mode,
                           "RW": rw, "Propagation": "rprivate"})
        else:
            mounts.append({"Type": "volume", "Name": src, "Source": "/var/lib/docker/volumes/%s/_data" % src,
                           "Destination": dst, "Driver": "local", "Mode": mode or "z", "RW": rw,
                           "Propagation": ""})
    for dst in (volumes or {}):
        if any(m["Destination"] == dst for m in mounts):
            continue
        name = secrets.token_hex(32)
        mounts.append({"Type": "volume", "Name": name, "Source": "/var/lib/docker/volumes/%s/_data" % name,
                       "Destination": dst, "Driver": "local", "Mode": "", "RW": True, "Propagation": ""})
    seen = set()
    for m in mounts:
        if m["Destination"] in seen:
            raise ApiError(400, "Duplicate mount point: %s" % m["Destination"])
        seen.add(m["Destination"])
    return mounts


class Container:
    def __init__(self, name, body):
        self.id = secrets.token_hex(32)
        self.name = name or "container_" + self.id[:12]
        self.created = time.time_ns()
        self.image = body["Image"]
        self.image_id = "sha256:" + hashlib.sha256(self.image.encode()).hexdigest()
        host_config = body.get("HostConfig") or {}
        self.host_config = dict(host_config)
        self.host_config.setdefault("NetworkMode", "default")
        self.host_config.setdefault("RestartPolicy", {"Name": "no", "MaximumRetryCount": 0})
        self.host_config.setdefault("LogConfig", {"Type": "json-file", "Config": {}})
        self.host_config["CpuShares"] = int(host_config.get("CpuShares") or 0)
        self.host_config["Memory"] = int(host_config.get("Memory") or 0)
        self.host_config["PortBindings"] = host_config.get("PortBindings") or {}
        self.host_config["Binds"] = host_config.get("Binds")
        for key in self.host_config["PortBindings"]:
            parse_port_key(key)
        self.exposed = dict(body.get("ExposedPorts") or {})
        for key in self.host_config["PortBindings"]:
            self.exposed.setdefault(key, {})
        self.mounts = parse_mounts(self.host_config["Binds"], body.get("Volumes"))
        self.cmd = body.get("Cmd") or []
        self.entrypoint = body.get("Entrypoint")
        self.argv = [arg for part in (self.entrypoint, self.cmd)
                     for arg in ([part] if isinstance(part, str) else part or [])]
        self.env = body.get("Env") or []
        self.labels = body.get("Labels") or {}
        self.body = body
        self.status = "created"
        self.started = 0
        self.finished = 0
        self.exit_code = 0
        self.error = ""
        self.pid = 0
        self.ip = ""
        self.ports = {}   # "80/tcp" -> [{"HostIp": ..., "HostPort": ...}] while running

    @property
    def running(self):
        return self.status == "running"

    def uptime(self, now_ns=None):
        if not self.running:
            return 0.0
        return max(0.0, ((now_ns or time.time_ns()) - self.started) / 1e9)

    def status_text(self):
        if self.running:
            return "Up " + human_duration(self.uptime())
        if self.status == "exited":
            return "Exited (%d) %s ago" % (self.exit_code, human_duration((time.time_ns() - self.finished) / 1e9))
        return "Created"

    def command(self):
        return " ".join(self.argv)

    # --- life cycle (called with the lock held) ---

    def start(self):
        taken = set()
        for other in containers.values():
            if other is not self and other.running:
                for key, bindings in other.ports.items():
                    for b in bindings:
                        taken.add((b["HostPort"], key.partition("/")[2] or "tcp"))
        ports = {}
        for key, bindings in self.host_config["PortBindings"].items():
            proto = parse_port_key(key)[1]
            ports[key] = []
            for b in bindings or [{}]:
                host_ip = (b or {}).get("HostIp") or "0.0.0.0"
                host_port = str((b or {}).get("HostPort") or "")
                if not host_port:
                    host_port = str(next(p for p in EPHEMERAL_PORTS if (str(p), proto) not in taken))
                elif "-" in host_port:
                    low, _, high = host_port.partition("-")
                    free = [p for p in range(int(low), int(high) + 1) if (str(p), proto) not in taken]
                    if not free:
                        raise self.fail_start("Bind for %s:%s failed: port is already allocated" % (host_ip, host_port))
                    host_port = str(free[0])
                elif (host_port, proto) in taken:
                    raise self.fail_start("Bind for %s:%s failed: port is already allocated" % (host_ip, host_port))
                taken.add((host_port, proto))
                ports[key].append({"HostIp": host_ip, "HostPort": host_port})
        used = {c.ip for c in containers.values() if c.running}
        self.ip = next("172.17.%d.%d" % divmod(n, 256) for n in range(2, 65534)
                       if "172.17.%d.%d" % divmod(n, 256) not in used)
        self.ports = ports
        next_pid[0] += 1
        self.pid = next_pid[0]
        self.status = "running"
        self.started = time.time_ns()
        self.exit_code = 0
        self.error = ""

    def fail_start(self, reason):
        message = "driver failed programming external connectivity on endpoint %s (%s): %s" % (
            self.name, self.id[:12] + secrets.token_hex(26), reason)
        self.error = message
        if self.status != "created":
            self.exit_code = 128
        return ApiError(500, message)

    def stop(self, exit_code=0):
        self.status = "exited"
        self.finished = time.time_ns()
        self.exit_code = exit_code
        self.pid = 0
        self.ip = ""
        self.ports = {}

    # --- representations ---

    def list_ports(self):
        result = []
        for key in sorted(self.exposed):
            port, proto = parse_port_key(key)
            bindings = self.ports.get(key) if self.running else None
            if bindings:
                for b in bindings:
                    result.append({"IP": b["HostIp"], "PrivatePort": port, "PublicPort": int(b["HostPort"]),
                                   "Type": proto})
            else:
                result.append({"PrivatePort": port, "Type": proto})
        return result

    def endpoint(self):
        if not self.running:
            return {"IPAMConfig": None, "Links": None, "Aliases": None, "NetworkID": "", "EndpointID": "",
                    "Gateway": "", "IPAddress": "", "IPPrefixLen": 0, "IPv6Gateway": "",
                    "GlobalIPv6Address": "", "GlobalIPv6PrefixLen": 0, "MacAddress": ""}
        octets = [int(x) for x in self.ip.split(".")]
        return {"IPAMConfig": None, "Links": None, "Aliases": None,
                "NetworkID": "%064x" % 0x17, "EndpointID": self.id[::-1],
                "Gateway": "172.17.0.1", "IPAddress": self.ip, "IPPrefixLen": 16, "IPv6Gateway": "",
                "GlobalIPv6Address": "", "GlobalIPv6PrefixLen": 0,
                "MacAddress": "02:42:" + ":".join("%02x" % o for o in octets)}

    def summary(self):
        return {"Id": self.id, "Names": ["/" + self.name], "Image": self.image, "ImageID": self.image_id,
                "Command": self.command(), "Created": self.created // 1_000_000_000,
                "Ports": self.list_ports(), "Labels": self.labels, "State": self.status,
                "Status": self.status_text(),
                "HostConfig": {"NetworkMode": self.host_config["NetworkMode"]},
                "NetworkSettings": {"Networks": {"bridge": self.endpoint()}},
                "Mounts": self.mounts}

    def inspect(self):
        ep = self.endpoint()
        ports = {}
        if self.running:
            for key in self.exposed:
                ports[key] = self.ports.get(key) or None
        config = {"Hostname": self.id[:12], "Domainname": "", "User": self.body.get("User") or "",
                  "AttachStdin": False, "AttachStdout": True, "AttachStderr": True,
                  "ExposedPorts": self.exposed or None, "Tty": bool(self.body.get("Tty")),
                  "OpenStdin": False, "StdinOnce": False, "Env": self.env, "Cmd": self.cmd or None,
                  "Image": self.image, "Volumes": self.body.get("Volumes"),
                  "WorkingDir": self.body.get("WorkingDir") or "", "Entrypoint": self.entrypoint,
                  "OnBuild": None, "Labels": self.labels}
        return {
            "Id": self.id, "Created": rfc3339(self.created), "Path": (self.argv or [""])[0],
            "Args": self.argv[1:],
            "State": {"Status": self.status, "Running": self.running, "Paused": False, "Restarting": False,
                      "OOMKilled": False, "Dead": False, "Pid": self.pid, "ExitCode": self.exit_code,
                      "Error": self.error, "StartedAt": rfc3339(self.started), "FinishedAt": rfc3339(self.finished)},
            "Image": self.image_id,
            "ResolvConfPath": "/var/lib/docker/containers/%s/resolv.conf" % self.id,
            "HostnamePath": "/var/lib/docker/containers/%s/hostname" % self.id,
            "HostsPath": "/var/lib/docker/containers/%s/hosts" % self.id,
            "LogPath": "/var/lib/docker/containers/%s/%s-json.log" % (self.id, self.id),
            "Name": "/" + self.name, "RestartCount": 0, "Driver": "overlay2", "MountLabel": "",
            "ProcessLabel": "", "AppArmorProfile": "", "ExecIDs": None,
            "HostConfig": self.host_config, "Mounts": self.mounts, "Config": config,
            "NetworkSettings": {"Bridge": "", "SandboxID": "", "HairpinMode": False, "LinkLocalIPv6Address": "",
                                "LinkLocalIPv6PrefixLen": 0, "Ports": ports, "SandboxKey": "",
                                "SecondaryIPAddresses": None, "SecondaryIPv6Addresses": None,
                                "EndpointID": ep["EndpointID"], "Gateway": ep["Gateway"],
                                "GlobalIPv6Address": "", "GlobalIPv6PrefixLen": 0, "IPAddress": ep["IPAddress"],
                                "IPPrefixLen": ep["IPPrefixLen"], "IPv6Gateway": "", "MacAddress": ep["MacAddress"],
                                "Networks": {"bridge": ep}},
        }

    def sample(self, now_ns):
        """CPU, memory and network counters at now_ns, modelled from settings and uptime."""
        up = self.uptime(now_ns)
        ncpu = os.cpu_count() or 1
        shares = self.host_config["CpuShares"] or 1024
        total = int(min(ncpu, 0.02 * shares / 1024) * up * 1e9)
        percpu = [total // ncpu + (1 if i < total % ncpu else 0) for i in range(ncpu)]
        limit = self.host_config["Memory"] or host_memory()
        usage = min(int(limit * 0.9), 8 * 1024 * 1024 + int(48 * 1024 * up))
        cache = usage // 4
        rx, tx = 648 + int(1500 * up), 578 + int(900 * up)
        cpu = {"cpu_usage": {"total_usage": total, "percpu_usage": percpu,
                             "usage_in_kernelmode": total * 3 // 10 // 10_000_000 * 10_000_000,
                             "usage_in_usermode": total * 7 // 10 // 10_000_000 * 10_000_000},
               "system_cpu_usage": system_cpu_usage() - int(max(0, time.time_ns() - now_ns) * ncpu),
               "online_cpus": ncpu,
               "throttling_data": {"periods": 0, "throttled_periods": 0, "throttled_time": 0}}
        # memory.stat as a cgroup v2 host gives it: the page cache is "file", there is no "cache"
        memory = {"usage": usage, "limit": limit,
                  "stats": {"active_anon": usage - cache, "active_file": cache // 2, "anon": usage - cache,
                            "anon_thp": 0, "file": cache, "file_dirty": 0, "file_mapped": cache // 8,
                            "file_writeback": 0, "inactive_anon": 0, "inactive_file": cache - cache // 2,
                            "kernel_stack": 16384, "pgfault": int(up * 40) + 900, "pgmajfault": 0,
                            "shmem": 0, "slab": 0, "sock": 0, "unevictable": 0}}
        network = {"rx_bytes": rx, "rx_packets": rx // 500, "rx_errors": 0, "rx_dropped": 0,
                   "tx_bytes": tx, "tx_packets": tx // 450, "tx_errors": 0, "tx_dropped": 0}
        return cpu, memory, network

    def stats(self):
        empty_blkio = {k: None for k in ("io_service_bytes_recursive", "io_serviced_recursive",
                                         "io_queue_recursive", "io_service_time_recursive",
                                         "io_wait_time_recursive", "io_merged_recursive",
                                         "io_time_recursive", "sectors_recursive")}
        if not self.running:
            zero_cpu = {"cpu_usage": {"total_usage": 0, "usage_in_kernelmode": 0, "usage_in_usermode": 0},
                        "throttling_data": {"periods": 0, "throttled_periods": 0, "throttled_time": 0}}
            return {"read": ZERO_TIME, "preread": ZERO_TIME, "pids_stats": {}, "blkio_stats": empty_blkio,
                    "num_procs": 0, "storage_stats": {}, "cpu_stats": zero_cpu, "precpu_stats": zero_cpu,
                    "memory_stats": {}, "name": "/" + self.name, "id": self.id}
        now = time.time_ns()
        before = max(self.started, now - 1_000_000_000)
        cpu, memory, network = self.sample(now)
        precpu = self.sample(before)[0] if before > self.started else \
            {"cpu_usage": {"total_usage": 0, "usage_in_kernelmode": 0, "usage_in_usermode": 0},
             "throttling_data": {"periods": 0, "throttled_periods": 0, "throttled_time": 0}}
        return {"read": rfc3339(now), "preread": rfc3339(before) if before > self.started else ZERO_TIME,
                "pids_stats": {"current": 1}, "blkio_stats": empty_blkio, "num_procs": 0, "storage_stats": {},
                "cpu_stats": cpu, "precpu_stats": precpu, "memory_stats": memory,
                "name": "/" + self.name, "id": self.id, "networks": {"eth0": network}}


def find(ref):
    """A container by full id, name (with or without the leading slash) or unique id prefix."""
    ref = unquote(ref)
    if ref in containers:
        return containers[ref]
    for c in containers.values():
        if c.name == ref.lstrip("/"):
            return c
    matches = [c for c in containers.values() if ref and c.id.startswith(ref)]
    if len(matches) == 1:
        return matches[0]
    raise ApiError(404, "No such container: %s" % ref)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "docker-stub"

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def send_json(self, status, obj):
        data = json.dumps(obj).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Api-Version", "1.24")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_empty(self, status):
        self.send_response(status)
        self.send_header("Api-Version", "1.24")
        self.send_header("Content-Length", "0")
        self.end_headers()

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = re.sub(r"^/v\d+(\.\d+)?(?=/)", "", url.path).rstrip("/")
        query = parse_qs(url.query, keep_blank_values=True)
        body = self.read_body()
        try:
            self.route(method, path, query, body)
        except ApiError as e:
            self.send_json(e.status, {"message": e.message})
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True

    def route(self, method, path, query, body):
        m = re.fullmatch(r"/containers/([^/]+)(?:/(json|start|stop|restart|stats))?", path)
        if method == "GET" and path == "/containers/json":
            return self.list(query)
        if method == "POST" and path == "/containers/create":
            return self.create(query, body)
        if m and m.group(1) not in ("json", "create"):
            ref, action = m.group(1), m.group(2)
            if method == "GET" and action == "json":
                with lock:
                    return self.send_json(200, find(ref).inspect())
            if method == "GET" and action == "stats":
                return self.stats(ref, query)
            if method == "POST" and action in ("start", "stop", "restart"):
                return self.change(ref, action)
            if method == "DELETE" and action is None:
                return self.remove(ref, query)
        raise ApiError(404, "page not found")

    def list(self, query):
        show_all = bool_param(query, "all")
        limit = int((query.get("limit") or ["0"])[-1] or 0)
        with lock:
            items = sorted(containers.values(), key=lambda c: c.created, reverse=True)
            items = [c.summary() for c in items if show_all or limit > 0 or c.running]
        self.send_json(200, items[:limit] if limit > 0 else items)

    def create(self, query, raw):
        try:
            body = json.loads(raw or b"{}")
        except ValueError as e:
            raise ApiError(400, "invalid JSON: %s" % e)
        name = (query.get("name") or [""])[-1]
        if name and not NAME_RE.match(name):
            raise ApiError(400, "Invalid container name (%s), only [a-zA-Z0-9][a-zA-Z0-9_.-] are allowed" % name)
        image = body.get("Image") or ""
        if not image:
            raise ApiError(400, "No command specified")
        if not REFERENCE_RE.match(image):
            raise ApiError(400, "invalid reference format" +
                           (": repository name must be lowercase" if image != image.lower() else ""))
        memory = int((body.get("HostConfig") or {}).get("Memory") or 0)
        if 0 < memory < MIN_MEMORY:
            raise ApiError(400, "Minimum memory limit allowed is 6MB")
        with lock:
            if name:
                for c in containers.values():
                    if c.name == name.lstrip("/"):
                        raise ApiError(409, "Conflict. The container name \"/%s\" is already in use by container "
                                       "\"%s\". You have to remove (or rename) that container to be able to reuse "
                                       "that name." % (c.name, c.id))
            container = Container(name.lstrip("/"), body)
            containers[container.id] = container
        self.send_json(201, {"Id": container.id, "Warnings": None})

    def change(self, ref, action):
        with lock:
            c = find(ref)
            if action == "start":
                if c.running:
                    return self.send_empty(304)
                c.start()
            elif action == "stop":
                if not c.running:
                    return self.send_empty(304)
                c.stop()
            else:
                if c.running:
                    c.stop()
                c.start()
        self.send_empty(204)

    def remove(self, ref, query):
        with lock:
            c = find(ref)
            if c.running and not bool_param(query, "force"):
                raise ApiError(409, "You cannot remove a running container %s. Stop the container before "
                                    "attempting removal or force remove" % c.id)
            if c.running:
                c.stop(exit_code=137)
            del containers[c.id]
            anonymous = [m["Name"] for m in c.mounts if m["Type"] == "volume" and len(m["Name"]) == 64]
            if anonymous and bool_param(query, "v"):
                self.log_message("removed anonymous volumes of %s: %s", c.name, ", ".join(anonymous))
        self.send_empty(204)

    def stats(self, ref, query):
        with lock:
            c = find(ref)
            first = c.stats()
        if not bool_param(query, "stream", default=True):
            return self.send_json(200, first)
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Api-Version", "1.24")
        self.send_header("Transfer-Encoding", "chunked")
        self.end_headers()
        self.close_connection = True
        sample = first
        while sample is not None:
            data = json.dumps(sample).encode() + b"\n"
            self.wfile.write(b"%x\r\n%s\r\n" % (len(data), data))
            self.wfile.flush()
            time.sleep(1)
            with lock:
                sample = containers[c.id].stats() if c.id in containers else None
        self.wfile.write(b"0\r\n\r\n")

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_DELETE(self):
        self.dispatch("DELETE")


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the Docker Engine API (in memory).")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=2375)
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("docker stand-in listening on http://%s:%d" % (args.host, args.port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
