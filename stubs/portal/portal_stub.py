#!/usr/bin/env python3
"""Stand-in for the box's portal ("pylon") and activation server ("nexus"), for local runs only.

One program, Python 3 standard library only, listening on loopback:
  127.0.0.1:18080  portal, common node   (node.url.prefix / common.node.url.prefix)
  127.0.0.1:18081  portal, backup node   (backup.node.url.prefix)
  127.0.0.1:18090  activation server     (portal.url.prefix)
Both portal ports are one portal: they share accounts, tokens, collections and the report log.

Run:  python3 stubs/portal/portal_stub.py --account admin --password secret [--speed-up N] [--speed-down N]
It stays in the foreground; Ctrl-C stops it. Nothing is kept across restarts, so after a restart
of this program the box has to be activated again.

Activation server (port 18090)
  POST /boxes/activation   JSON ActivationReq. Only --account/--password are accepted (else 403).
      The serial number `sn` becomes the portal account of the box; each activation gives it a new
      random oauthPassword (older tokens of that box are revoked). The box id is 1 for the first
      serial number, 2 for the next, and stays the same when a box is activated again. The answer
      holds speedUp/speedDown (from the arguments), commonPylon/backupPylon with this program's
      portal addresses and the broker (127.0.0.1, "5672", guest), the broker password encrypted
      with the box's `encryptPublicKey` (Base64 X.509 RSA key; PKCS#1 v1.5 padding, Base64 output,
      as RSAUtil.decryptWithPrivateKey reads it) and placeholder OpenVPN PEM strings.

Portal (ports 18080 and 18081)
  POST /oauth/token        form grant_type=password&username=<serial number>&password=<oauthPassword>
      answers {access_token, token_type, refresh_token, expires_in, scope}; 401 for another account.
  /user/boxes/{id}/...     401 without a valid `access_token` query parameter, 403 when the token
      belongs to another box id. Then:
      GET  .../heartbeat                 200 {} (or 503 when the heartbeat of this port is set to fail)
      GET  .../snat_domain_collections   the domain collections set through the control API
      GET  .../snat_cidr_collections     the CIDR collections set through the control API
      POST/PUT/PATCH/DELETE anything     a report: kept, answered 200 {} (400 if the body is not JSON)

Control API (on every port; not recorded)
  GET    /_stub/reports                      every request received so far, oldest first, as a JSON
                                             list of {time, port, method, path, query, status, body}
                                             (body: parsed JSON, form fields, or text)
  DELETE /_stub/reports                      forget them
  PUT    /_stub/collections/snat-domain      body: JSON list, e.g. [{"id":1,"snatDomainCollectionItemList":[{"domain":"a.example"}]}]
  PUT    /_stub/collections/snat-cidr        body: JSON list, e.g. [{"id":1,"snatCidrCollectionItemList":[{"cidr":"10.0.0.0/8"}]}]
  PUT    /_stub/heartbeat/{port}             body: {"ok": false} makes that port's heartbeat answer 503,
                                             {"ok": true} makes it answer 200 again
"""

import argparse
import base64
import json
import os
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOST = "127.0.0.1"
PORTAL_PORTS = (18080, 18081)   # common, backup
NEXUS_PORT = 18090
BROKER = {"host": "127.0.0.1", "port": "5672", "username": "guest", "password": "guest"}
TOKEN_LIFETIME = 3600           # seconds

BOX_PATH = re.compile(r"^/user/boxes/(-?\d+)(/.*)$")
RSA_OID = bytes.fromhex("2a864886f70d010101")   # 1.2.840.113549.1.1.1 rsaEncryption


# ---------------------------------------------------------------- RSA (PKCS#1 v1.5 encryption)

