#!/usr/bin/env python3
"""Stand-in for the app's comment server and file host, for trying the app on this machine.
POST /comment/reply (form: content, type, id) keeps the reply and answers {"code": 0, "msg": ...};
an empty content answers code 1 with "评论内容不能为空". GET /<name> serves a file from FOLDER
(404 when missing). Usage: python3 stubs/server.py FOLDER [PORT], port 18089 by default."""
import functools, json, sys
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

replies = []


class Handler(SimpleHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/comment/reply":
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        reply = {key: values[0] for key, values in form.items()}
        if reply.get("content", "").strip():
            replies.append(reply)
            answer = {"code": 0, "msg": "回复成功"}
        else:
            answer = {"code": 1, "msg": "评论内容不能为空"}
        body = json.dumps(answer, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 18089
    handler = functools.partial(Handler, directory=sys.argv[1])
    ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
