#!/usr/bin/env python3
"""Stand-in for the provider's account server: NOT the real one, which cannot be had here.

One HTTP server on 127.0.0.1 (port 8089, or the first argument) serving what the app calls:
POST lk/lk.php (the requests of UserApiService) and GET tariffs.json (TariffsApiService).
Accounts, tariffs and messages come from data.json beside this file; the state (sessions,
next tariffs, read and deleted messages, what check_message has reported) lives while it runs.
POST operator/message {"login", "message"} stands for the provider's operator writing to an
account. Python 3 standard library only.
"""
import base64
import datetime
import hashlib
import hmac
import json
import os
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
ACCOUNTS = {a["login"]: a for a in DATA["accounts"]}
TARIFFS = {t["idx"]: t for t in DATA["tariffs"]}
SESSIONS = {}  # (login, uuid) -> {"token", "rcode", "issued"}
LOCK = threading.Lock()
# A refusal carries every field that the app's response classes require, so it parses as any of them.
REFUSAL = {"status": 0, "new_token": "", "regenerate_code": "", "mess_count": 0, "messages": [], "signature": ""}


def dumps(obj):
    """JSON as Moshi writes it: compact, keys in order, non-ASCII as is."""
    return json.dumps(obj, ensure_ascii=False, separators=(",", ":"))


def sign(key, obj):
    return hmac.new(key.encode(), dumps(obj).encode(), hashlib.sha256).hexdigest()


def records(account, group):
    """The account's values of one group as records {name, field, value, edizm}."""
    captions = DATA["captions"][group]
    return [{"name": captions[k][0], "field": k, "value": v, "edizm": captions[k][1]}
            for k, v in account[group].items()]


def message_list(account):
    shown = [{k: m[k] for k in ("id", "created", "message", "is_read")} for m in account["messages"]]
    return {"mess_count": len(shown), "messages": shown}


def next_month_start():
    today = datetime.date.today()
    return datetime.date(today.year + today.month // 12, today.month % 12 + 1, 1).strftime("%d.%m.%Y")


def handle(account, key, req):
    """Answers one verified request of the session; returns the body without status and signature."""
    kind = req.get("type")
    if kind == "getdata":
        return {"account": records(account, "account"), "balance": records(account, "balance")}
    if kind == "get_tariff_list":
        return {"tariffs": DATA["tariffs"]}
    if kind == "change_tariff":
        tariff = TARIFFS.get(req.get("idx"))
        if tariff is None:
            return {"status": -1}
        account["balance"].update(next_name=tariff["name"], next_speed=tariff["speed"],
                                  next_price=tariff["price"], new_tariff_date=next_month_start())
        return {}
    if kind == "get_messages_list":
        return message_list(account)
    if kind == "set_message_read":
        for m in account["messages"]:
            if m["id"] == req.get("mess_id"):
                m["is_read"] = 1
        return {}
    if kind == "delete_message_list":
        gone = set(req.get("mess_list") or [])
        account["messages"] = [m for m in account["messages"] if m["id"] not in gone]
        return message_list(account)
    if kind == "check_message":
        new = [m for m in account["messages"] if not m.get("reported")]
        for m in new:
            m["reported"] = True
        return {"mess_count": len(new), "messages": [m["message"] for m in new],
                "unread_count": sum(1 for m in account["messages"] if m["is_read"] == 0)}
    if kind == "logout":
        SESSIONS.pop(key, None)
        return {}
    return {"status": -2}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = body if isinstance(body, bytes) else dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path.split("?")[0] != "/tariffs.json":
            return self.answer(404, {"error": "not found"})
        with open(os.path.join(HERE, "tariffs.json"), "rb") as f:
            self.answer(200, f.read())

    def basic_account(self):
        header = self.headers.get("Authorization", "")
        if not header.startswith("Basic "):
            return None
        try:
            login, _, password = base64.b64decode(header[6:]).decode("latin-1").partition(":")
        except ValueError:
            return None
        account = ACCOUNTS.get(login)
        return account if account and account["password"] == password else None

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            req = json.loads(self.rfile.read(length).decode("utf-8") or "null")
        except ValueError:
            req = None
        if not isinstance(req, dict):
            return self.answer(400, {"error": "bad json"})
        if self.path == "/operator/message":
            return self.operator_message(req)
        if self.path != "/lk/lk.php":
            return self.answer(404, {"error": "not found"})
        account = self.basic_account()
        if account is None:
            return self.answer(401, {"error": "unauthorized"})
        with LOCK:
            self.answer(200, self.lk(account, req))

    def lk(self, account, req):
        key = (account["login"], req.get("uuid"))
        if req.get("type") == "auth":
            hashed = hashlib.sha256(account["password"].encode()).hexdigest()
            if req.get("user_name") != account["login"] or req.get("password") != hashed:
                return REFUSAL
            session = SESSIONS[key] = {"token": secrets.token_hex(16), "rcode": secrets.token_hex(16),
                                       "issued": time.time()}
            return {"status": 1, "new_user": False, "new_token": session["token"],
                    "regenerate_code": session["rcode"]}
        session = SESSIONS.get(key)
        signature = req.pop("signature", None)
        if session is None:
            return REFUSAL
        if req.get("type") == "renew":
            if signature != sign(session["rcode"], req):
                return REFUSAL
            session.update(token=secrets.token_hex(16), issued=time.time())
            return {"status": 1, "new_token": session["token"], "regenerate_code": session["rcode"]}
        token = session["token"]
        if signature != sign(token, req):
            return REFUSAL
        expired = time.time() - session["issued"] >= account["token_lifetime"]
        body = {"status": 2 if expired else 1}
        body.update(handle(account, key, req))
        body["signature"] = sign(token, body)
        return body

    def operator_message(self, req):
        with LOCK:
            account = ACCOUNTS.get(req.get("login"))
            if account is None or not req.get("message"):
                return self.answer(404, {"error": "no such account"})
            mess_id = max([m["id"] for m in account["messages"]] + [0]) + 1
            account["messages"].append({"id": mess_id, "created": time.strftime("%d.%m.%Y %H:%M"),
                                        "message": req["message"], "is_read": 0})
            self.answer(200, {"id": mess_id})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("lk stand-in serving on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