def _der(buf, pos, tag):
    """Reads one DER element of the given tag at pos; returns (content start, content end)."""
    if pos + 2 > len(buf) or buf[pos] != tag:
        raise ValueError("unexpected DER tag at %d" % pos)
    length = buf[pos + 1]
    pos += 2
    if length & 0x80:
        count = length & 0x7F
        if count == 0 or count > 4:
            raise ValueError("bad DER length")
        length = int.from_bytes(buf[pos:pos + count], "big")
        pos += count
    if pos + length > len(buf):
        raise ValueError("DER element runs past the end")
    return pos, pos + length


def rsa_public_key(spki_b64):
    """(n, e) of a Base64 X.509 SubjectPublicKeyInfo holding an RSA key."""
    buf = base64.b64decode(spki_b64, validate=True)
    start, end = _der(buf, 0, 0x30)                  # SubjectPublicKeyInfo
    alg_start, alg_end = _der(buf, start, 0x30)      # AlgorithmIdentifier
    oid_start, oid_end = _der(buf, alg_start, 0x06)
    if buf[oid_start:oid_end] != RSA_OID:
        raise ValueError("not an RSA key")
    bits_start, bits_end = _der(buf, alg_end, 0x03)  # subjectPublicKey BIT STRING
    if buf[bits_start] != 0:
        raise ValueError("unused bits in key")
    seq_start, _ = _der(buf, bits_start + 1, 0x30)   # RSAPublicKey
    n_start, n_end = _der(buf, seq_start, 0x02)
    e_start, e_end = _der(buf, n_end, 0x02)
    return int.from_bytes(buf[n_start:n_end], "big"), int.from_bytes(buf[e_start:e_end], "big")


def rsa_encrypt(public_key, text):
    """Base64 of RSAES-PKCS1-v1_5 (block type 2) encryption of text in UTF-8."""
    n, e = public_key
    k = (n.bit_length() + 7) // 8
    message = text.encode("utf-8")
    if len(message) > k - 11:
        raise ValueError("message too long for the key")
    padding = b""
    while len(padding) < k - len(message) - 3:
        padding += bytes(b for b in os.urandom(k) if b != 0)
    block = b"\x00\x02" + padding[:k - len(message) - 3] + b"\x00" + message
    return base64.b64encode(pow(int.from_bytes(block, "big"), e, n).to_bytes(k, "big")).decode("ascii")


# ---------------------------------------------------------------- state

class State:
    def __init__(self, account, password, speed_up, speed_down):
        self.lock = threading.Lock()
        self.account = account
        self.password = password
        self.speed_up = speed_up
        self.speed_down = speed_down
        self.boxes = {}          # serial number -> {"boxId": int, "oauthPassword": str}
        self.tokens = {}         # access token -> (serial number, box id, expiry time)
        self.reports = []
        self.collections = {"snat-domain": [], "snat-cidr": []}
        self.heartbeat_ok = {port: True for port in PORTAL_PORTS}


def placeholder_pem(label, what, box_id, sn):
    body = base64.b64encode(("stand-in %s of box %d (%s)" % (what, box_id, sn)).encode("utf-8")).decode("ascii")
    return "-----BEGIN %s-----\n%s\n-----END %s-----\n" % (label, body, label)


