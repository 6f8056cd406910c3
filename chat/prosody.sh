#!/bin/bash
# Starts (fresh data each time) or stops the chat server with chat/prosody.cfg.lua.
DIR=/tmp/horizon-prosody
CFG="$(cd "$(dirname "$0")" && pwd)/prosody.cfg.lua"
case "$1" in
start)
	"$0" stop
	rm -rf "$DIR" && mkdir -p "$DIR"
	prosody --config "$CFG" -D || exit 1
	for i in $(seq 50); do
		(echo > /dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
		sleep 0.2
	done
	echo "prosody did not open port 5222; see $DIR/prosody.log" >&2; exit 1 ;;
stop)
	[ -f "$DIR/prosody.pid" ] || exit 0
	PID=$(cat "$DIR/prosody.pid")
	kill "$PID" 2>/dev/null
	while kill -0 "$PID" 2>/dev/null; do sleep 0.1; done
	rm -f "$DIR/prosody.pid" ;;
*)
	echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
