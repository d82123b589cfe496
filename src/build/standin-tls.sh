#!/bin/bash
# Run by exec-maven-plugin in generate-test-resources. Points the app's server hosts at this machine
# for the test and start JVMs (a hosts file for -Djdk.net.hosts.file) and makes a certificate for
# those hosts that the stand-in server (stubs/server) serves and those JVMs trust.
set -euo pipefail
T=target
HOSTS="partner-portal.vendor.example partner-portal.example crmws.vendor.example crmws.example
  api.vendor.example www.vendor.example odinapi.example repair.example SmartRetail.vendor.example
  survey.example portal.example orderqc.vendor.example gaming.example"
mkdir -p "$T"
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$T/standin-hosts"
if [ ! -f "$T/standin.p12" ]; then
  san=$(for h in $HOSTS localhost; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=stand-in server" -ext "SAN=${san%,}" \
    -keystore "$T/standin.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
fi
