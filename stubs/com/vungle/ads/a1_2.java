// Stand-in for a Vungle ads SDK ad listener (the SDK is not served); see com.vungle.ads.internal.z0_2.
package com.vungle.ads;

public class a1_2 {
}
