// Stand-in for Connect SDK's com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider (the library is not
// served): only a class token here; this replacement searches over SSDP alone.
package com.connectsdk.discovery.provider;

public class ZeroconfDiscoveryProvider {
}
