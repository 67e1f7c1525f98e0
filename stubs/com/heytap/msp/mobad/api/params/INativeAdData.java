// Stand-in for the HeyTap ad SDK, an ad service that is not rebuilt here: one loaded native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdData {
}
