// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: a native ad's error.
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
}
