# Stand-in for the MiniOA server: `minioa_server.py FILE PORT` answers MiniOAAPI from FILE (team, yyyy-MM-dd, text;
# tab-separated) and prints its port.
import collections, http.server, json, sys

class Handler(http.server.BaseHTTPRequestHandler):
	def do_GET(self):
		team, *month = self.path.split("/")[2:]
		month = "%s-%02d" % (month[0], int(month[1])) if month else ""
		mine = [s.split("\t", 2) for s in open(sys.argv[1], encoding="utf-8") if s.startswith(team + "\t" + month)]
		counts = collections.Counter(s[1][:7] for s in mine)
		statuses = [{"text": s[2].strip()} for s in mine] if month else [
			{"year": int(m[:4]), "month": int(m[5:]), "count": counts[m]} for m in sorted(counts, reverse=True)]
		self.send_response(200)
		self.end_headers()
		self.wfile.write(json.dumps({"statuses": statuses}).encode())

server = http.server.HTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
print(server.server_port, flush=True)
server.serve_forever()
