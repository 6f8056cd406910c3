-- Chat server for the app and its tests: domain "horizon", loopback only, in-band registration,
-- plain password auth without TLS. chat/prosody.sh starts it; data and pid live in /tmp/horizon-prosody.
run_as_root = true
data_path = "/tmp/horizon-prosody"
pidfile = "/tmp/horizon-prosody/prosody.pid"
certificates = "/tmp/horizon-prosody"
log = { info = "/tmp/horizon-prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
admins = { "system@horizon" } -- stub.server.Chat sets users' passwords with the admin commands
modules_enabled = { "roster", "saslauth", "register", "disco", "adhoc", "admin_adhoc", "posix" }
modules_disabled = { "s2s", "tls" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"

VirtualHost "horizon"
