#!/usr/bin/env python3
"""Stand-in for the conference's web API, which can't be reached from here: /api/topics on
localhost at the port of the app's base_url, topics from topics.json beside it."""
import json, os
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
SETTINGS = {e.get('name'): e.text for e in ET.parse(os.path.join(HERE, '../src/main/res/values/strings.xml')).getroot()}
with open(os.path.join(HERE, 'topics.json')) as f:
    TOPICS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if query.get('api_token') != SETTINGS['api_token']:
            return self.answer(401, {'error': 'wrong api_token'})
        self.answer(200, [t for t in TOPICS if query.get('time') in (None, t['time'])])

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.end_headers()
        self.wfile.write(data)


HTTPServer(('localhost', urlparse(SETTINGS['base_url']).port), Handler).serve_forever()
