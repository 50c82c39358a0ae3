// Stand-in for a Vungle ads SDK executor task (the SDK is not served); see com.vungle.ads.s_2.
package com.vungle.ads.internal.executor;

public class l_2 implements Runnable {
    @Override
    public void run() {
    }
}
