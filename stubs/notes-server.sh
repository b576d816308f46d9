#!/usr/bin/env bash
# Starts the notes server stand-in (stubs/NotesServer.java) on 127.0.0.1:443 (as root). It first makes, in
# target/notes-server, the stand-in's certificate for both host names, a trust store holding it and a hosts file
# that points both names at this machine: surefire's argLine hands the last two to the tests.
# With "certs" it makes those files only.
set -e
cd "$(dirname "$0")/.."
d=target/notes-server
mkdir -p $d
if [ ! -f $d/trust.p12 ]; then
    rm -f $d/server.p12
    keytool -genkeypair -keystore $d/server.p12 -storetype PKCS12 -storepass changeit -alias notes -keyalg RSA \
        -dname CN=notes-portal.example -ext SAN=dns:notes-portal.example,dns:learning-hub.example -validity 3650
    keytool -exportcert -keystore $d/server.p12 -storepass changeit -alias notes -file $d/notes.cer
    keytool -importcert -noprompt -keystore $d/trust.p12 -storetype PKCS12 -storepass changeit -alias notes -file $d/notes.cer
fi
printf '127.0.0.1 notes-portal.example\n127.0.0.1 learning-hub.example\n' > $d/hosts
[ "$1" = certs ] || exec java stubs/NotesServer.java $d/server.p12 changeit
