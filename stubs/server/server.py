#!/usr/bin/env python3
"""Stand-in for the app's backend and the IP-location service, which can't be had here.

Serves both on loopback from data.json beside it: feedback, update config, agreement list, weather and the
IP city. Usage: python3 stubs/server/server.py [port]   (default 8866, the app's api.base.url)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
FEEDBACK = []


def result(code, message, data=None):
    return {"code": code, "message": message, "data": data}


class Handler(BaseHTTPRequestHandler):
    def reply(self, body, content_type="application/json; charset=utf-8"):
        raw = (body if isinstance(body, str) else json.dumps(body, ensure_ascii=False)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")

    def do_GET(self):
        if self.path == "/agreement":
            self.reply(result(200, "ok", DATA["agreements"]))
        elif self.path.startswith("/cityjson"):
            ip = self.client_address[0]
            cid = DATA["ip_city"].get(ip, DATA["ip_city"]["default"])
            self.reply("var returnCitySN = %s;" % json.dumps({"cip": ip, "cid": cid}), "application/javascript")
        else:
            self.send_error(404)

    def do_POST(self):
        if self.path == "/feedback":
            content = (json.loads(self.body() or "{}").get("content") or "").strip()
            if not content:
                self.reply(result(400, "反馈内容不能为空"))
            else:
                FEEDBACK.append(content)
                self.reply(result(200, "ok", "感谢您的反馈"))
        elif self.path == "/config":
            key = json.loads(self.body() or "{}").get("configKey")
            entry = DATA["config"].get(key)
            self.reply(result(200, "ok", entry) if entry else result(404, "未知的配置项 %s" % key))
        elif self.path == "/weather":
            city_id = parse_qs(self.body()).get("cityId", [""])[0]
            weather = DATA["weather"].get(city_id)
            self.reply(result(200, "ok", weather) if weather else result(404, "没有城市 %s 的天气" % city_id))
        else:
            self.send_error(404)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8866
    print("serving on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
