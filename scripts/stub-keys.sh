#!/usr/bin/env bash
# Makes the stub server's self-signed key and the trust store the app's JVM is given (nothing binary is
# committed). Skips when both exist.
set -euo pipefail
dir=$1
[ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir"/*.p12 "$dir"/stub.crt
names=$(grep -v '^#' "$(dirname "$0")/../stubs/hosts" | awk 'NF>1 {print "dns:" $2}' | paste -sd,)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=lineup.example" \
    -ext "SAN=$names,ip:127.0.0.1" -storetype PKCS12 -keystore "$dir/server.p12" \
    -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/stub.crt"
keytool -importcert -noprompt -alias stub -file "$dir/stub.crt" -storetype PKCS12 \
    -keystore "$dir/truststore.p12" -storepass changeit
