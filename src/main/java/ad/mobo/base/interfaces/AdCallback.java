/*
 * Single-method callback through which an AdResult is delivered.
 */
package ad.mobo.base.interfaces;

import ad.mobo.base.bean.AdResult;

public interface AdCallback {
    void onResult(AdResult result);
}