class Handler(BaseHTTPRequestHandler):
    server_version = "portal-stub"
    state = None     # set in main

    # -------------------------------------------------------- plumbing

    def _dispatch(self):
        url = urlsplit(self.path)
        self.route = url.path
        self.query = {key: values[-1] for key, values in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        self.raw_body = self.rfile.read(length) if length > 0 else b""
        self.port = self.server.server_address[1]
        if self.route.startswith("/_stub/"):
            self._control()
            return
        status, answer = self._serve()
        with self.state.lock:
            self.state.reports.append({
                "time": time.strftime("%Y-%m-%dT%H:%M:%S"), "port": self.port, "method": self.command,
                "path": self.route, "query": self.query, "status": status, "body": self._body_for_log()})
        self._send(status, answer)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = _dispatch

    def _body_for_log(self):
        if not self.raw_body:
            return None
        text = self.raw_body.decode("utf-8", "replace")
        if "application/x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            return {key: values[-1] for key, values in parse_qs(text).items()}
        try:
            return json.loads(text)
        except ValueError:
            return text

    def _json_body(self):
        """The body parsed as JSON, or raises ValueError."""
        return json.loads(self.raw_body.decode("utf-8")) if self.raw_body else None

    def _send(self, status, answer):
        data = json.dumps(answer).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    # -------------------------------------------------------- control API

    def _control(self):
        parts = self.route.strip("/").split("/")   # ["_stub", ...]
        state = self.state
        try:
            if parts == ["_stub", "reports"] and self.command == "GET":
                with state.lock:
                    reports = list(state.reports)
                return self._send(200, reports)
            if parts == ["_stub", "reports"] and self.command == "DELETE":
                with state.lock:
                    state.reports.clear()
                return self._send(200, {})
            if len(parts) == 3 and parts[1] == "collections" and parts[2] in state.collections and self.command == "PUT":
                collections = self._json_body()
                if not isinstance(collections, list) or not all(isinstance(c, dict) for c in collections):
                    return self._send(400, {"error": "a JSON list of collection objects is expected"})
                with state.lock:
                    state.collections[parts[2]] = collections
                return self._send(200, {})
            if len(parts) == 3 and parts[1] == "heartbeat" and self.command == "PUT":
                port = int(parts[2]) if parts[2].isdigit() else None
                body = self._json_body()
                if port not in state.heartbeat_ok:
                    return self._send(404, {"error": "not a portal port"})
                if not isinstance(body, dict) or not isinstance(body.get("ok"), bool):
                    return self._send(400, {"error": "{\"ok\": true|false} is expected"})
                with state.lock:
                    state.heartbeat_ok[port] = body["ok"]
                return self._send(200, {})
        except ValueError:
            return self._send(400, {"error": "the body is not JSON"})
        return self._send(404, {"error": "unknown control path"})

    # -------------------------------------------------------- the two servers

    def _serve(self):
        if self.port == NEXUS_PORT:
            if self.route == "/boxes/activation" and self.command == "POST":
                return self._activate()
            return 404, {"error": "not found"}
        if self.route == "/oauth/token" and self.command == "POST":
            return self._token()
        match = BOX_PATH.match(self.route)
        if match:
            return self._box(int(match.group(1)), match.group(2))
        return 404, {"error": "not found"}

    def _activate(self):
        try:
            request = self._json_body()
        except ValueError:
            return 400, {"error": "the body is not JSON"}
        if not isinstance(request, dict):
            return 400, {"error": "a JSON object is expected"}
        state = self.state
        if request.get("account") != state.account or request.get("password") != state.password:
            return 403, {"error": "wrong account or password"}
        sn = request.get("sn")
        if not isinstance(sn, str) or not sn.strip():
            return 400, {"error": "sn is missing"}
        try:
            public_key = rsa_public_key(request.get("encryptPublicKey") or "")
        except (ValueError, TypeError) as e:
            return 400, {"error": "encryptPublicKey is not a Base64 X.509 RSA public key: %s" % e}
        with state.lock:
            box = state.boxes.get(sn)
            box_id = box["boxId"] if box else len(state.boxes) + 1
            oauth_password = secrets.token_urlsafe(18)
            state.boxes[sn] = {"boxId": box_id, "oauthPassword": oauth_password}
            for token in [t for t, (owner, _, _) in state.tokens.items() if owner == sn]:
                del state.tokens[token]

        def pylon(port):
            return {"pylonURLPrefix": "http://%s:%d" % (HOST, port),
                    "rabbitMQHost": BROKER["host"], "rabbitMQPort": BROKER["port"],
                    "rabbitMQUserName": BROKER["username"],
                    "rabbitMQPassword": rsa_encrypt(public_key, BROKER["password"])}

        return 200, {
            "boxId": box_id, "oauthPassword": oauth_password,
            "speedUp": state.speed_up, "speedDown": state.speed_down,
            "commonPylon": pylon(PORTAL_PORTS[0]), "backupPylon": pylon(PORTAL_PORTS[1]),
            "openVPNCaCrt": placeholder_pem("CERTIFICATE", "OpenVPN CA certificate", box_id, sn),
            "openVPNServerDhPem": placeholder_pem("DH PARAMETERS", "OpenVPN DH parameters", box_id, sn),
            "openVPNServerCrt": placeholder_pem("CERTIFICATE", "OpenVPN server certificate", box_id, sn),
            "openVPNServerKey": placeholder_pem("PRIVATE KEY", "OpenVPN server key", box_id, sn),
            "openVPNClientCrt": placeholder_pem("CERTIFICATE", "OpenVPN client certificate", box_id, sn),
            "openVPNClientKey": placeholder_pem("PRIVATE KEY", "OpenVPN client key", box_id, sn),
        }

    def _token(self):
        form = dict(self.query)
        form.update({key: values[-1] for key, values in parse_qs(self.raw_body.decode("utf-8", "replace")).items()})
        if form.get("grant_type") != "password":
            return 400, {"error": "unsupported_grant_type"}
        state = self.state
        username, password = form.get("username"), form.get("password")
        with state.lock:
            box = state.boxes.get(username)
            if box is None or not password or not secrets.compare_digest(password, box["oauthPassword"]):
                return 401, {"error": "unauthorized", "error_description": "Bad credentials"}
            token = secrets.token_hex(16)
            state.tokens[token] = (username, box["boxId"], time.time() + TOKEN_LIFETIME)
        return 200, {"access_token": token, "token_type": "bearer", "refresh_token": secrets.token_hex(16),
                     "expires_in": TOKEN_LIFETIME, "scope": "all"}

    def _box(self, box_id, rest):
        state = self.state
        with state.lock:
            owner = state.tokens.get(self.query.get("access_token", ""))
            if owner is not None and owner[2] < time.time():
                del state.tokens[self.query["access_token"]]
                owner = None
        if owner is None:
            return 401, {"error": "invalid_token"}
        if owner[1] != box_id:
            return 403, {"error": "access_denied", "error_description": "the token is for box %d" % owner[1]}
        if self.command == "GET":
            if rest == "/heartbeat":
                return (200, {}) if state.heartbeat_ok[self.port] else (503, {"error": "heartbeat set to fail"})
            if rest == "/snat_domain_collections":
                return 200, state.collections["snat-domain"]
            if rest == "/snat_cidr_collections":
                return 200, state.collections["snat-cidr"]
            return 404, {"error": "not found"}
        try:
            self._json_body()
        except ValueError:
            return 400, {"error": "the body is not JSON"}
        return 200, {}


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the portal and the activation server (loopback only).")
    parser.add_argument("--account", required=True, help="the account the activation server accepts")
    parser.add_argument("--password", required=True, help="its password")
    parser.add_argument("--speed-up", type=int, default=100, help="speedUp of the activation answer (default 100)")
    parser.add_argument("--speed-down", type=int, default=100, help="speedDown of the activation answer (default 100)")
    args = parser.parse_args()

    Handler.state = State(args.account, args.password, args.speed_up, args.speed_down)
    servers = []
    for port in PORTAL_PORTS + (NEXUS_PORT,):
        server = ThreadingHTTPServer((HOST, port), Handler)
        server.daemon_threads = True
        servers.append(server)
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("portal stub: portal on %s:%d and %s:%d, activation server on %s:%d"
          % (HOST, PORTAL_PORTS[0], HOST, PORTAL_PORTS[1], HOST, NEXUS_PORT), file=sys.stderr, flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        pass
    finally:
        for server in servers:
            server.shutdown()
            server.server_close()


if __name__ == "__main__":
    main()
